/*
 * Maps the login reply to eight top-level Strings, a register list and an oauthDetails object, all
 * filled by Gson from the key in each field's @SerializedName. The class has only getters, so the
 * object stays fixed once parsed. A key missing from the reply leaves its field null, so any
 * getter may return null and callers must check before dereferencing.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Login reply. status "1" means logged in; oauthDetails carries the client credentials for the
 * token call.
 */
public class LoginResponse {

    /**
     * The dates come as raw text with no parsing or format check here; comparing or converting
     * them is left to callers.
     */
    @SerializedName("currentDate")
    @Expose
    private String currentDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("expStatus")
    @Expose
    private String expStatus;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no oauthDetails key; check it before calling getClientId or
     * getClientSecret on it.
     */
    @SerializedName("oauthDetails")
    @Expose
    private OauthDetails oauthDetails;
    /**
     * A JSON array, so it maps to a list even for a single user: null without the key, empty for
     * [], and callers reach the profile by index after checking the size.
     */
    @SerializedName("register")
    @Expose
    private ArrayList<Register> register;
    /**
     * A JSON number or boolean here is read by Gson into its text, so compare it with equals
     * against a String literal.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("year")
    @Expose
    private String year;

    public String getCurrentDate() {
        return currentDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpStatus() {
        return expStatus;
    }

    public String getMessage() {
        return message;
    }

    public OauthDetails getOauthDetails() {
        return oauthDetails;
    }

    public ArrayList<Register> getRegister() {
        return register;
    }

    public String getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public String getYear() {
        return year;
    }

    /**
     * Profile of the logged-in user.
     */
    public static class Register {

        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("college_year")
        @Expose
        private String college_year;
        @SerializedName("contact_number")
        @Expose
        private String contact_number;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("country_code")
        @Expose
        private String country_code;
        @SerializedName("course_type")
        @Expose
        private String course_type;
        @SerializedName("email_id")
        @Expose
        private String email_id;
        @SerializedName("first_name")
        @Expose
        private String first_name;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("user_id")
        @Expose
        private String user_id;

        public String getAddress() {
            return address;
        }

        public String getCategory() {
            return category;
        }

        public String getCollege_year() {
            return college_year;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getCountry() {
            return country;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getEmail_id() {
            return email_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /**
     * Client credentials for the token call.
     */
    public static class OauthDetails {

        /**
         * OauthDetails and Register are static nested classes, so Gson can create them without an
         * enclosing LoginResponse instance.
         */
        @SerializedName("clientId")
        @Expose
        private String clientId;
        @SerializedName("clientSecret")
        @Expose
        private String clientSecret;

        public String getClientId() {
            return clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }
    }
}
