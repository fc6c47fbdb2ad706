/*
 * Gson maps the top-level payment-plan reply onto this class. Each field takes the JSON value
 * under the exact key in its annotation. "Message" and "Currency" are capitalised, so the keys
 * must match that case. The getters and setters only read and write the fields.
 */
package com.Zenlelia.s3dmedimagicapp.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentPlanResponseNew {
    /**
     * The list stays null when the reply has no "data" key, as does avaPlanArray without
     * "ava_plan_array". Callers must null-check before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<PaymentPlans> data = null;

    @SerializedName("ava_plan_array")
    @Expose
    private ArrayList<AvailablePlans> avaPlanArray = null;

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * The status code is kept as text, so compare it as a string rather than as a number.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("Currency")
    @Expose
    private String currency;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PaymentPlans> getData() {
        return data;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(ArrayList<PaymentPlans> data) {
        this.data = data;
    }

    public ArrayList<AvailablePlans> getAvaPlanArray() {
        return avaPlanArray;
    }

    public void setAvaPlanArray(ArrayList<AvailablePlans> avaPlanArray) {
        this.avaPlanArray = avaPlanArray;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
