/*
 * Shows the page named by the notifilink extra in a WebView that keeps every link inside itself
 * and lets the back key walk back through its history. onCreate reads FBurl and INurl from the
 * FBURL and INURL extras, and the JavaScript bridge named app reads them later to open those
 * addresses in the matching social app or, failing that, in any app that can handle them. Long
 * presses are consumed, so the page shows no selection or context menu.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.R;

public class WebNotificationPage extends AppCompatActivity {
    private WebView myWebView;

    String FBurl, INurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wepagenotify_layout);
        try {
            // Returning true from the long-click listener marks the press as handled, and with
            // haptic feedback off a long press gives no vibration.
            myWebView = findViewById(R.id.termscondition);
            myWebView.setHapticFeedbackEnabled(false);
            myWebView.setLongClickable(false);
            myWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle extras = new Bundle();
            String notificationlink = getIntent().getStringExtra("notifilink");
            // Read here and kept in fields because the bridge methods run later, when the page
            // calls them.
            FBurl = getIntent().getStringExtra("FBURL");
            INurl = getIntent().getStringExtra("INURL");
            // If the WebView lookup above failed, myWebView is null here and this block ends
            // silently, so nothing is loaded.
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setSupportZoom(false);
            webSettings.setSupportZoom(false);

            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode lays the page out at its declared width
            // and zooms out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportMultipleWindows(true);
            // File URLs may not read other file or web content, while general file and content
            // access stay enabled.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(true);

            myWebView.setClickable(true);

            myWebView.setWebViewClient(new MyWebViewClient());

            myWebView.loadUrl(notificationlink);
            myWebView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");

        } catch (Exception e) {
        }

    }

    /**
     * A back press first steps back in the page history and returns true to consume the key; only
     * when there is no history does it reach the default handling, which closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Loads each link in this WebView and returns true so no external browser is started; load
     * errors are dropped.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.loadUrl(url);
            } catch (Exception e) {
            }
            return true;
        }


    }

    /**
     * WebView calls these methods on its own background thread; they use the enclosing activity's
     * startActivity and URL fields.
     */
    public class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void openInsta() {
            Uri uri = Uri.parse(INurl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.instagram.android");
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse(INurl)));
            }
        }

        @JavascriptInterface
        public void openFb() {
            Uri uri = Uri.parse(FBurl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.facebook.android");
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse(FBurl)));
            }

        }
    }
}
