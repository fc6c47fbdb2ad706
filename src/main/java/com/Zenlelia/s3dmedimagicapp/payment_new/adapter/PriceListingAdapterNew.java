/*
 * Shows payment plans as selectable cards in a RecyclerView, each with the plan's name,
 * description and monthly amount. The selection lives in the static PaymentMain.selectedPosition
 * and PaymentMain.clksub, so the adapter that last wrote them decides which row is checked.
 * Tapping a card clicks its radio button, which records the position and rebinds every row; a
 * second tap on the same card clicks the buy button. Binding reads OneMonthFragment's static
 * planName and buy buttons, so those must be set before the list binds.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class PriceListingAdapterNew extends RecyclerView.Adapter {

    private String TAG = "CityListingAdapter";
    /**
     * Static, so each new adapter replaces the list that every instance of this class reads in
     * onBindViewHolder and getItemCount.
     */
    public static ArrayList<PaymentPlans> placeData;
    private List<SkuDetails> listSkuDetails;
    private Context context;
    private CityListingClickListener cityListingClickListener;

    public PriceListingAdapterNew(Activity activity, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {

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
        // INVISIBLE hides the strike-price slot but keeps its space in the row layout; this
        // monthly list leaves that slot empty.
        viewHolder.priceT.setVisibility(View.INVISIBLE);
        viewHolder.tvPricingStatus.setText("₹" + data.getMonthyAmount());

        // equals is exact and case-sensitive, so a plan named "Lite Plus" gets no badge here,
        // while the contains checks below do match it.
        if (data.getPlanName().equals("Lite")) {
            viewHolder.recomend.setVisibility(View.VISIBLE);
        }

        // A NullPointerException in this block, for example from a null OneMonthFragment.planName
        // or buy button, skips the remaining steps. The card then stays visible from the next
        // line, and the radio gets no listener.
        try {

            // Reset first, because a recycled holder may still carry GONE from the row it showed
            // before.
            viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            // With a current plan containing "Lite", the Lite and Basic cards are hidden; other
            // rows stay visible.
            if (OneMonthFragment.planName.contains("Lite")) {

                if(data.getPlanName().contains("Lite")){
                    viewHolder.cvCollectionItem.setVisibility(View.GONE);
                }
                if(data.getPlanName().contains("Basic")){
                    viewHolder.cvCollectionItem.setVisibility(View.GONE);
                }
            }
            // This block hides the card, then shows it again. With the current plan "Basic", a
            // "Pro" row ends VISIBLE and a "Basic" row stays GONE. If planName contains both
            // words, this block runs after the Lite block and decides the result.
            if (OneMonthFragment.planName.contains("Basic")) {

                viewHolder.cvCollectionItem.setVisibility(View.GONE);

                if(data.getPlanName().contains("Lite")){
                    viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
                }
                if(data.getPlanName().contains("Pro")){
                    viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
                }

            }


            // The selected row gets a checked radio, the accent colour and bold font on its name,
            // and the highlighted frame. Any bound selection also shows the buy button.
            if (PaymentMain.selectedPosition == position) {
                viewHolder.payment_check.setChecked(true);

                OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);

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

            // The position is stored on the radio, so its listener reads the row that holder was
            // last bound to.
            viewHolder.payment_check.setTag(R.id.checkboxpos, position);
            viewHolder.payment_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PaymentMain.selectedPosition = (int) view.getTag(R.id.checkboxpos);
                    // The rows' radios share no group, so this full rebind is what unchecks the
                    // old row through the else branch above.
                    notifyDataSetChanged();

                    OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                    OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);

                }
            });

        } catch (NullPointerException e) {

        }

        viewHolder.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the card tap through the radio listener, so selecting and rebinding happen
                // in one place.
                viewHolder.payment_check.performClick();

                OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);

                // a second tap on the already selected plan starts the purchase
                if (PaymentMain.clksub == position) {

                    OneMonthFragment.btn_buy.performClick();
                }

                // This is written after the comparison; assigning it first would make every tap
                // match and buy at once. Example: tapping row 2 twice buys on the second tap, but
                // tapping row 1 in between resets the match.
                PaymentMain.clksub = position;
            }
        });
    }



    @Override
    public int getItemCount() {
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
            // Fills the annotated fields through PriceListingAdapterNew$ViewHolder_ViewBinding;
            // the row layout must contain all nine ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Example: 3 gives "3 Listings", 1 gives "1 Listing", and 0 or a negative count empties the
     * text.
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
     * true maps to AVAILABLE and false to PURCHASE; FREE is never returned here.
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
     * Only FREE and AVAILABLE set text, taken from string resources; PURCHASE falls to default and
     * leaves the view's current text.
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

    /**
     * The list must be non-null because its size is logged. notifyDataSetChanged then rebinds
     * every row.
     */
    public void setSkuList(List<SkuDetails> listSkuDetails) {
        this.listSkuDetails = listSkuDetails;
        Log.d(TAG, "setSkuList: " + listSkuDetails.size());
        notifyDataSetChanged();
    }

    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

}
