/*
 * Keeps the marks key as text; Gson reads a JSON number there into its string form.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Quiz result.
 */
public class TestResponse {

    @SerializedName("marks")
    @Expose
    private String marks;

    public String getMarks() {
        return marks;
    }
}
