/*
 * Maps the user's profile, plan and a set of URLs and flags from one JSON object to thirty-eight
 * String fields that Gson fills by key and that only getters expose, so the object does not change
 * once parsed. Because each field is a String, Java serialization can write it as is; no
 * serialVersionUID is declared, so the JVM derives one, and any field change alters it. A key
 * absent from the reply leaves its field null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile and plan of the user, element of UserResponse.data.
 */
public class UserDatas implements Serializable {

    /**
     * ad_position and is_ad_available are separate keys read as text; nothing here ties one to the
     * other or parses the position.
     */
    @SerializedName("ad_position")
    @Expose
    private String ad_position;
    /**
     * URL fields such as this, faq_url and payment_url hold the server's text unchecked; a caller
     * opening one must handle null or a malformed address.
     */
    @SerializedName("android_license_url")
    @Expose
    private String android_license_url;
    @SerializedName("college")
    @Expose
    private String college;
    @SerializedName("college_year")
    @Expose
    private String college_year;
    @SerializedName("contact_number")
    @Expose
    private String contact_number;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("course_type")
    @Expose
    private String course_type;
    /**
     * days and exp_date stay as text with no date math here; a caller working out what time
     * remains must parse them and handle null.
     */
    @SerializedName("days")
    @Expose
    private String days;
    /**
     * Status and flag fields such as this one and the is_ fields are Strings; Gson reads a JSON
     * number or boolean into its text, so compare them as strings.
     */
    @SerializedName("device_status")
    @Expose
    private String device_status;
    @SerializedName("email_id")
    @Expose
    private String email_id;
    @SerializedName("exp_date")
    @Expose
    private String exp_date;
    @SerializedName("exp_status")
    @Expose
    private String exp_status;
    /**
     * One string, not a list; any splitting into separate categories happens in callers, and a
     * null here means the key was absent.
     */
    @SerializedName("faculty_categories")
    @Expose
    private String faculty_categories;
    @SerializedName("faq_url")
    @Expose
    private String faq_url;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    /**
     * The inapp fields are three separate texts; inapp_subject_ids is likewise a single string
     * that callers would have to split.
     */
    @SerializedName("inapp_apple_product_id")
    @Expose
    private String inapp_apple_product_id;
    @SerializedName("inapp_apple_trans_id")
    @Expose
    private String inapp_apple_trans_id;
    @SerializedName("inapp_subject_ids")
    @Expose
    private String inapp_subject_ids;
    @SerializedName("is_ad_available")
    @Expose
    private String is_ad_available;
    @SerializedName("is_email_verified")
    @Expose
    private String is_email_verified;
    @SerializedName("is_mobile_verified")
    @Expose
    private String is_mobile_verified;
    @SerializedName("is_terms_accepted")
    @Expose
    private String is_terms_accepted;
    @SerializedName("is_whatsappAccess")
    @Expose
    private String is_whatsappAccess;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    /**
     * org_plan_name and plan_name are read from different keys, so both can be set and can differ;
     * this class keeps both as sent.
     */
    @SerializedName("org_plan_name")
    @Expose
    private String org_plan_name;
    @SerializedName("payment_url")
    @Expose
    private String payment_url;
    @SerializedName("plan_name")
    @Expose
    private String plan_name;
    @SerializedName("profile_image")
    @Expose
    private String profile_image;
    /**
     * The spl_banner fields form a group of five URLs and one status, each under its own key, so
     * any of them can be null on its own.
     */
    @SerializedName("spl_banner_ans_url")
    @Expose
    private String spl_banner_ans_url;
    @SerializedName("spl_banner_facebook_url")
    @Expose
    private String spl_banner_facebook_url;
    @SerializedName("spl_banner_img_url")
    @Expose
    private String spl_banner_img_url;
    @SerializedName("spl_banner_insta_url")
    @Expose
    private String spl_banner_insta_url;
    @SerializedName("spl_banner_ques_url")
    @Expose
    private String spl_banner_ques_url;
    @SerializedName("spl_banner_status")
    @Expose
    private String spl_banner_status;
    /**
     * type and user_type_new come from different keys and are kept apart; nothing here chooses
     * between them.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * user_id is text, so a numeric id from the server is read as its digits.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type_new")
    @Expose
    private String user_type_new;
    @SerializedName("username")
    @Expose
    private String username;

    public String getAd_position() {
        return ad_position;
    }

    public String getAndroid_license_url() {
        return android_license_url;
    }

    public String getCollege() {
        return college;
    }

    public String getCollege_year() {
        return college_year;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getDays() {
        return days;
    }

    public String getDevice_status() {
        return device_status;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getExp_status() {
        return exp_status;
    }

    public String getFaculty_categories() {
        return faculty_categories;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getInapp_apple_product_id() {
        return inapp_apple_product_id;
    }

    public String getInapp_apple_trans_id() {
        return inapp_apple_trans_id;
    }

    public String getInapp_subject_ids() {
        return inapp_subject_ids;
    }

    public String getIs_ad_available() {
        return is_ad_available;
    }

    public String getIs_email_verified() {
        return is_email_verified;
    }

    public String getIs_mobile_verified() {
        return is_mobile_verified;
    }

    public String getIs_terms_accepted() {
        return is_terms_accepted;
    }

    public String getIs_whatsappAccess() {
        return is_whatsappAccess;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getOrg_plan_name() {
        return org_plan_name;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getSpl_banner_ans_url() {
        return spl_banner_ans_url;
    }

    public String getSpl_banner_facebook_url() {
        return spl_banner_facebook_url;
    }

    public String getSpl_banner_img_url() {
        return spl_banner_img_url;
    }

    public String getSpl_banner_insta_url() {
        return spl_banner_insta_url;
    }

    public String getSpl_banner_ques_url() {
        return spl_banner_ques_url;
    }

    public String getSpl_banner_status() {
        return spl_banner_status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type_new() {
        return user_type_new;
    }

    public String getUsername() {
        return username;
    }
}
