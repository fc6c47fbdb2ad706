/*
 * Lists the three-month plans on the signup payment screen as selectable cards in a RecyclerView.
 * Each bind fills a card from one PaymentPlans entry, hides or shows it according to
 * ThreeMonthFragmentSignup.planName, and styles it from SignupPaymentMain.selectedPosition. A tap
 * on the radio button stores the tapped position in SignupPaymentMain.selectedPosition and in
 * oripos, then rebinds every card so only that one appears checked. A card tap does the same
 * through the radio button, and a repeated tap on the same card also clicks
 * ThreeMonthFragmentSignup.btn_buy. The plan list lives in a static field, so the latest
 * constructed adapter sets the data every instance reads.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.SignupPaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.ThreeMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class ThreeMonthSignupAdapter extends RecyclerView.Adapter {
    private String TAG = "CityListingAdapter";
    private Context context;
    /**
     * Shared by all instances and replaced by each constructor call; getItemCount and
     * onBindViewHolder read it without a null check.
     */
    public static ArrayList<PaymentPlans> placeData;
    private CityListingClickListener cityListingClickListener;
    /**
     * Static copy of the last position chosen through a radio tap, written alongside
     * SignupPaymentMain.selectedPosition.
     */
    public static int oripos;

    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

    public ThreeMonthSignupAdapter(Activity context, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {

        this.context = context;
        this.placeData = placeData;
        this.cityListingClickListener = cityListingClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final PaymentPlans detail = placeData.get(position);

        viewHolder.tvCollectionName.setText(detail.getPlanName());
        viewHolder.offline_txt.setText(detail.getDescription());
        // Struck-through original price and payable price both come from the three-month fields
        // with a rupee prefix, e.g. ₹999 crossed out next to ₹599.
        viewHolder.priceT.setText("₹" + detail.getThreeMonthsStrikeAmount());

        viewHolder.tvPricingStatus.setText("₹" + detail.getThreeMonthsAmount());

        // OR-ing preserves the view's other paint flags and is harmless when a recycled view
        // already has the flag.
        viewHolder.priceT.setPaintFlags(viewHolder.priceT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only an exact match of "Lite" shows the badge; every other plan hides it.
        if(detail.getPlanName().equals("Lite")){
            viewHolder.recomend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recomend.setVisibility(View.GONE);
        }

        // Every card is made visible first; with "Lite" in the current plan name, the Lite and
        // Basic cards are then hidden.
        viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
        // Substring matching: any planName containing "Lite", such as "Lite Plus", takes this
        // branch, and the test is case-sensitive.
        if (ThreeMonthFragmentSignup.planName.contains("Lite")) {
            if (detail.getPlanName().contains("Lite")) {
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
            if (detail.getPlanName().contains("Basic")) {
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
        }

        // The card is hidden first and shown again only if its plan name contains "Lite" or "Pro";
        // with planName "Basic" that hides the Basic card and keeps Lite and Pro. Running after
        // the Lite block, this block decides the result when planName contains both words.
        if (ThreeMonthFragmentSignup.planName.contains("Basic")) {
            viewHolder.cvCollectionItem.setVisibility(View.GONE);
            if (detail.getPlanName().contains("Lite")) {
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if (detail.getPlanName().contains("Pro")) {
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
        }

        // Both branches restyle the card fully (checked state, color, font, background) because a
        // recycled holder keeps whatever styling its previous position had. The font file is read
        // from assets on each bind.
        if (SignupPaymentMain.selectedPosition == position) {
            viewHolder.payment_check.setChecked(true);
            ThreeMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
            ThreeMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_bold.otf");
            viewHolder.tvCollectionName.setTypeface(myCustomFont);

            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring);
        } else {
            viewHolder.payment_check.setChecked(false);
            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring1);
            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.payumoney_black));
            Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_medium.otf");
            viewHolder.tvCollectionName.setTypeface(myCustomFont);

        }

        // The position rides on the button as a tag, and the click handler reads it back from the
        // clicked view.
        viewHolder.payment_check.setTag(R.id.checkboxpos, position);
        viewHolder.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignupPaymentMain.selectedPosition = (Integer) v
                        .getTag(R.id.checkboxpos);
                // Set from the same tag value as selectedPosition, so both hold the same position
                // after a radio tap.
                oripos =  (Integer) v
                        .getTag(R.id.checkboxpos);
                // A full rebind is what unchecks the card selected before; without it, two radio
                // buttons in separate items could stay checked at once.
                notifyDataSetChanged();
                ThreeMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                ThreeMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            }
        });

        viewHolder.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through performClick reuses the radio listener, so selectedPosition,
                // oripos and the rebind all happen on a card tap too.
                viewHolder.payment_check.performClick();
                ThreeMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                ThreeMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
                // A second tap on the same card goes straight to purchase
                if (SignupPaymentMain.clksub == position) {
                    ThreeMonthFragmentSignup.btn_buy.performClick();
                }
                // Updated only after the comparison, so it holds the previously tapped card. A tap
                // on the radio button alone leaves it unchanged.
                SignupPaymentMain.clksub = position;
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the size follows whichever list the most recent constructor
        // call stored.
        return placeData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plan)
        TextView tvCollectionName;

        @BindView(R.id.description)
        TextView offline_txt;

        @BindView(R.id.priceT)
        TextView priceT;

        @BindView(R.id.price)
        TextView tvPricingStatus;

        @BindView(R.id.cvCollectionItem)
        CardView cvCollectionItem;
        @BindView(R.id.llPurchase)
        LinearLayout llPurchase;

        @BindView(R.id.payment_check)
        RadioButton payment_check;

        @BindView(R.id.recomend)
        TextView recomend;

        @BindView(R.id.frames)
        FrameLayout frames;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps true to AVAILABLE and false to PURCHASE; FREE never comes out of this method.
     */
    private ThreeMonthSignupAdapter.PriceStatus getPriceStatus(boolean isAvailable) {
        if (isAvailable)
            return ThreeMonthSignupAdapter.PriceStatus.AVAILABLE;
        else
            return ThreeMonthSignupAdapter.PriceStatus.PURCHASE;
    }

    /**
     * Only FREE and AVAILABLE set a string resource; PURCHASE matches no case, so the view keeps
     * its current text.
     */
    private void setPriceStatus(TextView txtVwStatus, ThreeMonthSignupAdapter.PriceStatus pricingStatus, String currencyCode) {
        switch (pricingStatus) {
            case FREE:
                txtVwStatus.setText(context.getString(R.string.li_pricing_state_free));
                break;

            case AVAILABLE:

                txtVwStatus.setText(context.getString(R.string.li_pricing_state_available));
                break;
        }
    }

    /**
     * e.g. 3 yields "3 Listings" and 1 yields "1 Listing". Zero or a negative count matches
     * neither branch, and the view gets empty text.
     */
    private void setListingCount(TextView txtVwListingCount, int totalCount) {
        String listingCount = "";
        if (totalCount > 1) {
            listingCount = totalCount + " Listings";
        } else if (totalCount == 1) {
            listingCount = "1 Listing";
        }

        txtVwListingCount.setText(listingCount);
    }


}
