package com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Video of a shared link. Unlike the other video replies, data is one object, not a list.
 */
public class VideoDetailsDeep {

    /**
     * The field is one PacketData, so a JSON array under data fails parsing; null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private PacketData data;
    @SerializedName("status_code")
    @Expose
    private String status_code;

    public PacketData getData() {
        return data;
    }

    public String getStatus_code() {
        return status_code;
    }
}
