/*
 * Binds each PaymentPlans to a card showing its name, its description and a price. The price comes
 * from the yearly or the monthly amount, depending on PurchaseActivity's static switch. The
 * selection lives in selectedPosition: tapping a card forwards to its radio button, whose click
 * stores the tagged position and rebinds every card, so only one card stays checked. Binding the
 * selected card also writes to PurchaseActivity's static month, year and discount views, so those
 * must be set before the list first binds.
 */
package com.Zenlelia.s3dmedimagicapp.purchase_helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;

import java.util.ArrayList;

/**
 * The plan cards of PurchaseActivity, one of which is selected. The price follows the activity's
 * monthly/yearly switch, and the selected card sets the activity's month/year labels and yearly
 * discount text.
 */
public class PriceListingAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Public and held by reference, so each bind shows whatever this list holds at that moment,
     * and getItemCount follows its size.
     */
    public ArrayList<PaymentPlans> placeData;
    /**
     * The selected card; PurchaseActivity reads it to pick the plan and its product id.
     */
    public int selectedPosition = 2;

    public PriceListingAdapter(Activity context, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {
        this.context = context;
        this.placeData = placeData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder type_item = (ViewHolder) holder;
        PaymentPlans data = placeData.get(position);

        type_item.tvCollectionName.setText(data.getPlanName());
        type_item.offline_txt.setText(data.getDescription());
        // getPlanName must not be null, because equals is called on it. The badge shows only on
        // the plan named exactly "Lite", with case counted.
        type_item.recomend.setVisibility(data.getPlanName().equals("Lite") ? View.VISIBLE : View.GONE);

        // Both branches set the check state and the background, because a recycled holder still
        // carries the previous card's look.
        if (selectedPosition == position) {
            type_item.payment_check.setChecked(true);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring);
            if (PurchaseActivity.subcriptinDurationDateSwitch.isChecked()) {
                PurchaseActivity.month.setTextColor(context.getResources().getColor(R.color.inac));
                PurchaseActivity.year.setTextColor(context.getResources().getColor(R.color.ac));
            } else {
                PurchaseActivity.month.setTextColor(context.getResources().getColor(R.color.ac));
                PurchaseActivity.year.setTextColor(context.getResources().getColor(R.color.inac));
            }
            // A missing or non-numeric yearly discount is caught and printed. The discount view
            // then keeps its earlier text and visibility.
            try {
                // The yearly discount is a fraction: "0.15" is shown as "(SAVE 15%)".
                float number = Float.parseFloat(data.getYearlyDiscount());
                PurchaseActivity.discount.setText("(SAVE " + Math.round(number * 100) + "%)");
                PurchaseActivity.discount.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            type_item.payment_check.setChecked(false);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring1);
        }

        // Integer division truncates: a yearly amount of "1199" shows 99, since 1199 / 12 = 99.9.
        // If parsing fails, the rupee sign is skipped along with the price, because both sit in
        // the same try.
        try {
            if (PurchaseActivity.subcriptinDurationDateSwitch.isChecked()) {
                // Yearly plans show the amount per month, in whole rupees.
                int yearlyAmount = Integer.parseInt(data.getYearlyAmount());
                type_item.tvPricingStatus.setText(String.valueOf(yearlyAmount / 12));
            } else {
                type_item.tvPricingStatus.setText(data.getMonthyAmount());
            }
            type_item.priceT.setText("₹");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The position is stored on the radio button at bind time so the click listener reads the
        // current one back. The R.id key keeps this tag apart from any other tag on the view.
        type_item.payment_check.setTag(R.id.checkboxpos, position);
        type_item.payment_check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rebinding all cards unchecks the previous selection and rewrites
                // PurchaseActivity's labels and discount for the new one.
                selectedPosition = (Integer) v.getTag(R.id.checkboxpos);
                notifyDataSetChanged();
            }
        });
        type_item.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick routes taps on the card through the radio button's listener, so
                // both paths run the same selection code.
                type_item.payment_check.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeData.size();
    }

    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

    /**
     * Views are looked up once per created card and reused on every later bind of that holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frames;
        TextView tvCollectionName;
        TextView offline_txt;
        TextView tvPricingStatus;
        CardView cvCollectionItem;
        RadioButton payment_check;
        TextView recomend;
        TextView priceT;

        public ViewHolder(View view) {
            super(view);
            frames = view.findViewById(R.id.frames);
            tvCollectionName = view.findViewById(R.id.plan);
            offline_txt = view.findViewById(R.id.description);
            tvPricingStatus = view.findViewById(R.id.price);
            cvCollectionItem = view.findViewById(R.id.cvCollectionItem);
            payment_check = view.findViewById(R.id.payment_check);
            recomend = view.findViewById(R.id.recomend);
            priceT = view.findViewById(R.id.priceT);
        }
    }
}
