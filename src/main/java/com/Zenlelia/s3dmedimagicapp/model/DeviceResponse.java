/*
 * Receives a Gson-parsed response: three string or user lists, a count, one nested Devices object,
 * status and message text, a status code and SnackBarDetails. Every field is a plain property
 * without defaults beyond null, so any key missing from the payload reads back as null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceResponse {
    /**
     * The explicit null matches Java's default. If the JSON omits data, overall_subject_ids or
     * subject_ids, the list stays null, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<UserDatas> data = null;
    @SerializedName("overall_subject_ids")
    @Expose
    private List<String> overallSubjectIds = null;
    @SerializedName("subject_ids")
    @Expose
    private List<String> subjectIds = null;
    /**
     * Integer rather than int, so an absent count reads back as null instead of 0. Unboxing that
     * null into an int throws a NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("devices")
    @Expose
    private Devices devices;

    /**
     * The keys Status and Message are capitalised while status_code is snake case. Gson matches
     * keys case-sensitively, so each value must match the payload exactly.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * Nested object parsed into SnackBarDetails, and null when the key is missing.
     */
    @SerializedName("snack_bar_details")
    @Expose
    private SnackBarDetails snackBarDetails;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserDatas> getData() {
        return data;
    }

    public void setData(List<UserDatas> data) {
        this.data = data;
    }

    public List<String> getOverallSubjectIds() {
        return overallSubjectIds;
    }

    public void setOverallSubjectIds(List<String> overallSubjectIds) {
        this.overallSubjectIds = overallSubjectIds;
    }

    public List<String> getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(List<String> subjectIds) {
        this.subjectIds = subjectIds;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public SnackBarDetails getSnackBarDetails() {
        return snackBarDetails;
    }

    public void setSnackBarDetails(SnackBarDetails snackBarDetails) {
        this.snackBarDetails = snackBarDetails;
    }
}
