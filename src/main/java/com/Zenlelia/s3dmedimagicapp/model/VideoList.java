/*
 * Pairs a name with a list of Videos and implements Parcelable, so it can be passed between
 * Android components. writeToParcel writes the name and then the list. The Parcel constructor
 * reads them back in that same order, and the two must stay in step. Android uses CREATOR to
 * rebuild instances from a Parcel.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VideoList implements Parcelable,Serializable {

    /**
     * Each VideoList holds its own list of Videos.
     */
    private List<Videos> videos = null;
    private String name;

    public VideoList(String name, List<Videos> videos) {
        this.name = name;
        this.videos = videos;
    }

    /**
     * Reads the name before the list to match the order in writeToParcel. Changing one order
     * without the other would misread the data.
     */
    protected VideoList(Parcel in) {
        name = in.readString();
        videos = in.createTypedArrayList(Videos.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the list stored in this instance.
     */
    public List<Videos> getVideos() {
        return videos;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);

        // writeTypedList calls each Videos element's own writeToParcel. The constructor's
        // createTypedArrayList then uses Videos.CREATOR to rebuild those elements.
        parcel.writeTypedList(videos);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    public static final Creator<VideoList> CREATOR = new Creator<VideoList>() {
        @Override
        public VideoList createFromParcel(Parcel parcel) {
            return new VideoList(parcel);
        }

        @Override
        public VideoList[] newArray(int i) {
            return new VideoList[i];
        }
    };
}
