/*
 * Top-level wrapper whose only field is the Videopath object that Gson reads from the JSON key
 * "Videopath".
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoResponse {

    @SerializedName("Videopath")
    @Expose
    private Videopath videopath;

    public Videopath getVideopath() {
        return videopath;
    }

    public void setVideopath(Videopath videopath) {
        this.videopath = videopath;
    }

}
