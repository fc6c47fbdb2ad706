/*
 * Holds a packet list; the constructor keeps the caller's list itself, not a copy, replacing the
 * initial empty one.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class SegregationModel {
    ArrayList<PacketData> packetData = new ArrayList<>();

    SegregationModel(ArrayList<PacketData> packetData) {
        this.packetData = packetData;
    }
}
