/*
 * Describes one subscription plan from the server's data list, with every value kept as the raw
 * String Gson read from its key. Amounts, discount and features are not parsed here. Formatting,
 * arithmetic and null handling for a missing key all fall to the caller.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paymentplan {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The Java name keeps the key's underscore, so its accessors are getYearly_amount and
     * setYearly_amount rather than camel case like the others.
     */
    @SerializedName("yearly_amount")
    @Expose
    private String yearly_amount;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * The key must stay spelled monthy_amount as written, since Gson matches the annotation
     * string, not the field name.
     */
    @SerializedName("monthy_amount")
    @Expose
    private String monthyAmount;
    @SerializedName("yearly_discount")
    @Expose
    private String yearlyDiscount;
    /**
     * plan_features arrives as one String, and any splitting into separate features happens
     * outside this class.
     */
    @SerializedName("plan_features")
    @Expose
    private String planFeatures;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created_datetime")
    @Expose
    private String createdDatetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYearly_amount() {
        return yearly_amount;
    }

    public void setYearly_amount(String yearly_amount) {
        this.yearly_amount = yearly_amount;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getMonthyAmount() {
        return monthyAmount;
    }

    public void setMonthyAmount(String monthyAmount) {
        this.monthyAmount = monthyAmount;
    }

    public String getYearlyDiscount() {
        return yearlyDiscount;
    }

    public void setYearlyDiscount(String yearlyDiscount) {
        this.yearlyDiscount = yearlyDiscount;
    }

    public String getPlanFeatures() {
        return planFeatures;
    }

    public void setPlanFeatures(String planFeatures) {
        this.planFeatures = planFeatures;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

}
