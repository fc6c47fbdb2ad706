/*
 * Wraps the data array of the reply as a list of AnatomyImages, with each element built by Gson;
 * the list is null when the key is absent.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Image gallery of a subject.
 */
public class ImageResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<AnatomyImages> data;

    public ArrayList<AnatomyImages> getData() {
        return data;
    }
}
