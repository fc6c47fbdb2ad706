/*
 * Holds one parsed JSON reply. Gson fills each field from the key named in its SerializedName, and
 * the getters only hand back what was parsed, since there are no setters. Any key absent from the
 * reply leaves its field null, so callers need a null check before use.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the username, e-mail and mobile checks and of the verification update.
 */
public class UserNameResponse {

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * "message" and "messages" are distinct keys read into separate fields, and reading one never
     * falls back to the other.
     */
    @SerializedName("messages")
    @Expose
    private String messages;
    @SerializedName("status")
    @Expose
    private String status;

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessages() {
        return messages;
    }

    public String getStatus() {
        return status;
    }
}
