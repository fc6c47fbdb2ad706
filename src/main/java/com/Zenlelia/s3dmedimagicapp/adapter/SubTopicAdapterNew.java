/*
 * Shows subject cards, each with a name, an image, and its video and notes counts. Tapping a card
 * swaps the fragment in R.id.container for LessonTabFragmentNewNext and passes the subject's id
 * and name as arguments. The constructor's context serves both Glide and that fragment
 * transaction, so it has to be a FragmentActivity.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentNewNext;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SubTopicAdapterNew extends RecyclerView.Adapter<SubTopicAdapterNew.ViewHolder>
{
    private ArrayList<SubjectData> subjectDataone;
    private Context context;
    private String titleone;
    private Activity activity;
    /**
     * Static holder that only caches the five views looked up in subtopic_item_new.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title_str;
        public ImageView image_str;
        public TextView count_str;
        public LinearLayout subjectlayout;
        public FrameLayout framesone;


        public ViewHolder(View itemView) {
            super(itemView);
            title_str = itemView.findViewById(R.id.title_str);
            image_str = itemView.findViewById(R.id.image_str);
            count_str = itemView.findViewById(R.id.count_str);
            subjectlayout = itemView.findViewById(R.id.subjectlayout);
            framesone = itemView.findViewById(R.id.framesone);
        }
    }

    /**
     * context is cast to FragmentActivity when a card is clicked, so any other Context type fails
     * there.
     */
    public SubTopicAdapterNew( Context context, ArrayList<SubjectData> subjectData, String title)
    {
        this.subjectDataone = subjectData;
        this.context=context;
        this.titleone=title;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subtopic_item_new, parent, false);
        SubTopicAdapterNew.ViewHolder vh = new SubTopicAdapterNew.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SubjectData myListData = subjectDataone.get(position);
        holder.title_str.setText(myListData.getName());
        // Image URL is built as in the highlight list, with ApiClient's two parts, "/", then the
        // subject's image name.
        String imageUrl = ApiClient.Baseurl + ApiClient.BaseurlImageUrl;
        Log.d("image:","image:"+imageUrl+"/"+myListData.getImage());
        Glide.with(context).load(imageUrl+"/"+myListData.getImage()).into(holder.image_str);
        // For example, 12 videos and 3 notes read "12 videos, 3 notes".
        holder.count_str.setText(myListData.getVideo_count()+" videos, "+myListData.getVideo_notes_count()+" notes");
        // Each bind resets the frame to the unselected drawable, so a recycled card does not keep
        // the highlight set by an earlier click.
        holder.framesone.setBackgroundResource(R.drawable.cardviewstring1);
        holder.subjectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tapped card as selected before navigating away.
                holder.framesone.setBackgroundResource(R.drawable.cardviewstring);
                Fragment fragment = new LessonTabFragmentNewNext();
                Bundle bundle = new Bundle();
                // LessonTabFragmentNewNext receives the subject under the keys "subject_id" and
                // "subject_name".
                bundle.putString("subject_id", myListData.getId());
                bundle.putString("subject_name", myListData.getName());
                // replace removes whatever fragment is in R.id.container, and commit schedules the
                // swap rather than running it immediately.
                fragment.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per entry in the list passed to the constructor.
        return subjectDataone.size();
    }
}
