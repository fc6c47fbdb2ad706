/*
 * Maps a favourites reply to a list of PacketData, the same item type the subject and search
 * replies use, and a status kept as text; without a favourites key the list is null.
 */
package com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Liked videos of the user. Status "200" comes with the list, "100" with none.
 */
public class GetFavourites {

    @SerializedName("favourites")
    @Expose
    private ArrayList<PacketData> favourites;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<PacketData> getFavourites() {
        return favourites;
    }

    public String getStatus() {
        return status;
    }
}
