/*
 * Shows subscription plans as selectable cards in a RecyclerView, with one plan checked at a time.
 * The price shown is monthly, or the yearly amount per month, depending on the switch in
 * PurchaseActivitySignup. onBindViewHolder fills a row from placeData, marks the row at
 * selectedPosition as checked and highlighted, and writes the yearly saving text into static views
 * of PurchaseActivitySignup. Clicking a radio button or its card stores that row's position in
 * selectedPosition and rebinds every row, so the check and the highlight move together.
 * PurchaseActivitySignup's static switch and views must be set before any row is bound.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivitySignup;

import java.util.ArrayList;

public class SignupPriceListingAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Static, so every instance sees the list passed to the most recent constructor call; both
     * getItemCount and binding read it.
     */
    public static ArrayList<PaymentPlans> placeData;
    private CityListingClickListener cityListingClickListener;
    private String TAG = "CityListingAdapter";
    /**
     * Index of the checked plan. It starts at 2, so the third plan is preselected, and no row
     * starts checked when there are fewer than three plans.
     */
    public int selectedPosition = 2;


    public SignupPriceListingAdapter(Activity context, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {
        this.context = context;
        this.placeData = placeData;
        this.cityListingClickListener = cityListingClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder type_item = (ViewHolder) holder;
        PaymentPlans data = placeData.get(position);

        type_item.tvCollectionName.setText(data.getPlanName());
        type_item.offline_txt.setText(data.getDescription());

        // Exact, case-sensitive match on the plan name; this is the only place that changes
        // recomend's visibility.
        if (data.getPlanName().equals("Lite")) {
            type_item.recomend.setVisibility(View.VISIBLE);
        }
        if (selectedPosition == position) {
            type_item.payment_check.setChecked(true);

            // Switch on means yearly: the year label gets the ac colour and the month label the
            // inac colour, and switch off reverses them. discount1 is made visible in both cases.
            if (PurchaseActivitySignup.subcriptinDurationDateSwitch.isChecked()) {
                PurchaseActivitySignup.discount1.setVisibility(View.VISIBLE);
                PurchaseActivitySignup.month1.setTextColor(context.getResources().getColor(R.color.inac));
                PurchaseActivitySignup.year1.setTextColor(context.getResources().getColor(R.color.ac));
            } else {
                PurchaseActivitySignup.discount1.setVisibility(View.VISIBLE);
                PurchaseActivitySignup.month1.setTextColor(context.getResources().getColor(R.color.ac));
                PurchaseActivitySignup.year1.setTextColor(context.getResources().getColor(R.color.inac));
            }

            // The discount is read from the selected plan as a fraction: "0.25" becomes 25.0 after
            // multiplying by 100 and rounding, and is shown as "(SAVE 25%)".
            float number = Float.parseFloat(placeData.get(selectedPosition).getYearlyDiscount());
            float rounded = (float) Math.round((number) * 100);
            PurchaseActivitySignup.discount1.setText("(SAVE " + (int) rounded + "%)");

            type_item.frames.setBackgroundResource(R.drawable.cardviewstring);
        } else {
            type_item.payment_check.setChecked(false);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring1);
        }


        // The click listener reads the position back from this tag when the click happens.
        type_item.payment_check.setTag(R.id.checkboxpos, position);
        type_item.payment_check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = (Integer) v.getTag(R.id.checkboxpos);
                // The full rebind is what unchecks the previously selected row, because only the
                // new position matches selectedPosition on the next pass.
                notifyDataSetChanged();
            }
        });

        type_item.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the card goes through the radio button's listener, so both
                // paths select a plan the same way.
                type_item.payment_check.performClick();
            }
        });

        // Any exception from the number parsing or the array lookups below is caught and only
        // printed, and the row keeps whatever text was already set on it.
        try {
            if (PurchaseActivitySignup.subcriptinDurationDateSwitch.isChecked()) {
                // Yearly amounts are shown per month using integer division: 1200 gives 100 and
                // 1199 gives 99.
                int clearAmount = Integer.parseInt(data.getYearlyAmount());
                int tax = clearAmount / 12;

                type_item.tvPricingStatus.setText(String.valueOf(tax));
                type_item.priceT.setText("₹");

            } else {
                type_item.tvPricingStatus.setText(data.getMonthyAmount());
                type_item.priceT.setText("₹");
            }

            String tag;
            if (PurchaseActivitySignup.subcriptinDurationDateSwitch.isChecked()) {
                tag = PurchaseActivitySignup.yearlySubarray[position];
            } else {
                tag = PurchaseActivitySignup.monthSubarray[position];
            }

            // getPriceStatus(false) returns PURCHASE. setPriceStatus handles that in its default
            // branch without changing the text, so the amount written above stays visible.
            PriceListingAdapter.PriceStatus priceStatus = getPriceStatus(false);
            setPriceStatus(type_item.tvPricingStatus, priceStatus, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return placeData.size();
    }


    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

    private PriceListingAdapter.PriceStatus getPriceStatus(boolean isBought) {
        if (isBought)
            return PriceListingAdapter.PriceStatus.AVAILABLE;
        else
            return PriceListingAdapter.PriceStatus.PURCHASE;
    }

    /**
     * Replaces the text with a localized label only for FREE and AVAILABLE; any other status keeps
     * the text the view already has.
     */
    private void setPriceStatus(TextView textView, PriceListingAdapter.PriceStatus status, String price) {
        switch (status) {
            case FREE:
                textView.setText(context.getString(R.string.li_pricing_state_free));
                break;

            case AVAILABLE:
                textView.setText(context.getString(R.string.li_pricing_state_available));
                break;

            default:
                break;
        }
    }

    /**
     * Formats a count: 3 gives "3 Listings", 1 gives "1 Listing", and 0 or a negative count clears
     * the text.
     */
    private void setListingCount(TextView textView, int count) {
        if (count > 1)
            textView.setText(count + " Listings");
        else if (count == 1)
            textView.setText("1 Listing");
        else
            textView.setText("");
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frames)
        FrameLayout frames;
        @BindView(R.id.plan)
        TextView tvCollectionName;

        @BindView(R.id.description)
        TextView offline_txt;

        @BindView(R.id.price)
        TextView tvPricingStatus;

        @BindView(R.id.llPurchase)
        LinearLayout llPurchase;

        @BindView(R.id.cvCollectionItem)
        CardView cvCollectionItem;

        @BindView(R.id.payment_check)
        RadioButton payment_check;

        @BindView(R.id.recomend)
        TextView recomend;

        @BindView(R.id.priceT)
        TextView priceT;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through the generated binding class; the
            // unbinder it returns is not stored.
            ButterKnife.bind(this, view);
        }
    }

}
