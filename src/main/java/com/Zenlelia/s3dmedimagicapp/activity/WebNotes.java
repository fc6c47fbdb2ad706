/*
 * Opens the address given in the webUrl extra in a WebView with JavaScript enabled and exposes a
 * bridge named app that the page can call to open fixed social posts. Before loading, each
 * backslash-apostrophe pair in the address is turned into a plain apostrophe. The toolbar arrow
 * and the back key both close the activity instead of stepping back through the page history.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;

import java.util.regex.Pattern;

public class WebNotes extends AppCompatActivity {


    WebView splWeb;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wb_spl);


        splWeb=(WebView)findViewById(R.id.splWeb);
        splWeb.setWebViewClient(new MyBrowser());
        splWeb.setWebViewClient(new WebViewClient());
        // The cache is emptied on every open, so copies stored on earlier visits are not reused.
        splWeb.clearCache(true);
        // JavaScript has to be enabled for the page to call the bridge registered below.
        splWeb.getSettings().setJavaScriptEnabled(true);
        String getStringUrl=getIntent().getStringExtra("webUrl");

        Log.e("StringUrl",getStringUrl);
        splWeb.getSettings().setLoadsImagesAutomatically(true);
        // Pattern.quote makes the backslash and apostrophe match literally; for example it\'s
        // becomes it's before loading.
        String url =getStringUrl.replaceAll(Pattern.quote("\\'"), "\'");
        splWeb.loadUrl(url);
        initView();

        // Page scripts reach these methods as app.openInsta() and app.openFb().
        splWeb.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads each link in the same WebView and returns true so the platform does not hand it to
     * another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * WebView calls these methods on its own background thread, not the main thread, and they
     * start activities through the enclosing WebNotes.
     */
    public class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openInsta(){
            try {
                Uri uri = Uri.parse("https://www.instagram.com/p/CCFbSw0D7S5/?igshid=c024ze9atkfa");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/p/CCFbSw0D7S5/?igshid=c024ze9atkfa")));
                }
            }

            catch (Exception e) {
                e.printStackTrace();

            }

        }

        @JavascriptInterface
        public void openFb() {
            Uri uri = Uri.parse("https://www.facebook.com/1626885630674099/posts/3515079295188047/?d=n");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.facebook.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/1626885630674099/posts/3515079295188047/?d=n")));

            }

        }
    }
}
