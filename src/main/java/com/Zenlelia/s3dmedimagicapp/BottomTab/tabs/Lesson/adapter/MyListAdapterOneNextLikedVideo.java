/*
 * Shows a list of collapsible category sections, one row per string in the category list, each
 * holding a nested vertical list of the packets whose sub-category name equals that string. Each
 * bind filters the full packet list afresh for the row's category, puts the match count in the
 * header, and hands the matches plus the widewine string to a new
 * SubTopicAdapterNewNextLikedVideo. Arrow and header taps only swap the visibility of the nested
 * list and the two arrow images. Which arrow is showing is the only record of whether a section is
 * open.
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

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class MyListAdapterOneNextLikedVideo extends RecyclerView.Adapter<MyListAdapterOneNextLikedVideo.ViewHolder> {


    /**
     * Category labels, one per row, and their size is the item count; duplicate labels each get
     * the same matching packets.
     */
    private ArrayList<String> subjectDataone;

    /**
     * Packets for every category; each bind scans all of them, so binding 4 rows over 100 packets
     * makes 400 comparisons.
     */
    private ArrayList<PacketData> freevideos;
    private String widewine;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;
        public ImageView uparrowone, downarrowone;
        public LinearLayout titleonelayoutmain;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.preclinicalTitleTV);
            recyclerviewone = itemView.findViewById(R.id.recyclerviewone);
            uparrowone = itemView.findViewById(R.id.uparrowone);
            downarrowone = itemView.findViewById(R.id.downarrowone);
            titleonelayoutmain = itemView.findViewById(R.id.titleonelayoutmain);
        }
    }


    /**
     * Keeps references to the given lists, so changes made to them later show up on the next bind.
     */
    public MyListAdapterOneNextLikedVideo(Context context, ArrayList<String> subjectDataone, ArrayList<PacketData> freevideos, String widewine) {
        this.subjectDataone = subjectDataone;
        this.context = context;
        this.freevideos = freevideos;
        this.widewine = widewine;
    }

    @Override
    public MyListAdapterOneNextLikedVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_list_adapter_one_next_liked_video, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        ArrayList<PacketData> packetDataearlyadopter;
        packetDataearlyadopter= new ArrayList<>();
        packetDataearlyadopter.clear();
        // A null category never matches, because String.equals returns false for null, so its
        // header reads "UnCategorized (0)".
        String category= subjectDataone.get(position);




        for (int k=0;k<freevideos.size();k++){
            String sub_category_name= freevideos.get(k).getSub_category_name();

            // equals is called on the packet's name, so each packet needs a non-null sub-category
            // name; the match is exact and case-sensitive.
            if ((sub_category_name).equals(category)){
                packetDataearlyadopter.add(freevideos.get(k));
            }

        }


        Log.d("size2:", "size2:" + packetDataearlyadopter.size());
        // An empty category is also shown as UnCategorized, counting the packets whose
        // sub-category name is empty too.
        if(category!=null && !category.equals("")){
            holder.textView.setText(category+" ("+packetDataearlyadopter.size()+")");
        }
        else {
            holder.textView.setText("UnCategorized"+" ("+packetDataearlyadopter.size()+")");
        }

        // A new nested adapter and layout manager are made on each bind, so a recycled holder does
        // not keep the previous row's packets.
        SubTopicAdapterNewNextLikedVideo videoAdapterOne = new SubTopicAdapterNewNextLikedVideo(context, packetDataearlyadopter,widewine);

        holder.recyclerviewone.setHasFixedSize(true);
        holder.recyclerviewone.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerviewone.setAdapter(videoAdapterOne);




        // Each bind resets the section to expanded with the up arrow showing, so a section
        // collapsed before recycling opens again.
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

        // The up arrow collapses: it hides the list and itself and shows the down arrow, which
        // expands the section again.
        holder.uparrowone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.recyclerviewone.setVisibility(View.GONE);
                holder.uparrowone.setVisibility(View.GONE);
                holder.downarrowone.setVisibility(View.VISIBLE);


            }
        });

        // A header tap reads the arrows: a visible down arrow means the section is closed, so it
        // opens; a visible up arrow means it is open, so it closes.
        holder.titleonelayoutmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.downarrowone.getVisibility() == View.VISIBLE) {

                    holder.recyclerviewone.setVisibility(View.VISIBLE);
                    holder.uparrowone.setVisibility(View.VISIBLE);
                    holder.downarrowone.setVisibility(View.GONE);

                } else if(holder.uparrowone.getVisibility() == View.VISIBLE) {

                    holder.recyclerviewone.setVisibility(View.GONE);
                    holder.uparrowone.setVisibility(View.GONE);
                    holder.downarrowone.setVisibility(View.VISIBLE);
                }
            }

        });




    }

    @Override
    public int getItemCount() {
        return subjectDataone.size();
    }




}
