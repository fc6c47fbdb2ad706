/*
 * Holds the message and code of a reply; the code is keyed statusCode rather than status, so a
 * reply that sends status leaves getStatusCode returning null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply with a status code and a message.
 */
public class MessageModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
