/*
 * Holds a search response as a status code string and a list of PacketData, the same element type
 * the home-content lists use.
 */
package com.Zenlelia.s3dmedimagicapp.model.Search_;

import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class SearchHome {

    private String status_code;

    private ArrayList<PacketData> data;

    public String getStatus_code ()
    {
        return status_code;
    }

    public void setStatus_code (String status_code)
    {
        this.status_code = status_code;
    }

    /**
     * Returns the stored list, or null if it was never set, so callers iterating it need a null
     * check.
     */
    public ArrayList<PacketData> getData ()
    {
        return data;
    }

    public void setData (ArrayList<PacketData> data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [status_code = "+status_code+", data = "+data+"]";
    }
}
