package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Promo code check; status "true" comes with the discount.
 */
public class PromoCodeMod {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Discount of a promo code, a whole amount.
     */
    public static class Data {

        @SerializedName("discountAmount")
        @Expose
        private String discountAmount;

        public String getDiscountAmount() {
            return discountAmount;
        }
    }
}
