/*
 * Gson fills continueWatching from the reply's "continueWatching" array of PacketData items,
 * alongside the status and message strings. The getter hands back the parsed list itself, which is
 * null rather than empty when the key is missing.
 */
package com.Zenlelia.s3dmedimagicapp.model.homecontent_new;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Continue-watching shelf of the home screen.
 */
public class RecentResponse {

    @SerializedName("continueWatching")
    @Expose
    private ArrayList<PacketData> continueWatching;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<PacketData> getContinueWatching() {
        return continueWatching;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
