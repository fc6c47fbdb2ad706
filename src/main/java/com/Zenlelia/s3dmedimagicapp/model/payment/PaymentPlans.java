/*
 * Gson fills one payment plan from a JSON object, and the getters and setters only read and write
 * the fields. Every field is a String, amounts and discounts included, so any arithmetic or
 * comparison needs a parse by the caller. Prices come in two layouts. One is fixed monthly,
 * three-month, six-month and yearly amounts. The other is four numbered tenure slots, each with
 * its own name, amount, per-month and strike amount. Each field's annotation carries the exact
 * JSON key, so the Java name can change freely but the key text cannot.
 */
package com.Zenlelia.s3dmedimagicapp.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentPlans {

    /**
     * The id is text, so "7" and "07" are different ids to any string comparison.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * Gson matches the annotation key character for character, so this field is filled only when
     * the JSON key is written exactly as "monthy_amount".
     */
    @SerializedName("monthy_amount")
    @Expose
    private String monthyAmount;
    @SerializedName("yearly_amount")
    @Expose
    private String yearlyAmount;
    /**
     * This is stored next to yearly_amount, but nothing here relates or checks the two. Any
     * difference shown to a user has to be worked out by the caller after parsing both.
     */
    @SerializedName("yearly_strike_amount")
    @Expose
    private String yearlyStrikeAmount;
    /**
     * The discount arrives as ready text, not derived from the amount fields, so it can disagree
     * with them and is shown as given.
     */
    @SerializedName("yearly_discount")
    @Expose
    private String yearlyDiscount;
    /**
     * The three-month group mirrors the yearly trio: amount, strike amount and discount, each an
     * independent string.
     */
    @SerializedName("three_months_amount")
    @Expose
    private String threeMonthsAmount;
    @SerializedName("three_months_strike_amount")
    @Expose
    private String threeMonthsStrikeAmount;
    @SerializedName("three_months_discount")
    @Expose
    private String threeMonthsDiscount;
    /**
     * The six-month group follows the same amount, strike amount and discount pattern as the
     * three-month and yearly groups.
     */
    @SerializedName("six_months_amount")
    @Expose
    private String sixMonthsAmount;
    @SerializedName("six_months_strike_amount")
    @Expose
    private String sixMonthsStrikeAmount;
    @SerializedName("six_months_discount")
    @Expose
    private String sixMonthsDiscount;
    /**
     * Features come as one string. Any splitting into separate items is left to whoever reads it.
     */
    @SerializedName("plan_features")
    @Expose
    private String planFeatures;

    /**
     * In Java a method can use a field declared further down the class, so this getter works
     * although org_plan_name is declared below it.
     */
    public String getOrg_plan_name() {
        return org_plan_name;
    }

    public void setOrg_plan_name(String org_plan_name) {
        this.org_plan_name = org_plan_name;
    }

    /**
     * The underscore names here and in the tenure fields are kept as-is, and their getters follow
     * the same underscore style.
     */
    @SerializedName("org_plan_name")
    @Expose
    private String org_plan_name;

    /**
     * This is the first of four numbered tenure slots. Each slot is named by the server rather
     * than fixed here, so a slot can be absent and stay null.
     */
    @SerializedName("first_tenure_name")
    @Expose
    private String first_tenure_name;
    public String getFirst_tenure_name() {
        return first_tenure_name;
    }

    public void setFirst_tenure_name(String first_tenure_name) {
        this.first_tenure_name = first_tenure_name;
    }

    /**
     * There is one strike amount per tenure slot, first to fourth. Each stays null when its key is
     * missing, independent of the other slots.
     */
    @SerializedName("first_tenure_strike_amount")
    @Expose
    private String first_tenure_strike_amount;
    @SerializedName("second_tenure_strike_amount")
    @Expose
    private String second_tenure_strike_amount;
    @SerializedName("third_tenure_strike_amount")
    @Expose
    private String third_tenure_strike_amount;
    @SerializedName("fourth_tenure_strike_amount")
    @Expose
    private String fourth_tenure_strike_amount;

    public String getFirst_tenure_strike_amount() {
        return first_tenure_strike_amount;
    }

    public void setFirst_tenure_strike_amount(String first_tenure_strike_amount) {
        this.first_tenure_strike_amount = first_tenure_strike_amount;
    }

    public String getSecond_tenure_strike_amount() {
        return second_tenure_strike_amount;
    }

    public void setSecond_tenure_strike_amount(String second_tenure_strike_amount) {
        this.second_tenure_strike_amount = second_tenure_strike_amount;
    }

    public String getThird_tenure_strike_amount() {
        return third_tenure_strike_amount;
    }

    public void setThird_tenure_strike_amount(String third_tenure_strike_amount) {
        this.third_tenure_strike_amount = third_tenure_strike_amount;
    }

    public String getFourth_tenure_strike_amount() {
        return fourth_tenure_strike_amount;
    }

    public void setFourth_tenure_strike_amount(String fourth_tenure_strike_amount) {
        this.fourth_tenure_strike_amount = fourth_tenure_strike_amount;
    }


    /**
     * The first slot's total amount pairs with first_tenure_permonth below. Both are separate
     * strings, and no per-month value is computed from the total in this class.
     */
    @SerializedName("first_tenure_amount")
    @Expose
    private String first_tenure_amount;
    @SerializedName("first_tenure_permonth")
    @Expose
    private String first_tenure_permonth;
    /**
     * Slots two to four repeat the name, amount and per-month triple of the first slot under their
     * own ordinal prefixes.
     */
    @SerializedName("second_tenure_name")
    @Expose
    private String second_tenure_name;
    @SerializedName("second_tenure_amount")
    @Expose
    private String second_tenure_amount;
    @SerializedName("second_tenure_permonth")
    @Expose
    private String second_tenure_permonth;
    @SerializedName("third_tenure_name")
    @Expose
    private String third_tenure_name;
    @SerializedName("third_tenure_amount")
    @Expose
    private String third_tenure_amount;
    @SerializedName("third_tenure_permonth")
    @Expose
    private String third_tenure_permonth;
    /**
     * The fourth slot is the last one the class can hold. A fifth tenure in the JSON would be
     * ignored, because Gson skips keys that have no field.
     */
    @SerializedName("fourth_tenure_name")
    @Expose
    private String fourth_tenure_name;
    @SerializedName("fourth_tenure_amount")
    @Expose
    private String fourth_tenure_amount;
    @SerializedName("fourth_tenure_permonth")
    @Expose
    private String fourth_tenure_permonth;
    /**
     * The description is plain text next to plan_info. The two are separate keys and are never
     * merged.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public String getFirst_tenure_amount() {
        return first_tenure_amount;
    }

    public void setFirst_tenure_amount(String first_tenure_amount) {
        this.first_tenure_amount = first_tenure_amount;
    }

    public String getFirst_tenure_permonth() {
        return first_tenure_permonth;
    }

    public void setFirst_tenure_permonth(String first_tenure_permonth) {
        this.first_tenure_permonth = first_tenure_permonth;
    }

    public String getSecond_tenure_name() {
        return second_tenure_name;
    }

    public void setSecond_tenure_name(String second_tenure_name) {
        this.second_tenure_name = second_tenure_name;
    }

    public String getSecond_tenure_amount() {
        return second_tenure_amount;
    }

    public void setSecond_tenure_amount(String second_tenure_amount) {
        this.second_tenure_amount = second_tenure_amount;
    }

    public String getSecond_tenure_permonth() {
        return second_tenure_permonth;
    }

    public void setSecond_tenure_permonth(String second_tenure_permonth) {
        this.second_tenure_permonth = second_tenure_permonth;
    }

    public String getThird_tenure_name() {
        return third_tenure_name;
    }

    public void setThird_tenure_name(String third_tenure_name) {
        this.third_tenure_name = third_tenure_name;
    }

    public String getThird_tenure_amount() {
        return third_tenure_amount;
    }

    public void setThird_tenure_amount(String third_tenure_amount) {
        this.third_tenure_amount = third_tenure_amount;
    }

    public String getThird_tenure_permonth() {
        return third_tenure_permonth;
    }

    public void setThird_tenure_permonth(String third_tenure_permonth) {
        this.third_tenure_permonth = third_tenure_permonth;
    }

    public String getFourth_tenure_name() {
        return fourth_tenure_name;
    }

    public void setFourth_tenure_name(String fourth_tenure_name) {
        this.fourth_tenure_name = fourth_tenure_name;
    }

    public String getFourth_tenure_amount() {
        return fourth_tenure_amount;
    }

    public void setFourth_tenure_amount(String fourth_tenure_amount) {
        this.fourth_tenure_amount = fourth_tenure_amount;
    }

    public String getFourth_tenure_permonth() {
        return fourth_tenure_permonth;
    }

    public void setFourth_tenure_permonth(String fourth_tenure_permonth) {
        this.fourth_tenure_permonth = fourth_tenure_permonth;
    }


    /**
     * The getters return the stored reference directly; there is no defaulting, so a missing key
     * reads as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * The getter keeps the key's spelling, so callers use getMonthyAmount.
     */
    public String getMonthyAmount() {
        return monthyAmount;
    }

    public void setMonthyAmount(String monthyAmount) {
        this.monthyAmount = monthyAmount;
    }

    public String getYearlyAmount() {
        return yearlyAmount;
    }

    public void setYearlyAmount(String yearlyAmount) {
        this.yearlyAmount = yearlyAmount;
    }

    public String getYearlyStrikeAmount() {
        return yearlyStrikeAmount;
    }

    public void setYearlyStrikeAmount(String yearlyStrikeAmount) {
        this.yearlyStrikeAmount = yearlyStrikeAmount;
    }

    public String getYearlyDiscount() {
        return yearlyDiscount;
    }

    public void setYearlyDiscount(String yearlyDiscount) {
        this.yearlyDiscount = yearlyDiscount;
    }

    public String getThreeMonthsAmount() {
        return threeMonthsAmount;
    }

    public void setThreeMonthsAmount(String threeMonthsAmount) {
        this.threeMonthsAmount = threeMonthsAmount;
    }

    public String getThreeMonthsStrikeAmount() {
        return threeMonthsStrikeAmount;
    }

    public void setThreeMonthsStrikeAmount(String threeMonthsStrikeAmount) {
        this.threeMonthsStrikeAmount = threeMonthsStrikeAmount;
    }

    public String getThreeMonthsDiscount() {
        return threeMonthsDiscount;
    }

    public void setThreeMonthsDiscount(String threeMonthsDiscount) {
        this.threeMonthsDiscount = threeMonthsDiscount;
    }

    public String getSixMonthsAmount() {
        return sixMonthsAmount;
    }

    public void setSixMonthsAmount(String sixMonthsAmount) {
        this.sixMonthsAmount = sixMonthsAmount;
    }

    public String getSixMonthsStrikeAmount() {
        return sixMonthsStrikeAmount;
    }

    public void setSixMonthsStrikeAmount(String sixMonthsStrikeAmount) {
        this.sixMonthsStrikeAmount = sixMonthsStrikeAmount;
    }

    public String getSixMonthsDiscount() {
        return sixMonthsDiscount;
    }

    public void setSixMonthsDiscount(String sixMonthsDiscount) {
        this.sixMonthsDiscount = sixMonthsDiscount;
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

    /**
     * This getter and its setter come before the field declaration, which Java allows inside a
     * class body.
     */
    public String getPlan_info() {
        return plan_info;
    }

    public void setPlan_info(String plan_info) {
        this.plan_info = plan_info;
    }

    @SerializedName("plan_info")
    @Expose
    private String plan_info;

    /**
     * The monthly and yearly subscription ids are stored as separate strings. Choosing between
     * them by billing period is up to the caller.
     */
    @SerializedName("monthly_subscription_id")
    @Expose
    private String monthlySubscriptionId;
    @SerializedName("yearly_subscription_id")
    @Expose
    private String yearlySubscriptionId;

    public String getMonthlySubscriptionId() {
        return monthlySubscriptionId;
    }

    public void setMonthlySubscriptionId(String monthlySubscriptionId) {
        this.monthlySubscriptionId = monthlySubscriptionId;
    }

    public String getYearlySubscriptionId() {
        return yearlySubscriptionId;
    }

    public void setYearlySubscriptionId(String yearlySubscriptionId) {
        this.yearlySubscriptionId = yearlySubscriptionId;
    }

    /**
     * The creation time is kept as raw text with no date parsing. Any ordering by it must parse
     * the server's format first.
     */
    @SerializedName("created_datetime")
    @Expose
    private String createdDatetime;

    /**
     * This returns the unparsed timestamp string, or null if the key was absent.
     */
    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

}
