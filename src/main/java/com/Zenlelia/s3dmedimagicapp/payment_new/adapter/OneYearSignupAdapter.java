/*
 * Lists yearly payment plans during signup, one card per plan showing name, description,
 * struck-through list price and actual price, and lets the user choose one. The chosen row and the
 * last tapped card are kept in the static fields SignupPaymentMain.selectedPosition and
 * SignupPaymentMain.clksub. OneYearFragmentSignup provides the plan name used to hide rows and the
 * buy buttons this adapter toggles. A card tap clicks the row's radio button, which records the
 * position and rebinds all rows; a second tap on the same card clicks the buy button.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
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
import com.Zenlelia.s3dmedimagicapp.payment_new.SignupPaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.fragments.OneYearFragmentSignup;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;

import java.util.ArrayList;

public class OneYearSignupAdapter extends RecyclerView.Adapter {

    private String TAG = "CityListingAdapter";
    private Context context;
    private CityListingClickListener cityListingClickListener;
    /**
     * Static, so each new instance overwrites the list that all instances and getItemCount use.
     */
    public static ArrayList<PaymentPlans> placeData;

    public enum PriceStatus {FREE, PURCHASE, AVAILABLE}

    public OneYearSignupAdapter(Activity context, ArrayList<PaymentPlans> placeData,
                                CityListingClickListener cityListingClickListener) {
        this.context = context;
        this.placeData = placeData;
        this.cityListingClickListener = cityListingClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the
        // ViewHolder constructor binds the row's views.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        PaymentPlans collection = placeData.get(position);

        viewHolder.tvCollectionName.setText(collection.getPlanName());
        viewHolder.offline_txt.setText(collection.getDescription());
        // The rupee sign prefixes both prices, and the actual price also gets six leading spaces.
        viewHolder.priceT.setText("\u20B9" + collection.getYearlyStrikeAmount());
        viewHolder.tvPricingStatus.setText("      \u20B9" + collection.getYearlyAmount());
        String price = viewHolder.priceT.getText().toString();
        // OR-ing adds strike-through without dropping the view's other paint flags; nothing ever
        // removes it, and every row sets it.
        viewHolder.priceT.setPaintFlags(viewHolder.priceT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Exact match, so only a plan named "Lite" shows the badge; every other plan hides it.
        if (collection.getPlanName().equals("Lite")) {
            viewHolder.recomend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recomend.setVisibility(View.GONE);
        }

        // Every row is made visible first; with "Lite" in the signup fragment's plan name, rows
        // whose names contain "Lite" or "Basic" are then hidden.
        viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
        if (OneYearFragmentSignup.planName.contains("Lite")){
            if (collection.getPlanName().contains("Lite")){
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
            if (collection.getPlanName().contains("Basic")){
                viewHolder.cvCollectionItem.setVisibility(View.GONE);
            }
        }
        // With "Basic" in that name, all rows are hidden first and then rows containing "Lite" or
        // "Pro" are shown, so "Pro" remains visible while "Basic" stays hidden. A name holding
        // both words is decided by this block, since it runs last.
        if (OneYearFragmentSignup.planName.contains("Basic")){
            viewHolder.cvCollectionItem.setVisibility(View.GONE);
            if (collection.getPlanName().contains("Lite")){
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
            if (collection.getPlanName().contains("Pro")){
                viewHolder.cvCollectionItem.setVisibility(View.VISIBLE);
            }
        }

        // Check state, color, font and background are set in both branches so a recycled holder
        // never keeps another row's look. Only the selected branch shows the active buy button and
        // hides the gray one.
        if (SignupPaymentMain.selectedPosition== position) {
            viewHolder.payment_check.setChecked(true);
            OneYearFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
            OneYearFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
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


        // The row's position travels on the radio button under the checkboxpos key for the click
        // listener to read back.
        viewHolder.payment_check.setTag(R.id.checkboxpos, position);
        viewHolder.payment_check.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SignupPaymentMain.selectedPosition = (int) view.getTag(R.id.checkboxpos);
                Log.e("SelectedPositionAd",""+SignupPaymentMain.selectedPosition);
                 // Every row is rebound, so the old selection is redrawn unchecked and only the
                 // new row appears selected.
                 notifyDataSetChanged();
                OneYearFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                OneYearFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
            }
        });

        viewHolder.cvCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.payment_check.performClick();
                OneYearFragmentSignup.btn_buy.setVisibility(View.VISIBLE);
                OneYearFragmentSignup.btn_buy_gray.setVisibility(View.GONE);
                // clksub remembers the card tapped before: tapping position 1 after position 3
                // only selects it, and tapping 1 once more fires the buy button.
                if (SignupPaymentMain.clksub == position)
                    OneYearFragmentSignup.btn_buy.performClick();
                SignupPaymentMain.clksub = position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return placeData.size();
    }


    /**
     * true gives AVAILABLE and false gives PURCHASE; this method never yields FREE.
     */
    private OneYearSignupAdapter.PriceStatus getPriceStatus(boolean available) {
        if (available)
            return OneYearSignupAdapter.PriceStatus.AVAILABLE;
        else
            return OneYearSignupAdapter.PriceStatus.PURCHASE;
    }

    /**
     * FREE and AVAILABLE each write a string resource; PURCHASE has no case, so the text is left
     * unchanged, and price is ignored.
     */
    private void setPriceStatus(TextView priceStatusTv, OneYearSignupAdapter.PriceStatus priceStatus, String price) {
        switch (priceStatus) {
            case FREE:
                priceStatusTv.setText(context.getString(R.string.li_pricing_state_free));
                break;
            case AVAILABLE:
                priceStatusTv.setText(context.getString(R.string.li_pricing_state_available));
                break;
        }
    }

    /**
     * Gives "5 Listings" for 5, "1 Listing" for 1, and an empty string for 0 or below.
     */
    private void setListingCount(TextView tvListingCount, int count) {

        String listingCount = "";
        if (count > 1)
            listingCount = count + " Listings";
        else if (count == 1)
            listingCount = "1 Listing";

        tvListingCount.setText(listingCount);

    }


    /**
     * Views of one payment_item row, package-visible so the binding class in this package can fill
     * them during ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llPurchase)
        LinearLayout llPurchase;
        @BindView(R.id.plan)
        TextView tvCollectionName;
        @BindView(R.id.description)
        TextView offline_txt;
        @BindView(R.id.price)
        TextView tvPricingStatus;

        @BindView(R.id.cvCollectionItem)
        CardView cvCollectionItem;

        @BindView(R.id.payment_check)
        RadioButton payment_check;
        @BindView(R.id.recomend)
        TextView recomend;
        @BindView(R.id.priceT)
        TextView priceT;
        @BindView(R.id.frames)
        FrameLayout frames;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
