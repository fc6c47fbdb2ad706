package com.Zenlelia.s3dmedimagicapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Keeps the signed-in user, the API token and the app's small settings and counters in one
 * SharedPreferences file. Each value is stored under one key. The preferences are held in a static
 * field, so the static getters and setters work once any Session has been built; CustomFontApp
 * builds one when the app starts.
 */
public class Session {

    private static final String TAG = "Session";
    private static final String PREF_NAME = "session";

    // signed-in state
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_LOGIN_USERNAME = "login_username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_AUTH = "auth_token";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_CLIENT_SECRET = "client_secret";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_WIDEWINE = "widewine";

    // settings
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_DOWNLOAD = "download";
    private static final String KEY_STREAM = "stream";
    private static final String KEY_DOWNLOAD_WIFI = "download_wifi";
    private static final String KEY_DOWNLOAD_NOTI = "download_noti";
    private static final String KEY_URL = "url";

    // home banner flags
    private static final String KEY_BANNER = "banner";
    private static final String KEY_SPL = "spl";
    private static final String KEY_SPL2 = "spl2";
    private static final String KEY_THUN = "thun";
    private static final String KEY_THUN1 = "thun1";
    private static final String KEY_THUN2 = "thun2";

    // dates and trial counters
    private static final String KEY_DATE = "date";
    private static final String KEY_DATE1 = "date1";
    private static final String KEY_DATES = "dates";
    private static final String KEY_DATE_VIDEO = "date_video";
    private static final String KEY_CURRENT_DATE = "current_date";
    private static final String KEY_VID_TIME = "vid_time";
    private static final String KEY_TRIAL_IDS = "trial_ids";
    private static final String KEY_TRIAL_RESTRICT = "trial_restrict";

    /**
     * Replaced by every new Session; all of them open the same file, so values carry over. A
     * static call before any Session exists throws NullPointerException.
     */
    public static SharedPreferences pref;

    public Session(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // apply writes to disk later; a read right after sees the new value at once.
        pref.edit().putString(key, value).apply();
    }

    private static void remove(String key) {
        pref.edit().remove(key).apply();
    }

    /*====================================== SIGNED-IN USER ======================================*/

    /**
     * Marks the user as signed in and keeps the user name. The other values are taken as the
     * login screens pass them; nothing reads them back.
     */
    public void login(String username, String year, String currentDate, String endDate,
                      String courseType, String expStatus, String extra) {
        // Both values go in one edit. save_user_data writes the same user name key, so the later
        // of the two wins.
        pref.edit()
                .putBoolean(KEY_IS_LOGIN, true)
                .putString(KEY_USER_NAME, username)
                .apply();
        Log.d(TAG, "login");
    }

    public boolean isUserLoggedIn() {
        // false until login runs, and false again after logout.
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * Keeps the user details read back by getUserName, getemail, getmobile, getcountry_code,
     * geUserType/get_type and getname. The client id and secret stay with setClient_id and
     * setClient_secret1, which every login sets; BottomTabActivity refreshes the details with
     * empty ones.
     */
    public static void save_user_data(String username, String email, String courseType, String mobile,
                                      String address, String country, String countryCode, String collegeYear,
                                      String userType, String firstName, String expStatus,
                                      String clientId, String clientSecret) {
        // Only these six values are stored. A null argument removes its key, as putString with
        // null does, so the getter returns its default; an empty string is kept as "".
        pref.edit()
                .putString(KEY_USER_NAME, username)
                .putString(KEY_EMAIL, email)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_COUNTRY_CODE, countryCode)
                .putString(KEY_USER_TYPE, userType)
                .putString(KEY_FIRST_NAME, firstName)
                .apply();
    }

    /**
     * Ends the signed-in state: the login flag, the user's details, token and credentials are
     * removed. Settings and the daily trial counters stay on the device.
     */
    public static void logout() {
        // One edit, so the removals land together. Afterwards getClient_id gives "1", getUserName
        // "", and getUser_Id and get_Auth null.
        pref.edit()
                .remove(KEY_IS_LOGIN)
                .remove(KEY_USER_NAME)
                .remove(KEY_LOGIN_USERNAME)
                .remove(KEY_PASSWORD)
                .remove(KEY_USER_ID)
                .remove(KEY_ACCOUNT_ID)
                .remove(KEY_DEVICE_ID)
                .remove(KEY_LOGIN_TYPE)
                .remove(KEY_AUTH)
                .remove(KEY_CLIENT_ID)
                .remove(KEY_CLIENT_SECRET)
                .remove(KEY_EMAIL)
                .remove(KEY_MOBILE)
                .remove(KEY_COUNTRY_CODE)
                .remove(KEY_FIRST_NAME)
                .remove(KEY_USER_TYPE)
                .remove(KEY_MESSAGE)
                .remove(KEY_WIDEWINE)
                .apply();
        Log.d(TAG, "logout");
    }

    /** The user name from the login reply; "" when none is stored. */
    public static String getUserName() {
        // Same key as getusername.
        return pref.getString(KEY_USER_NAME, "");
    }

    public static String getusername() {
        return pref.getString(KEY_USER_NAME, "");
    }

    /** The name the user signed in with, as sent to the login call. */
    public static void set_username(String username) {
        // Kept under its own key, apart from the user name in the login reply.
        putString(KEY_LOGIN_USERNAME, username);
    }

    public String get_username() {
        // null when none is stored, unlike getUserName's "".
        return pref.getString(KEY_LOGIN_USERNAME, null);
    }

    public static void set_password(String password) {
        putString(KEY_PASSWORD, password);
    }

    public String get_password() {
        return pref.getString(KEY_PASSWORD, null);
    }

    public static void setUser_Id(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static String getUser_Id() {
        // getUser_Id, getUserId and getUser_Id_Database all read this key; null when none is
        // stored.
        return pref.getString(KEY_USER_ID, null);
    }

    public static String getUserId() {
        return pref.getString(KEY_USER_ID, null);
    }

    /** The user id that names the user's download database. */
    public static String getUser_Id_Database() {
        return pref.getString(KEY_USER_ID, null);
    }

    public static void set_account_id(String accountId) {
        putString(KEY_ACCOUNT_ID, accountId);
    }

    public static void set_device_id(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }

    public static void set_login_type(String loginType) {
        putString(KEY_LOGIN_TYPE, loginType);
    }

    public static void set_Auth(String token) {
        putString(KEY_AUTH, token);
    }

    public static String get_Auth() {
        return pref.getString(KEY_AUTH, null);
    }

    public static void setClient_id(String clientId) {
        putString(KEY_CLIENT_ID, clientId);
    }

    /** "1" when no client id is stored, which BottomTabActivity takes as "log in again first". */
    public static String getClient_id() {
        return pref.getString(KEY_CLIENT_ID, "1");
    }

    public static void setClient_secret1(String clientSecret) {
        putString(KEY_CLIENT_SECRET, clientSecret);
    }

    /** "1" when no client secret is stored, like getClient_id. */
    public static String getClient_secret1() {
        return pref.getString(KEY_CLIENT_SECRET, "1");
    }

    public static String getemail() {
        return pref.getString(KEY_EMAIL, null);
    }

    public static String getmobile() {
        return pref.getString(KEY_MOBILE, null);
    }

    public static String getcountry_code() {
        // Defaults to "", while getemail and getmobile give null.
        return pref.getString(KEY_COUNTRY_CODE, "");
    }

    public static String getname() {
        return pref.getString(KEY_FIRST_NAME, null);
    }

    public void setUserType(String userType) {
        putString(KEY_USER_TYPE, userType);
    }

    /** The user type; "1" is a trial user. */
    public static String geUserType() {
        return pref.getString(KEY_USER_TYPE, null);
    }

    public static String get_type() {
        // Same key as geUserType.
        return pref.getString(KEY_USER_TYPE, null);
    }

    public static void saveMessage(String message) {
        putString(KEY_MESSAGE, message);
    }

    public static void messageClear() {
        remove(KEY_MESSAGE);
    }

    /** The Widevine licence URL built from the user details. */
    public static void setWidewine(String url) {
        putString(KEY_WIDEWINE, url);
    }

    public static String getWidewine() {
        // null until set; logout removes it.
        return pref.getString(KEY_WIDEWINE, null);
    }

    /*====================================== SETTINGS ============================================*/

    /** "1" English, "2" Bahasa; "1" when none is chosen. */
    public static void set_language(String language) {
        putString(KEY_LANGUAGE, language);
    }

    public static String get_language() {
        return pref.getString(KEY_LANGUAGE, "1");
    }

    /** Streaming quality, "480p" or "720p". */
    public static void set_quality(String quality) {
        putString(KEY_QUALITY, quality);
    }

    public static String get_quality() {
        return pref.getString(KEY_QUALITY, "480p");
    }

    /** Download quality, "480p" or "720p". */
    public static void set_download(String quality) {
        putString(KEY_DOWNLOAD, quality);
    }

    public static String get_download() {
        return pref.getString(KEY_DOWNLOAD, "480p");
    }

    /** Stream over Wi-Fi only: "2" on, "1" off. */
    public static void set_stream(String stream) {
        putString(KEY_STREAM, stream);
    }

    public static String get_stream() {
        return pref.getString(KEY_STREAM, "1");
    }

    /** Download over Wi-Fi only: "2" on, "1" off. */
    public static void set_downloadwifi(String downloadWifi) {
        putString(KEY_DOWNLOAD_WIFI, downloadWifi);
    }

    public static String get_downloadwifi() {
        return pref.getString(KEY_DOWNLOAD_WIFI, "1");
    }

    /** "1" keeps a download out of the local download list; anything else records it. */
    public static String get_download_noti() {
        // Defaults to "0", so downloads are recorded until "1" is stored.
        return pref.getString(KEY_DOWNLOAD_NOTI, "0");
    }

    /** The base address of the subject images. */
    public void set_UrL(String url) {
        putString(KEY_URL, url);
    }

    public String get_UrL() {
        // null until set; logout keeps it.
        return pref.getString(KEY_URL, null);
    }

    /*====================================== HOME BANNER =========================================*/

    /** The image URL of the special banner last shown. */
    public void setbanner(String banner) {
        putString(KEY_BANNER, banner);
    }

    public String getbanner() {
        return pref.getString(KEY_BANNER, "");
    }

    /** Banner flags: "No" until the banner or its popup has been opened, then "Yes". */
    public static void setSpl(String value) {
        putString(KEY_SPL, value);
    }

    public String getSpl() {
        // "No" when the flag was never set. The banner flags survive logout.
        return pref.getString(KEY_SPL, "No");
    }

    public static void setSpl2(String value) {
        putString(KEY_SPL2, value);
    }

    public String getSpl2() {
        return pref.getString(KEY_SPL2, "No");
    }

    public static void setThun(String value) {
        putString(KEY_THUN, value);
    }

    public String getThun() {
        return pref.getString(KEY_THUN, "No");
    }

    public static void setThun1(String value) {
        putString(KEY_THUN1, value);
    }

    public String getThun1() {
        return pref.getString(KEY_THUN1, "No");
    }

    public static void setThun2(String value) {
        putString(KEY_THUN2, value);
    }

    public String getThun2() {
        return pref.getString(KEY_THUN2, "No");
    }

    /*====================================== DATES AND TRIAL COUNTERS ============================*/

    /** The day ("dd/MM/yyyy") the promo dialog and the daily trial check last ran; "" if none. */
    public void setDate(String date) {
        putString(KEY_DATE, date);
    }

    public String getDate() {
        // Defaults to "", which equals no date in this format.
        return pref.getString(KEY_DATE, "");
    }

    public static void clearDate() {
        // After this, getDate gives "" again.
        remove(KEY_DATE);
    }

    /** The day the expiry banner was dismissed. */
    public void setDate1(String date) {
        putString(KEY_DATE1, date);
    }

    public String getDate1() {
        // null when unset, unlike getDate's "".
        return pref.getString(KEY_DATE1, null);
    }

    public static void clearDate1() {
        remove(KEY_DATE1);
    }

    /** The day the watch-time counter belongs to. */
    public static void setDates(String date) {
        putString(KEY_DATES, date);
    }

    public static String getDates() {
        return pref.getString(KEY_DATES, null);
    }

    public static void clearDates() {
        remove(KEY_DATES);
    }

    /** The day "video of the day" was last reset. */
    public static void setDateVideo(String date) {
        putString(KEY_DATE_VIDEO, date);
    }

    public static String getDateVideo() {
        return pref.getString(KEY_DATE_VIDEO, null);
    }

    public static void clearDateVideo() {
        remove(KEY_DATE_VIDEO);
    }

    /** The day ("dd-MMM-yyyy") the trial counters belong to; "" if none. */
    public static void setCurrentDate(String date) {
        putString(KEY_CURRENT_DATE, date);
    }

    public static String getCurrentDate() {
        // Kept as "dd-MMM-yyyy", not the "dd/MM/yyyy" of getDate; compare only dates written in
        // the same format.
        return pref.getString(KEY_CURRENT_DATE, "");
    }

    /** Seconds watched today, as a whole number; "0" if none. */
    public static void setVidTime(String seconds) {
        // Kept as a string: 1 h 30 min is "5400". The "0" default reads as a number before the
        // first save.
        putString(KEY_VID_TIME, seconds);
    }

    public static String getVidTime() {
        return pref.getString(KEY_VID_TIME, "0");
    }

    public static void clearVidTime() {
        // After this, getVidTime gives "0".
        remove(KEY_VID_TIME);
    }

    /** Comma-separated ids of the users whose trial time is counted today. */
    public static void setTrialIds(String ids) {
        // Example: "12,34". Splitting the "" default on "," in Java gives one empty entry, not an
        // empty array.
        putString(KEY_TRIAL_IDS, ids);
    }

    public static String getTrialIds() {
        return pref.getString(KEY_TRIAL_IDS, "");
    }

    /** The trial play counter of the day. */
    public static void setTrialRestrict(int count) {
        // Stored as an int, unlike the string values around it; reading this key with getString
        // would throw ClassCastException.
        pref.edit().putInt(KEY_TRIAL_RESTRICT, count).apply();
    }

    public static int getTrialRestrict() {
        return pref.getInt(KEY_TRIAL_RESTRICT, 0);
    }
}
