// A stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException, which is not served:
// a wrong verification code or a malformed phone number.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
