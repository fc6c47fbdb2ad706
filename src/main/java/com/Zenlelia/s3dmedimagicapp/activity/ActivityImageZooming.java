/*
 * Shows a single remote image full screen with pinch zoom. The file name comes from the "image"
 * intent extra and is appended to a fixed base URL. Glide loads the image into a PhotoView, and
 * its listener hides the progress spinner whether the load succeeds or fails. The toolbar is
 * installed as the action bar and hidden straight away, so the image opens with no bar, and a
 * separate back view in the layout closes the screen.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Large Image Preview (Touch Enabled)
 */
public class ActivityImageZooming extends AppCompatActivity {

    
    /**
     * Back control from the layout, separate from the toolbar, which starts hidden; tapping it
     * finishes the activity.
     */
    ImageView backs;

    private Toolbar toolbar;

  PhotoView photoView;
  ProgressBar progressBar;
  String imagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_layout_image_zoom);
         photoView = (PhotoView) findViewById(R.id.imageView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // If the extra is missing, getStringExtra returns null and string concatenation turns it
        // into the text "null" at the end of the URL.
        imagename=getIntent().getStringExtra("image");
        String applicationIcon = "https://images.example/Images/HISTOLOGY/" + imagename;
        Log.d("viswa_image",applicationIcon);
        RequestOptions requestOptions = new RequestOptions()
                .override(100, 100);

                // DATA caching keeps the original downloaded bytes on disk, so a reopened image is
                // decoded again instead of fetched. The placeholder shows until Glide sets the image.
                Glide.with(ActivityImageZooming.this).load(applicationIcon)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.citi))
                .listener(new RequestListener<Drawable>() {

                    // Returning false lets Glide carry on with its default failure handling for
                    // the target after the spinner is hidden.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);



                        // Returning false lets Glide set the drawable into the PhotoView itself;
                        // returning true would leave the view on the placeholder.
                        return false;
                    }
                })
                .into(photoView);

        backs=findViewById(R.id.back);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The bar is set up first so that getSupportActionBar() is non-null, then hidden at once
        // so the image starts full screen.
        getSupportActionBar().hide();

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getSupportActionBar().show();
            }
        });

        // A view keeps only one click listener, and setOnClickListener replaces any earlier one,
        // so this hide listener is what runs when the image is tapped.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getSupportActionBar().hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); 

    }

    /**
     * R.id.back matches here only if an options item has that id. The toolbar's up arrow comes as
     * android.R.id.home, which falls to default and goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {

            case R.id.back:
                finish();
                break;


            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }
}
