/*
 * Groups free videos by subject name into expandable sections. Each row takes a name from
 * subjectDataone, keeps the FreeVideo entries whose subject name equals it, shows a "name (count)"
 * header, and fills a nested list with SubTopicAdapterNewNextFreeVideo, passing on widewine. Every
 * bind starts the section expanded, and the arrows and the title bar then toggle it.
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
import com.Zenlelia.s3dmedimagicapp.model.FreeVideo;

import java.util.ArrayList;

public class MyListAdapterOneNextFreeVideo extends RecyclerView.Adapter<MyListAdapterOneNextFreeVideo.ViewHolder> {
    private ArrayList<String> subjectDataone;
    private Context context;
    private ArrayList<FreeVideo> freevideos;
    private String widewine;

    public MyListAdapterOneNextFreeVideo(Context context, ArrayList<String> subjectDataone, ArrayList<FreeVideo> freevideos, String widewine) {
        this.subjectDataone = subjectDataone;
        this.context = context;
        this.freevideos=freevideos;
        this.widewine=widewine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;
        public ImageView uparrowone,downarrowone;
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_my_list_adapter_one_next_free_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A new list is built on every bind by scanning all freevideos, so the work per row grows
        // with the total number of videos.
        ArrayList<FreeVideo> subdata = new ArrayList<>();
        subdata.clear();
        String name = subjectDataone.get(position);

        for (int i=0;i<freevideos.size();i++){
            // Matching is exact and case-sensitive. For example, names ["Heart"] and videos with
            // subjects "Heart", "heart" and "Heart" give "Heart (2)".
            if(freevideos.get(i).getVpSubjectName().equals(name)){
                subdata.add(freevideos.get(i));
            }
        }
        Log.d("size2:","size2:"+subdata.size());
        // A null or empty name is labelled "UnCategorized". An empty name still counts videos
        // whose subject name is exactly empty, so three such videos show "UnCategorized (3)".
        if (name==null || name.equals("")){
            holder.textView.setText("UnCategorized ("+subdata.size()+")");
        }else{
            holder.textView.setText(name  + " ("+subdata.size()+")");
        }
        // A new child adapter and layout manager are created on every bind and replace those of
        // any recycled holder.
        SubTopicAdapterNewNextFreeVideo childItemAdapter = new SubTopicAdapterNewNextFreeVideo(context, subdata,widewine);
        holder.recyclerviewone.setHasFixedSize(true);
        holder.recyclerviewone.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerviewone.setAdapter(childItemAdapter);

        // Every bind resets the row to expanded, showing the list and the up arrow, so a collapsed
        // state is lost when the row is rebound or recycled.
        holder.recyclerviewone.setVisibility(View.VISIBLE);
        holder.downarrowone.setVisibility(View.GONE);
        holder.uparrowone.setVisibility(View.VISIBLE);
        // The down arrow shows only while collapsed, so tapping it expands the row.
        holder.downarrowone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.recyclerviewone.setVisibility(View.VISIBLE);
                holder.uparrowone.setVisibility(View.VISIBLE);
                holder.downarrowone.setVisibility(View.GONE);
            }
        });
        // The up arrow shows only while expanded, so tapping it collapses the row.
        holder.uparrowone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.recyclerviewone.setVisibility(View.GONE);
                holder.uparrowone.setVisibility(View.GONE);
                holder.downarrowone.setVisibility(View.VISIBLE);
            }
        });
        holder.titleonelayoutmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar toggles the row, using whichever arrow is visible as the current
                // state. If neither arrow is visible, nothing changes.
                if(holder.downarrowone.getVisibility() == View.VISIBLE){
                    holder.recyclerviewone.setVisibility(View.VISIBLE);
                    holder.downarrowone.setVisibility(View.GONE);
                    holder.uparrowone.setVisibility(View.VISIBLE);
                }else if(holder.uparrowone.getVisibility() == View.VISIBLE){

                    holder.recyclerviewone.setVisibility(View.GONE);
                    holder.downarrowone.setVisibility(View.VISIBLE);
                    holder.uparrowone.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one section per subject name, including duplicates and empty names, whether or
        // not any video matches it.
        return subjectDataone.size();
    }
}
