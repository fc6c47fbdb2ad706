/*
 * Built on the device through setters and written to JSON by Gson, which reads the fields directly
 * and so needs no getters.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Quiz answers of a user, built on the device.
 */
public class QuizPost {

    /**
     * If left unset it is null, and Gson by default drops null fields from the output.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<QuizPostData> data;
    @SerializedName("userId")
    @Expose
    private String userId;

    public void setData(ArrayList<QuizPostData> data) {
        this.data = data;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
