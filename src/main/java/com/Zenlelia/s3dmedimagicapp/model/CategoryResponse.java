/*
 * Wraps the data array of the reply as a list of Category that Gson builds; the list is null when
 * the reply has no data key.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Faculty and course categories.
 */
public class CategoryResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }
}
