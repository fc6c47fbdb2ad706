/*
 * Binds a list of PaymentPlans into checkout cards in a RecyclerView, each card sized to 85% of
 * the list's width. For each card it shows the plan name and monthly amount, splits the plan info
 * text into up to five lines, and shows the video_of_day view only for the plan named "Pro".
 * Tapping the card or its choose-plan layout starts SubscriptionNewOne with the plan name, the
 * page name passed to the constructor, and the plan's monthly and yearly subscription ids. The
 * constructor's country code decides whether the currency label is set to "Rp.".
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewOne;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;

import java.util.ArrayList;

public class SubscribeNowAdapter extends RecyclerView.Adapter<SubscribeNowAdapter.newServiceViewholder>
{
    private Context context;
    /**
     * Backing list. Its size is the item count and each bound position indexes it directly, so it
     * must not be null, and changes to it must be reported to the adapter.
     */
    private ArrayList<PaymentPlans> paymentplanone;
    /**
     * Page name forwarded unchanged as the "frompage" extra on every click.
     */
    private String frompagenamestr;
    private ProgressDialog progressDialog;
    /**
     * Compared against "62" and "+62" on every bind, so it must not be null because equals is
     * called on it.
     */
    private String countrycodeone;

    /**
     * The activity is kept as the Context used to build intents and to start SubscriptionNewOne.
     */
    public SubscribeNowAdapter(FragmentActivity activity, ArrayList<PaymentPlans> paymentplanone, String frompagenamestr,String countrycodeone)
    {

        this.paymentplanone = paymentplanone;
        this.context = activity;
        this.frompagenamestr=frompagenamestr;
        this.countrycodeone=countrycodeone;
    }

    @Override
    public newServiceViewholder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent but attachToRoot false gives the view layout params from the
        // parent, which the next lines resize.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_checkoutlist, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each card takes 85% of the RecyclerView's width at creation time. For example, a 1000 px
        // wide list gives 850 px cards. If the parent has not been laid out yet, its width is 0.
        layoutParams.width = (int) ((parent.getWidth()) * 0.85);
        view.setLayoutParams(layoutParams);

        return new newServiceViewholder(view);
    }

    @Override
    public void onBindViewHolder(newServiceViewholder holder, int position)
    {
        // Name and amount text come straight from the model with no formatting.
        holder.titleone.setText(paymentplanone.get(position).getPlanName());
        holder.amount.setText(paymentplanone.get(position).getMonthyAmount());

        // Visibility is set in both branches because recycled holders keep whatever a previous
        // plan left. The comparison is exact and case-sensitive.
        if(paymentplanone.get(position).getPlanName().equals("Pro"))
        {
            holder.video_of_day.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.video_of_day.setVisibility(View.GONE);

        }


        // Only the codes "62" and "+62" change the currency label, setting it to "Rp.".
        if(!countrycodeone.equals("") && countrycodeone.equals("62")||
                !countrycodeone.equals("") && countrycodeone.equals("+62"))
        {
            holder.rstitle.setText("Rp.");
        }


        // Plan info lines are separated by dashes or line breaks
        String being_paid_text = paymentplanone.get(position).getPlan_info();
        // Carriage returns are dropped first so "\r\n" line endings reduce to single newlines
        // before splitting.
        being_paid_text = being_paid_text.replaceAll("\r","");
        // Every dash becomes a line break, so dash-separated and newline-separated info are
        // treated alike. A dash inside a phrase also splits it.
        being_paid_text = being_paid_text.replaceAll("-","\n");
        // A run of newlines counts as one separator. For example, "A-B\r\n\nC" becomes "A\nB\n\nC"
        // and then ["A","B","C"], length 3. A leading separator yields an empty first element.
        String[] both_are_paid = being_paid_text.split("\\n+");
        Log.d("length:","length:"+both_are_paid.length);

        // Only part counts of 5, 4 or 3 fill the info rows, each case making visible just the rows
        // it fills. Any other count changes none of these views, so they keep their layout
        // defaults or what an earlier bind set.
        if (both_are_paid.length == 5)
        {

            holder.titleonenew.setVisibility(View.VISIBLE);
            holder.titletwonew.setVisibility(View.VISIBLE);
            holder.titlethreenew.setVisibility(View.VISIBLE);
            holder.titlefournew.setVisibility(View.VISIBLE);
            holder.titlefivenew.setVisibility(View.VISIBLE);

            for (int k = 0; k < both_are_paid.length; k++)
            {
                holder.titleonenew.setText(both_are_paid[0]);
                holder.titletwonew.setText(both_are_paid[1]);
                holder.titlethreenew.setText(both_are_paid[2]);
                holder.titlefournew.setText(both_are_paid[3]);
                holder.titlefivenew.setText(both_are_paid[4]);
            }
        }
        else if (both_are_paid.length == 4)
        {

            holder.titleonenew.setVisibility(View.VISIBLE);
            holder.titletwonew.setVisibility(View.VISIBLE);
            holder.titlethreenew.setVisibility(View.VISIBLE);
            holder.titlefournew.setVisibility(View.VISIBLE);

            for (int k = 0; k < both_are_paid.length; k++)
            {
                holder.titleonenew.setText(both_are_paid[0]);
                holder.titletwonew.setText(both_are_paid[1]);
                holder.titlethreenew.setText(both_are_paid[2]);
                holder.titlefournew.setText(both_are_paid[3]);
            }
        }

        else if (both_are_paid.length == 3)
        {

            holder.titleonenew.setVisibility(View.VISIBLE);
            holder.titletwonew.setVisibility(View.VISIBLE);
            holder.titlethreenew.setVisibility(View.VISIBLE);


            for (int k = 0; k < both_are_paid.length; k++)
            {
                holder.titleonenew.setText(both_are_paid[0]);
                holder.titletwonew.setText(both_are_paid[1]);
                holder.titlethreenew.setText(both_are_paid[2]);
            }
        }


        // The position is read once at bind time, and both click listeners use it to pick the
        // plan.
        final int adapterPosition=holder.getAdapterPosition();
        Log.d("position:","position:"+adapterPosition);

        // The plan name, origin page and both subscription ids travel to SubscriptionNewOne as
        // string-keyed extras.
        holder.chooseplanlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent btintent = new Intent(context, SubscriptionNewOne.class);
                btintent.putExtra("planname", paymentplanone.get(adapterPosition).getPlanName());
                btintent.putExtra("frompage", frompagenamestr);
                btintent.putExtra("monthlysubscriptionid",paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                btintent.putExtra("yearlysubscriptionid",paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                btintent.putExtra("monthlysubscriptionid",paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                btintent.putExtra("yearlysubscriptionid",paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                Log.d("frompagename:","frompagename:"+frompagenamestr);
                Log.d("onebyte1:","onebyte1:"+paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                Log.d("onebyte1:","onebyte1:"+paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                context.startActivity(btintent);

            }
        });
        // Tapping anywhere on the card starts the same screen with the same extras as the
        // choose-plan layout.
        holder.card.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent btintent = new Intent(context, SubscriptionNewOne.class);
                btintent.putExtra("planname", paymentplanone.get(adapterPosition).getPlanName());
                btintent.putExtra("frompage", frompagenamestr);
                btintent.putExtra("monthlysubscriptionid",paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                btintent.putExtra("yearlysubscriptionid",paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                btintent.putExtra("monthlysubscriptionid",paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                btintent.putExtra("yearlysubscriptionid",paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                Log.d("frompagename:","frompagename:"+frompagenamestr);
                Log.d("onebyte1:","onebyte1:"+paymentplanone.get(adapterPosition).getMonthlySubscriptionId());
                Log.d("onebyte1:","onebyte1:"+paymentplanone.get(adapterPosition).getYearlySubscriptionId());
                context.startActivity(btintent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // One card per plan in the list.
        return paymentplanone.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card so each bind can reuse them.
     */
    public class newServiceViewholder extends RecyclerView.ViewHolder
    {

        private TextView titleone;
        /**
         * The rows are filled in order from the split plan info. Rows beyond the part count are
         * not touched during a bind.
         */
        private TextView titleonenew;
        private TextView titletwonew;
        private TextView titlethreenew;
        private TextView titlefournew;
        private TextView titlefivenew;
        private TextView amount;
        private TextView video_of_day;
        private TextView rstitle;

        private RelativeLayout chooseplanlay;
        private CardView card;

        public newServiceViewholder(View itemView)
        {
            super(itemView);

            titleone = itemView.findViewById(R.id.titleone);
            titleonenew = itemView.findViewById(R.id.titleonenew);
            titletwonew = itemView.findViewById(R.id.titletwonew);
            titlethreenew = itemView.findViewById(R.id.titlethreenew);
            titlefournew = itemView.findViewById(R.id.titlefournew);
            titlefivenew = itemView.findViewById(R.id.titlefivenew);

            video_of_day = itemView.findViewById(R.id.video_of_day);
            amount = itemView.findViewById(R.id.amount);

           // The casts need these ids in card_view_checkoutlist to be a RelativeLayout, a CardView
           // and a TextView; any other view type throws ClassCastException here.
           chooseplanlay=(RelativeLayout) itemView.findViewById(R.id.chooseplan);
            card = (CardView) itemView.findViewById(R.id.cardone);
            rstitle=(TextView) itemView.findViewById(R.id.rstitle);
        }
    }
}
