/*
 * Lists videos kept for offline viewing. Each bound row asks DowloadService.downloadManager's
 * download index about its video id: a finished download shows a delete view, and an unfinished
 * one starts a per-holder Timer that polls the percent every second and switches to the delete
 * view at 100. The stop and delete dialogs both go through stopDownloadTimer. It cancels the
 * poller, removes the download and its database row, takes the video out of the
 * SplashActivity.downloadVideosList queue, restarts or clears the service's queue, and then
 * reports type 2. Tapping a row whose download is at 100 percent reports type 1. All of this
 * shares static state in DowloadService and SplashActivity.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SplashActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.service.DowloadService;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineVideoAdapter extends  RecyclerView.Adapter<OfflineVideoAdapter.MyViewHolder>{
    String TAG = "OFFLINE_ADAPTER";
    /**
     * The caller's list, kept by reference. removeItem and restoreItem change it in place and
     * notify the adapter.
     */
    public List<PacketData> offlineDownloadDataList;
    private OnOfflineVideoClickListner onOfflineVideoClick;
    /**
     * Used only to delete the stored row of a stopped or deleted download.
     */
    private DownloadDatabase downloadDatabase;
    /**
     * Each holder owns its own polling Timer and TimerTask. A recycled holder must have them
     * cancelled before a new row's poller starts, which startDownloadTimer does first.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private Context mContext;
        private AppCompatTextView typeText,durationText,subjectText;
        private AppCompatImageView subjectImage;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout;
        private ProgressBar dowloadProgress;
        private LinearLayout onDownloadView,onDeleteView;
        public RelativeLayout  viewBackground;
        public LinearLayout  viewForeground;
        private Timer downloadTimer;
        private TimerTask downloadTimerTask;
        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = view.findViewById(R.id.type_txt);
            durationText = view.findViewById(R.id.duration_txt);
            subjectText = view.findViewById(R.id.subject_txt);
            subjectImage = view.findViewById(R.id.subject_image);
            cardViewSubject = view.findViewById(R.id.subject_card);
            selectedLayout = view.findViewById(R.id.color_shift_select);
            onDownloadView = view.findViewById(R.id.on_download_view);
            onDeleteView = view.findViewById(R.id.delete_view);
            dowloadProgress = view.findViewById(R.id.circularProgressbar);

        }
    }

    public OfflineVideoAdapter(List<PacketData> topicDataList, DownloadDatabase downloadDatabase,OnOfflineVideoClickListner onOfflineVideoClick) {
        this.offlineDownloadDataList = topicDataList;
        this.onOfflineVideoClick = onOfflineVideoClick;
        this.downloadDatabase = downloadDatabase;
    }
    @Override
    public OfflineVideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offline_video_layout, parent, false);

        return new OfflineVideoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The whole bind runs inside one try, so an exception skips the rest of this row's
        // binding, including the click listeners set below.
        try {
            final PacketData packetData = offlineDownloadDataList.get(position);
            // A Session is built on each bind from the application context; its URL followed by
            // the subject name is the base path for the thumbnails of the first branch below.
            final Session session = new Session(holder.mContext.getApplicationContext());
            String ImageUrl = session.get_UrL() + packetData.getVp_subject_name();
            Log.e("uuu",session.get_UrL());
            Log.e("nnnnn",String.valueOf(packetData.getVp_subject_name()));

            Log.e("ImageUrl",ImageUrl + "/" + packetData.getThumb_image());
            try {
                // When img_from_admin contains "N", the thumbnail loads from <session URL><subject
                // name>/<thumb> with a white placeholder and error image. Any other non-null value
                // loads ApiClient.url() + BaseurlImageUrl + thumb with no slash added. A null flag
                // loads nothing and only logs.
                if (packetData.getImg_from_admin()!= null) {
                    try {
                        if (packetData.getImg_from_admin().contains("N")) {
                            // DiskCacheStrategy.DATA caches the downloaded source bytes, so
                            // centerCrop is applied again from the disk copy instead of fetching
                            // from the network.
                            Glide.with(holder.mContext).load(ImageUrl + "/" + packetData.getThumb_image())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .error(R.color.white)
                                            .placeholder(R.color.white)
                                            .centerCrop())
                                    .into(holder.subjectImage);
                        } else {
                            Glide.with(holder.mContext).load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .centerCrop())
                                    .into(holder.subjectImage);
                        }
                    } catch (Exception e) { e.printStackTrace();}
                } else {
                    Log.e("Error","something went wrong");
                }
            } catch (Exception e) { e.printStackTrace();}


            if (packetData.getVp_subject_name()!=null){
                holder.typeText.setText(packetData.getVp_subject_name());
            }
            if(packetData.getVideo_name()!=null){
                holder.subjectText.setText(packetData.getVideo_name());
            }

            String duration = packetData.getDuration();

            // A null duration skips the trimming here and the text is left unset by the null check
            // below. Any trailing "min" is removed and added back, so
            // "12min" shows as "12min".
            int min_index = duration != null ? duration.lastIndexOf("min") : -1;
            if (min_index>=0){
                duration = duration.substring(0,min_index);
            }
            Log.e("Seconds0",duration + "min");

            if (packetData.getDuration()!=null){
                // With subject "Anatomy" and duration "12min", the row reads "Anatomy • 12min"; a
                // duration of "12" reads the same.
                holder.durationText.setText(packetData.getVp_subject_name()  + " • "+duration + "min");
            }

            // Sets the row to the download or delete state before the click handlers are attached;
            // this may start this holder's polling timer.
            downloadListner(holder,packetData);
            holder.onDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(holder.mContext)
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to delete this download?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The adapter position is read when the dialog is confirmed,
                                    // not taken from bind time, because earlier removals may have
                                    // shifted this row.
                                    stopDownloadTimer(holder,packetData,holder.getAdapterPosition());
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });
            holder.onDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(holder.mContext)
                            .setTitle("Stop")
                            .setMessage("Are you sure you want to stop this download?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stopping ends in the same call as deleting, so it also
                                    // removes the partial download from the manager and its
                                    // database row.
                                    stopDownloadTimer(holder,packetData,holder.getAdapterPosition());
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });
            holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only a download that the manager knows about and whose rounded percent
                        // is 100 is reported, as type 1 with the bind-time position; tapping an
                        // unfinished or unknown row does nothing.
                        if (DowloadService.downloadManager!=null){
                            if (DowloadService.downloadManager.getDownloadIndex()!=null){
                                if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id())!=null){
                                    try {
                                        // Math.round counts 99.5 percent or more as finished, so
                                        // 99.6 gives 100 and 99.4 gives 99.
                                        if (Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded())==100){
                                            onOfflineVideoClick.onClick(packetData,position,1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }else{
                                Log.e("Something_wrong","wrong");
                            }

                        }
                    } catch (IOException e) { e.printStackTrace(); }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops this row's poller, then removes the download from the manager, deletes its database
     * row and takes it out of the shared queue. If any of those three throws, a toast is shown,
     * but the views are still hidden and the listener still gets type 2.
     */
    void stopDownloadTimer(MyViewHolder holder,PacketData item,int positions){
        if (holder.downloadTimerTask != null) {
            holder.downloadTimerTask.cancel();
            holder.downloadTimerTask = null;
        }
        if (holder.downloadTimer != null) {
            holder.downloadTimer.cancel();
            holder.downloadTimer = null;
        }
        try {
            DowloadService.downloadManager.removeDownload(item.getVideo_id());
            downloadDatabase.deleteRow(item.getVideo_id());
            inListFound(item);
        }catch (Exception e){
            Toast.makeText(holder.mContext,"Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
            Log.d(TAG,"Download Cancel Event " + e.toString() );
        }
        // The notification is cancelled by the tag "MyDowload" and the video id parsed as an int,
        // so the id must be a numeric string.
        if (DowloadService.notificationManager != null) DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(item.getVideo_id()));

        holder.onDownloadView.setVisibility(View.GONE);
        holder.onDeleteView.setVisibility(View.GONE);
        onOfflineVideoClick.onClick(item,positions,2);
    }
    /**
     * Looks through SplashActivity.downloadVideosList for the first entry with the same video id.
     * It cancels the shared manager timer and removes that entry, then restarts the service's
     * timer through startDownloadTimerDev if entries remain, or clears currentDownload if the
     * queue is empty. With no match, nothing changes.
     */
    void inListFound(PacketData item){
        for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
            if (SplashActivity.downloadVideosList.get(i).video_id.equals(item.getVideo_id())) {
                if (SplashActivity.downloadManagerTimerTask != null) {
                    SplashActivity.downloadManagerTimerTask.cancel();
                    SplashActivity.downloadManagerTimerTask = null;
                }
                if (SplashActivity.downloadManagerTimer != null) {
                    SplashActivity.downloadManagerTimer.cancel();
                    SplashActivity.downloadManagerTimer = null;
                }
                if (DowloadService.notificationManager != null) DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(item.getVideo_id()));
                SplashActivity.downloadVideosList.remove(i);
                if(!(SplashActivity.downloadVideosList.size() == 0)) {
                    DowloadService.startDownloadTimerDev();
                } else {
                    DowloadService.currentDownload = null;
                }
                // Breaking right after the removal stops the loop from reading the shifted list,
                // and leaves any later entry with the same id in place.
                break;
            }
        }

    }

    /**
     * Chooses the row's state. A download at 100 percent shows the delete view, and one below 100
     * starts polling. An id the index does not know, or any exception such as a missing manager,
     * cancels this holder's poller and leaves the views unchanged.
     */
    public void downloadListner(MyViewHolder holder,PacketData item) {
        try {
            if (DowloadService.downloadManager.getDownloadIndex().getDownload(item.getVideo_id()) != null){
                int itemdowns = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(item.getVideo_id()).getPercentDownloaded());
                if (itemdowns==100){
                    holder.onDownloadView.setVisibility(View.GONE);
                    holder.onDeleteView.setVisibility(View.VISIBLE);
                }else {
                    startDownloadTimer(holder,item);
                }

            }else {
                if (holder.downloadTimerTask != null) {
                    holder.downloadTimerTask.cancel();
                    holder.downloadTimerTask = null;
                }
                if (holder.downloadTimer != null) {
                    holder.downloadTimer.cancel();
                    holder.downloadTimer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (holder.downloadTimerTask != null) {
                holder.downloadTimerTask.cancel();
                holder.downloadTimerTask = null;
            }
            if (holder.downloadTimer != null) {
                holder.downloadTimer.cancel();
                holder.downloadTimer = null;
            }
        }
    }
    /**
     * Cancels any poller left on this holder and shows the in-progress view, then polls the
     * download index until the download reaches 100 percent.
     */
    void startDownloadTimer(MyViewHolder holder,PacketData packetData) {
        if (holder.downloadTimerTask != null) {
            holder.downloadTimerTask.cancel();
            holder.downloadTimerTask = null;
        }
        if (holder.downloadTimer != null) {
            holder.downloadTimer.cancel();
            holder.downloadTimer = null;
        }
        holder.onDownloadView.setVisibility(View.VISIBLE);
        holder.onDeleteView.setVisibility(View.GONE);
        Drawable d = holder.mContext.getResources().getDrawable(R.drawable.progress_circle);
        // The ring starts at 0 of 100 with a full secondary track behind it.
        holder.dowloadProgress.setProgress(0);
        holder.dowloadProgress.setSecondaryProgress(100);
        holder.dowloadProgress.setMax(100);
        holder.dowloadProgress.setProgressDrawable(d);
        try {
            // The current percent is set at once so the ring does not wait for the first poll,
            // which runs a second later.
            if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                try {
                    int itemdowns = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                    holder.dowloadProgress.setProgress(itemdowns);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        // poll the download progress every second until it completes
        holder.downloadTimer = new Timer();
        // The task runs on the Timer's own thread. At 100 it cancels itself and its Timer and
        // clears the holder's references, then posts the switch from download view to delete view
        // to the main looper, since views must be changed on the UI thread.
        holder.downloadTimerTask = new TimerTask() {
            public void run() {
                try {
                    if (DowloadService.downloadManager!=null){
                        if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id())!=null) {
                            try {
                                int itemdowns = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                                holder.dowloadProgress.setProgress(itemdowns);
                                   if (itemdowns==100) {
                                    if (holder.downloadTimerTask != null) {
                                        holder.downloadTimerTask.cancel();
                                        holder.downloadTimerTask = null;
                                    }
                                    if (holder.downloadTimer != null) {
                                        holder.downloadTimer.cancel();
                                        holder.downloadTimer = null;
                                    }
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.onDownloadView.setVisibility(View.GONE);
                                            holder.onDeleteView.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        // The first poll waits 1000 ms. Timer.schedule is fixed-delay, so polls that are held up
        // are not run in a burst afterwards.
        holder.downloadTimer.schedule(holder.downloadTimerTask, 1000, 1000);
    }

    @Override
    public int getItemCount() {
        return offlineDownloadDataList.size();
    }
    /**
     * Gson maps the JSON object's field names onto PacketData fields.
     */
    private PacketData convertStringToObj(String jsonString) {
        Gson gson = new Gson();
        PacketData offlineData = gson.fromJson(jsonString, PacketData.class);
        return offlineData;
    }
    /**
     * Notifies with the single position so RecyclerView animates only that row; calling
     * restoreItem with the same item and position undoes the removal.
     */
    public void removeItem(int position) {
        offlineDownloadDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(PacketData item, int position) {
        offlineDownloadDataList.add(position, item);
        notifyItemInserted(position);
    }
    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must also notify the
     * adapter.
     */
    public List<PacketData> getData()
    {
        return offlineDownloadDataList;
    }


    /**
     * type is 1 when a fully downloaded video is tapped, with the bind-time position. It is 2
     * after a stop or delete, with the adapter position read when the dialog was confirmed.
     */
    public interface OnOfflineVideoClickListner{
        void  onClick(PacketData data, int position, int type);
    }
}
