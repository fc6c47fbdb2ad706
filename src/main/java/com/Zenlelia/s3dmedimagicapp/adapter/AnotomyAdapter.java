/*
 * Shows anatomy images as cards, each with a display name, a subject name and an image loaded with
 * Glide. The image URL is the ApiClient base image URL, then the subject name as a folder, then
 * the image file name. Tapping a card opens ActivityImageZooming and passes the bare image file
 * name. Creating an adapter replaces the static mSnaps list with a new empty list.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityImageZooming;
import com.Zenlelia.s3dmedimagicapp.model.AnatomyImages;
import com.Zenlelia.s3dmedimagicapp.model.DataModel;
import com.Zenlelia.s3dmedimagicapp.model.Snap;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class AnotomyAdapter extends RecyclerView.Adapter<AnotomyAdapter.ViewHolder> {


    LessonTabFragment paraClinicalActivity;
    Activity mContext;
    private List<AnatomyImages> cartList;
    PhotoView photoView;
    Button zoomout, zoomin;
    private ArrayList<Snap> nSnaps;
    /**
     * Static, so it is shared across instances; each constructor call replaces it, and it holds
     * the list from the latest adapter.
     */
    public static ArrayList<Snap> mSnaps;
    ZoomControls simpleZoomControls;
    String file_name;

    public interface ItemListener {
        void onItemClick(DataModel item);
    }

    public AnotomyAdapter(Activity context, List<AnatomyImages> cartList,
                          LessonTabFragment paraClinicalActivity) {

        this.mContext = context;
        this.cartList = cartList;
        this.paraClinicalActivity = paraClinicalActivity;
        mSnaps = new ArrayList<Snap>();
        nSnaps = new ArrayList<Snap>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the stored activity instead of the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hist_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final AnatomyImages anatomyImages = cartList.get(position);

        holder.displayname.setText(anatomyImages.getDisplayName());
        holder.subname.setText((anatomyImages.getSubjectName()));

        // With subject "Heart" and image "a.png", the loaded URL is the base image URL followed by
        // "Heart/a.png".
        String Url = ApiClient.Imageurl() + anatomyImages.getSubjectName() + "/";
        // Stored on the holder so a tap uses the file name of the row most recently bound to it.
        holder.image_name = anatomyImages.getImage();
        Log.d("Image url:",Url+anatomyImages.getImage());
        // Glide.with(activity) ties the load to the activity's lifecycle, so requests stop when it
        // is destroyed.
        Glide.with(mContext).load(Url+anatomyImages.getImage()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView displayname;
        public TextView subname;
        public CardView cardView;
        public ImageView imageView;
        DataModel item;
        String image_name;


        public ViewHolder(View itemView) {
            super(itemView);

            // The holder itself is the listener, registered once per holder rather than on every
            // bind.
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.subject_image);
            displayname = (TextView) itemView.findViewById(R.id.subject_txt);
            subname = (TextView) itemView.findViewById(R.id.type_txt);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext,ActivityImageZooming.class);
            // Only the file name is sent, without the subject folder or the base URL.
            intent.putExtra("image",image_name);
            v.getContext().startActivity(intent);
        }

    }

}
