// A stand-in for Firebase Auth's PhoneAuthCredential, which is not served: a verification id and
// the code the user entered for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
