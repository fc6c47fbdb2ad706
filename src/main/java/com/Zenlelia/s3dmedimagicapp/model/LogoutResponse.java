/*
 * Maps a logout reply's Message and Status keys. Both fields start as empty strings, so when Gson
 * builds this through its no-argument constructor, a missing key leaves "" rather than null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutResponse {
    @SerializedName("Message")
    @Expose
    String Message = "";

    @SerializedName("Status")
    @Expose
    String Status = "";

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
