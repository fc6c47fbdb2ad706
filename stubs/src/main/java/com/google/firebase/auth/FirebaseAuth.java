// A stand-in for Firebase Auth's FirebaseAuth, which is not served. Signing in with a phone
// credential succeeds when its code is the one PhoneAuthProvider "sent" for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.isSentCode(credential.verificationId, credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The SMS verification code used to create the phone auth credential is invalid."));
        }
        // The result carries no user here, unlike Firebase's, which holds the signed-in user.
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }
}
