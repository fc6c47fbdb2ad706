/*
 * Lists a lesson's highlight subtopics and makes each row seek the lesson video to that
 * highlight's start time. Each bind fills a row with the title, the start time, a darkened
 * thumbnail loaded with Glide, and a background shade picked from the view status. A completed tap
 * on a row parses the start time into milliseconds, seeks the static player held by
 * LessonVideoPlayerActivity and starts playback. It then sends a "Highlight Clicked" analytics
 * event built from that activity's static course and title fields. A click on the holder stores
 * the row's displayed start time in the static vk_check.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class SubTopicAdapter extends RecyclerView.Adapter<SubTopicAdapter.MyViewHolder> {
    /**
     * Static, so a listener set through any instance replaces the one used by all instances.
     */
    private static OnRecyclerViewItemClickListener mListener;
    private ArrayList<Subtopic> cartList;
    int row_index = -1;
    private Activity context;
    LessonVideoPlayerActivity subTopicActivity;
    /**
     * Holds the start-time text of the row whose holder last received a click.
     */
    public static String vk_check;
    /**
     * Overwritten by each new holder, so it refers only to the tick of the most recently created
     * row.
     */
    public ImageView tick;
    String enable = "";


    /**
     * The list is kept as passed, so getItemCount and every bind read the caller's list directly.
     */
    public SubTopicAdapter( Activity context, ArrayList<Subtopic> cartList, LessonVideoPlayerActivity subTopicActivity){
        this.context=context;
        this.cartList = cartList;
        this.subTopicActivity=subTopicActivity;

    }

    @Override
    public SubTopicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subtopic_item, parent, false);


        return new SubTopicAdapter.MyViewHolder(cardView);


    }

    public interface OnRecyclerViewItemClickListener
    {
        void onItemClicked(String url);
    }
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener clickListener)
    {
        mListener = clickListener;
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Subtopic item=cartList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });

        holder.title.setText(item.getTitle());
        holder.strt_time.setText(item.getStartTime());


        // Thumbnail URL is the two ApiClient parts followed by "/" and the item's thumbnail file
        // name.
        String imageUrl = ApiClient.Baseurl + ApiClient.BaseurlImageUrl;

         Log.d("ImageSubTopic",imageUrl+"/"+item.getThumbnailImg());
        // Translucent black filter (alpha 0x6F) darkens the thumbnail so the row text stays
        // readable over it.
        holder.sub_img.setColorFilter(Color.parseColor("#6F000000"));
        Glide.with(context).load(imageUrl+"/"+item.getThumbnailImg())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.color.white).placeholder(R.color.white).centerCrop()).into(holder.sub_img);

        // Status "1" gets a grey row and the sub_it overlay, "2" gets a pale blue row, and any
        // other value leaves the background from the layout or an earlier bind.
        if (item.getViewStatus().equalsIgnoreCase("1"))
        {
            holder.subLin.setBackgroundColor(Color.parseColor("#F4F4F4"));
            try {
                // setForeground on an ImageView needs API 23, and the catch guards against the
                // method being absent at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.sub_img.setForeground(context.getResources().getDrawable(R.drawable.sub_it));
                }

            } catch (NoSuchMethodError e) {

            }


        }

        else if (item.getViewStatus().equalsIgnoreCase("2"))
        {
            holder.subLin.setBackgroundColor(Color.parseColor("#F8FAFF"));

        }


        // The seek runs when the finger lifts; a gesture that becomes a scroll is cancelled
        // and does not seek.
        holder.subLin.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Consuming the down event is what makes Android deliver the rest of this gesture,
                // including the up, to the listener.
                return true;
            }
            if (action != MotionEvent.ACTION_UP) {
                // Moves and other non-up events are left unconsumed.
                return false;
            }
            try {

                // Counts each completed tap.
                LessonVideoPlayerActivity.forwordcount++;
                Log.e("forwordcount","" + LessonVideoPlayerActivity.forwordcount);
                // position is fixed at bind time, so the row seeks to the item it was bound with.
                row_index = position;
                // Start time "HH:mm:ss" parsed in UTC gives the offset in milliseconds
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                // For example, "00:01:30" parses to 1970-01-01 00:01:30 UTC, so getTime gives
                // 90000 ms; text that does not match throws, and the catch below skips the seek
                // and the event.
                Date date = inputFormat.parse(item.getStartTime());
                long isTime_millisecondsTimer = date.getTime();


                System.out.println("in isTime_millisecondsTimerrrr: " + isTime_millisecondsTimer);

                // The player is a static field of the activity, so this seeks whichever player
                // that activity currently holds.
                LessonVideoPlayerActivity.simpleExoPlayer.seekTo(isTime_millisecondsTimer);
                LessonVideoPlayerActivity.simpleExoPlayer.setPlayWhenReady(true);

                CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());

                CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                HashMap<String, Object> propertyData = new HashMap<>();

                // Course and title fields are read from the activity's statics at tap time, and
                // the highlight name comes from this row.
                propertyData.put("CourseName", LessonVideoPlayerActivity.courseName);
                propertyData.put("CourseID", LessonVideoPlayerActivity.courceId);
                propertyData.put("TitleName", LessonVideoPlayerActivity.TitleName);
                propertyData.put("TitleID", LessonVideoPlayerActivity.TitleID);
                propertyData.put("HighlightName", item.getTitle());

                clevertapDefaultInstance.pushEvent("Highlight Clicked", propertyData);

                HashMap[] multiValueAttrs = {
                        propertyData

                };
                System.out.println(Arrays.asList(multiValueAttrs));
                System.out.println(Collections.singletonList(propertyData));

            } catch (Exception e) {
                // Any failure in parsing, seeking or analytics is only printed, and the method
                // still returns false.
                e.printStackTrace();
            }
            // Returning false leaves the up event unconsumed, so click handling still sees it.
            return false;

        }
    });

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }


    /**
     * Inner class rather than static, so the constructor can assign the adapter's tick field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView strt_time;
         private TextView title;
        public LinearLayout subLin;

        public ImageView sub_img;
        private Context mContext;
         public CardView card;



        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mContext = itemView.getContext();

            strt_time = (TextView) itemView.findViewById(R.id.strt_time);
            title = (TextView) itemView.findViewById(R.id.title);
            subLin = (LinearLayout) itemView.findViewById(R.id.subLin);
            tick=itemView.findViewById(R.id.tick);
            itemView.setOnClickListener(this);
            sub_img=itemView.findViewById(R.id.sub_img);

        }
        @Override
        public void onClick(View view) {

            Log.d("user type:",Session.get_type());
            // Copies the start time shown in this row, as currently bound, into the static
            // vk_check.
            vk_check= strt_time.getText().toString();



        }


    }
}
