package com.Zenlelia.s3dmedimagicapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives incoming SMS and passes the first six-digit code in the text to the OTP screens, as the
 * local broadcast "otp" with the code under "message".
 */
public class IncomingSms extends BroadcastReceiver {

    private static final String TAG = "IncomingSms";
    /**
     * Exactly six digits with no digit either side: "Code 123456." gives 123456, a run of seven
     * digits gives nothing.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // No messages, nothing sent.
        if (messages == null) {
            return;
        }
        // A long text arrives in several parts, in order.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        if (matcher.find()) {
            Log.d(TAG, "OTP received");
            Intent otpIntent = new Intent("otp");
            otpIntent.putExtra("message", matcher.group());
            // Local broadcast: only receivers inside this app's process get the code.
            LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
        }
    }
}
