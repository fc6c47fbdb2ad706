/*
 * Gson reads the recently added videos as PacketData, the item type the other home shelf replies
 * also use, so every shelf's items share one model. status and message stay as plain strings, and
 * a missing list is left null.
 */
package com.Zenlelia.s3dmedimagicapp.model.homecontent_new;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Recently-added shelf of the home screen.
 */
public class NewResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("recentlyAdded")
    @Expose
    private ArrayList<PacketData> recentlyAdded;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public ArrayList<PacketData> getRecentlyAdded() {
        return recentlyAdded;
    }

    public String getStatus() {
        return status;
    }
}
