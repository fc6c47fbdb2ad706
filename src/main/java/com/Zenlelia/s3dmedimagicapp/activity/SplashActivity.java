package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.download_video.DownloadVideos;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The launcher. Keeps the API base URL and the offline download queue that the other screens
 * share, then opens the main tabs for a signed-in user and the sign-in screen otherwise, handing
 * on the launch extras (push payloads and shared video links).
 */
public class SplashActivity extends AppCompatActivity {

    public static String URL;
    public static List<DownloadVideos> downloadVideosList = new ArrayList<>();
    public static Timer downloadManagerTimer;
    public static TimerTask downloadManagerTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        URL = ApiClient.url();
        Session session = new Session(getApplicationContext());
        Intent intent = new Intent(SplashActivity.this, session.isUserLoggedIn() ? BottomTabActivity.class : LoginActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        Uri link = getIntent().getData();
        if (link != null && link.getQueryParameter("video_id") != null) {
            intent.putExtra("video_id", link.getQueryParameter("video_id"));
        }
        startActivity(intent);
        finish();
    }
}
