package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.LessonSubjectAdapter;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter.PacketsAdapter;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSearchPackets.GetSearchPacket;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the liked-lesson list, the search field and the count layout in static fields, so every
 * instance of this fragment shares the same lists and views.
 */
public class LessonTabFragmentSearchLiked extends Fragment {
    public static ArrayList<PacketData> packetDataList = new ArrayList<>();
    public static ArrayList<PacketData> searchPacketDataList = new ArrayList<>();
    public static AppCompatEditText searchVideo;
    public static LinearLayout lessonCountLayout;
    Session session;

    private View lessonTabView;
    private RecyclerView recyclerSearchView;
    private AppCompatTextView lessonCountText;
    private AppCompatTextView lessonSearchCountTxt;
    private AppCompatTextView recyclePlaceHolder;
    private String selectedTabId = "";
    String language;
    private Boolean isLiked;
    private LinearLayout serchLay;
    AppCompatImageView search_close;

    private PacketsAdapter packetsAdapter;
    private PacketsAdapter searchPacketAdapter;

    Boolean isFirstBaseUrl;
    private ApiInterface apiService;

    ImageView searchiconone;

    private LessonSubjectAdapter lessonSubjectAdapter;


    // Filters the liked lessons of the selected tab as the search text changes and,
    // from three characters on, also searches liked videos in all lessons on the server.
    private void searchListner() {
        searchVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void afterTextChanged(final Editable editable) {
                // In the liked mode only the locally cached favourites are filtered. No server
                // request is made, whatever the text length.
                if (isLiked) {

                    // If there is no adapter, no selected tab or no cached entry under
                    // "favourites_" plus the tab id, nothing is changed and the list keeps its
                    // previous rows.
                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.favMapData.get("favourites_" + lessonSubjectAdapter.selectedTabId) != null) {
                        ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                        searchList.clear();
                        for (PacketData name : BottomTabActivity.favMapData.get("favourites_" + lessonSubjectAdapter.selectedTabId)) {
                            // This is a case-insensitive substring match. An empty query matches
                            // every video, so clearing the text brings back the whole cached list.
                            if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                searchList.add(name);
                            }


                        }
                        // The shared list is emptied before it is refilled, so the adapter never
                        // shows rows from an earlier query.
                        packetDataList.clear();
                        if (editable.toString().equals("")) {
                            for (int i = 0; i < searchList.size(); i++) {
                                // Only an exact "Y" counts as liked here. Any other value,
                                // including lower case, is dropped.
                                if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                    packetDataList.add(searchList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < searchList.size(); i++) {
                                if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                    packetDataList.add(searchList.get(i));
                                }
                            }
                        }
                        lessonCountText.setVisibility(View.VISIBLE);
                        // The count is the number of name matches, including videos that are not
                        // liked. For example, 5 matches with 3 liked show "5 LESSONS", though the
                        // label is hidden right after it is set.
                        lessonCountText.setText(searchList.size() + " LESSONS");
                        lessonCountText.setVisibility(View.GONE);
                        packetsAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Outside the liked mode, the text length picks the path. Empty restores the
                    // tab's liked lessons, one or two characters only show the close button, and
                    // three or more filter locally and also query the server.
                    if (!editable.toString().equals("")) {
                        if (editable.toString().length() >= 3) {
                            // The visible lists are refreshed before the new filter runs, so stale
                            // rows disappear even when no cached entry exists for the tab.
                            packetDataList.clear();
                            packetsAdapter.notifyDataSetChanged();
                            searchPacketAdapter.notifyDataSetChanged();
                            lessonCountLayout.setVisibility(View.VISIBLE);

                            // This filters the cached packets under "packet_" plus the tab id,
                            // which is a different map from the favourites used in the liked mode.
                            if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId) != null) {
                                ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                                searchList.clear();
                                for (PacketData name : BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId)) {
                                    if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                        searchList.add(name);
                                    }


                                }
                                packetDataList.clear();
                                if (editable.toString().equals("")) {
                                    for (int i = 0; i < searchList.size(); i++) {
                                        if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                            packetDataList.add(searchList.get(i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < searchList.size(); i++) {
                                        if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                            packetDataList.add(searchList.get(i));
                                        }
                                    }


                                }
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(searchList.size() + " LESSONS");
                                lessonCountText.setVisibility(View.GONE);
                                packetsAdapter.notifyDataSetChanged();
                                lessonCountLayout.setVisibility(View.VISIBLE);
                            }
                            recyclerSearchView.setVisibility(View.VISIBLE);
                            try {
                                // When no API service exists yet, this keystroke only builds it,
                                // using the current base-URL flag. The request is sent on the next
                                // text change that has three or more characters.
                                if (apiService != null) {
                                    if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null) {
                                        // The request carries the full current text and is sent
                                        // again on every change while the text has three or more
                                        // characters.
                                        apiService.searchList("Bearer " + Session.get_Auth(), lessonSubjectAdapter.selectedTabId, language, Session.getUserName(), editable.toString()).enqueue(new Callback<GetSearchPacket>() {
                                            @Override
                                            public void onResponse(Call<GetSearchPacket> call, Response<GetSearchPacket> response) {
                                                Log.d("responsek25:", "responsek25:" + new Gson().toJson(response.body()));
                                                Log.d("responsek1:", "responsek1:" + new Gson().toJson(response.body()));
                                                try {
                                                    // A null body, as Retrofit gives for a non-success
                                                    // status, leaves the search list and views as they
                                                    // were.
                                                    if (response != null && response.body() != null) {
                                                        GetSearchPacket getSearchPacket = response.body();
                                                        // This flips the base-URL flag on every response
                                                        // that has a body. It only affects a client built
                                                        // later, not the one already in use.
                                                        isFirstBaseUrl = !isFirstBaseUrl;

                                                        if (getSearchPacket.getOther_subject() != null) {
                                                            if (getSearchPacket.getOther_subject().size() != 0) {
                                                                searchPacketDataList.clear();
                                                                for (int i = 0; i < getSearchPacket.getOther_subject().size(); i++) {
                                                                    // Here "liked" is tested with contains("Y"), which
                                                                    // is looser than the exact match used for the local
                                                                    // lists.
                                                                    if (getSearchPacket.getOther_subject().get(i).getIs_video_liked().contains("Y")) {
                                                                        Log.d("onesone1:", "onesone11:" + getSearchPacket.getOther_subject().get(i).getVideo_name());
                                                                        Log.d("onesone11:", "onesone11:" + getSearchPacket.getOther_subject().get(i).getIs_video_liked());
                                                                        searchPacketDataList.add(getSearchPacket.getOther_subject().get(i));
                                                                    }

                                                                }

                                                                Log.d("searchsize1:", "searchsize1:" + searchPacketDataList.size());
                                                                // With no liked results, the placeholder replaces
                                                                // the search list.
                                                                if (searchPacketDataList.size() == 0) {
                                                                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                    recyclerSearchView.setVisibility(View.GONE);
                                                                } else {
                                                                    recyclerSearchView.setVisibility(View.VISIBLE);
                                                                }
                                                                searchPacketAdapter.notifyDataSetChanged();
                                                            } else {

                                                                // An empty result list still clears the previous
                                                                // results, so old matches are not shown for the new
                                                                // query.
                                                                searchPacketDataList.clear();
                                                                Log.d("searchsize11:", "searchsize11:" + searchPacketDataList.size());
                                                                if (searchPacketDataList.size() == 0) {
                                                                    recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                    recyclerSearchView.setVisibility(View.GONE);
                                                                } else {
                                                                    recyclerSearchView.setVisibility(View.VISIBLE);
                                                                }
                                                                searchPacketAdapter.notifyDataSetChanged();


                                                            }
                                                        } else {
                                                            searchPacketDataList.clear();
                                                            Log.d("searchsize111:", "searchsize111:" + searchPacketDataList.size());
                                                            if (searchPacketDataList.size() == 0) {
                                                                recyclePlaceHolder.setVisibility(View.VISIBLE);
                                                                recyclerSearchView.setVisibility(View.GONE);
                                                            } else {
                                                                recyclerSearchView.setVisibility(View.VISIBLE);
                                                            }
                                                            searchPacketAdapter.notifyDataSetChanged();


                                                        }
                                                        // The search section is shown for any response with
                                                        // a body, even an empty one, so the placeholder can
                                                        // appear inside it.
                                                        serchLay.setVisibility(View.VISIBLE);
                                                        if (searchPacketDataList.size() > 0) {
                                                            // The "VIDEOS IN ALL LESSONS" count is set and then
                                                            // hidden at once. Only the list and placeholder
                                                            // visibility change for the user.
                                                            lessonSearchCountTxt.setText(searchPacketDataList.size() + " VIDEOS IN ALL LESSONS");

                                                            lessonSearchCountTxt.setVisibility(View.VISIBLE);
                                                            lessonSearchCountTxt.setVisibility(View.GONE);


                                                            Log.d("searchsize1111:", "searchsize1111:" + searchPacketDataList.size());
                                                            recyclerSearchView.setVisibility(View.VISIBLE);
                                                            recyclePlaceHolder.setVisibility(View.GONE);
                                                        } else {
                                                            lessonSearchCountTxt.setVisibility(View.GONE);

                                                            Log.d("searchsize11111:", "searchsize11111:" + searchPacketDataList.size());
                                                            recyclerSearchView.setVisibility(View.GONE);
                                                            recyclePlaceHolder.setVisibility(View.VISIBLE);

                                                        }
                                                    }
                                                    Log.d("ESTER Full", searchPacketDataList.size() + "");

                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }


                                            }


                                            @Override
                                            public void onFailure(Call<GetSearchPacket> call, Throwable t) {
                                                // A network failure is only printed, and the results
                                                // of the previous query stay on screen.
                                                t.printStackTrace();

                                            }
                                        });
                                    }
                                } else
                                    apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (editable.toString().length() >= 1) {

                            // One or two characters are too few to search. The close button
                            // appears in place of the search icon.
                            search_close.setVisibility(View.VISIBLE);
                            searchiconone.setVisibility(View.GONE);
                            // Clearing the text here triggers this watcher again with an empty
                            // value, which takes the reset path below.
                            search_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchVideo.setText("");
                                    search_close.setVisibility(View.GONE);
                                    Log.e("DataChanged2", "vkd");
                                }
                            });


                        } else {
                            search_close.setVisibility(View.GONE);
                        }
                    } else {

                        // Empty text hides the keyboard and the search section, then rebuilds the
                        // tab's liked lessons from the packet cache.
                        hideSoftKeyboard(lessonTabView);
                        search_close.setVisibility(View.GONE);

                        packetsAdapter.notifyDataSetChanged();
                        Log.e("DataChanged1", "vkd");
                        // The empty listener replaces any earlier click handling on the search
                        // field.
                        searchVideo.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {


                            }
                        });
                        lessonCountLayout.setVisibility(View.GONE);

                        Log.d("ESTER Empty", "");
                        recyclerSearchView.setVisibility(View.GONE);
                        serchLay.setVisibility(View.GONE);
                        lessonCountLayout.setVisibility(View.GONE);
                        if (lessonSubjectAdapter != null && lessonSubjectAdapter.selectedTabId != null && BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId) != null) {
                            ArrayList<PacketData> searchList = new ArrayList<PacketData>();
                            searchList.clear();
                            for (PacketData name : BottomTabActivity.packetMapData.get("packet_" + lessonSubjectAdapter.selectedTabId)) {
                                if (name.getVideo_name().toLowerCase().contains(editable.toString().toLowerCase())) {
                                    searchList.add(name);
                                }


                            }
                            packetDataList.clear();
                            // The text is always empty on this path, so the else branch never runs
                            // and the count text is left unchanged.
                            if (editable.toString().equals("")) {
                                for (int i = 0; i < searchList.size(); i++) {
                                    if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                        packetDataList.add(searchList.get(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < searchList.size(); i++) {
                                    if (searchList.get(i).getIs_video_liked().equals("Y")) {
                                        packetDataList.add(searchList.get(i));
                                    }
                                }
                                lessonCountText.setVisibility(View.VISIBLE);
                                lessonCountText.setText(searchList.size() + " LESSONSDFG");
                                packetsAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

            }
        });

    }

    /**
     * Does nothing when the view is null or no input method service is available.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
        }
    }


}
