package com.Zenlelia.s3dmedimagicapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * App-wide state (the session, an API service and its base-URL flag), toasts, and the playable
 * address of a video. CustomFontApp sets mSession and apiService when the app starts.
 */
public class Global {

    private static final String TAG = "Global";
    private static final String PREF_NAME = "global";
    private static final String KEY_VIDEO_URL = "video_url";

    public static Session mSession;
    public static ApiInterface apiService;
    public static Boolean isFirstBaseUrl = true;

    private final SharedPreferences preferences;

    public Global(Context context) {
        // Every Global opens the same file, so the saved address is shared between instances.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The playable address of a video path: the path is decoded first, so a path that is already
     * encoded is not encoded twice, then each part is encoded as a URI needs.
     */
    public String videoURL(String video) throws UnsupportedEncodingException, URISyntaxException, MalformedURLException {
        if (video == null) {
            // The offline lists open the player without an address; the player catches this.
            throw new MalformedURLException("no video address");
        }
        // Example: ".../my%20video.mp4" decodes to "my video.mp4" and comes back as
        // "my%20video.mp4". URLDecoder also turns "+" into a space, which videosam avoids.
        return saveVideo_url(encode(URLDecoder.decode(video, "UTF-8")));
    }

    /**
     * The playable address of an EZDRM video URL. It is not decoded, since its file names keep
     * "+" signs; each part is encoded as a URI needs.
     */
    public String videosam(String video) throws URISyntaxException, MalformedURLException {
        return saveVideo_url(encode(video));
    }

    private static String encode(String video) throws URISyntaxException, MalformedURLException {
        // Throws MalformedURLException for text with no known protocol.
        URL url = new URL(video);
        // These URI constructors quote illegal characters, such as a space as "%20", and always
        // quote "%", so an input that is already encoded gets encoded twice.
        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                url.getPath(), url.getQuery(), url.getRef());
        // toASCIIString also percent-encodes non-ASCII characters as UTF-8: "é" becomes "%C3%A9".
        return uri.toASCIIString();
    }

    private String saveVideo_url(String videoUrl) {
        // apply writes to disk later, but getVideo_url sees the new value at once.
        preferences.edit().putString(KEY_VIDEO_URL, videoUrl).apply();
        Log.d(TAG, "video url: " + videoUrl);
        return videoUrl;
    }

    /** The address last built by videoURL or videosam. */
    public String getVideo_url() {
        // null when no address has been built, or after removeVideo_url.
        return preferences.getString(KEY_VIDEO_URL, null);
    }

    public void removeVideo_url() {
        preferences.edit().remove(KEY_VIDEO_URL).apply();
    }
}
