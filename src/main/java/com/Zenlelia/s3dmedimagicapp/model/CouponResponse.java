/*
 * Reads the message and status of a coupon reply as Strings; Gson turns a JSON number or boolean
 * status into its text, so callers compare strings.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coupon check; status "true" means accepted.
 */
public class CouponResponse {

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
