// A stand-in for Firebase Auth's FirebaseAuthException, which is not served.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    /**
     * Takes only a message, unlike Firebase's, which also takes an error code read back by
     * getErrorCode().
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
