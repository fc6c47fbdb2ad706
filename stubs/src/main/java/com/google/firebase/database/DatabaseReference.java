// A stand-in for Firebase Realtime Database's DatabaseReference, which is not served. The keys
// "mFirebaseInstance" and "prod_new_url" hold the API base URL: the system property
// medimagic.base_url (default "http://127.0.0.1:8080/"), the setting rest.ApiClient reads. Other
// keys hold nothing. The value is delivered on the main looper, as the real database does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Calls the listener once, unlike Firebase, which calls again on every change until
        // removed.
        final DataSnapshot snapshot = new DataSnapshot(valueAt(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    private static Object valueAt(String path) {
        if ("mFirebaseInstance".equals(path) || "prod_new_url".equals(path)) {
            return System.getProperty("medimagic.base_url", "http://127.0.0.1:8080/");
        }
        return null;
    }
}
