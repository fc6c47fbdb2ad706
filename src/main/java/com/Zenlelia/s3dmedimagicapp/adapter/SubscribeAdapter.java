/*
 * Shows payment plans as selectable cards, one per PaymentPlans entry. Each card shows the
 * upper-cased plan name, the first-tenure price with a comma before its last three digits, the
 * per-month amount, currency symbols chosen from country codes, and up to three description lines
 * split from the plan info. The static selectedPosition marks the chosen card. Tapping a card
 * stores its position and rebinds every row, so only that card gets the selected background. The
 * context must be a FragmentActivity, because it is cast to one to read SharedPreferences.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionActivity;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;

import java.util.ArrayList;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.newServiceViewholder> {

    private ArrayList<PaymentPlans> paymentplanone;
    private Context context;
    /**
     * Position of the chosen card, starting at 0, so the first card is drawn selected until
     * another is tapped. Being static, it is shared by all instances.
     */
    public static int selectedPosition;
    public String countrycodeone;


    /**
     * countrycodeone must not be null, because onBindViewHolder calls equals on it.
     */
    public SubscribeAdapter(SubscriptionActivity context, ArrayList<PaymentPlans> paymentplanone,
                            String countrycodeone) {
        this.paymentplanone = paymentplanone;
        this.context = context;
        this.countrycodeone = countrycodeone;
    }

    public class newServiceViewholder extends RecyclerView.ViewHolder {
        private AppCompatTextView plan, recomend, price,
                titleonenew, titletwonew, titlethreenew, titlefournew, titlefivenew,rs,
                permonthamount, descriptiononek, descriptiontwok, descriptionthreek;
        FrameLayout frame;
        public newServiceViewholder(@NonNull View itemView) {
            super(itemView);
            plan = itemView.findViewById(R.id.plan);
            recomend = itemView.findViewById(R.id.recomend);
            price = itemView.findViewById(R.id.price);
            titleonenew = itemView.findViewById(R.id.titleonenew);
            titletwonew = itemView.findViewById(R.id.titletwonew);
            titlethreenew = itemView.findViewById(R.id.titlethreenew);
            titlefournew = itemView.findViewById(R.id.titlefournew);
            titlefivenew = itemView.findViewById(R.id.titlefivenew);
            frame = itemView.findViewById(R.id.frames);
            rs = itemView.findViewById(R.id.rs);
            permonthamount = itemView.findViewById(R.id.permonthamountkone);
            descriptiononek = itemView.findViewById(R.id.descriptiononek);
            descriptiontwok = itemView.findViewById(R.id.descriptiontwok);
            descriptionthreek = itemView.findViewById(R.id.descriptionthreek);

        }
    }
    @NonNull
    @Override
    public newServiceViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item, parent, false);
        return new newServiceViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull newServiceViewholder viewholder,  int positionone) {
        PaymentPlans paymentPlans = paymentplanone.get(positionone);
        String planname = paymentPlans.getOrg_plan_name();
        viewholder.plan.setText(planname.toUpperCase());
        // The price prefix comes from the stored "countrycode" preference. A missing value reads
        // as "", which falls to the "Rp" branch.
        SharedPreferences prefs = ((FragmentActivity) context).getSharedPreferences("MySharedPref",
                Context.MODE_PRIVATE);

        String countryCode = prefs.getString("countrycode", "");


        String pr =        paymentPlans.getFirst_tenure_amount();
        // comma before the last three digits of the amount
        String reformattedStr = new StringBuilder(pr).insert(pr.length()-3, ",").toString();
        // Any stored code containing "91", such as "+91", gets the ₹ prefix. The separate rs label
        // below is chosen from the constructor's countrycodeone, not from the preference.
        if (countryCode.contains("91")){
            viewholder.price.setText("₹"+reformattedStr);
        }
        else{
            viewholder.price.setText("Rp"+reformattedStr);
        }

        String permonthamou = paymentPlans.getFirst_tenure_permonth();
        viewholder.permonthamount.setText(permonthamou+"/month");
        Log.d("countrycode111:","countrycode111:"+countrycodeone);
        // Only "62" or "+62" gives the "Rp." label; every other value, including "", gives ₹.
        if ((!countrycodeone.equals("")) &&countrycodeone.equals("62") || (!countrycodeone.equals("")) &&countrycodeone.equals("+62")) {

            viewholder.rs.setText("Rp.");
        }else{
            viewholder.rs.setText("₹");
        }

        String string = paymentPlans.getPlan_info();
        // Carriage returns are stripped, then the text is split on runs of newlines. For example,
        // "A\r\n\r\nB" becomes ["A","B"], so 2 parts.
        String string1 = string.replaceAll("\r","");
        String[] parts = string1.split("\\n+");
        Log.d("length:","length:"+parts.length);
        // Only 1 to 3 parts are shown. Description views that are not made visible here keep their
        // layout or recycled visibility, and 4 or more parts set none of them.
        if (parts.length == 3) {
            String part1 = parts[0];
            String part2 = parts[1];
            String part3 = parts[2];

            viewholder.descriptiononek.setText(part1);
            viewholder.descriptiontwok.setText(part2);
            viewholder.descriptionthreek.setText(part3);
            viewholder.descriptiononek.setVisibility(View.VISIBLE);
            viewholder.descriptiontwok.setVisibility(View.VISIBLE);
            viewholder.descriptionthreek.setVisibility(View.VISIBLE);

        }else if (parts.length == 2) {
            String part1 = parts[0];
            String part2 = parts[1];

            viewholder.descriptiononek.setText(part1);
            viewholder.descriptiontwok.setText(part2);
            viewholder.descriptiononek.setVisibility(View.VISIBLE);
            viewholder.descriptiontwok.setVisibility(View.VISIBLE);

        }else     if (parts.length == 1) {
            String part1 = parts[0];

            viewholder.descriptiononek.setText(part1);

            viewholder.descriptiononek.setVisibility(View.VISIBLE);

        }
        viewholder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // positionone is the position captured at bind time. notifyDataSetChanged rebinds
                // every card so the background check below moves the highlight to this card.
                selectedPosition = positionone;
                notifyDataSetChanged();

            }
        });
        // The chosen card gets one background drawable and all others get the alternate one.
        if (selectedPosition == positionone) {
            viewholder.frame.setBackgroundResource(R.drawable.cardviewstring);
        } else {
            viewholder.frame.setBackgroundResource(R.drawable.cardviewstring1);
        }
        Log.d("position:","position:"+viewholder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return paymentplanone.size();
    }
}
