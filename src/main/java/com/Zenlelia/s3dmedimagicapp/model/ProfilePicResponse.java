/*
 * Keeps only the fileName key of an upload reply; Gson ignores every other key the reply carries.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a profile picture upload.
 */
public class ProfilePicResponse {

    @SerializedName("fileName")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
