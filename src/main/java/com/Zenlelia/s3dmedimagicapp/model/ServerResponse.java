/*
 * Reads IsSuccess as a boolean and SuccessMsg as text. With no setters, only Gson's reflection
 * fills them, and an absent IsSuccess leaves false.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.SerializedName;

public class ServerResponse {

    @SerializedName("IsSuccess")
    private boolean success;
    @SerializedName("SuccessMsg")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }

}
