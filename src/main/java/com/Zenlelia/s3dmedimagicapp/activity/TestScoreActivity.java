/*
 * Shows a test score passed in the marks extra, plays a confetti burst over it and closes when the
 * continue button, the toolbar arrow or back is pressed.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.google.android.gms.tagmanager.Container;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class TestScoreActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button score_continue;
    TextView score_txt;
    String score;
    KonfettiView viewKonfetti;
    Container container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_score);
        score_continue=findViewById(R.id.score_continue);
        score_txt=findViewById(R.id.score_txt);
        // initView runs after setContentView so the toolbar exists; enabling the up button there
        // gives the toolbar a navigation icon, which initView then tints.
        initView();
        viewKonfetti =(KonfettiView) findViewById(R.id.viewKonfetti);

        // The score arrives as a ready-made string and is displayed unchanged.
        score=getIntent().getStringExtra("marks");
        score_txt.setText(score);
        // Konfetti emits 300 circles per second for 5000 ms from a strip above the top of the
        // view; each one fades out within 2000 ms and can fly in any direction from 0 to 359
        // degrees.
        viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.CIRCLE,Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f,viewKonfetti.getWidth()+ 150f, -150f, -150f)
                .stream(300, 5000L);
        score_continue.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
    }

    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, is treated as back, which finishes the
        // activity.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
