/*
 * Gson maps every plan key to a String field, including amounts and the expiry date, so nothing is
 * parsed as a number or a date here. Callers convert these values themselves, and a malformed
 * value only fails where they do. With no setters, an instance holds only what the reply carried.
 */
package com.Zenlelia.s3dmedimagicapp.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plan the user holds. packet is the store product id.
 */
public class AvailablePlans {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("expDate")
    @Expose
    private String expDate;
    @SerializedName("orgPlanName")
    @Expose
    private String orgPlanName;
    @SerializedName("packet")
    @Expose
    private String packet;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;
    /**
     * permonth_amount and plan_tenure keep snake_case names while the other fields use camelCase.
     * The SerializedName values, not the field names, decide which JSON key fills each field.
     */
    @SerializedName("permonth_amount")
    @Expose
    private String permonth_amount;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("plan_tenure")
    @Expose
    private String plan_tenure;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getOrgPlanName() {
        return orgPlanName;
    }

    public String getPacket() {
        return packet;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPermonth_amount() {
        return permonth_amount;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlan_tenure() {
        return plan_tenure;
    }
}
