/*
 * Holds a payment-plan reply: a message, a list of Paymentplan entries under data, a list of
 * AvailablePlans under ava_plan_array, and is_paid and status_code as strings. Both lists start
 * null and stay null when their key is absent, so callers must check before iterating.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentPlanResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<Paymentplan> data = null;
    @SerializedName("ava_plan_array")
    @Expose
    private ArrayList<AvailablePlans> avaPlanArray = null;
    @SerializedName("is_paid")
    @Expose
    private String isPaid;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Paymentplan> getData() {
        return data;
    }

    public void setData(ArrayList<Paymentplan> data) {
        this.data = data;
    }

    /**
     * This is the getter for avaPlanArray, and its name does not follow the field. Search for
     * getAvilable when tracing where ava_plan_array is read.
     */
    public ArrayList<AvailablePlans> getAvilable() {
        return avaPlanArray;
    }

    public void setAvaPlanArray(ArrayList<AvailablePlans> avaPlanArray) {
        this.avaPlanArray = avaPlanArray;
    }


    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
