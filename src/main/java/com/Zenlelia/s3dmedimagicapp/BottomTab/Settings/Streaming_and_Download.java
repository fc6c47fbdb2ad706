/*
 * Settings screen for streaming and download preferences: it reads stored values from Session,
 * shows them in text views and two Wi-Fi switches, and writes every change straight back through
 * Session's static setters. Each switch maps its state to a string code: checked becomes "2" and
 * unchecked becomes "1". Tapping either row opens a fresh bottom sheet listing 480p and 720p, and
 * the picked label is saved and shown as the current quality. A static factory stores a
 * UserResponse in a static field shared by all instances.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Streaming_and_Download extends AppCompatActivity {
    LinearLayout stream, download;
    TextView down_q, stram_wifi, streamText, downloadText, stram_q, down_wifi;
    BottomSheetDialog dialog, dialog1;
    Switch wifi_stream, wifi_download;
    Toolbar toolbar;
    Session session;

    public boolean isStream, isDownload;
    /**
     * Holds the last code written by each switch listener; both start at "1", the unchecked state.
     */
    String downVal = "1", streamVal = "1";
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_streaming_and__download);

        // Current system font scale, for example 1.0 by default and larger when the user enlarges
        // text.
        final float scale = getResources().getConfiguration().fontScale;

        stream = findViewById(R.id.streeming);
        download = findViewById(R.id.download_qul);

        streamText = findViewById(R.id.streeming_text);
        downloadText = findViewById(R.id.download_txt);
        stram_q = findViewById(R.id.str_quality);
        stram_wifi = findViewById(R.id.stram_wifi);
        down_q = findViewById(R.id.down_q);
        down_wifi = findViewById(R.id.down_wifi);
        wifi_stream = findViewById(R.id.stream_wifi);
        wifi_download = findViewById(R.id.download_wifi);

        // Shows the saved quality labels; Session is read through static getters here, before the
        // Session instance below is created.
        streamText.setText(Session.get_quality());
        downloadText.setText(Session.get_download());

        // setTextSize takes sp, which the system multiplies by fontScale, so dividing by scale
        // cancels it. With scale 1.3, 16/1.3 ≈ 12.3 sp renders like 16 sp at scale 1.0, so these
        // labels do not grow with the user's font setting.
        streamText.setTextSize(16/scale);
        downloadText.setTextSize(16/scale);
        stram_q.setTextSize(16/scale);
        stram_wifi.setTextSize(16/scale);
        down_q.setTextSize(16/scale);
        down_wifi.setTextSize(16/scale);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tints the up arrow with the app's primary colour; SRC_ATOP keeps the icon's shape and
        // replaces only its colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        session=new Session(getApplicationContext());

        // A stored "1" means Wi-Fi-only is off, and any other value turns the switch on. The state
        // is set before the listeners are attached below, so this sync does not write back to
        // Session.
        if (Session.get_stream().equals("1"))
            wifi_stream.setChecked(false);
        else
            wifi_stream.setChecked(true);

        if (Session.get_downloadwifi().equals("1"))
            wifi_download.setChecked(false);
        else
            wifi_download.setChecked(true);


        dialog = new BottomSheetDialog(this);
        dialog1 = new BottomSheetDialog(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each toggle is saved at once: on stores "2" and off stores "1", the reverse of the read
        // above.
        wifi_stream.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    streamVal = "2";
                    Log.d("value_check_doewnload", streamVal);
                    Session.set_stream(streamVal);
                } else {
                    streamVal = "1";
                    Log.d("value_check_doewnload", streamVal);
                    Session.set_stream(streamVal);
                }
            }
        });

        wifi_download.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    downVal = "2";
                   Log.d("value_check_doewnload", downVal);
                    Session.set_downloadwifi(downVal);
                } else {
                   downVal = "1";
                   Log.d("value_check_doewnload", downVal);
                    Session.set_downloadwifi(downVal);
                }
            }
        });

        // Builds a new bottom sheet on every tap and assigns it to dialog1, so the item listener
        // dismisses the sheet that is currently showing.
        stream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog1 = new BottomSheetDialog(Streaming_and_Download.this);
                dialog1.setContentView(R.layout.speedp_popup);
                // The options are built here, and the text of the tapped entry is exactly what
                // gets stored in Session.
                List<String> values = new ArrayList<>();
                values.add("480p");
                values.add("720p");
                ListView listView = dialog1.findViewById(R.id.list);
                ArrayAdapter<String> modeArrayAdapter = new ArrayAdapter<String>(Streaming_and_Download.this, android.R.layout.simple_list_item_1, values);
                listView.setAdapter(modeArrayAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        final Object item = parent.getAdapter().getItem(position);
                        // The label is stored before the text view changes, so the preference is
                        // saved even when none of the branches below matches.
                        Session.set_quality(item.toString());
                        if (item.toString().equals("480p")) {
                            streamText.setText("480p");
                        } else if (item.toString().equals("720p")) {
                            streamText.setText("720p");
                        } else if (item.toString().equals("1080p")) {
                            streamText.setText("1080p");
                        }
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        });

        // Uses the same picker as the streaming row, but the chosen label is stored with
        // set_download.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog1 = new BottomSheetDialog(Streaming_and_Download.this);
                dialog1.setContentView(R.layout.speedp_popup);
                List<String> values = new ArrayList<>();
                values.add("480p");
                values.add("720p");
                ListView listView = dialog1.findViewById(R.id.list);
                ArrayAdapter<String> modeArrayAdapter = new ArrayAdapter<String>(Streaming_and_Download.this, android.R.layout.simple_list_item_1, values);
                listView.setAdapter(modeArrayAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        final Object item = parent.getAdapter().getItem(position);
                        // Here the sheet is dismissed before saving; the stored value is the same
                        // either way.
                        dialog1.dismiss();
                        Session.set_download(item.toString());
                        if (item.toString().equals("480p")) {
                            downloadText.setText("480p");
                        } else if (item.toString().equals("720p")) {
                            downloadText.setText("720p");
                        } else if (item.toString().equals("1080p")) {
                            streamText.setText("1080p");
                        }
                    }
                });
                dialog1.show();
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, is handled as a back press, which
        // finishes this activity.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public static UserResponse userResponseDataInLesson;

    public Streaming_and_Download() {
        // Required empty public constructor
    }

    /**
     * Builds an instance with the no-argument constructor and keeps the given data in the static
     * field, so the most recent call's data is what every instance sees.
     */
    public static Streaming_and_Download newInstance(UserResponse userResponseData) {
        Streaming_and_Download fragment = new Streaming_and_Download();
        userResponseDataInLesson = userResponseData;
        return fragment;
    }

    /**
     * Assigned in onCreate; because it is static, it holds the instance from the most recent
     * onCreate.
     */
    public static FirebaseAnalytics firebaseAnalytics;


}
