/*
 * Wraps the data array of a banner reply as a list of PromoData, null if the key is missing.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Promo banners.
 */
public class PromoResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<PromoData> data;

    public ArrayList<PromoData> getData() {
        return data;
    }
}
