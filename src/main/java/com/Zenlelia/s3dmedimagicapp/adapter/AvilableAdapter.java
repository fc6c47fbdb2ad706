/*
 * Shows a list of AvailablePlans as cards in a RecyclerView. onCreateViewHolder inflates
 * avilable_item, and the ViewHolder binds its views through ButterKnife. onBindViewHolder then
 * takes the plan at the given position from placeData and fills in the name, tenure, monthly and
 * total price, and up to three description lines. placeData is static, so every instance reads the
 * list passed to the most recent constructor, and getItemCount reports that list's size.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PriceListingAdapter;

import java.util.ArrayList;

public class AvilableAdapter extends RecyclerView.Adapter {
    private String TAG = "CityListingAdapter";
    /**
     * Shared by all instances and holds the caller's list itself; a null list would make
     * getItemCount throw.
     */
    public static ArrayList<AvailablePlans> placeData;
    private CityListingClickListener cityListingClickListener;
    private Context context;
    public int selectedPosition = 2;

    public AvilableAdapter (Activity mContext, ArrayList<AvailablePlans> placeData,
                            CityListingClickListener cityListingClickListener1) {
        context = mContext;
        AvilableAdapter.placeData = placeData;
        cityListingClickListener = cityListingClickListener1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout's root params resolve.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.avilable_item,parent, false);
        ViewHolder vh = new  ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ViewHolder vh = (ViewHolder)holder;
        final AvailablePlans collection  = placeData.get(position);

       String[] planob= collection.getPlanName().split("-");

        vh.tvCollectionName.setText(collection.getOrgPlanName());
        // A null monthly amount makes equals throw, and the catch keeps the previous text; 499
        // shows as ₹499/month, and an empty value clears the view.
        try {
            if (!collection.getPermonth_amount().equals("")) {
                vh.tvPricingStatusone.setText("₹" + collection.getPermonth_amount() + "/month");
            } else {
                vh.tvPricingStatusone.setText("");
            }
        }catch (NullPointerException e){

        }

        // String concatenation turns a null tenure into (null) rather than throwing.
        vh.tvCollectionNameone.setText("("+collection.getPlan_tenure()+")");
        // The full text is a fallback: it stays when the description splits into more than three
        // lines, and a null description is set here before replaceAll throws into the catch.
        vh.offline_txt.setText(collection.getDescription());
        try {
            // Carriage returns are dropped and each run of newlines splits as one, so blank lines
            // give no empty entries: A\r\n\r\nB\nC becomes A, B and C across the three text views.
            String test = collection.getDescription().replaceAll("\r", "");
            String[] arrOfStr = test.split("\\n+");
            Log.d("length211:", "length11:" + arrOfStr);
            Log.d("length211:", "length11:" + arrOfStr.length);

            if (arrOfStr.length == 3) {
                vh.offline_txt.setText(arrOfStr[0]);
                vh.offline_txttwo.setText(arrOfStr[1]);
                vh.offline_txtthree.setText(arrOfStr[2]);
                vh.offline_txt.setVisibility(View.VISIBLE);
                vh.offline_txttwo.setVisibility(View.VISIBLE);
                vh.offline_txtthree.setVisibility(View.VISIBLE);
            } else if (arrOfStr.length == 2) {
                vh.offline_txt.setText(arrOfStr[0]);
                vh.offline_txttwo.setText(arrOfStr[1]);
                vh.offline_txt.setVisibility(View.VISIBLE);
                vh.offline_txttwo.setVisibility(View.VISIBLE);
            } else if(arrOfStr.length == 1) {
                vh.offline_txt.setText(arrOfStr[0]);
                vh.offline_txt.setVisibility(View.VISIBLE);
            }
        }catch (NullPointerException e){

        }
        final String order = collection.getPlanName();
        // Case-sensitive exact match; only a plan named exactly Lite shows the recommendation
        // badge.
        if(collection.getPlanName().equals("Lite")) {
            vh.recomend.setVisibility(View.VISIBLE);

        }

        try {

            // Yearly plans show the amount unchanged and others drop .00, so 999.00 becomes ₹999;
            // a null amount throws inside the try and keeps the old price text. priceT is hidden
            // either way with INVISIBLE, which still reserves its space.
            if(order.contains("yearly")){
                vh.tvPricingStatus.setText("₹" + collection.getAmount());
                vh.priceT.setVisibility(View.INVISIBLE);
            }else{
                String prices=collection.getAmount().replace(".00","");
                vh.tvPricingStatus.setText("₹" + prices);
                vh.priceT.setVisibility(View.INVISIBLE);

            }

        }catch(Exception e) {

            e.printStackTrace();


        }

    }

    @Override
    public int getItemCount() {
        return placeData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.plan)
        TextView tvCollectionName;





        @BindView(R.id.planone)
        TextView tvCollectionNameone;


        @BindView(R.id.description)
        TextView offline_txt;

        @BindView(R.id.descriptiontwo)
        TextView offline_txttwo;



        @BindView(R.id.descriptionthree)
        TextView offline_txtthree;



        @BindView(R.id.price)
        TextView tvPricingStatus;

        @BindView(R.id.priceone)
        TextView tvPricingStatusone;

        @BindView(R.id.llPurchase)
        LinearLayout llPurchase;

        @BindView(R.id.cvCollectionItem)
        CardView cvCollectionItem;


        @BindView(R.id.recomend)
        TextView recomend;

        @BindView(R.id.priceT)
        TextView priceT;

        @BindView(R.id.frames)
        FrameLayout frames;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; this must happen here, before
            // onBindViewHolder reads those fields.
            ButterKnife.bind(this, itemView);

        }

    }

    public enum PriceStatus {
        FREE, PURCHASE, AVAILABLE
    }

    /**
     * true maps to AVAILABLE and false to PURCHASE.
     */
    private PriceListingAdapter.PriceStatus getPriceStatus(boolean purchase) {
        if (purchase) {
            return PriceListingAdapter.PriceStatus.AVAILABLE;
        } else {
            return PriceListingAdapter.PriceStatus.PURCHASE;
        }
    }

    /**
     * Only FREE and AVAILABLE set text, taken from string resources through the stored context;
     * any other status leaves tvPrice as it was.
     */
    private void setPriceStatus(TextView tvPrice, PriceListingAdapter.PriceStatus priceStatus, String freedomCount) {

        switch (priceStatus) {
            case FREE:

                tvPrice.setText(context.getString(R.string.li_pricing_state_free));
                break;
            case AVAILABLE:

                tvPrice.setText(context.getString(R.string.li_pricing_state_available));
                break;
        }
    }


    private void setListingCount(TextView textView, int listing) {
        // The label depends on the count: 3 gives 3 Listings, 1 gives 1 Listing, and 0 or less
        // gives an empty string.
        textView.setText(listing > 1 ? listing + " Listings" : listing == 1 ? "1 Listing" : "");
    }

}
