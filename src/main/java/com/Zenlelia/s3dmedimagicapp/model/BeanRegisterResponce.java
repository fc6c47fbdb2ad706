/*
 * Holds the JSON reply of a sign-up call; Gson fills both fields by reflection, matching each one
 * to the key named in its @SerializedName.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up reply; status "1" means registered.
 */
public class BeanRegisterResponce {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
