/*
 * Groups downloaded packets into collapsible subject sections and plays one when it is tapped.
 * Each bind filters the shared packet list by vp_subject_name, titles the row with the match
 * count, and puts the matches in an OfflineVideoAdapterNew backed by the DownloadDatabase. That
 * adapter's callback reports a packet, an index and an action type. For type 1 it checks the email
 * and phone verification flags in shared preferences and, when they allow it, starts
 * LessonVideoPlayerActivity either streaming or offline depending on the network, then sends a
 * CleverTap "Screen Viewed" event. The context is cast to FragmentActivity in several places, so
 * the adapter needs an activity context.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter.OfflineVideoAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.OflineDownload.adapter.OfflineVideoAdapterNew;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.VideoPlayer.LessonVideoPlayerActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class MyListAdapterTwoNextNewDownload extends RecyclerView.Adapter<MyListAdapterTwoNextNewDownload.ViewHolder> {

    private ArrayList<String> listdata;
    private ArrayList<PacketData> subjectDataone;
    private Context context;
    private String widewine;
    /**
     * Passed to each nested OfflineVideoAdapterNew; this adapter does not query it itself.
     */
    private DownloadDatabase downloadDatabase;
    private boolean running;
    /**
     * Split on ":" when an event is sent, and its second field becomes ScreenDuration.
     */
    String time;
    Session session;
    /**
     * Holds only the adapter made by the latest bind; each holder's RecyclerView keeps its own
     * through setAdapter.
     */
    OfflineVideoAdapterNew offlineVideoAdapter;

    /**
     * Intent extra keys for the license URL and the persistent flag, which only the online launch
     * sets.
     */
    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;
        public ImageView uparrowone, downarrowone;
        public LinearLayout titleonelayoutmain;
        /**
         * Looks up the same view id as recyclerviewone, so both fields name one RecyclerView: the
         * offline adapter is set through this field, and visibility is toggled through the other.
         */
        private RecyclerView recyclerViewOffline;
        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.preclinicalTitleTV);
            recyclerviewone = (RecyclerView) itemView.findViewById(R.id.recyclerviewone);
            uparrowone = (ImageView) itemView.findViewById(R.id.uparrowone);
            downarrowone = (ImageView) itemView.findViewById(R.id.downarrowone);
            titleonelayoutmain = (LinearLayout) itemView.findViewById(R.id.titleonelayoutmain);

            recyclerViewOffline = itemView.findViewById(R.id.recyclerviewone);
        }
    }

    /**
     * The license URL sent to the player comes from Session.getWidewine(), not from the widewine
     * passed here.
     */
    public MyListAdapterTwoNextNewDownload(Context context, ArrayList<String> listdata, ArrayList<PacketData> subjectDataone, DownloadDatabase downloadDatabase,
                                           String widewine) {
        this.listdata = listdata;
        this.subjectDataone = subjectDataone;
        this.downloadDatabase=downloadDatabase;
        this.context = context;
        this.widewine = widewine;
    }

    @Override
    public MyListAdapterTwoNextNewDownload.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item_two_next_new_download, parent, false);
        MyListAdapterTwoNextNewDownload.ViewHolder viewHolder = new MyListAdapterTwoNextNewDownload.ViewHolder(listItem);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ArrayList<PacketData> packetDataearlyadopter;
        packetDataearlyadopter= new ArrayList<>();
        packetDataearlyadopter.clear();
        String subjectData= listdata.get(position);
        // The second assignment replaces the first, so the field ends up with an
        // application-context Session; the cast in the first still needs a FragmentActivity
        // context.
        session=new Session((FragmentActivity)context);
        session = new Session(context.getApplicationContext());

        Log.d("oneone:","oneone:"+subjectData);

        // Same exact, case-sensitive match as the other subject lists. Each packet needs a
        // non-null vp_subject_name, and a null subject matches nothing.
        for (int k=0;k<subjectDataone.size();k++){
            String vp_subject_name= subjectDataone.get(k).getVp_subject_name();

            if ((vp_subject_name).equals(subjectData)){
                packetDataearlyadopter.add(subjectDataone.get(k));
                Log.d("onetwo:","onetwo:"+subjectDataone.get(k));
            }

        }

        // A row with no matching packets has its text and nested adapter cleared and its
        // header and list hidden, so a recycled holder does not keep another subject's content.
        if (packetDataearlyadopter.size() > 0) {
            // This branch runs only with at least one match, so the count is at least 1, and
            // UnCategorized appears only for an empty subject matching packets with empty names.
            if (subjectData != null && !subjectData.equals("")) {
                holder.textView.setText(subjectData + " (" + packetDataearlyadopter.size() + ")");
            } else {
                holder.textView.setText("UnCategorized" + " (" + packetDataearlyadopter.size() + ")");
            }

            // Preference file "MyPrefsFile", opened in private mode (0); both flags default to the
            // empty string when unset.
            SharedPreferences pref = ((FragmentActivity)context).getSharedPreferences("MyPrefsFile", 0); // 0 - for private mode
            String emailVerified = pref.getString("emailverified", "");
            String phoneVerified = pref.getString("phoneverified", "");

            // The index and type come from OfflineVideoAdapterNew. Type 1 leads to playback, type
            // 2 to removal of a list entry, and any other type does nothing.
            offlineVideoAdapter = new OfflineVideoAdapterNew(packetDataearlyadopter, downloadDatabase, new OfflineVideoAdapter.OnOfflineVideoClickListner() {
                @Override
                public void onClick(PacketData itemDetails, int position, int type) {
                    Log.d("type:","type:"+type);
                    try {
                        // The flags are read again on each tap, so the check uses what is stored
                        // at tap time rather than at bind time.
                        SharedPreferences pref = ((FragmentActivity)context).getSharedPreferences("MyPrefsFile", 0); // 0 - for private mode
                        String emailVerified = pref.getString("emailverified", "");
                        String phoneVerified = pref.getString("phoneverified", "");
                        switch (type) {
                            case 1:
                                // Network state picks the mode: online passes a video path and
                                // license extras with offline_video false, offline passes
                                // offline_video true and no path.
                                if (isNetworkAvailable()) {

                                    // The player opens only when none of these three pairs holds.
                                    // Both flags "Y" open it, and so do values outside Y/N such as
                                    // the empty defaults: "" and "" plays, while "Y" with "N"
                                    // removes the entry instead.
                                    if ((emailVerified.equals("Y") && phoneVerified.equals("N"))
                                            || (emailVerified.equals("N") && phoneVerified.equals("Y"))
                                            || (emailVerified.equals("N") && phoneVerified.equals("N"))) {
                                        subjectDataone.remove(position);
                                    }
                                    else {


                                        Intent intent = new Intent(context, LessonVideoPlayerActivity.class);
                                        Log.d("oneone11:","packet_data:"+itemDetails);
                                        Log.d("oneone11:","flag:"+"1");
                                        Log.d("oneone11:","CategoryID:"+"8");
                                        Log.d("oneone11:","CategoryName:"+"Offline video");
                                        Log.d("oneone11:","packet_data_list:"+subjectDataone);
                                        Log.d("oneone11:","position:"+position);
                                        Log.d("oneone11:","duration:"+"0");
                                        Log.d("oneone11:","isLocked:"+false);
                                        Log.d("oneone11:","offline_video:"+false);
                                        Log.d("oneone11:","page:"+"down");
                                        Log.d("oneone11:","deep:"+"no");
                                        Log.d("oneone11:","EXTRA_LICENSE_URL:"+Session.getWidewine());
                                        Log.d("oneone11:","EXTRA_PERISTENT:"+"true");
                                        intent.putExtra("packet_data", itemDetails);
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("CategoryID", "8");
                                        intent.putExtra("CategoryName", "Offline video");
                                        // packet_data_list carries the whole shared packet list
                                        // together with the callback's index.
                                        intent.putExtra("packet_data_list", subjectDataone);
                                        intent.putExtra("position", position);
                                        intent.putExtra("deep", "no");
                                        intent.putExtra("duration", "0");
                                        intent.putExtra("page", "down");
                                        intent.putExtra("isLocked", false);
                                        intent.putExtra("offline_video", false);
                                        intent.putExtra("frompagedetails", "free");
                                        // Quality "720p" selects the high path; any other string
                                        // selects the low path.
                                        if (Session.get_quality().equals("720p")) {
                                            intent.putExtra("video", itemDetails.getVideo_path_high());

                                        } else {

                                            intent.putExtra("video", itemDetails.getVideo_path_low());
                                        }
                                        Log.e("WideWineSession", Session.getWidewine());
                                        // The license URL is read from the session, and
                                        // EXTRA_PERISTENT is set true only on this online path.
                                        intent.putExtra(EXTRA_LICENSE_URL, Session.getWidewine());
                                        intent.putExtra(EXTRA_PERISTENT, true);
                                        context.startActivity(intent);

                                        // Analytics are sent after startActivity, so a failure
                                        // from here on is caught below without undoing the launch.
                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        HashMap<String, Object> homepage_map = new HashMap<>();
                                        homepage_map.put("ScreenName", "Downloads");
                                        homepage_map.put("ScrollPercentage", 100);
                                        // ScreenDuration is the second colon-separated field of
                                        // time: "01:07" gives 7, and "00" there is sent as 1. A
                                        // time with no colon or a non-numeric field throws, and
                                        // the exception is caught below.
                                        String[] times=time.split(":");
                                        if(times[1].equals("00")) {
                                            homepage_map.put("ScreenDuration", 1);
                                        }
                                        else {
                                            homepage_map.put("ScreenDuration", Integer.parseInt(times[1]));
                                        }
                                        cleverTap.pushEvent("Screen Viewed", homepage_map);
                                        System.out.println(Arrays.asList(homepage_map));
                                        System.out.println(Collections.singletonList(homepage_map));
                                        running = false;
                                    }
                                } else {

                                    if ((emailVerified.equals("Y") && phoneVerified.equals("N"))
                                            || (emailVerified.equals("N") && phoneVerified.equals("Y"))
                                            || (emailVerified.equals("N") && phoneVerified.equals("N"))) {
                                        subjectDataone.remove(position);
                                    } else {
                                        // Offline launch: the same extras as the online one,
                                        // except offline_video is true and there is no video path,
                                        // license URL, persistent flag or deep extra.
                                        Intent intent = new Intent(context, LessonVideoPlayerActivity.class);
                                        Log.d("oneone111:","packet_data:"+itemDetails);
                                        Log.d("oneone111:","flag:"+"1");
                                        Log.d("oneone111:","CategoryID:"+"8");
                                        Log.d("oneone111:","CategoryName:"+"Offline video");
                                        Log.d("oneone111:","packet_data_list:"+subjectDataone);
                                        Log.d("oneone111:","position:"+position);
                                        Log.d("oneone111:","duration:"+"0");
                                        Log.d("oneone111:","isLocked:"+false);
                                        Log.d("oneone111:","offline_video:"+true);
                                        Log.d("oneone111:","page:"+"down");
                                        Log.d("oneone111:","EXTRA_LICENSE_URL:"+Session.getWidewine());
                                        Log.d("oneone111:","EXTRA_PERISTENT:"+"true");
                                        intent.putExtra("packet_data", itemDetails);
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("CategoryID", "8");
                                        intent.putExtra("CategoryName", "Offline video");
                                        intent.putExtra("packet_data_list", subjectDataone);
                                        intent.putExtra("position", position);
                                        intent.putExtra("duration", "0");
                                        intent.putExtra("page", "down");
                                        intent.putExtra("isLocked", false);
                                        intent.putExtra("offline_video", true);
                                        intent.putExtra("frompagedetails", "free");
                                        context.startActivity(intent);

                                        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        cleverTap = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                                        HashMap<String, Object> homepage_map = new HashMap<>();
                                        homepage_map.put("ScreenName", "Downloads");
                                        homepage_map.put("ScrollPercentage", 100);
                                        String[] times=time.split(":");
                                        if(times[1].equals("00")) {
                                            homepage_map.put("ScreenDuration", 1);
                                        }
                                        else {
                                            homepage_map.put("ScreenDuration", Integer.parseInt(times[1]));
                                        }
                                        cleverTap.pushEvent("Screen Viewed", homepage_map);
                                        System.out.println(Arrays.asList(homepage_map));
                                        System.out.println(Collections.singletonList(homepage_map));
                                        running = false;
                                    }
                                }
                                break;
                            case 2:
                                subjectDataone.remove(position);
                                break;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });


            // Layout manager, animator and adapter are replaced on each bind, so the recycled list
            // shows only this subject's downloads.
            holder.recyclerViewOffline.setLayoutManager(new LinearLayoutManager((FragmentActivity)context, LinearLayoutManager.VERTICAL, false));
            holder.recyclerViewOffline.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerViewOffline.setAdapter(offlineVideoAdapter);


            // The list starts shown and both arrows hidden, so a header tap matches neither branch
            // below and the section stays open.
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
            holder.textView.setText("");
            // Detaches the offline adapter through recyclerViewOffline, the same view the filled
            // branch sets it on.
            holder.recyclerViewOffline.setAdapter(null);
            holder.titleonelayoutmain.setVisibility(View.GONE);
            holder.recyclerviewone.setVisibility(View.GONE);
            holder.downarrowone.setVisibility(View.GONE);
            holder.uparrowone.setVisibility(View.GONE);
        }


    }

    /**
     * Returns true only when an active network exists and reports connected; "connectivity" is the
     * value of Context.CONNECTIVITY_SERVICE. Any exception, including a failed FragmentActivity
     * cast, yields false, which sends a tap down the offline launch path.
     */
    private boolean isNetworkAvailable() {
        boolean available = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)((FragmentActivity)context).getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                available = true;
            }
        } catch (Exception e) {
        }

        return available;
    }

    @Override
    public int getItemCount() {
        // Counts every subject label, hidden rows included.
        return listdata.size();
    }




}
