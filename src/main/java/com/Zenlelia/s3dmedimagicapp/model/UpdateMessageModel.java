/*
 * Holds a single Status string that Gson fills from the JSON key "Status". @Expose keeps the field
 * included when Gson is set to honour exposed fields only.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMessageModel {

    @SerializedName("Status")
    @Expose
    private String Status;

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }
}
