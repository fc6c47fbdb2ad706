/*
 * Binds a list of PacketData items to rows of an offline video screen, showing each item's
 * thumbnail, title and duration, plus its download state read from the shared DowloadService
 * download manager. onBindViewHolder fills the static fields and hands the row to downloadListner,
 * which either shows the finished state with a days-left label counted from getMonthYear plus 30
 * days, or calls startDownloadTimer to poll the download percent once a second until it reaches
 * 100. Each holder owns its own Timer and TimerTask, and every path that replaces or stops them
 * cancels the old pair first. Stopping a download goes through stopDownloadTimer and inListFound,
 * which remove it from the download manager, the DownloadDatabase and the static queue in
 * SplashActivity, then report to the listener with type 2; taps on finished rows report type 1.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineVideoAdapterNew extends RecyclerView.Adapter<OfflineVideoAdapterNew.MyViewHolder> {
    String TAG="OFFLINE_ADAPTER";
    /**
     * Receives type 1 when a completed row is tapped and type 2 after a download is stopped; its
     * type is the listener declared in OfflineVideoAdapter, not the interface nested in this
     * class.
     */
    private OfflineVideoAdapter.OnOfflineVideoClickListner onOfflineVideoClick;
    /**
     * Rows come from offlineDownloadDataList, which holds the caller's list itself, so removeItem
     * and restoreItem change that list too.
     */
    public List<PacketData> offlineDownloadDataList, offlineDownloadDataList1;
    /**
     * Used to delete a video's row when its download is stopped or its 30 days run out.
     */
    private DownloadDatabase downloadDatabase;

    String emailverifiedstr, phoneverifiedstr;
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";
    String time;
    private boolean running;


    /**
     * Holds the row's views plus the per-row polling timer; a recycled holder keeps its timer
     * until downloadListner, startDownloadTimer or stopDownloadTimer cancels it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView durationText, subjectText, typeText;
        private AppCompatImageView subjectImage,trangleone,loadingprocess;
        private ProgressBar dowloadProgress;
        private LinearLayout onDownloadView, selectedLayout, onDeleteView;
        public LinearLayout viewForeground;
        private RelativeLayout subjectlayoutone;
        private CardView cardViewSubject;
        public RelativeLayout viewBackground;
        private Context mContext;
        /**
         * downloadTimer and downloadTimerTask are set together in startDownloadTimer and cleared
         * together; both are null while no polling is active for this row.
         */
        private Timer downloadTimer;
        private TimerTask downloadTimerTask;
        private TextView belowsevendays,abovesevendays,downloaded,downloading;


        public MyViewHolder(View view) {
            super(view);
            // The inflating context is kept for Glide, dialogs, toasts, resources and the Session.
            mContext = view.getContext();
            durationText = (AppCompatTextView) view.findViewById(R.id.duration_txt);
            subjectText = (AppCompatTextView) view.findViewById(R.id.subject_txt);
            subjectImage = (AppCompatImageView) view.findViewById(R.id.subject_image);
            subjectlayoutone = (RelativeLayout) view.findViewById(R.id.subjectlayoutone);
            onDownloadView = (LinearLayout) view.findViewById(R.id.on_download_view);
            onDeleteView = (LinearLayout) view.findViewById(R.id.delete_view);
            loadingprocess = (AppCompatImageView) view.findViewById(R.id.loadingprocess);
            trangleone = (AppCompatImageView) view.findViewById(R.id.trangleone);
            downloading = (TextView) view.findViewById(R.id.downloading);
            downloaded = (TextView) view.findViewById(R.id.downloaded);
            belowsevendays = (TextView) view.findViewById(R.id.belowsevendays);
            abovesevendays = (TextView) view.findViewById(R.id.abovesevendays);
            dowloadProgress = (ProgressBar) view.findViewById(R.id.circularProgressbar);
        }
    }
    /**
     * The list is stored as given, not copied; its order defines the positions passed to the
     * listener.
     */
    public OfflineVideoAdapterNew(List<PacketData> offlineDownloadDataList1, DownloadDatabase downloadDatabase, OfflineVideoAdapter.OnOfflineVideoClickListner onOfflineVideoClick) {
        offlineDownloadDataList = offlineDownloadDataList1;
        this.onOfflineVideoClick = onOfflineVideoClick;
        this.downloadDatabase = downloadDatabase;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.offline_video_layout_new, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills one row and wires its three click targets. The whole body sits in one try block, so a
     * failure on any item is printed and the row stays as far as binding got.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {

        try {
            final PacketData packetData = offlineDownloadDataList.get(pos);

            // The session base URL joined with the subject name gives a per-subject image folder;
            // the thumbnail file name is appended after a slash.
            Session session = new Session(holder.mContext.getApplicationContext());
            String imageUrl = session.get_UrL() + packetData.getVp_subject_name();
            Log.e("uuu",session.get_UrL());
            Log.e("nnnnn",String.valueOf(packetData.getVp_subject_name()));

            Log.e("ImageUrl", "" + imageUrl + "/" + packetData.getThumb_image());

            Log.e("monthyearone", String.valueOf(packetData.getMonthYear()));

            try {
                // img_from_admin picks the image source: a value containing N loads base + subject
                // + / + thumb from the session folder, while any other non-null value loads from
                // ApiClient's image path. A null value loads nothing and only logs.
                if(packetData.getImg_from_admin()!=null){

                    try {
                        if(packetData.getImg_from_admin().contains("N")){
                            // DiskCacheStrategy.DATA keeps the fetched source bytes in Glide's
                            // disk cache, and white is shown while loading or on error.
                            Glide.with(holder.mContext)
                                    .load(imageUrl + "/" + packetData.getThumb_image())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .error(R.color.white)
                                            .placeholder(R.color.white)
                                            .centerCrop())
                                    .into(holder.subjectImage);

                        }else{
                            Glide.with(holder.mContext)
                                    .load(ApiClient.url() + ApiClient.BaseurlImageUrl + packetData.getThumb_image())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .centerCrop())
                                    .into(holder.subjectImage);

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }else{

                    Log.e("Error","something went wrong");
                }

            }catch (Exception e){
                e.printStackTrace();
            }


            if (packetData.getVideo_name() != null) {
                holder.subjectText.setText(packetData.getVideo_name());
            }

            // getDuration is read before its null check further down. A null duration skips the
            // trimming below, and the text is only set when the duration is present.
            String TestString = packetData.getDuration();
            String Seconds = TestString;
            // Strips the last min suffix so it is not doubled: 12min gives index 2 and Seconds 12,
            // shown as 12min; a value with no min, such as 12, stays 12 and is also shown as
            // 12min.
            int minIndex = TestString == null ? -1 : TestString.lastIndexOf("min");
            if (minIndex >= 0) {
                Seconds = TestString.substring(0, minIndex);
            }

            Log.e("Seconds0",""+Seconds+ "" + "min");



            if (packetData.getDuration() != null) {
                holder.durationText.setText(Seconds + "" + "min");
            }

            // Picks between the finished look and the polling look for this row from the download
            // manager's current percent.
            downloadListner(holder, packetData);

            // Both the delete view and the download view open a confirm dialog whose yes button
            // runs stopDownloadTimer with this row's holder, item and bound position.
            holder.onDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(holder.mContext)
                            .setTitle("Stop")
                            .setMessage("Are you sure you want to delete this download?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Continue with delete operation
                                    stopDownloadTimer(holder, packetData, pos);
                                }
                            })

                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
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
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to stop this download?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Continue with delete operation
                                    stopDownloadTimer(holder, packetData, pos);
                                }
                            })

                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            // Tapping the row opens the video only when the rounded download percent is 100; for
            // example 99.6 rounds to 100 and counts as done. A null manager, a missing entry or a
            // lower percent does nothing.
            holder.subjectlayoutone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        if (DowloadService.downloadManager != null) {
                            if (DowloadService.downloadManager.getDownloadIndex() != null) {
                                if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                                    try {
                                        int state = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                                        if(state==100){
                                            onOfflineVideoClick.onClick(packetData, pos,1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                Log.e("Something_wrong","wrong");
                            }

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads connectivity through the Facebook SDK's application context; any exception on the way
     * returns false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }catch (Exception e){
            return false;
        }
    }


    /**
     * Stops a row's download and resets the row. Polling is cancelled first so the timer cannot
     * redraw progress after removal. Removal from the download manager, the database and the queue
     * share one try block, so if the manager call throws, the later two are skipped and a toast is
     * shown; the row is still reset and the listener still gets type 2.
     */
    void stopDownloadTimer(MyViewHolder holder, PacketData dataData, final int pos) {

        if (holder.downloadTimerTask != null) {
            holder.downloadTimerTask.cancel();
            holder.downloadTimerTask = null;
        }
        if (holder.downloadTimer != null) {
            holder.downloadTimer.cancel();
            holder.downloadTimer = null;
        }
        try {
            DowloadService.downloadManager.removeDownload(dataData.getVideo_id());
            downloadDatabase.deleteRow(dataData.getVideo_id());
            inListFound(dataData);
        }catch (Exception e){
            Toast.makeText(holder.mContext,"Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
            Log.d(TAG,"Download Cancel Event "+e.toString());
        }

        // The notification id is the video id parsed with Integer.valueOf, so this relies on
        // numeric video ids; cancel only affects a notification posted with the same tag and id.
        if (DowloadService.notificationManager != null) {
            DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(dataData.getVideo_id()));
        }

        // Shows the trangleone icon and hides the progress and action views, as a finished row
        // does, but without touching the days label.
        holder.onDownloadView.setVisibility(View.GONE);
        holder.onDeleteView.setVisibility(View.GONE);
        holder.loadingprocess.setVisibility(View.GONE);
        holder.trangleone.setVisibility(View.VISIBLE);
        onOfflineVideoClick.onClick(dataData, pos,2);

    }

    /**
     * Removes the first entry in SplashActivity.downloadVideosList whose video_id equals this
     * item's id. Before removal the splash-level timer and task are cancelled and nulled, and the
     * item's notification is cancelled. If entries remain, DowloadService.startDownloadTimerDev is
     * called to go on with the queue; otherwise currentDownload is cleared. With no match nothing
     * changes.
     */
    void inListFound(final PacketData packetData) {
        for (int i = 0; i < SplashActivity.downloadVideosList.size(); i++) {
            if (SplashActivity.downloadVideosList.get(i).video_id.equals(packetData.getVideo_id())) {

                if (SplashActivity.downloadManagerTimerTask != null) {
                    SplashActivity.downloadManagerTimerTask.cancel();
                    SplashActivity.downloadManagerTimerTask = null;
                }
                if (SplashActivity.downloadManagerTimer != null) {
                    SplashActivity.downloadManagerTimer.cancel();
                    SplashActivity.downloadManagerTimer = null;
                }
                if (DowloadService.notificationManager != null) {
                    DowloadService.notificationManager.cancel("MyDowload", Integer.valueOf(packetData.getVideo_id()));
                }
                // The loop breaks right after remove, so the shifted indexes are never visited.
                SplashActivity.downloadVideosList.remove(i);
                if (SplashActivity.downloadVideosList.size() != 0) {
                    DowloadService.startDownloadTimerDev();
                } else {
                    DowloadService.currentDownload = null;
                }
                break;
            }
        }
    }



    /**
     * Chooses the row's look from the manager's stored download for this video. No stored entry,
     * or any exception such as a null downloadManager, stops the holder's polling and leaves the
     * views as they were. A rounded percent of 100 shows the finished look and a days-left label;
     * anything lower starts polling.
     */
    public void downloadListner(final MyViewHolder holder, final PacketData packetData) {


        try {

            // getDownload returns null when the manager has no record of this id; an IOException
            // from the index falls to the catch below.
            if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {

                int state = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());

                if (state == 100) {
                    holder.onDownloadView.setVisibility(View.GONE);
                    holder.loadingprocess.setVisibility(View.GONE);
                    holder.trangleone.setVisibility(View.VISIBLE);
                    holder.onDeleteView.setVisibility(View.GONE);

                    // getMonthYear has to match the EEE MMM dd HH:mm:ss z yyyy pattern with
                    // English names, the form Date.toString produces; if parsing fails the
                    // calendar keeps the current time, so the count comes out as 30.
                    String downloadDateString = packetData.getMonthYear();
                    Log.d("daysn11:","daysn11:"+downloadDateString);
                    Calendar downloadDateCalendar = Calendar.getInstance();

                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                    try {
                        downloadDateCalendar.setTime(sdf.parse(downloadDateString));
                        Log.d("daysn12:","daysn12:"+downloadDateCalendar);

                    } catch (ParseException e) {
                        Log.d("daysn13:","daysn13:"+downloadDateCalendar);
                    }

                    // Downloads expire 30 days after the getMonthYear time.
                    downloadDateCalendar.add(Calendar.DATE, 30);

                    Calendar today = Calendar.getInstance();
                    today.getTime();
                    long diff = downloadDateCalendar.getTimeInMillis() - today.getTimeInMillis(); //result in milis
                    Log.d("daysn14:","daysn14:"+downloadDateCalendar.getTimeInMillis());
                    Log.d("daysn15:","daysn15:"+today.getTimeInMillis());
                    Log.d("daysn16:","daysn16:"+diff);
                    // Divides the millisecond gap by 86,400,000 per day; a download 22.6 days old
                    // leaves 7.4 days, which rounds to 7.
                    final float days = (float) (diff / (24 * 60 * 60 * 1000f)); // result in days left
                    // roundoff result in days left
                    Log.d("daysn17:","daysn17:"+days);
                    final int remainingDaysLeft = Math.round(days);
                    Log.d("daysn:","daysn:"+remainingDaysLeft);
                    // Exactly 30 days, as right after download or after a failed parse, shows the
                    // downloaded label instead of a count.
                    if(remainingDaysLeft==30){
                        holder.subjectlayoutone.setVisibility(View.VISIBLE);
                        holder.downloaded.setVisibility(View.VISIBLE);
                        holder.belowsevendays.setVisibility(View.GONE);
                        holder.abovesevendays.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                    }
                    // At 0 days the download is removed from the manager, database and queue like
                    // a stop, but the listener is not called; the next check also runs for 0.
                    if(remainingDaysLeft==0){
                        holder.subjectlayoutone.setVisibility(View.GONE);
                        try {
                            DowloadService.downloadManager.removeDownload(packetData.getVideo_id());
                            downloadDatabase.deleteRow(packetData.getVideo_id());
                            inListFound(packetData);
                        }catch (Exception e){
                            Toast.makeText(holder.mContext,"Unable To Stop Download Now", Toast.LENGTH_SHORT).show();
                            Log.d(TAG,"Download Cancel Event "+e.toString());
                        }
                    }
                    // Counts of 7 or less, including 0 and negative ones, show belowsevendays,
                    // such as 7 days left; 8 to 29 use abovesevendays. A count above 30 matches no
                    // branch and leaves the labels as they were.
                    if(remainingDaysLeft<=7){
                        holder.subjectlayoutone.setVisibility(View.VISIBLE);
                        holder.belowsevendays.setText(remainingDaysLeft+" days left");
                        holder.belowsevendays.setVisibility(View.VISIBLE);
                        holder.downloaded.setVisibility(View.GONE);
                        holder.abovesevendays.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                    }else  if(remainingDaysLeft>7 && remainingDaysLeft<30){
                        holder.subjectlayoutone.setVisibility(View.VISIBLE);
                        holder.abovesevendays.setText(remainingDaysLeft+" days left");
                        holder.abovesevendays.setVisibility(View.VISIBLE);
                        holder.belowsevendays.setVisibility(View.GONE);
                        holder.downloaded.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                    }


                    // Restores the full colour and opacity that startDownloadTimer greys out,
                    // since a recycled holder may still carry that look.
                    holder.subjectText.setTextColor(Color.parseColor("#000000"));
                    holder.durationText.setTextColor(Color.parseColor("#000000"));
                    holder.subjectImage.setAlpha(1f);
                    holder.downloading.setVisibility(View.GONE);

                } else {
                    startDownloadTimer(holder, packetData);
                }

            } else {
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
     * Puts the row in its downloading look and polls the manager every second for the percent. Any
     * earlier timer on this holder is cancelled first so a recycled row never runs two pollers.
     * The title and duration turn grey and the image fades to 0.3 until completion restores them.
     */
    void startDownloadTimer(final MyViewHolder holder, final PacketData packetData) {

        if (holder.downloadTimerTask != null) {
            holder.downloadTimerTask.cancel();
            holder.downloadTimerTask = null;
        }
        if (holder.downloadTimer != null) {
            holder.downloadTimer.cancel();
            holder.downloadTimer = null;
        }
        holder.onDownloadView.setVisibility(View.GONE);
        holder.loadingprocess.setVisibility(View.VISIBLE);
        holder.trangleone.setVisibility(View.GONE);
        holder.onDeleteView.setVisibility(View.GONE);
        holder.downloading.setVisibility(View.VISIBLE);
        holder.downloaded.setVisibility(View.GONE);

        holder.subjectText.setTextColor(Color.parseColor("#919191"));
        holder.durationText.setTextColor(Color.parseColor("#919191"));
        holder.subjectImage.setAlpha(0.3f);

        holder.downloaded.setVisibility(View.GONE);


        // The progress ring is reset to 0 with a max of 100 and a full secondary track behind it.
        Drawable drawable = holder.mContext.getResources().getDrawable(R.drawable.progress_circle);
        holder.dowloadProgress.setProgress(0);
        holder.dowloadProgress.setSecondaryProgress(100);
        holder.dowloadProgress.setMax(100);
        holder.dowloadProgress.setProgressDrawable(drawable);
        try {

            // The first read happens here rather than waiting for the first tick one second later.
            if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                try {
                    int progress = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());
                    holder.dowloadProgress.setProgress(progress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // java.util.Timer runs the task on its own background thread, first after 1 second and
        // then every second.
        holder.downloadTimer = new Timer();
        holder.downloadTimerTask = new TimerTask() {
            @Override
            public void run() {

                try {
                    // Each tick rereads the download; a null manager or missing entry just waits
                    // for the next tick.
                    if (DowloadService.downloadManager != null) {
                        if (DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()) != null) {
                            try {

                                int progress = Math.round(DowloadService.downloadManager.getDownloadIndex().getDownload(packetData.getVideo_id()).getPercentDownloaded());

                                holder.dowloadProgress.setProgress(progress);
                                //Download completed
                                if (progress == 100) {
                                    // On completion the task cancels itself and its timer, so this
                                    // is the last tick.
                                    if (holder.downloadTimerTask != null) {
                                        holder.downloadTimerTask.cancel();
                                        holder.downloadTimerTask = null;
                                    }
                                    if (holder.downloadTimer != null) {
                                        holder.downloadTimer.cancel();
                                        holder.downloadTimer = null;
                                    }

                                    // The finished look is applied on the main thread through a
                                    // Handler on the main looper, since this task runs on the
                                    // Timer thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.onDownloadView.setVisibility(View.GONE);
                                            holder.loadingprocess.setVisibility(View.GONE);
                                            holder.trangleone.setVisibility(View.VISIBLE);
                                            holder.onDeleteView.setVisibility(View.GONE);
                                            holder.downloaded.setVisibility(View.VISIBLE);
                                            holder.subjectText.setTextColor(Color.parseColor("#000000"));
                                            holder.durationText.setTextColor(Color.parseColor("#000000"));
                                            holder.subjectImage.setAlpha(1f);
                                            holder.downloading.setVisibility(View.GONE);
                                            holder.downloaded.setVisibility(View.VISIBLE);
                                            // Repeats the days-left calculation from
                                            // downloadListner; here a count of 0 only hides the
                                            // label area and does not remove the download.
                                            String downloadDateString = packetData.getMonthYear();
                                            Log.d("daysn21:","daysn21:"+downloadDateString);
                                            Calendar downloadDateCalendar = Calendar.getInstance();
                                            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                                            try {
                                                downloadDateCalendar.setTime(sdf.parse(downloadDateString));
                                                Log.d("daysn22:","daysn22:"+downloadDateCalendar);
                                            } catch (ParseException e) {
                                                Log.d("daysn23:","daysn23:"+downloadDateCalendar);
                                            }
                                            downloadDateCalendar.add(Calendar.DATE, 30);
                                            Calendar today = Calendar.getInstance();
                                            today.getTime();
                                            long diff = downloadDateCalendar.getTimeInMillis() - today.getTimeInMillis(); //result in milis
                                            Log.d("daysn24:","daysn24:"+downloadDateCalendar.getTimeInMillis());
                                            Log.d("daysn25:","daysn25:"+today.getTimeInMillis());
                                            Log.d("daysn26:","daysn26:"+diff);
                                            final float days = (float) (diff / (24 * 60 * 60 * 1000f)); // result in days left
                                            // roundoff result in days left
                                            Log.d("daysn27:","daysn27:"+days);
                                            final int remainingDaysLeft = Math.round(days);
                                            Log.d("daysn2:","daysn2:"+remainingDaysLeft);
                                            if(remainingDaysLeft==30){
                                                holder.subjectlayoutone.setVisibility(View.VISIBLE);
                                                holder.downloaded.setVisibility(View.VISIBLE);
                                                holder.belowsevendays.setVisibility(View.GONE);
                                                holder.abovesevendays.setVisibility(View.GONE);
                                                holder.downloading.setVisibility(View.GONE);
                                            }
                                            if(remainingDaysLeft==0){
                                                holder.subjectlayoutone.setVisibility(View.GONE);
                                            }
                                            if(remainingDaysLeft<=7){
                                                holder.subjectlayoutone.setVisibility(View.VISIBLE);
                                                holder.belowsevendays.setText(remainingDaysLeft+" days left");
                                                holder.belowsevendays.setVisibility(View.VISIBLE);
                                                holder.downloaded.setVisibility(View.GONE);
                                                holder.abovesevendays.setVisibility(View.GONE);
                                                holder.downloading.setVisibility(View.GONE);
                                            }else  if(remainingDaysLeft>7 && remainingDaysLeft<30){
                                                holder.subjectlayoutone.setVisibility(View.VISIBLE);
                                                holder.abovesevendays.setText(remainingDaysLeft+" days left");
                                                holder.abovesevendays.setVisibility(View.VISIBLE);
                                                holder.belowsevendays.setVisibility(View.GONE);
                                                holder.downloaded.setVisibility(View.GONE);
                                                holder.downloading.setVisibility(View.GONE);
                                            }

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
        holder.downloadTimer.schedule(holder.downloadTimerTask, 1000L, 1000L);
    }


    @Override
    public int getItemCount() {
        // Counts the bound list, so any change to it elsewhere needs a notify call like the ones
        // in removeItem and restoreItem.
        return offlineDownloadDataList.size();
    }


    /**
     * Parses a JSON string into a PacketData with Gson.
     */
    private PacketData convertStringToObj(String stringData) {
        Gson gson = new Gson();
        PacketData obj = gson.fromJson(stringData, PacketData.class);
        return obj;
    }



    /**
     * Removes by position and notifies that one position; later items shift down by one, so
     * positions captured at bind time for them no longer match.
     */
    public void removeItem(int position) {
        offlineDownloadDataList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Inserts back at a position, which must lie between 0 and the list size inclusive, or
     * List.add throws.
     */
    public void restoreItem(PacketData item, int position) {
        offlineDownloadDataList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }



    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<PacketData> getData() {
        return offlineDownloadDataList;
    }

    /**
     * Same signature as the OfflineVideoAdapter listener that this adapter calls.
     */
    public interface OnOfflineVideoClickListner {
        void onClick(PacketData offlineDownlaodData, int position, int type);
        // type== 1 for Video Click , 2 For Delete Click
    }
}
