/*
 * Holds fifteen String fields (names, an image, a rating, viewed and demo flags, ids, three stream
 * paths, durations and a description) and can be passed between Android components either as a
 * Parcelable or through Java serialization, which works because every field is a String. The
 * Parcel constructor and writeToParcel walk the fields in one fixed order, beginning with
 * mDrawable. CREATOR rebuilds an instance by calling that Parcel constructor. No value is parsed
 * or checked, so durations and flags stay as raw text.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Data Model
 */
public class App implements Parcelable, Serializable {

    /**
     * Seven fields (mName, mDrawable, mRating, viewed, demo_flag, videoPathHigh and videoPathLow)
     * have getters but no setters, so after construction they change only through the Parcel path.
     */
    private String mName;

    private String fName;

    private String mDrawable;

    private String mRating;

    private String viewed;

    private String demo_flag;

    private String video_ids;

    private String tIamge;

    private String vName;

    private String videoPathHigh;

    private String videoPathLow;

    private String orig_duration;

    private String watched_duration;

    private String desc;

    private String video_path_veryhigh;

    public String getvideo_path_veryhigh() {
        return video_path_veryhigh;
    }

    public void setvideo_path_veryhigh(String video_path_veryhigh) {
        this.video_path_veryhigh = video_path_veryhigh;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getorig_duration() {
        return orig_duration;
    }

    public void setorig_duration(String orig_duration) {
        this.orig_duration = orig_duration;
    }

    public String getwatched_duration() {
        return watched_duration;
    }

    public void setwatched_duration(String watched_duration) {
        this.watched_duration = watched_duration;
    }

    public String getvName() {
        return vName;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    /**
     * The argument order is name, drawable, rating, then fName, which differs from both the field
     * order and the parcel order. Every parameter is a String, so swapping two arguments still
     * compiles and silently stores values in the wrong fields.
     */
    public App(String name, String drawable, String rating, String fName, String viewed, String demo_flag, String video_ids, String tImage, String vName, String video_path_high, String video_path_low, String orig_duration, String watched_duration, String desc, String video_path_veryhigh) {
        mName = name;
        this.fName = fName;
        mDrawable = drawable;
        mRating = rating;
        this.viewed = viewed;
        this.demo_flag = demo_flag;
        this.video_ids = video_ids;
        this.tIamge = tImage;
        this.vName = vName;
        this.videoPathHigh = video_path_high;
        this.videoPathLow = video_path_low;
        this.orig_duration = orig_duration;
        this.watched_duration = watched_duration;
        this.desc = desc;
        this.video_path_veryhigh = video_path_veryhigh;


    }

    /**
     * Parcel values carry no tags, so this must read exactly the sequence that writeToParcel
     * writes. Adding or moving a field on one side only shifts every later string into the wrong
     * field.
     */
    protected App(Parcel in) {
        mDrawable = in.readString();
        mName = in.readString();
        fName = in.readString();
        mRating = in.readString();
        viewed = in.readString();
        demo_flag = in.readString();
        video_ids = in.readString();
        tIamge = in.readString();
        vName = in.readString();
        videoPathHigh = in.readString();
        videoPathLow = in.readString();
        orig_duration = in.readString();
        watched_duration = in.readString();
        desc = in.readString();
        video_path_veryhigh = in.readString();
    }

    /**
     * Parcelable needs this static field to rebuild instances. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };

    public String getRating() {
        return mRating;
    }

    public String getDrawable() {
        return mDrawable;
    }

    public String getName() {
        return mName;
    }

    public String getVideoPathHigh() {
        return videoPathHigh;
    }

    public String getVideoPathLow() {
        return videoPathLow;
    }

    public String getViewed() {
        return viewed;
    }

    public String getDemo_flag() {
        return demo_flag;
    }

    public String getVideo_ids() {
        return video_ids;
    }

    public void setVideo_ids(String video_ids) {
        this.video_ids = video_ids;
    }

    public String gettIamge() {
        return tIamge;
    }

    public void settIamge(String tIamge) {
        this.tIamge = tIamge;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors travel in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as App(Parcel)
        dest.writeString(mDrawable);
        dest.writeString(mName);
        dest.writeString(fName);
        dest.writeString(mRating);
        dest.writeString(viewed);
        dest.writeString(demo_flag);
        dest.writeString(video_ids);
        dest.writeString(tIamge);
        dest.writeString(vName);
        dest.writeString(videoPathHigh);
        dest.writeString(videoPathLow);
        dest.writeString(orig_duration);
        dest.writeString(watched_duration);
        dest.writeString(desc);
        dest.writeString(video_path_veryhigh);
    }
}
