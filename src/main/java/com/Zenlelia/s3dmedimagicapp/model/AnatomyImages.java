package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gallery image; the file lies under the folder of its subject name.
 */
public class AnatomyImages {

    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    public String getDisplayName() {
        return displayName;
    }

    public String getImage() {
        return image;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
