/*
 * Only the status code is kept: Gson ignores every other key, and a missing "status_code" leaves
 * null.
 */
package com.Zenlelia.s3dmedimagicapp.model.colg_;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of adding a college.
 */
public class Add_Colg {

    @SerializedName("status_code")
    @Expose
    private String status_code;

    public String getStatus_code() {
        return status_code;
    }
}
