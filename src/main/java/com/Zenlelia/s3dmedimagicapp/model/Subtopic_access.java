/*
 * Wraps the subtopic array of a reply as a list of Subtopic; the list is null when the key is
 * missing and empty for [].
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Chapters of one video.
 */
public class Subtopic_access {

    @SerializedName("subtopic")
    @Expose
    private ArrayList<Subtopic> subtopic;

    public ArrayList<Subtopic> getSubtopic() {
        return subtopic;
    }
}
