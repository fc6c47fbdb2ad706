package com.Zenlelia.s3dmedimagicapp.realm;

import android.content.Context;

/**
 * Built by the login and main screens, which read nothing from it; the token and client
 * credentials themselves are kept by utils.Session.
 */
public class OAuthDB {

    /**
     * Keeps nothing; building one has no effect.
     */
    public OAuthDB(Context context) {
    }
}
