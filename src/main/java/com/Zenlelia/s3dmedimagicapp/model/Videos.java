/*
 * Describes one named media folder: a name, a folder name, and three string lists for videos,
 * pictures and times. It implements Parcelable so that VideoList can write it with writeTypedList.
 * writeToParcel and the Parcel constructor must both use the same order: two strings, then the
 * three lists.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Videos implements Parcelable {

    public String name,folName;

    /**
     * The three lists are final, so their references are fixed at construction and have no
     * setters. The lists themselves stay changeable by anyone holding them.
     */
    public final List<String> videos;
    public final List<String> pictures;
    public final List<String> times;



    public String getFolName() {
        return folName;
    }

    public void setFolName(String folName) {
        this.folName = folName;
    }

    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Returns the same static CREATOR that Android uses when reading Videos back from a Parcel.
     */
    public static Creator<Videos> getCREATOR() {
        return CREATOR;
    }

    public Videos(String name, List<String> videos,String folName,List<String> pictures,List<String> times) {
        this.name = name;
        this.folName= folName;
        this.videos = videos;
        this.pictures = pictures;
        this.times = times;
    }

    /**
     * Reads name, then folName, then videos, pictures and times, matching writeToParcel field for
     * field.
     */
    protected Videos(Parcel in) {
        name = in.readString();
        folName= in.readString();
        videos = in.createStringArrayList();
        pictures = in.createStringArrayList();
        times = in.createStringArrayList();
    }

    /**
     * This getter has package access while the setter is public. Classes outside the package can
     * still read the public name field directly.
     */
    String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getVideos() {
        return videos;
    }
    public List<String> getTimes() {
        return times;
    }




    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(folName);
        parcel.writeStringList(videos);
        parcel.writeStringList(pictures);
        parcel.writeStringList(times);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Videos> CREATOR = new Creator<Videos>() {
        @Override
        public Videos createFromParcel(Parcel parcel) {
            return new Videos(parcel);
        }

        @Override
        public Videos[] newArray(int i) {
            return new Videos[i];
        }
    };
}
