/*
 * Holds the reply's "trending" array as PacketData, the item type shared with the other home shelf
 * replies, plus status and message as strings. A missing key leaves its field null, and no getter
 * supplies a default.
 */
package com.Zenlelia.s3dmedimagicapp.model.homecontent_new;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Trending shelf of the home screen.
 */
public class TrendingResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("trending")
    @Expose
    private ArrayList<PacketData> trending;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<PacketData> getTrending() {
        return trending;
    }
}
