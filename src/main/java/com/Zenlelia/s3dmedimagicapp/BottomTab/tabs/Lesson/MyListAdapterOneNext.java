/*
 * Lists sub-category names, each as a collapsible section whose nested list holds the packets of
 * that sub-category. For each row, onBindViewHolder picks the packets whose sub-category name
 * equals the row title exactly, labels the row with the title and count, and hands the packets and
 * the widewine string to a new SubTopicAdapterNewNext. The two arrow icons record the section
 * state: a visible up arrow means expanded and a visible down arrow means collapsed, and every
 * bind starts the section expanded.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class MyListAdapterOneNext extends RecyclerView.Adapter<MyListAdapterOneNext.ViewHolder> {

    private Context context;
    private ArrayList<String> listdata = new ArrayList<>();
    private ArrayList<PacketData> subjectDataone = new ArrayList<>();
    /**
     * Passed unchanged to each nested SubTopicAdapterNewNext; this adapter does not read it
     * otherwise.
     */
    private String widewine;


    public MyListAdapterOneNext(Context context, ArrayList<String> listdata, ArrayList<PacketData> subjectDataone, String widewine) {
        this.listdata = listdata;
        this.subjectDataone = subjectDataone;
        this.context = context;
        this.widewine = widewine;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.subject_item_one_next, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ArrayList<PacketData> subjectDataFinal = new ArrayList<>();
        subjectDataFinal.clear();

        final String myListData = listdata.get(position);

        // Exact, case-sensitive match on the sub-category name; with title Cardio, packets named
        // Cardio and cardio give one match.
        for (int i = 0; i < subjectDataone.size(); i++) {
            if (subjectDataone.get(i).getSub_category_name().equals(myListData)) {
                subjectDataFinal.add(subjectDataone.get(i));
            }
        }

        // When no packet matches, this bind sets no text, nested adapter or listener for the row.
        if (subjectDataFinal.size() > 0) {
            // An empty title is shown as UnCategorized, so three packets with an empty
            // sub-category name give UnCategorized (3); otherwise Cardio with two packets gives
            // Cardio (2).
            if (!myListData.equals("") && myListData != null) {
                holder.textView.setText(myListData + " (" + subjectDataFinal.size() + ")");

            } else {
                holder.textView.setText("UnCategorized (" + subjectDataFinal.size() + ")");

            }

            // A new nested adapter and layout manager are created on every bind, so rebinding
            // resets the nested list.
            SubTopicAdapterNewNext subTopicAdapter = new SubTopicAdapterNewNext(context, subjectDataFinal, widewine);
            holder.recyclerviewone.setHasFixedSize(true);
            holder.recyclerviewone.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerviewone.setAdapter(subTopicAdapter);

            // Resets the section to expanded on each bind, so a section collapsed earlier reopens
            // when rebound.
            holder.titleonelayoutmain.setVisibility(View.VISIBLE);
            holder.recyclerviewone.setVisibility(View.VISIBLE);
            holder.downarrowone.setVisibility(View.GONE);
            holder.uparrowone.setVisibility(View.VISIBLE);

            holder.downarrowone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.recyclerviewone.setVisibility(View.VISIBLE);
                    holder.uparrowone.setVisibility(View.VISIBLE);
                    holder.downarrowone.setVisibility(View.GONE);

                }
            });
            holder.uparrowone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.recyclerviewone.setVisibility(View.GONE);
                    holder.uparrowone.setVisibility(View.GONE);
                    holder.downarrowone.setVisibility(View.VISIBLE);

                }
            });
            // Tapping the title toggles the section, using arrow visibility as the state, and does
            // the same as tapping whichever arrow is visible.
            holder.titleonelayoutmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.downarrowone.getVisibility() == View.VISIBLE) {
                        holder.recyclerviewone.setVisibility(View.VISIBLE);
                        holder.uparrowone.setVisibility(View.VISIBLE);
                        holder.downarrowone.setVisibility(View.GONE);
                    } else if (holder.uparrowone.getVisibility() == View.VISIBLE) {
                        holder.recyclerviewone.setVisibility(View.GONE);
                        holder.uparrowone.setVisibility(View.GONE);
                        holder.downarrowone.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;
        public ImageView uparrowone;
        public ImageView downarrowone;
        public LinearLayout titleonelayoutmain;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.preclinicalTitleTV);
            this.recyclerviewone = (RecyclerView) itemView.findViewById(R.id.recyclerviewone);
            this.uparrowone = (ImageView) itemView.findViewById(R.id.uparrowone);
            this.downarrowone = (ImageView) itemView.findViewById(R.id.downarrowone);
            titleonelayoutmain = (LinearLayout) itemView.findViewById(R.id.titleonelayoutmain);
        }
    }
}
