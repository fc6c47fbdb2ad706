/*
 * Gson reads the user reply in one pass. The lists become ArrayLists of their element types, and
 * the keys "bannerDataOne" and "videoTimeLimits" are parsed into the two static nested classes
 * below. Both nested classes implement Serializable because writing the outer object to a
 * broadcast extra uses Java serialization, which throws NotSerializableException on any
 * non-serializable member that is set. The getters return the parsed objects themselves, so a
 * caller that changes a returned list changes this object.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User details, plan state and app settings. Serializable, as it travels in a broadcast extra; data
 * holds one UserDatas.
 */
public class UserResponse implements Serializable {

    @SerializedName("app_faqs")
    @Expose
    private ArrayList<Appfaqs> app_faqs;
    @SerializedName("bannerDataOne")
    @Expose
    private ArrayList<BannerDataOne> bannerDataOne;
    @SerializedName("change_subject_info")
    @Expose
    private ArrayList<ChangeSubjectInfo> change_subject_info;
    /**
     * Kept as a list to match the JSON array. A missing "data" key leaves it null rather than
     * empty, so callers must check for null before checking size or reading an element.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<UserDatas> data;
    @SerializedName("externalBrowserView")
    @Expose
    private String externalBrowserView;
    @SerializedName("overall_subject_ids")
    @Expose
    private ArrayList<String> overall_subject_ids;
    /**
     * The Java name differs from the JSON key "snack_bar_details". Renaming the field keeps
     * parsing working, but changing the annotation value stops the object from being filled.
     */
    @SerializedName("snack_bar_details")
    @Expose
    private SnackBarDetails snackBarDetails;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("videoTimeLimits")
    @Expose
    private VideoTimeLimits videoTimeLimits;

    public ArrayList<Appfaqs> getApp_faqs() {
        return app_faqs;
    }

    public ArrayList<BannerDataOne> getBannerDataOne() {
        return bannerDataOne;
    }

    public ArrayList<ChangeSubjectInfo> getChange_subject_info() {
        return change_subject_info;
    }

    public ArrayList<UserDatas> getData() {
        return data;
    }

    public String getExternalBrowserView() {
        return externalBrowserView;
    }

    public ArrayList<String> getOverall_subject_ids() {
        return overall_subject_ids;
    }

    public SnackBarDetails getSnackBarDetails() {
        return snackBarDetails;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public VideoTimeLimits getVideoTimeLimits() {
        return videoTimeLimits;
    }

    /**
     * A banner; type tells where it is shown.
     */
    public static class BannerDataOne implements Serializable {

        @SerializedName("bannerUrl")
        @Expose
        private String bannerUrl;
        @SerializedName("type")
        @Expose
        private String type;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Play time limits in seconds.
     */
    public static class VideoTimeLimits implements Serializable {

        /**
         * Both limits are ints. A missing or null key leaves 0, which cannot be told apart from a
         * real limit of zero seconds.
         */
        @SerializedName("totalPlayDuration")
        @Expose
        private int totalPlayDuration;
        @SerializedName("trialVideoTimelimit")
        @Expose
        private int trialVideoTimelimit;

        public int getTotalPlayDuration() {
            return totalPlayDuration;
        }

        public int getTrialVideoTimelimit() {
            return trialVideoTimelimit;
        }
    }
}
