/*
 * Displays one fixed remote web page: onCreate inflates the layout and loads that page into its
 * WebView, with no WebView client or settings configured here.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.R;

public class CheckingAnchor extends AppCompatActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_anchor);
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("http://www.app-host.example/new14.html");

    }
}
