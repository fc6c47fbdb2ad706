/*
 * Gson fills data from the reply's "data" array. The getter returns that list itself, and it is
 * null when the key is absent.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Seek-bar preview images of a video.
 */
public class VideoThumb_image {

    @SerializedName("data")
    @Expose
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
