// A stand-in for Firebase Auth's PhoneAuthProvider, which is not served. No SMS leaves the
// machine: verifyPhoneNumber makes a six-digit code, keeps it under a new verification id and
// answers onCodeSent with that id on the given executor. getLastSentCode() tells which code was
// "sent", as the SMS would.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Random random = new SecureRandom();
    // verification id -> the code "sent" for it
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static String lastSentCode;

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        // A number in E.164 form: "+", then 7 to 15 digits.
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{7,15}")) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        // timeout and unit are ignored, and onVerificationCompleted is never called, unlike
        // Firebase, which may call it after instant verification or automatic SMS retrieval.
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (sentCodes) {
            sentCodes.put(verificationId, code);
            lastSentCode = code;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without verificationId.");
        }
        if (smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without smsCode.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code the last verifyPhoneNumber call "sent", or null when none has. */
    public static String getLastSentCode() {
        synchronized (sentCodes) {
            return lastSentCode;
        }
    }

    static boolean isSentCode(String verificationId, String smsCode) {
        synchronized (sentCodes) {
            String code = sentCodes.get(verificationId);
            return code != null && code.equals(smsCode);
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
