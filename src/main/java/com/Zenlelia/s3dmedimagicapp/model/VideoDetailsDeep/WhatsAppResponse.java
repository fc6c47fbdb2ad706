package com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the WhatsApp setting update; status "success" means done.
 */
public class WhatsAppResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Compare with "success".equals(status), since status is null when the reply omits it.
     */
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
