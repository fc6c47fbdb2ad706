/*
 * Builds collapsible subject sections, one row per subject string, each listing in a nested
 * SubTopicAdapterNewNextTwo the packets whose vp_subject_name equals that subject. Each bind
 * filters the shared packet list for its row. If at least one packet matches, it shows the header
 * with the count; otherwise it hides the row's header and list. The nested list and the two arrow
 * images carry the open or closed state through their visibility, the click listeners only flip
 * those, and each bind resets them.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.SubTopicAdapterNewNextTwo;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class MyListAdapterTwoNext extends RecyclerView.Adapter<MyListAdapterTwoNext.ViewHolder> {

    /**
     * Subject labels, one per row; their size is the item count, so subjects with no packets still
     * take a position even though their content is hidden.
     */
    private ArrayList<String> listdata;
    /**
     * Despite the name, this holds the packets of all subjects, and rows pick from it by
     * vp_subject_name.
     */
    private ArrayList<PacketData> subjectDataone;
    private String widewine;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;
        public ImageView uparrowone, downarrowone;
        public LinearLayout titleonelayoutmain;
        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.preclinicalTitleTV);
            recyclerviewone = (RecyclerView) itemView.findViewById(R.id.recyclerviewone);
            uparrowone = (ImageView) itemView.findViewById(R.id.uparrowone);
            downarrowone = (ImageView) itemView.findViewById(R.id.downarrowone);
            titleonelayoutmain = (LinearLayout) itemView.findViewById(R.id.titleonelayoutmain);
        }
    }

    public MyListAdapterTwoNext(Context context, ArrayList<String> listdata, ArrayList<PacketData> subjectDataone, String widewine) {
        this.listdata = listdata;
        this.subjectDataone = subjectDataone;
        this.context = context;
        this.widewine = widewine;
    }

    @Override
    public MyListAdapterTwoNext.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item_two_next, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ArrayList<PacketData> packetDataearlyadopter;
        packetDataearlyadopter= new ArrayList<>();
        packetDataearlyadopter.clear();
        String subjectData= listdata.get(position);

        Log.d("oneone:","oneone:"+subjectData);

        // Full scan on each bind. equals is called on the packet's name, so each packet needs a
        // non-null vp_subject_name; a null subject matches nothing and lands in the empty branch
        // below.
        for (int k=0;k<subjectDataone.size();k++){
            String vp_subject_name= subjectDataone.get(k).getVp_subject_name();

            if ((vp_subject_name).equals(subjectData)){
                packetDataearlyadopter.add(subjectDataone.get(k));
                Log.d("onetwo:","onetwo:"+subjectDataone.get(k));
            }

        }

        // A row with no matching packets has its text and nested adapter cleared and its
        // header and list hidden, so a recycled holder does not show an earlier row's data.
        if (packetDataearlyadopter.size() > 0) {
            // Only an empty subject can reach the UnCategorized label here, by matching packets
            // whose vp_subject_name is also empty; a null subject has no matches and never gets
            // this far.
            if (subjectData != null && !subjectData.equals("")) {
                holder.textView.setText(subjectData + " (" + packetDataearlyadopter.size() + ")");
            } else {
                holder.textView.setText("UnCategorized" + " (" + packetDataearlyadopter.size() + ")");
            }


            // A new adapter and layout manager on each bind carry only this subject's matches and
            // the widewine string into the nested list.
            SubTopicAdapterNewNextTwo videoAdapterOne = new SubTopicAdapterNewNextTwo(context, packetDataearlyadopter, widewine);

            holder.recyclerviewone.setHasFixedSize(true);
            holder.recyclerviewone.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerviewone.setAdapter(videoAdapterOne);


            // The list starts shown and both arrows hidden, so the arrow listeners below have
            // nothing visible to tap until something else shows an arrow.
            holder.titleonelayoutmain.setVisibility(View.VISIBLE);
            holder.recyclerviewone.setVisibility(View.VISIBLE);
            holder.downarrowone.setVisibility(View.GONE);
            holder.uparrowone.setVisibility(View.GONE);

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


            // With both arrows hidden after a bind, neither branch matches, so a header tap leaves
            // the section open; once an arrow is visible, the tap swaps the state as the arrows
            // do.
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
        } else {
            // Clearing the text and detaching the adapter keeps the recycled holder from holding
            // the previous subject's packets.
            holder.textView.setText("");
            holder.recyclerviewone.setAdapter(null);
            holder.titleonelayoutmain.setVisibility(View.GONE);
            holder.recyclerviewone.setVisibility(View.GONE);
            holder.downarrowone.setVisibility(View.GONE);
            holder.uparrowone.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Counts every subject label, including those whose rows end up hidden.
        return listdata.size();
    }




}
