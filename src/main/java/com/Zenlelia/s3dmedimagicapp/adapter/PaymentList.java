/*
 * Holds one payment plan entry that Gson reads from or writes to JSON under the key named in each
 * @SerializedName. Prices, percentages and savings are kept as strings, so any arithmetic on them
 * needs parsing first.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentList {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("percentage")
    @Expose
    private String percentage;

    @SerializedName("savings")
    @Expose
    private String savings;

    @SerializedName("offer_price")
    @Expose
    private String offerPrice;

    /**
     * The selection state also maps to the JSON key "isSelected", so it belongs to the serialized
     * form as well as the UI.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }
}
