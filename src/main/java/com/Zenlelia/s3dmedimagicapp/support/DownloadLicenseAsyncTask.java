package com.Zenlelia.s3dmedimagicapp.support;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;

/**
 * Downloads an offline Widevine license for the given DRM init data off the main thread and hands
 * the key set id to the delegate, or null when the download failed.
 */
public class DownloadLicenseAsyncTask extends AsyncTask<DrmInitData, Void, byte[]> {

    private static final String TAG = "DownloadLicense";

    private OfflineLicenseHelper offlineLicenseHelper;
    private AsyncResponse delegate;

    public DownloadLicenseAsyncTask(OfflineLicenseHelper offlineLicenseHelper, AsyncResponse delegate) {
        this.offlineLicenseHelper = offlineLicenseHelper;
        this.delegate = delegate;
    }

    @Override
    protected byte[] doInBackground(DrmInitData... drmInitData) {
        try {
            // The helper takes a format; only its DRM init data is read for the license request.
            Format format = new Format.Builder().setDrmInitData(drmInitData[0]).build();
            // downloadLicense blocks on the license request, which is why it runs here; it returns
            // the key set id to keep for offline play.
            return offlineLicenseHelper.downloadLicense(format);
        } catch (Exception e) {
            Log.e(TAG, "License download failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] offlineLicenseKeySetId) {
        // Runs on the main thread. Both callbacks are called in this order, and the one a caller
        // does not override does nothing.
        delegate.processFinish(offlineLicenseKeySetId);
        delegate.onProcessFinish(offlineLicenseKeySetId);
    }

    /**
     * The video player overrides processFinish and the lesson screen onProcessFinish; the result
     * is given to both, so each caller receives it through the one it overrides.
     */
    public interface AsyncResponse {
        default void processFinish(byte[] offlineLicenseKeySetId) {
        }

        default void onProcessFinish(byte[] offlineLicenseKeySetId) {
        }
    }
}
