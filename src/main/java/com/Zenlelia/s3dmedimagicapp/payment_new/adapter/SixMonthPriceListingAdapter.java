/*
 * Lists payment plans for six-month billing as selectable cards, showing the six-month amount next
 * to a struck-through strike amount. It shares PaymentMain.selectedPosition and PaymentMain.clksub
 * with the monthly adapter, so an index chosen in one list carries over into the other. Filtering
 * reads SixMonthFragment.planName, and the buy buttons are that fragment's static views. There is
 * no NullPointerException catch here, so a null planName or button makes binding throw. Tapping a
 * card clicks its radio, which records the row and rebinds; a repeat tap on the same card clicks
 * buy.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.SixMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class SixMonthPriceListingAdapter extends RecyclerView.Adapter {

    private String TAG = "CityListingAdapter";
    /**
     * Static, so each constructor call swaps the list for all instances of this adapter. It is a
     * separate field from the monthly adapter's list.
     */
    public static ArrayList<PaymentPlans> placeData;

    private Context context;
    private CityListingClickListener cityListingClickListener;

    public SixMonthPriceListingAdapter(Activity activity, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {

        this.context = activity;
        this.placeData = placeData;

        this.cityListingClickListener = cityListingClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        PaymentPlans data = placeData.get(position);
        viewHolder.tvCollectionName.setText(data.getPlanName());
        viewHolder.offline_txt.setText(data.getDescription());
        // Both amounts are shown as returned, with a rupee sign in front; string concatenation
        // turns a null amount into "₹null".
        viewHolder.priceT.setText("₹" + data.getSixMonthsStrikeAmount());
        viewHolder.tvPricingStatus.setText("₹" + data.getSixMonthsAmount());
        // OR-ing keeps the view's other paint flags, and leaves the result unchanged when a
        // recycled row is bound again.
        viewHolder.priceT.setPaintFlags(viewHolder.priceT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Exact, case-sensitive match; rows with other names keep whatever badge visibility their
        // holder already had.
        if (data.getPlanName().equals("Lite")) {
            viewHolder.recomend.setVisibility(View.VISIBLE);
        }



        // Reset before filtering, because a recycled holder may still be GONE from its previous
        // row.
        viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
        // With a current plan containing "Lite", Lite and Basic cards are removed and every other
        // row stays VISIBLE.
        if (SixMonthFragment.planName.contains("Lite")) {

            if(data.getPlanName().contains("Lite")){
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
            if(data.getPlanName().contains("Basic")){
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
        }

        // Example: for current plan "Basic", a "Lite" or "Pro" row is shown again, and a "Basic"
        // row or any other name stays GONE.
        if (SixMonthFragment.planName.contains("Basic")) {

            viewHolder.cvCollectionItem.setVisibility(View.GONE);
            if(data.getPlanName().contains("Lite")){
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if(data.getPlanName().contains("Pro")){
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }

        }


        // Highlights the selected row and reveals the buy button, so a restored selection enables
        // buying without a tap.
        if (PaymentMain.selectedPosition == position) {
            viewHolder.payment_check.setChecked(true);

            SixMonthFragment.btn_buy.setVisibility(View.VISIBLE);
            SixMonthFragment.btn_buy_gray.setVisibility(View.GONE);

            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_bold.otf");
            viewHolder.tvCollectionName.setTypeface(typeface);

            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring);

        } else {
            viewHolder.payment_check.setChecked(false);

            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring1);

            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.payumoney_black));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_medium.otf");
            viewHolder.tvCollectionName.setTypeface(typeface);
        }

        // The tag carries the bound position to the listener, which reads it at click time.
        viewHolder.payment_check.setTag(R.id.checkboxpos, position);
        viewHolder.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentMain.selectedPosition = (int) view.getTag(R.id.checkboxpos);
                // There is no RadioGroup, so rebinding every row is how the old row gets
                // unchecked.
                notifyDataSetChanged();

                SixMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                SixMonthFragment.btn_buy_gray.setVisibility(View.GONE);


            }
        });


        viewHolder.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewHolder.payment_check.performClick();

                SixMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                SixMonthFragment.btn_buy_gray.setVisibility(View.GONE);


                // a second tap on the already selected plan starts the purchase
                if (PaymentMain.clksub == position) {

                    SixMonthFragment.btn_buy.performClick();
                }

                // The comparison above reads the previous tap before this line overwrites it;
                // swapping the order would buy on the first tap.
                PaymentMain.clksub = position;
            }
        });
    }



    @Override
    public int getItemCount() {
        // Counts every plan in the static list, including cards hidden with GONE.
        return placeData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recomend)
        TextView recomend;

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

        @BindView(R.id.priceT)
        TextView priceT;



        public ViewHolder(View itemView) {
            super(itemView);
            // Binds through SixMonthPriceListingAdapter$ViewHolder_ViewBinding, which throws if
            // payment_item lacks any of the nine ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Example: 5 gives "5 Listings", 1 gives "1 Listing", and 0 gives an empty string.
     */
    private void setListingCount(TextView view, int count) {

        String textCount;
        if (count > 1) {
            textCount = count + " Listings";
        } else if (count == 1) {
            textCount = "1 Listing";
        } else {
            textCount = "";
        }
        view.setText(textCount);
    }

    /**
     * Maps true to AVAILABLE and false to PURCHASE; no input yields FREE.
     */
    private PriceStatus getPriceStatus(boolean isPurchase) {

        PriceStatus priceStatus;

        if (isPurchase) {
            priceStatus = PriceStatus.AVAILABLE;
        } else {
            priceStatus = PriceStatus.PURCHASE;
        }

        return priceStatus;
    }

    /**
     * PURCHASE hits the default branch and leaves the text untouched; the other two states load
     * string resources.
     */
    private void setPriceStatus(TextView view, PriceStatus priceStatus, String price) {

        switch (priceStatus) {

            case FREE:
                view.setText(context.getString(R.string.li_pricing_state_free));
                break;
            case AVAILABLE:
                view.setText(context.getString(R.string.li_pricing_state_available));
                break;
            default:
                break;
        }
    }


    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

}
