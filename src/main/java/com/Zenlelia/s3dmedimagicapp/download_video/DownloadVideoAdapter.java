/*
 * Shows downloaded lessons in a RecyclerView, one row per DownloadVideos record, and opens the
 * lesson player when a row is tapped. Binding copies the record's fields into the holder. It then
 * asks the ExoPlayer download index held by DowloadService whether that video has finished
 * downloading, which decides if the row layout shows. The thumbnail is loaded with Glide from a
 * path built on ApiClient.url(). The click listener is attached once, when the holder is created,
 * and reads the fields copied at the latest bind, so a recycled holder launches the video it
 * currently shows.
 */
package com.Zenlelia.s3dmedimagicapp.download_video;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoAdapter extends RecyclerView.Adapter<DownloadVideoAdapter.ListViewHolder> {
    DownloadManager DM;
    Context context;
    LayoutInflater inflater;
    DownloadDatabase downloadDatabase;
    /**
     * Drives both getItemCount and onBindViewHolder; updateList replaces it.
     */
    List<DownloadVideos> dataList = new ArrayList<>();
    List<DownloadVideos> dataListFiltered = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, not a copy, so later edits to it appear after a
     * notify call.
     */
    public DownloadVideoAdapter(Context context, List<DownloadVideos> dataList) {
        this.context = context;
        cc = context;
        this.dataList = dataList;
        this.dataListFiltered = dataList;
        inflater = LayoutInflater.from(context);
        downloadDatabase = DownloadDatabase.getInstance(context);
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.packets_tab_layout1, parent, false);
        return new ListViewHolder(view);
    }

    Context cc;

    @Override
    public void onBindViewHolder(@NonNull final ListViewHolder holder, final int position) {
        holder.name.setTag(position);
        holder.folder.setText(dataList.get(position).subject);
        holder.name.setText(dataList.get(position).video_name);
        holder.video_id = dataList.get(position).video_id;
        holder.verhigh = dataList.get(position).very_high;
        holder.desc = dataList.get(position).description;
        holder.video_low = dataList.get(position).video_low;
        holder.video_high = dataList.get(position).video_high;
        holder.image = dataList.get(position).image;
        holder.download_details = dataList.get(position).download_details;
        try {
            // The lookup key is video_id, so the download must have been stored under that same
            // string. An exception reaches the catch if the static manager is unset, if reading
            // the index fails, or if no entry exists, since getDownload then gives null. The
            // layout then keeps its visibility from the holder's previous binding.
            Download download = DowloadService.downloadManager.getDownloadIndex().getDownload(dataList.get(position).video_id);
            Log.d("download_percen", dataList.get(position).video_id + "download_percen: " + download.getPercentDownloaded());
            // A recycled holder is shown again for a completed item and hidden otherwise.
            if (download.state != Download.STATE_COMPLETED) {
                holder.download_layout.setVisibility(View.GONE);
                Log.d("download_layout", "onBindViewHolder: " + download.state + "---- Hidden");
            } else {
                holder.download_layout.setVisibility(View.VISIBLE);
            }
            System.out.println("Download manager test : Download State 1 : " + download.state);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("download_percen", dataList.get(position).video_id + "download_percen: errrrrrrrrrrrrrrrrrrr-  " + e.getStackTrace());
        }
        // An empty image name falls back to one fixed default image. Otherwise the URL is url +
        // images/android/ + subject + / + image, so subject Anatomy and image a.jpg give
        // images/android/Anatomy/a.jpg. image must not be null, because equals is called on it
        // outside the try.
        if (dataList.get(position).image.equals("")) {
            String imgurr = ApiClient.url() + "images/android/Anatomy/A168_A_Kidney_512x512.jpg";
            Glide.with(context)
                    .load(imgurr)
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.ic_emty_image)
                                    .error(R.drawable.ic_emty_image))

                    .into(holder.thumbnail);
        } else {
            String imgurr = ApiClient.url() + "images/android/" + dataList.get(position).subject + "/";
            Log.d("Image url:", imgurr + dataList.get(position).image);
            Glide.with(context)
                    .load(imgurr + dataList.get(position).image)
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.ic_emty_image)
                                    .error(R.drawable.ic_emty_image))

                    .into(holder.thumbnail);
        }

    }

    /**
     * Redraws every row; dataListFiltered still refers to the earlier list.
     */
    public void updateList(List<DownloadVideos> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static, so the click listener can use the adapter's context. The String fields are
     * overwritten at each bind so that the listener sees the item currently shown.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView name, folder;
        public ImageView thumbnail;
        public String video_low, video_high, verhigh, image, desc, video_id, download_details;
        public RelativeLayout dlv_dp,download_layout;

        public ListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.subject_txt);
            folder = view.findViewById(R.id.type_txt);
            download_layout=view.findViewById(R.id.rl_list_item);
            thumbnail = view.findViewById(R.id.subject_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LessonVideoPlayerActivity.class);
                    Log.d("FevTest", "/" + folder.getText().toString() + "/" + name.getText().toString());
                    intent.putExtra("videoName", video_high);
                    intent.putExtra("videoNames", name.getText().toString());
                    // The player no longer reads the status and the boolean flag: it takes the
                    // lesson from "packet_data" and the offline entry from "offline_video" below.
                    intent.putExtra("status", "2");
                    Log.d("check_video", folder.getText().toString());
                    intent.putExtra("folName", folder.getText().toString());
                    intent.putExtra("m3u8_video_high", video_high);
                    intent.putExtra("m3u8_video_veryhigh", verhigh);
                    intent.putExtra("m3u8_video_low", video_low);
                    intent.putExtra("image_name", image);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("description", desc);
                    intent.putExtra("image_name", image);
                    intent.putExtra("frompagedetails", "free");
                    intent.putExtra("my_boolean_key", true);
                    // download_details is parsed at tap time, not at bind. Null or empty JSON
                    // gives a null packet_data extra, and malformed JSON throws inside the click
                    // handler.
                    intent.putExtra("packet_data", new Gson().fromJson(download_details, PacketData.class));
                    intent.putExtra("offline_video", true);
                    intent.putExtra("CategoryName", "Offline video");
                    context.startActivity(intent);

                }
            });
        }
    }

}
