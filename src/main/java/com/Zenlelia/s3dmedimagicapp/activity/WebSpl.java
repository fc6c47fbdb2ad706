/*
 * Shows a web page in a WebView and gives the page a JavaScript bridge named "app" for opening two
 * social links. The start URL and the two link URLs arrive as intent extras in onCreate and are
 * kept in fields. The bridge methods read those fields later, when page script calls them. Each
 * bridge method first targets a specific app package and falls back to any handler for the URL.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;

import java.util.regex.Pattern;

public class WebSpl extends AppCompatActivity {
    WebView splWeb;
    LinearLayout lessons_tab_refresh;
    /**
     * Read by the bridge methods whenever the page calls them; set in onCreate before the page
     * starts loading.
     */
    String INurl, FBurl;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wb_spl);
        splWeb = findViewById(R.id.splWeb);
        // Passing true also clears disk-cached files, so the page and its images are fetched
        // again.
        splWeb.clearCache(true);

        splWeb.getSettings().setJavaScriptEnabled(true);
        // Page script reaches this object as window.app; only methods annotated
        // @JavascriptInterface can be called from the page.
        splWeb.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");

        Intent intent = getIntent();
        String url = intent.getStringExtra("webUrl");
        FBurl = intent.getStringExtra("FBURL");
        INurl = intent.getStringExtra("INURL");
        Log.e("Url123", INurl);
        Log.e("FBUrl123", FBurl);
        Log.e("webUrl123", url);

        splWeb.getSettings().setLoadsImagesAutomatically(true);
        // Pattern.quote makes the backslash literal, so each backslash-quote pair becomes a plain
        // quote; for example a\'b loads as a'b.
        String url1 = url.replaceAll(Pattern.quote("\\'"), "'");
        splWeb.loadUrl(url1);
        // Runs after setContentView because it looks up the toolbar in that layout.
        initView();
    }

    /**
     * Returning true after loadUrl keeps every followed link inside the same WebView instead of
     * handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes back, including the toolbar's up arrow that initView enables.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // SRC_ATOP keeps the icon's shape and alpha and paints it in the colour resource.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }
    public class WebViewJavaScriptInterface {
        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openInsta() {
            Uri uri = Uri.parse(INurl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Restricting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that app is not installed.
            likeIng.setPackage("com.instagram.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                // The same URI without a package lets the system pick any handler, such as a
                // browser.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(INurl)));
            }
        }

        @JavascriptInterface
        public void openFb() {
            Uri uri = Uri.parse(FBurl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Same fallback pattern as openInsta, but using the URL from the FBURL extra.
            likeIng.setPackage("com.facebook.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(FBurl)));
            }
        }
    }

}
