/*
 * Gson parses the "data" array into Data objects that keep only college_name, dropping any other
 * keys of each entry. Data is a static nested class because Gson cannot build a plain inner class
 * without an outer instance. The list is null when "data" is absent.
 */
package com.Zenlelia.s3dmedimagicapp.model.colg_;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Colleges of one country; status "1" comes with the list.
 */
public class CountryBasedColleges {

    @SerializedName("data")
    @Expose
    private ArrayList<Data> data;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<Data> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One college.
     */
    public static class Data {

        @SerializedName("college_name")
        @Expose
        private String college_name;

        public String getCollege_name() {
            return college_name;
        }
    }
}
