/*
 * Post-signup payment confirmation that reuses the payment-success layout without an expiry date
 * or analytics. Its continue button moves on to the notification opt-in screen.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenlelia.s3dmedimagicapp.R;

public class PaymentSuccessSignup extends AppCompatActivity {
    LinearLayout appContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        appContinue = (LinearLayout) findViewById(R.id.btn_usingapp);
        appContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leads to notification opt-in rather than straight to the tab screen, unlike
                // PaymentSuccess.
                Intent intent = new Intent(PaymentSuccessSignup.this, NotificationPermissionActivity.class);
                startActivity(intent);
            }
        });
    }
}
