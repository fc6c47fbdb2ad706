/*
 * Reads only the other_subject array, as PacketData items; Gson drops any other key in the reply,
 * and a missing array leaves the list null.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetSearchPackets;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Search result within one subject.
 */
public class GetSearchPacket {

    @SerializedName("other_subject")
    @Expose
    private ArrayList<PacketData> other_subject;

    public ArrayList<PacketData> getOther_subject() {
        return other_subject;
    }
}
