/*
 * Reports whether the device's active network has an established connection.
 */
package com.Zenlelia.s3dmedimagicapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class Networkutils {

    private final Context context;

    public Networkutils(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service available, the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No default network gives null and so false. isConnected is false while a connection is
        // still being set up, despite the method's name.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
