/*
 * Maps one JSON object with the keys category and userType to two String fields; Gson sets them by
 * reflection, and a key that is absent leaves its field null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category and the user type it belongs to.
 */
public class Category {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("userType")
    @Expose
    private String userType;

    public String getCategory() {
        return category;
    }

    public String getUserType() {
        return userType;
    }
}
