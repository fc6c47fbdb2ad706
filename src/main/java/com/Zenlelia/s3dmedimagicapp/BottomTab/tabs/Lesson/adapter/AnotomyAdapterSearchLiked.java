/*
 * Shows a list of AnatomyImages as cards, each with a display name, a subject name and an image
 * that Glide loads from a URL built per item. Binding stores the item's bare image file name on
 * the ViewHolder. Tapping a card opens ActivityImageZooming and passes that file name under the
 * "image" extra. The receiving screen therefore gets only the file name, not the full URL used for
 * the thumbnail.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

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

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragmentSearchLiked;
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

public class AnotomyAdapterSearchLiked extends RecyclerView.Adapter<AnotomyAdapterSearchLiked.ViewHolder> {
    private List<AnatomyImages>cartList;
   public  static ArrayList<Snap>mSnaps;
  private ArrayList<Snap>nSnaps;
  android.app.Activity mContext;
    PhotoView photoView;
Button zoomin,zoomout;
ZoomControls simpleZoomControls;
LessonTabFragmentSearchLiked paraClinicalActivity;
String file_name;

    public AnotomyAdapterSearchLiked(android.app.Activity mContext, List<AnatomyImages> cartList, LessonTabFragmentSearchLiked paraClinicalActivity) {
        this.mContext = mContext;
        this.cartList = cartList;
        this.paraClinicalActivity = paraClinicalActivity;
        // mSnaps is static, so each new adapter replaces the list that every instance shares.
        mSnaps = new ArrayList<>();
        nSnaps = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view =inflater.inflate(R.layout.hist_image_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int listPosition) {
        AnatomyImages SubjectsObj = cartList.get(listPosition);
        holder.displayname.setText(SubjectsObj.getDisplayName());
        holder.subname.setText(SubjectsObj.getSubjectName());

            // The URL is the ApiClient.Imageurl() base, then the subject name as a folder, then
            // the file name. For example, base B, subject "Heart" and image "a.jpg" load B +
            // "Heart/a.jpg".
            String image_url = ApiClient.Imageurl()+SubjectsObj.getSubjectName()+"/";
        // This is set on every bind so a recycled holder's click opens the image of the row it now
        // shows, not the one it showed before.
        holder.image_name=SubjectsObj.getImage();
            Log.d("Image url:",image_url+SubjectsObj.getImage());
            Glide.with(mContext)
                    .load(image_url+SubjectsObj.getImage())
                    .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // cartList is kept by reference, so the count follows changes the caller makes to that
        // list.
        return cartList.size();
    }


    public  interface ItemListener {
        void onItemClick(DataModel item);

    }

    /**
     * Non-static so that onClick can reach the adapter's mContext to build the Intent.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public ImageView  imageView;
        public TextView displayname,subname;
        DataModel item;
        String image_name;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = (ImageView) view.findViewById(R.id.subject_image);
            displayname = (TextView) view.findViewById(R.id.subject_txt);
            subname = (TextView) view.findViewById(R.id.type_txt);
        }


        @Override
        public void onClick(View v) {
            // The Intent is built with the adapter's Activity but started through the clicked
            // view's own context.
            Intent intent = new Intent(mContext, ActivityImageZooming.class);
            intent.putExtra("image",image_name);
            v.getContext().startActivity(intent);
        }
    }
}
