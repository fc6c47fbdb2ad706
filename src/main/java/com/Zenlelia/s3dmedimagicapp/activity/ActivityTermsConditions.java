/*
 * Shows a web page in a WebView, taking the URL from the launching Intent's "url" extra and the
 * toolbar title from its "toolTXT" extra. Accept, Decline and the toolbar up arrow all just go
 * back, so no choice is recorded here.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;

public class ActivityTermsConditions extends AppCompatActivity {

    WebView terms;
    Button accept, decline;
    Toolbar toolbar;
    AppCompatTextView tool_txt ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_web);

        terms = findViewById(R.id.web_term);
        accept = findViewById(R.id.termis_accept);
        decline = findViewById(R.id.termis_decline);
        toolbar = findViewById(R.id.otp_verify_toolbar);
        tool_txt = findViewById(R.id.tool_txt);

        // JavaScript is enabled before loadUrl so scripts on the loaded page can run.
        terms.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        String data = intent.getStringExtra("url");
        String toolTXT = intent.getStringExtra("toolTXT");
        terms.loadUrl(data);
        tool_txt.setText(toolTXT);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and Decline behave identically: both only close the screen.
                onBackPressed();
            }
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
