/*
 * Shows a list of PaymentPlans as selectable cards, each with a plan name, a description, the
 * six-month price and a struck-through six-month amount. The selected row lives in the static
 * SignupPaymentMain.selectedPosition. Tapping a radio button stores its row there and rebinds
 * every row, so only that row is drawn checked and highlighted, and the fragment's buy button is
 * shown. Which cards are visible depends on the static SixMonthFragmentSignup.planName. Tapping
 * the same card twice in a row, tracked in SignupPaymentMain.clksub, clicks the buy button.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.SixMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class SixMonthSignupAdapter extends RecyclerView.Adapter {
    /**
     * Static, so each new adapter replaces the list seen by every instance; getItemCount and
     * onBindViewHolder both read it.
     */
    public static ArrayList<PaymentPlans> placeData;
    private Context context;
    private String TAG = "CityListingAdapter";
    private CityListingClickListener cityListingClickListener;

    public SixMonthSignupAdapter(Activity activity, ArrayList<PaymentPlans> placeData, CityListingClickListener cityListingClickListener) {
        this.context = activity;
        this.placeData = placeData;
        this.cityListingClickListener = cityListingClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final PaymentPlans plans = placeData.get(position);
        viewHolder.tvCollectionName.setText(plans.getPlanName());
        viewHolder.offline_txt.setText(plans.getDescription());
        // priceT shows the strike amount and tvPricingStatus shows the amount actually charged.
        viewHolder.priceT.setText("₹" + plans.getSixMonthsStrikeAmount());
        viewHolder.tvPricingStatus.setText("₹" + plans.getSixMonthsAmount());
        // OR-ing keeps the view's existing paint flags and adds the strike-through.
        viewHolder.priceT.setPaintFlags(viewHolder.priceT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // An exact, case-sensitive match, unlike the contains checks below; this method never
        // hides the label again.
        if (plans.getPlanName().equals("Lite")) {
            viewHolder.recomend.setVisibility(View.VISIBLE);
        }
        // With planName "Lite", every card is shown except plans whose names contain "Lite" or
        // "Basic", so a "Pro" card stays visible. If planName contains neither word, visibility is
        // left as it was.
        if (SixMonthFragmentSignup.planName.contains("Lite")) {

            viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);

            if (plans.getPlanName().contains("Lite")) {
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
            if (plans.getPlanName().contains("Basic")) {
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }

        }
        // With planName "Basic", every card is hidden except plans whose names contain "Lite" or
        // "Pro". If planName contains both words, this block runs last and its result wins.
        if (SixMonthFragmentSignup.planName.contains("Basic")) {

            viewHolder.cvCollectionItem.setVisibility(View.GONE);

            if (plans.getPlanName().contains("Lite")) {
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if (plans.getPlanName().contains("Pro")) {
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
        }


        // The selected row gets a checked radio, accent-coloured bold name and the highlighted
        // background; binding it also turns on the real buy button and hides the grey one.
        if (SignupPaymentMain.selectedPosition == position) {
            viewHolder.payment_check.setChecked(true);
            SixMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
            SixMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The font is loaded from assets again on every bind of the row.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_bold.otf");
            viewHolder.tvCollectionName.setTypeface(font);
            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring);
        } else {
            viewHolder.payment_check.setChecked(false);
            viewHolder.frames.setBackgroundResource(R.drawable.cardviewstring1);
            viewHolder.tvCollectionName.setTextColor(context.getResources().getColor(R.color.payumoney_black));
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_medium.otf");
            viewHolder.tvCollectionName.setTypeface(font);

        }

        // The position is stored on the radio itself, so the click handler reads the row it was
        // last bound to.
        viewHolder.payment_check.setTag(R.id.checkboxpos, position);


        viewHolder.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignupPaymentMain.selectedPosition = (int) view.getTag(R.id.checkboxpos);
                // Rebinding all rows is what unchecks and restyles the previously selected row.
                SixMonthSignupAdapter.this.notifyDataSetChanged();
                SixMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                SixMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            }
        });

        viewHolder.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects this row through the radio's handler first. clksub then detects a repeat
                // tap: tapping card 2 sets clksub to 2, and tapping card 2 again clicks buy.
                viewHolder.payment_check.performClick();
                SixMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                SixMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
                if (SignupPaymentMain.clksub == position) {
                    SixMonthFragmentSignup.btn_buy.performClick();
                }
                SignupPaymentMain.clksub = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeData.size();
    }

    /**
     * true maps to AVAILABLE and false to PURCHASE; FREE is never returned here.
     */
    private SixMonthSignupAdapter.PriceStatus getPriceStatus(boolean purchased) {
        if (purchased) {
            return SixMonthSignupAdapter.PriceStatus.AVAILABLE;
        } else {
            return SixMonthSignupAdapter.PriceStatus.PURCHASE;
        }
    }

    /**
     * For PURCHASE the text view is left unchanged, so the price passed in is not shown.
     */
    private void setPriceStatus(TextView textView, SixMonthSignupAdapter.PriceStatus priceStatus, String price) {
        switch (priceStatus) {
            case FREE:
                textView.setText(context.getString(R.string.li_pricing_state_free));
                break;
            case PURCHASE:
                break;
            case AVAILABLE:
                textView.setText(context.getString(R.string.li_pricing_state_available));
                break;
        }
    }

    /**
     * 3 gives "3 Listings", 1 gives "1 Listing", and 0 or a negative count clears the text.
     */
    private void setListingCount(TextView textView, int count) {
        String text = "";
        if (count > 1) text = count + " Listings";
        else if (count == 1) text = "1 Listing";
        else text = "";
        textView.setText(text);
    }

    public enum PriceStatus {FREE, PURCHASE, AVAILABLE}

    /**
     * ButterKnife.bind fills these fields from the item view in the constructor, and the matching
     * ViewBinding clears them on unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.frames)
        FrameLayout frames;

        @BindView(R.id.recomend)
        TextView recomend;

        @BindView(R.id.priceT)
        TextView priceT;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
