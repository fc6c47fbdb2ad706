/*
 * Wraps a single rating string read from the JSON key ratting. @Expose matters only when Gson is
 * set to exclude unannotated fields.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRowDetails {

    @SerializedName("ratting")
    @Expose
    private String ratting;

    public String getRatting() {
        return ratting;
    }

    public void setRatting(String ratting) {
        this.ratting = ratting;
    }

}
