/*
 * Holds one home-screen response: four lists of PacketData (popular, continue watching, trending,
 * recently added) plus message and status strings. Each is read and written through a plain getter
 * and setter pair with no checks or copying.
 */
package com.Zenlelia.s3dmedimagicapp.model.HomeContent;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class HomeContentAccess {

    private ArrayList<PacketData> Popular;

    private ArrayList<PacketData> continue_watching;

    private ArrayList<PacketData> Trending;

    private String message;

    private String status;

    private ArrayList<PacketData> recently_added;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object. It returns null if nothing was set.
     */
    public ArrayList<PacketData> getPopular() {
        return Popular;
    }

    public void setPopular(ArrayList<PacketData> popular) {
        Popular = popular;
    }

    public ArrayList<PacketData> getContinue_watching() {
        return continue_watching;
    }

    public void setContinue_watching(ArrayList<PacketData> continue_watching) {
        this.continue_watching = continue_watching;
    }

    public ArrayList<PacketData> getTrending() {
        return Trending;
    }

    public void setTrending(ArrayList<PacketData> trending) {
        Trending = trending;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<PacketData> getRecently_added() {
        return recently_added;
    }

    public void setRecently_added(ArrayList<PacketData> recently_added) {
        this.recently_added = recently_added;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList.toString, which calls toString on every element; an
        // unset list or string appears as the text null.
        return "ClassPojo [Popular = " + Popular + ", continue_watching = " + continue_watching + ", Trending = " + Trending + ", message = " + message + ", status = " + status + ", recently_added = " + recently_added + "]";
    }
}
