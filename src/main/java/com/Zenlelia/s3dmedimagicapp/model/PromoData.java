/*
 * Maps one banner object to six String fields that Gson fills by key; with only getters, the
 * object stays as parsed.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promo banner. description may be HTML; fileName "" means no image.
 */
public class PromoData {

    /**
     * Held raw; any HTML inside is neither parsed nor stripped here.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * A flag kept as text: a JSON true or 1 arrives as "true" or "1", so test it with string
     * equality.
     */
    @SerializedName("isSplash")
    @Expose
    private String isSplash;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHeading() {
        return heading;
    }

    public String getIsSplash() {
        return isSplash;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getTitle() {
        return title;
    }
}
