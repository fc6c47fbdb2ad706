/*
 * Maps the video reply of a subject to a list of PacketData and a status code kept as text, read
 * from the key status_code rather than status.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Videos of one subject.
 */
public class GetPackets {

    @SerializedName("data")
    @Expose
    private ArrayList<PacketData> data;
    @SerializedName("status_code")
    @Expose
    private String status_code;

    public ArrayList<PacketData> getData() {
        return data;
    }

    public String getStatus_code() {
        return status_code;
    }
}
