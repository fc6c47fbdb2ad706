/*
 * Lists subscription plans as selectable cards and ties the selection to static state held in
 * other classes. PaymentMain.selectedPosition marks the checked plan, and PaymentMain.clksub
 * remembers the last tapped card. OneMonthFragment's planName decides which cards are hidden, and
 * its buttons show whether buying is possible. Tapping a card clicks its radio button, which
 * stores the position and redraws every row so only that row is highlighted. Tapping the same card
 * a second time clicks the buy button.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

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
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.OneMonthFragment;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class SelectedPlanAdapter extends RecyclerView.Adapter {

    private CityListingClickListener cityListingClickListener;
    private Context context;
    /**
     * Static, so each new adapter replaces the list that every instance reads.
     */
    public static ArrayList<PaymentPlans> placeData;
    /**
     * The helpers below switch on PriceListingAdapterNew.PriceStatus, not on this enum.
     */
    public enum PriceStatus {
        FREE,
        PURCHASE,
        AVAILABLE
    }
    private String TAG= "CityListingAdapter";

    public SelectedPlanAdapter(Activity activity, ArrayList<PaymentPlans> responses, CityListingClickListener cityListingClickListener) {
        this.context=activity;
        // Writes the static list through the instance reference.
        this.placeData = responses;
        this.cityListingClickListener=cityListingClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cvCollectionItem) CardView cvCollectionItem;
        @BindView(R.id.frames) FrameLayout frames;
        @BindView(R.id.plan) TextView tvCollectionName;
        @BindView(R.id.description) TextView offline_txt;
        @BindView(R.id.price) TextView tvPricingStatus;
        @BindView(R.id.llPurchase) LinearLayout llPurchase;
        @BindView(R.id.payment_check) RadioButton payment_check;
        @BindView(R.id.recomend) TextView recomend;
        @BindView(R.id.priceT) TextView priceT;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // SelectedPlanAdapter$ViewHolder_ViewBinding and throws if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_selected_planadapter, parent,
                false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder type_item=(ViewHolder)holder;
        final PaymentPlans plans=placeData.get(position);
        type_item.tvCollectionName.setText(plans.getPlanName());
        type_item.offline_txt.setText(plans.getDescription());

        // priceT stays hidden; the monthly amount goes into tvPricingStatus behind a rupee sign,
        // e.g. "₹499" for 499.
        type_item.priceT.setVisibility(View.INVISIBLE);
        type_item.tvPricingStatus.setText("₹"+plans.getMonthyAmount());

        // Exact match only, so a plan name such as "Lite Plus" does not get the recommended label.
        if (plans.getPlanName().equals("Lite")){
            type_item.recomend.setVisibility(View.VISIBLE);
        }

        // With a current plan containing "Lite", both Lite and Basic cards are hidden. Visibility
        // is reset to visible first, so recycled rows do not keep their previous state.
        type_item.cvCollectionItem.setVisibility(View.VISIBLE);
        if (OneMonthFragment.planName.contains("Lite")){
            if (plans.getPlanName().contains("Lite")){
                type_item.cvCollectionItem.setVisibility(View.GONE);
            }
            if (plans.getPlanName().contains("Basic")){
                type_item.cvCollectionItem.setVisibility(View.GONE);
            }

        }
        // For a current plan named "Basic", every card is hidden first and cards whose names
        // contain "Lite" or "Pro" are shown again; a "Basic" card, for example, stays hidden.
        if (OneMonthFragment.planName.contains("Basic")){
            type_item.cvCollectionItem.setVisibility(View.GONE);
            if (plans.getPlanName().contains("Lite")){
                type_item.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if (plans.getPlanName().contains("Pro")){
                type_item.cvCollectionItem.setVisibility(View.VISIBLE);
            }
        }


        // Only the row whose position equals the shared selectedPosition gets the checked radio,
        // accent colour, bold font and highlighted frame; every other row is reset to the
        // unselected look.
        if (PaymentMain.selectedPosition==position){
            type_item.payment_check.setChecked(true);
              // A selected row being shown turns on the active buy button in OneMonthFragment and
              // hides the gray one.
              OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
              OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);

            type_item.tvCollectionName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The bold font is loaded from assets each time the selected row is bound.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_bold.otf");
            type_item.tvCollectionName.setTypeface(typeface);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring);
        }

        else{
            type_item.payment_check.setChecked(false);
            type_item.frames.setBackgroundResource(R.drawable.cardviewstring1);
            type_item.tvCollectionName.setTextColor(context.getResources().getColor(R.color.payumoney_black));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hkgrotesk_medium.otf");
            type_item.tvCollectionName.setTypeface(typeface);
        }
        // Stores the position in a tag so the click handler reads the position this row was bound
        // at.
        type_item.payment_check.setTag(R.id.checkboxpos,position);
        type_item.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentMain.selectedPosition=(Integer)view.getTag(R.id.checkboxpos);
                    // Redraws every row so the previously checked radio is cleared and the new
                    // choice is highlighted.
                    notifyDataSetChanged();
                OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);

            }
        });
        type_item.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the card tap through the radio handler, so a card tap updates the
                // selection in the same way as a direct radio tap.
                type_item.payment_check.performClick();
                OneMonthFragment.btn_buy.setVisibility(View.VISIBLE);
                OneMonthFragment.btn_buy_gray.setVisibility(View.GONE);
                // a second tap on the same plan proceeds to purchase
                if (PaymentMain.clksub==position)
                {
                    // e.g. a first tap on position 2 sets clksub to 2; a second tap on position 2
                    // finds clksub equal to 2 and clicks buy.
                    OneMonthFragment.btn_buy.performClick();
                }
                // Updated only after the comparison, so the first tap on a card selects it without
                // buying.
                PaymentMain.clksub=position;
            }
        });
    }


    @Override
    public int getItemCount() {
        return placeData.size();
    }

    /**
     * Maps premium to AVAILABLE and every other case to PURCHASE.
     */
    private PriceListingAdapterNew.PriceStatus getPriceStatus(boolean isPremium){

        if(isPremium)
            return PriceListingAdapterNew.PriceStatus.AVAILABLE;
        else
            return PriceListingAdapterNew.PriceStatus.PURCHASE;
    }

    /**
     * PURCHASE reaches the default branch and leaves the text unchanged.
     */
    private void setPriceStatus(TextView tv, PriceListingAdapterNew.PriceStatus status, String billing_plan) {
        switch (status) {
            case AVAILABLE:
                tv.setText(context.getString(R.string.li_pricing_state_available));
                break;
            case FREE:
                tv.setText(context.getString(R.string.li_pricing_state_free));
                break;
            default:
                break;
        }
    }

    private void setListingCount(TextView tv, int count) {
        // e.g. 3 gives "3 Listings", 1 gives "1 Listing", and 0 or a negative count gives an empty
        // string.
        tv.setText(count > 1 ? count + " Listings" : count == 1 ? "1 Listing" : "");
    }

}
