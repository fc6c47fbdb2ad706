/*
 * Lists monthly payment plans at signup, each row showing name, description and monthly price,
 * with a radio button to pick one. Which rows show depends on OneMonthFragmentSignup.planName, and
 * which row is checked depends on SignupPaymentMain.selectedPosition. A radio click rewrites that
 * position and rebinds every row; a card click forwards to the radio and, on a repeat tap of the
 * same card, presses the fragment's buy button. The plan list is a static field, so the most
 * recently built adapter decides the data every instance reads.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneMonthFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class OneMonthSignupAdapter extends RecyclerView.Adapter {
    private String TAG = "CityListingAdapter";
    private Context context;
    private CityListingClickListener cityListingClickListener;
    /**
     * Static: each constructor call replaces it, and getItemCount and onBindViewHolder read
     * whatever list was set last.
     */
    public static ArrayList<PaymentPlans> placeData;

    public OneMonthSignupAdapter(Activity activity, ArrayList<PaymentPlans> collection_list,
                                 CityListingClickListener cityListingClickListener) {
        this.context = activity;
        placeData = collection_list;
        this.cityListingClickListener = cityListingClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from payment_item, and the ViewHolder constructor fills its fields
        // through ButterKnife.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder type_item = (ViewHolder) holder;
        final PaymentPlans collection = placeData.get(position);
        type_item.tvCollectionName.setText(collection.getPlanName());
        type_item.offline_txt.setText(collection.getDescription());
        // INVISIBLE rather than GONE, so the hidden text still takes up its space in the row.
        type_item.priceT.setVisibility(View.INVISIBLE);
        type_item.tvPricingStatus.setText("\u20b9"+collection.getMonthyAmount());


        // Uses equals, so only a name that is exactly "Lite" gets the recommended badge, while the
        // hiding rules below match with contains.
        if (collection.getPlanName().equals("Lite")) {
            type_item.recomend.setVisibility(View.VISIBLE);
        } else {
            type_item.recomend.setVisibility(View.GONE);
        }

        // Every row is made visible first, then hidden by the plan the user already has: with
        // Lite, the Lite and Basic rows go; with Basic, only Lite and Pro stay.
        type_item.cvCollectionItem.setVisibility(View.VISIBLE);
        // A planName with neither keyword, such as "Pro", skips both blocks and leaves every row
        // visible.
        if (OneMonthFragmentSignup.planName.contains("Lite")) {
            if (collection.getPlanName().contains("Lite")){
                type_item.cvCollectionItem.setVisibility(View.GONE);
            }
            if (collection.getPlanName().contains("Basic")){
                type_item.cvCollectionItem.setVisibility(View.GONE);
            }
        }

        if (OneMonthFragmentSignup.planName.contains("Basic")) {
            type_item.cvCollectionItem.setVisibility(View.GONE);
            if (collection.getPlanName().contains("Lite")){
                type_item.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if (collection.getPlanName().contains("Pro")){
                type_item.cvCollectionItem.setVisibility(View.VISIBLE);
            }
        }

        // Rows are recycled, so both branches reset each styled property. The font is loaded from
        // assets again on every bind.
        if (SignupPaymentMain.selectedPosition==position) {
            type_item.payment_check.setChecked(true);
            OneMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
            OneMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            type_item.tvCollectionName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_bold.otf");
            type_item.tvCollectionName.setTypeface(typeface);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring);
        } else {
            type_item.payment_check.setChecked(false);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring1);
            type_item.tvCollectionName.setTextColor(context.getResources().getColor(R.color.payumoney_black));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_medium.otf");
            type_item.tvCollectionName.setTypeface(typeface);
        }
        // The position is stored on the view tag, and the click listener reads it back from the
        // clicked view.
        type_item.payment_check.setTag(R.id.checkboxpos, position);
        type_item.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignupPaymentMain.selectedPosition = (int) v.getTag(R.id.checkboxpos);
                // Rebinding all rows unchecks the previously selected radio, since only one
                // position now matches selectedPosition.
                notifyDataSetChanged();
                OneMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            }
        });
        type_item.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the radio listener above, which selects this row. The check
                // below compares against clksub from the previous card tap: tapping row 2 sets
                // clksub to 2, and tapping row 2 again presses buy. A tap on row 3 in between
                // resets clksub to 3.
                type_item.payment_check.performClick();
                OneMonthFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragmentSignup.btn_buy_gray.setVisibility(View.GONE);

                if(SignupPaymentMain.clksub == position){
                    OneMonthFragmentSignup.btn_buy.performClick();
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
     * true gives AVAILABLE and false gives PURCHASE; FREE is never returned.
     */
    private PriceStatus getPriceStatus(boolean is_purchased) {
        {
            if (is_purchased) {
                return PriceStatus.AVAILABLE;
            } else {
                return PriceStatus.PURCHASE;
            }
        }
    }

    private void setPriceStatus(TextView tvPricingStatus, PriceStatus priceStatus, String price) {
        // Only FREE and AVAILABLE set text; PURCHASE leaves tvPricingStatus unchanged, and the
        // price parameter is not read.
        switch (priceStatus) {
            case FREE:
                tvPricingStatus.setText(context.getString(R.string.li_pricing_state_free));
                break;
            case AVAILABLE:
                tvPricingStatus.setText(context.getString(R.string.li_pricing_state_available));
                break;
        }
    }

    private void setListingCount(TextView tvNObjects, int count) {
        // A count of 3 gives "3 Listings", 1 gives "1 Listing", and 0 or a negative count clears
        // the text.
        tvNObjects.setText(count > 1 ? count + " Listings" : count == 1 ? "1 Listing" : "");
    }

    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

    /**
     * The fields are package-visible so that OneMonthSignupAdapter$ViewHolder_ViewBinding can
     * assign and clear them directly.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs OneMonthSignupAdapter$ViewHolder_ViewBinding, which fills every annotated field
            // or throws if a view is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
