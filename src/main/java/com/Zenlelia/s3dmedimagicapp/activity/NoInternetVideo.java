package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadDatabase;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideoAdapter;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.utils.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows the current user's offline downloads, with a search box and an empty-state
 * view.
 */
public class NoInternetVideo extends AppCompatActivity {
    Toolbar toolbar;
    TextView tit, download_count;
    DownloadVideoAdapter adapter;
    private RecyclerViewEmptySupport recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * These are static, so they hold the views of the most recently created instance of this
     * screen.
     */
    public static RelativeLayout layout_placeHolder,heads;
    public static LinearLayout empty;
    EditText search_downloads;
    private EnCryptor encryptor;
    private DeCryptor decryptor;

    DownloadDatabase downloadDatabase;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        downloadDatabase = DownloadDatabase.getInstance(this.getApplicationContext());
        recyclerView = findViewById(R.id.fav_recycler_view);
        // Each getAllUser call runs a fresh full query, so the adapter, the count and the empty
        // check each read the table separately.
        adapter = new DownloadVideoAdapter(this, downloadDatabase.getAllUser());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        download_count=(TextView)findViewById(R.id.download_count);
        // The count is set only here. Neither filtering nor onResume updates it.
        download_count.setText("OFFLINE VIDEOS ("+downloadDatabase.getAllUser().size()+")");
        layout_placeHolder=(RelativeLayout)findViewById(R.id.layout_placeHolder);
        empty=(LinearLayout)findViewById(R.id.empty_views);
        heads=(RelativeLayout)findViewById(R.id.heads);
        // The empty view is only ever turned on here and in onResume, never off again.
        if (downloadDatabase.getAllUser().size() < 1) {
            empty.setVisibility(View.VISIBLE);
            heads.setVisibility(View.GONE);
        }
        search_downloads=(EditText)findViewById(R.id.search_downloads);
        // Marshmallow and up only
        if (Build.VERSION.SDK_INT > 22) {
            search_downloads.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.search_with_dawable, 0);
        }
        search_downloads.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke re-queries the table.
                filter(s.toString());
            }
        });
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * A case-insensitive substring match on video name or subject; empty text restores the full
     * list. Each check runs the query again, so the cost grows with rows times rows. A null name
     * or subject throws.
     */
    void filter(String text) {
        String charText = text.toString();
        List<DownloadVideos> temp = new ArrayList<>();
        List<DownloadVideos> filterdNames;
        // Empty text restores the full, freshly queried list.
        if (charText.isEmpty()) {
            filterdNames = downloadDatabase.getAllUser();
        } else {
            filterdNames = new ArrayList<>();
            //looping through existing elements
            for (int i = 0; i < downloadDatabase.getAllUser().size(); i++) {
                if (downloadDatabase.getAllUser().get(i).video_name.toLowerCase().contains(charText.toLowerCase()) ||
                        downloadDatabase.getAllUser().get(i).subject.toLowerCase().contains(charText.toLowerCase()))
                {
                    filterdNames.add(downloadDatabase.getAllUser().get(i));
                }
            }
        }
        // Replaces the adapter's list only. The empty view and the count are left as they were.
        adapter.updateList(filterdNames);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return this refreshes only the empty-state check, not the list contents or the count.
        if (downloadDatabase.getAllUser().size() < 1) {
            empty.setVisibility(View.VISIBLE);
            heads.setVisibility(View.GONE);
        }
    }

    /**
     * After going back, the main tabs are reopened only when a network is available; offline, the
     * screen just closes.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. The tabs are started afterwards, and
        // only when a network is connected.
        super.onBackPressed();
        if (isNetworkAvailable()) {
            Intent i = new Intent(this, BottomTabActivity.class);
            startActivity(i);
            finish();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only for an active network that reports itself connected; no data transfer is
        // attempted.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The default case is listed first, but that changes nothing: only the home id falls
            // into the branch below.
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
                // Falls through to return true, marking the home press as handled.
                break;
        }
        return true;
    }
}
