/*
 * One reply carries three PacketData lists, "popular", "recentlyAdded" and "vod". Each is parsed
 * independently, so any of them can be null while the others are filled. status and message are
 * kept as plain strings, with no conversion.
 */
package com.Zenlelia.s3dmedimagicapp.model.homecontent_new;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Popular shelf of the home screen, with the recently added and video-of-the-day lists.
 */
public class PopularResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("popular")
    @Expose
    private ArrayList<PacketData> popular;
    /**
     * Uses the same key and item type as NewResponse, so both replies yield recently added items
     * of the same shape.
     */
    @SerializedName("recentlyAdded")
    @Expose
    private ArrayList<PacketData> recentlyAdded;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("vod")
    @Expose
    private ArrayList<PacketData> vod;

    public String getMessage() {
        return message;
    }

    public ArrayList<PacketData> getPopular() {
        return popular;
    }

    public ArrayList<PacketData> getRecentlyAdded() {
        return recentlyAdded;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<PacketData> getVod() {
        return vod;
    }
}
