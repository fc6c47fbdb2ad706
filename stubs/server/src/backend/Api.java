// Stand-in for the app's backend server, which can't be had: the App/*.php endpoints, computed from
// the data file and the request, with all state (users, tokens, favourites, history...) in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {

    static final class Req {
        String path;
        String method;
        String auth;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonElement json;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return p.containsKey(key);
        }

        /** Untrimmed, for passwords. */
        String raw(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Upload {
        String fileName;
        String contentType;
        byte[] data;
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        Fail(int code, String error, String description) {
            super(error);
            this.code = code;
            this.body = obj("error", error, "error_description", description);
        }
    }

    /** What a user may use today, worked out from the subscriptions or the trial. */
    private final class Ent {
        String type;
        String expStatus;
        String expDate;
        String days;
        String orgPlanName = "";
        String planName = "";
        JsonObject sub;
        JsonObject plan;
        final List<String> overall = new ArrayList<>();
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE_DATE = Pattern.compile("^([+-]?\\d+)d$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final String base;
    private final JsonObject app;
    private final JsonArray users;
    private final JsonArray subjects;
    private final JsonArray packets;
    private final JsonArray videos;
    private final JsonArray subtopics;
    private final JsonArray questions;
    private final JsonArray subjectImages;
    private final JsonArray plans;
    private final JsonArray promos;
    private final JsonArray faqs;
    private final JsonArray feedbackQuestions;
    private final JsonArray categories;
    private final JsonObject colleges;
    private final JsonObject pages;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Set<String> imageNames = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    // What the app reported: mails the server would send (OTP codes), purchases, feedback, contact
    // messages, quiz results and subject change requests.
    final JsonArray outbox = new JsonArray();
    final JsonArray purchases = new JsonArray();
    final JsonArray feedback = new JsonArray();
    final JsonArray contacts = new JsonArray();
    final JsonArray quizResults = new JsonArray();
    final JsonArray changeRequests = new JsonArray();

    Api(String dataJson, String base) {
        this.base = base;
        JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
        resolveDates(data, LocalDate.now());
        app = data.getAsJsonObject("app");
        users = data.getAsJsonArray("users");
        subjects = data.getAsJsonArray("subjects");
        packets = data.getAsJsonArray("packets");
        videos = data.getAsJsonArray("videos");
        subtopics = data.getAsJsonArray("subtopics");
        questions = data.getAsJsonArray("questions");
        subjectImages = data.getAsJsonArray("subject_images");
        plans = data.getAsJsonArray("plans");
        promos = data.getAsJsonArray("promo_codes");
        faqs = data.getAsJsonArray("faqs");
        feedbackQuestions = data.getAsJsonArray("feedback_questions");
        categories = data.getAsJsonArray("categories");
        colleges = data.getAsJsonObject("colleges");
        pages = data.getAsJsonObject("pages");
        for (JsonObject s : each(subjects)) {
            imageNames.add(s(s, "image"));
        }
        for (JsonObject v : each(videos)) {
            imageNames.add(s(v, "thumb_image"));
        }
        for (JsonObject t : each(subtopics)) {
            imageNames.add(s(t, "thumbnail_img"));
        }
        for (JsonObject i : each(subjectImages)) {
            imageNames.add(s(i, "image"));
        }
        for (JsonObject p : each(promos)) {
            imageNames.add(s(p, "file_name"));
        }
        for (JsonObject b : each(app.getAsJsonArray("banners"))) {
            imageNames.add(s(b, "file"));
        }
        imageNames.add("ic_launche.png");
        imageNames.remove("");
        registerRoutes();
    }

    Route route(String path) {
        return routes.get(path);
    }

    private void on(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    private void registerRoutes() {
        // Sign-in
        on("App/oauth/generate_token.php", false, this::generateToken);
        on("App/app_login_v_3.1.php", false, this::login);
        on("App/login_social_media.php", false, this::socialLogin);
        on("App/s3d_mobile_check.php", false, this::checkPhone);
        on("App/check_email.php", false, this::checkEmail);
        on("App/s3d-email-check.php", false, this::emailCode);
        on("App/s3d-username-check_v_1.php", false, this::checkUsername);
        // Start path
        on("App/add_device_token_v_3.1.php", true, this::addDevice);
        on("App/get_user_details_v_3.6.3.php", true, r -> userDetails(r, false));
        on("App/get_user_details_v_3.6.1.php", true, r -> userDetails(r, true));
        on("App/get_payment_plans_mobile_v_3.5.4.php", true, this::plans);
        on("App/get_payment_plans_mobile_v_3.5.php", true, this::plans);
        on("App/home_recently_added_popular_v_3.5.2.php", true, this::popular);
        on("App/home_trending_v_3.5.php", true, this::trending);
        on("App/home_continue_watching_v_3.5.php", true, this::recent);
        on("App/home_recently_added_v_3.5.php", true, this::recentlyAdded);
        on("App/get_subject_list_v_3.1.php", true, this::subjectList);
        on("App/update_device_id_v_3.5.php", true, this::updateDeviceId);
        on("App/check_version.php", false, this::checkVersion);
        on("App/get_all_promo_codes_v_3.1.php", true, this::promoList);
        on("App/search_video_v_3.5.php", true, this::searchHome);
        on("App/share_video_content_v_3.1.php", true, this::videoDetails);
        // Lessons, videos, favourites, search, quiz, feedback, FAQ
        on("App/subject_lessons_video_v_3.3.php", true, this::packetVideos);
        on("App/subject_lessons_video_v_3.4.php", true, this::packetVideos);
        on("App/video_subtopic_v_3.1.php", true, this::subTopics);
        on("App/get_video_thumbnails_v_3.1.php", true, this::videoThumbs);
        on("App/recently_videos_v_3.6.php", true, this::recentlyWatched);
        on("App/add_subtopic_duration.php", true, this::subtopicDuration);
        on("App/get_subject_image_v_3.1.php", true, this::subjectImages);
        on("App/add_favourite_v_3.1.php", true, this::favourite);
        on("App/getFavouriteVideos_v_3.3.php", true, this::favourites);
        on("App/getFavouriteVideos_v_3.4.php", true, this::favourites);
        on("App/search_video_lessons_v_3.1.php", true, this::searchLessons);
        on("App/get_video_questions_v_3.1.php", true, this::quizQuestions);
        on("App/videotest_result_v_3.1.php", true, this::quizResult);
        on("App/feedback_question_details_v_3.1.php", true, this::feedbackQuestions);
        on("App/feedback_question_form_v_3.1.php", true, this::feedbackForm);
        on("App/faq_details.php", false, this::faqDetails);
        // Sign-up, verification, passwords
        on("App/register_v_3.1.php", false, this::register);
        on("App/register_v_3.5.3.php", false, this::register);
        on("App/send_otp_email.php", false, this::sendEmailOtp);
        on("App/update_user_verification_status.php", false, this::updateVerification);
        on("App/get_faculty_categories.php", false, this::categories);
        on("App/get_countrybasedcollege.php", false, this::colleges);
        on("App/add_college.php", false, this::addCollege);
        on("App/change_password_request.php", false, this::forgotPassword);
        on("App/update_password.php", false, this::updatePassword);
        on("App/change_password.php", false, this::changePassword);
        // Plans, payments, promo, subjects
        on("App/get_subscriptions_v_3.3.php", true, this::subscriptionName);
        on("App/validate_promo_code_discount_web.php", false, this::promoDiscount);
        on("App/validate_promo_code.php", true, this::couponCode);
        on("App/inapp_purchase_success.php", true, r -> purchase(r, true));
        on("App/inapp_purchase_success_v_3.4.php", true, r -> purchase(r, true));
        on("App/inapp_purchase_failure.php", true, r -> purchase(r, false));
        on("App/inapp_purchase_failure_v_3.4.php", true, r -> purchase(r, false));
        on("App/update_inapp_subject_ids.php", true, this::subjectIds);
        on("App/update_android_renewal.php", true, this::renewal);
        on("App/add_subject_change_info.php", true, this::subjectChange);
        // Profile, logout, WhatsApp, devices, contact, notifications
        on("App/update_profile_v_3.1.php", true, this::editProfile);
        on("App/upload_media_v_3.1.php", true, this::uploadMedia);
        on("App/logout_v_3.5.3.php", true, this::logout);
        on("App/update_waccess.php", false, this::whatsApp);
        on("App/deregister_v_3.5.php", true, this::deRegister);
        on("App/feedback_form.php", false, this::contactForm);
        on("App/set_user_notification_setting_v_3.1.php", true, this::notificationSettings);
    }

    // ---------------------------------------------------------------- sign-in

    private JsonElement generateToken(Req r) {
        String id = r.get("client_id");
        String secret = r.get("client_secret");
        if (!r.get("grant_type").equals("client_credentials")) {
            throw new Fail(400, "unsupported_grant_type", "grant_type must be client_credentials");
        }
        JsonObject u = null;
        for (JsonObject x : each(users)) {
            if (!id.isEmpty() && id.equals(s(x, "client_id")) && secret.equals(s(x, "client_secret"))) {
                u = x;
            }
        }
        if (u == null) {
            throw new Fail(401, "invalid_client", "Unknown client credentials");
        }
        String token = hex(20);
        tokens.put(token, s(u, "user_id"));
        return obj("accessToken", token, "tokenType", "Bearer", "expiresIn", 3600);
    }

    boolean tokenValid(String auth) {
        String t = bearer(auth);
        return t != null && tokens.containsKey(t);
    }

    private static String bearer(String auth) {
        if (auth == null) {
            return null;
        }
        auth = auth.trim();
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
    }

    /** Password, OTP (is_otp_login=Y) and social (login_type 2 with account_id) login. */
    private JsonElement login(Req r) {
        String username = r.get("username");
        String accountId = r.get("account_id");
        boolean otp = r.get("is_otp_login").equalsIgnoreCase("Y");
        if (username.isEmpty() && accountId.isEmpty()) {
            return obj("status", "0", "message", "Login Failed", "expStatus", "0");
        }
        JsonObject u;
        if (!otp && r.get("login_type").equals("2") && !accountId.isEmpty()) {
            u = socialUser(accountId, username);
        } else {
            u = userByLogin(username);
            if (u != null && !otp && !s(u, "password").equals(r.raw("password"))) {
                u = null;
            }
        }
        if (u == null) {
            return obj("status", "0", "message", "Invalid Credentials", "expStatus", "0");
        }
        u.addProperty("last_login_otp", otp ? "Y" : "N");
        u.addProperty("last_login", LocalDateTime.now().format(STAMP));
        return loginReply(u);
    }

    private JsonElement socialLogin(Req r) {
        JsonObject u = r.get("account_id").isEmpty() ? null : socialUser(r.get("account_id"), "");
        if (u == null) {
            return obj("status", "0", "message", "Invalid Credentials", "expStatus", "0");
        }
        return loginReply(u);
    }

    /** The user with this social account id, else the one with this e-mail (the account id is then linked). */
    private JsonObject socialUser(String accountId, String username) {
        for (JsonObject u : each(users)) {
            if (accountId.equals(s(u, "account_id"))) {
                return u;
            }
        }
        JsonObject u = username.isEmpty() ? null : userByLogin(username);
        if (u != null && s(u, "account_id").isEmpty()) {
            u.addProperty("account_id", accountId);
            return u;
        }
        return null;
    }

    private JsonObject loginReply(JsonObject u) {
        if (s(u, "client_id").isEmpty()) {
            u.addProperty("client_id", "cid_" + s(u, "user_id") + "_" + hex(6));
            u.addProperty("client_secret", hex(16));
        }
        Ent e = ent(u);
        String status = "1";
        String message = "Login Successfully";
        if (e.expStatus.equals("1")) {
            status = "0";
            message = e.type.equals("2") ? "Your subscription has expired" : "Your free trial has expired";
        }
        JsonObject reg = obj("user_id", s(u, "user_id"), "first_name", s(u, "first_name"), "email_id", s(u, "email_id"),
                "contact_number", s(u, "contact_number"), "country_code", s(u, "country_code"), "country", s(u, "country"),
                "address", s(u, "address"), "category", s(u, "faculty_categories"), "course_type", s(u, "course_type"),
                "college_year", s(u, "college_year"), "type", e.type);
        return obj("status", status, "message", message, "expStatus", e.expStatus,
                "currentDate", LocalDate.now().toString(), "endDate", e.expDate, "userType", e.type,
                "username", s(u, "username"), "year", s(u, "college_year"),
                "oauthDetails", obj("clientId", s(u, "client_id"), "clientSecret", s(u, "client_secret")),
                "register", arr(reg));
    }

    /** status "1": the number is free (sign-up may go on); "0": it belongs to an account. */
    private JsonElement checkPhone(Req r) {
        String mobile = r.get("mobile");
        if (digits(mobile).length() < 6) {
            return obj("status", "2", "message", "Please enter a valid mobile number");
        }
        JsonObject u = userByPhone(mobile);
        return u != null ? obj("status", "0", "message", "Mobile number Already Exists")
                : obj("status", "1", "message", "Mobile number is available");
    }

    private JsonElement checkEmail(Req r) {
        String email = r.get("email");
        if (!EMAIL.matcher(email).matches()) {
            return obj("status", "0", "message", "Please enter a valid email address");
        }
        return userByEmail(email) != null ? obj("status", "0", "message", "Email already exists")
                : obj("status", "1", "message", "Email is available");
    }

    /** Mails the code the app made (e-mail OTP); the reply body is not read by the app. */
    private JsonElement emailCode(Req r) {
        String email = r.get("email");
        if (!EMAIL.matcher(email).matches() || r.get("code").isEmpty()) {
            return obj("status", "0", "message", "Email or code missing");
        }
        mail(email, "Your verification code", "Your verification code is " + r.get("code"));
        return obj("status", "1", "message", "Verification code sent to " + email);
    }

    private JsonElement checkUsername(Req r) {
        JsonObject u = userByLogin(r.get("username"));
        if (u == null) {
            return obj("messages", "failure", "message", "User not found", "status", "0");
        }
        return obj("messages", "success", "message", "User found", "status", "1",
                "contactNumber", s(u, "contact_number"), "countryCode", s(u, "country_code"), "emailId", s(u, "email_id"));
    }

    // ---------------------------------------------------------------- start path

    private JsonElement addDevice(Req r) {
        JsonObject u = user(r, "user_id");
        String token = r.get("device_token");
        if (u == null || token.isEmpty()) {
            return obj("status", "0", "message", u == null ? "User not found" : "Device token missing");
        }
        JsonArray list = array(u, "push_tokens");
        if (!contains(list, token)) {
            list.add(token);
        }
        return obj("status", "1", "message", "Device token saved");
    }

    /** get_user_details: v_3.6.3 is UserResponse; v_3.6.1 also carries the DeviceResponse keys. */
    private JsonElement userDetails(Req r, boolean withDevices) {
        JsonObject u = user(r, "user_id", "username");
        if (u == null) {
            return obj("statusCode", "400", "status_code", "400", "Status", "0", "Message", "User not found", "data", new JsonArray());
        }
        Ent e = ent(u);
        String deviceId = r.get("device_id");
        JsonArray devices = array(u, "devices");
        boolean known = false;
        for (JsonObject d : each(devices)) {
            known |= s(d, "device_id").equals(deviceId);
        }
        String deviceStatus = !deviceId.isEmpty() && !known && devices.size() >= app.get("device_limit").getAsInt() ? "1" : "0";

        JsonObject d = obj("user_id", s(u, "user_id"), "username", s(u, "username"),
                "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "email_id", s(u, "email_id"),
                "contact_number", s(u, "contact_number"), "country_code", s(u, "country_code"),
                "college", s(u, "college"), "college_year", s(u, "college_year"), "course_type", s(u, "course_type"),
                "faculty_categories", s(u, "faculty_categories"), "user_type_new", s(u, "user_type_new"),
                "type", e.type, "exp_status", e.expStatus, "exp_date", e.expDate, "days", e.days,
                "org_plan_name", e.orgPlanName, "plan_name", e.planName, "inapp_subject_ids", s(u, "inapp_subject_ids"),
                "inapp_apple_product_id", e.sub == null ? "" : s(e.sub, "packet"),
                "inapp_apple_trans_id", e.sub == null ? "" : s(e.sub, "payment_id"),
                "is_ad_available", s(u, "is_ad_available"), "ad_position", s(u, "ad_position"),
                "is_email_verified", s(u, "is_email_verified"), "is_mobile_verified", s(u, "is_mobile_verified"),
                "is_terms_accepted", s(u, "is_terms_accepted"), "is_whatsappAccess", s(u, "is_whatsappAccess"),
                "profile_image", s(u, "profile_image"), "device_status", deviceStatus,
                "payment_url", base + "payment/#/payredirect/", "faq_url", base + "medimagic_api_dev/faq.html",
                "android_license_url", s(app, "android_license_url"),
                "spl_banner_status", s(app, "spl_banner_status"), "spl_banner_img_url", s(app, "spl_banner_img_url"),
                "spl_banner_ques_url", s(app, "spl_banner_ques_url"), "spl_banner_ans_url", s(app, "spl_banner_ans_url"),
                "spl_banner_facebook_url", s(app, "spl_banner_facebook_url"), "spl_banner_insta_url", s(app, "spl_banner_insta_url"));

        JsonArray appFaqs = new JsonArray();
        for (JsonObject f : each(faqs)) {
            appFaqs.add(obj("faq_ques", s(f, "question"), "faq_ans", s(f, "answer")));
        }
        JsonArray banners = new JsonArray();
        for (JsonObject b : each(app.getAsJsonArray("banners"))) {
            banners.add(obj("bannerUrl", base + "images/android/banners/" + s(b, "file"), "type", s(b, "type")));
        }
        JsonObject change = obj("payment_id", e.sub == null ? "" : s(e.sub, "payment_id"),
                "quarter", e.sub == null ? "" : String.valueOf(ChronoUnit.DAYS.between(date(e.sub, "start"), LocalDate.now()) / 90 + 1),
                "no_of_request", String.valueOf(array(u, "change_requests").size()),
                "approved_date", s(u, "subject_change_approved"), "optional_flag", "N");

        // Snack bar: shown when the plan or trial ends within 7 days or has ended.
        long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(e.expDate));
        String snackText = e.expStatus.equals("1") ? (e.type.equals("2") ? "Your plan has expired. Renew now." : "Your free trial has expired. Buy a plan.")
                : left <= 7 ? "Your " + (e.type.equals("2") ? "plan" : "free trial") + " ends in " + left + " days." : "";
        String show = snackText.isEmpty() ? "N" : "Y";
        String color = s(app, "snack_bar_color_code");
        JsonObject snack = obj("snackBarDisplay", show, "snackBarText", snackText, "snackBarColorCode", color,
                "snack_bar_display", show, "snack_bar_text", snackText, "snack_bar_color_code", color);

        JsonObject res = obj("statusCode", "200", "status_code", "200", "data", arr(d), "app_faqs", appFaqs,
                "bannerDataOne", banners, "change_subject_info", arr(change),
                "externalBrowserView", s(app, "external_browser_view"), "overall_subject_ids", strings(e.overall),
                "snackBarDetails", snack, "snack_bar_details", snack,
                "videoTimeLimits", obj("totalPlayDuration", app.get("total_play_duration").getAsInt(),
                        "trialVideoTimelimit", app.get("trial_video_timelimit").getAsInt()));
        if (withDevices) {
            JsonObject devs = new JsonObject();
            for (int i = 0; i < devices.size() && i < 2; i++) {
                JsonObject dv = devices.get(i).getAsJsonObject();
                devs.addProperty(i == 0 ? "device_id" : "device_id_1", s(dv, "device_id"));
                devs.addProperty(i == 0 ? "device_name" : "device_name_1", s(dv, "device_name"));
            }
            res.addProperty("Status", "1");
            res.addProperty("Message", "Success");
            res.addProperty("count", devices.size());
            res.add("devices", devs);
            res.add("subject_ids", strings(split(s(u, "inapp_subject_ids"))));
        }
        return res;
    }

    /** Plan catalogue in the user's currency (Rs for India, else Rp) and the user's active plans. */
    private JsonElement plans(Req r) {
        JsonObject u = user(r, "user_id");
        boolean india = u == null || s(u, "country_code").isEmpty() || digits(s(u, "country_code")).equals("91");
        String cur = india ? "INR" : "IDR";
        String[] tenures = {"6", "12", "18", "24"};
        String[] words = {"first", "second", "third", "fourth"};
        JsonArray data = new JsonArray();
        for (JsonObject p : each(plans)) {
            // Plans marked "listed": false are no longer sold; users who hold them keep them.
            if (p.has("listed") && !p.get("listed").getAsBoolean()) {
                continue;
            }
            JsonObject price = p.getAsJsonObject("prices").getAsJsonObject(cur);
            JsonObject strike = p.getAsJsonObject("strike").getAsJsonObject(cur);
            JsonObject skus = p.getAsJsonObject("skus");
            JsonObject o = obj("id", s(p, "id"), "plan_name", s(p, "name"), "org_plan_name", s(p, "name"),
                    "monthy_amount", s(price, "1"), "three_months_amount", s(price, "3"), "six_months_amount", s(price, "6"),
                    "yearly_amount", s(price, "12"), "three_months_strike_amount", s(strike, "3"),
                    "six_months_strike_amount", s(strike, "6"), "yearly_strike_amount", s(strike, "12"),
                    "three_months_discount", discount(price, strike, "3"), "six_months_discount", discount(price, strike, "6"),
                    "yearly_discount", discount(price, strike, "12"),
                    "plan_features", s(p, "plan_features"), "description", s(p, "description"), "plan_info", s(p, "plan_info"),
                    "monthly_subscription_id", s(skus, "1"), "yearly_subscription_id", s(skus, "12"),
                    "created_datetime", s(p, "created") + " 00:00:00");
            for (int i = 0; i < tenures.length; i++) {
                String t = tenures[i];
                o.addProperty(words[i] + "_tenure_name", t + " months");
                o.addProperty(words[i] + "_tenure_amount", s(price, t));
                o.addProperty(words[i] + "_tenure_strike_amount", s(strike, t));
                o.addProperty(words[i] + "_tenure_permonth", perMonth(s(price, t), Integer.parseInt(t)));
            }
            data.add(o);
        }
        JsonArray ava = new JsonArray();
        if (u != null) {
            // Latest-ending plan first: the app reads element 0 as the current plan.
            List<JsonObject> subs = each(array(u, "subscriptions"));
            subs.sort(Comparator.comparing((JsonObject x) -> s(x, "end")).reversed());
            for (JsonObject sub : subs) {
                if (date(sub, "end").isBefore(LocalDate.now())) {
                    continue;
                }
                JsonObject p = planById(s(sub, "plan_id"));
                int months = sub.get("months").getAsInt();
                ava.add(obj("planName", s(p, "name") + " " + tenureName(months), "orgPlanName", s(p, "name"),
                        "packet", s(sub, "packet"), "paymentMethod", s(sub, "payment_method"), "expDate", s(sub, "end"),
                        "amount", s(sub, "amount"), "plan_tenure", tenureName(months),
                        "permonth_amount", perMonth(s(sub, "amount"), months), "description", s(p, "description")));
            }
        }
        return obj("data", data, "ava_plan_array", ava, "Message", "Success", "status_code", "200", "Currency", india ? "Rs" : "Rp");
    }

    private JsonElement popular(Req r) {
        JsonObject u = user(r, "user_id", "username");
        String lang = lang(r);
        List<JsonObject> list = playable(lang);
        list.sort(Comparator.comparingInt((JsonObject v) -> likes(s(v, "video_id"))).thenComparingInt(this::views).reversed());
        JsonArray vod = new JsonArray();
        JsonObject day = videoOfTheDay();
        if (day != null && inLang(day, lang)) {
            vod.add(packet(day, u));
        }
        return obj("status", "200", "message", "Success", "popular", packets(first(list, 10), u), "vod", vod,
                "recentlyAdded", packets(first(newest(lang), 10), u));
    }

    private JsonElement trending(Req r) {
        JsonObject u = user(r, "user_id", "username");
        List<JsonObject> list = playable(lang(r));
        list.sort(Comparator.comparingInt(this::views).reversed());
        return obj("status", "200", "message", "Success", "trending", packets(first(list, 10), u));
    }

    /** Continue watching: the user's history, last watched first. */
    private JsonElement recent(Req r) {
        JsonObject u = user(r, "user_id", "username");
        if (u == null) {
            return obj("status", "400", "message", "User not found", "continueWatching", new JsonArray());
        }
        List<JsonObject> hist = each(array(u, "history"));
        hist.sort(Comparator.comparing((JsonObject h) -> s(h, "last_watched")).reversed());
        String lang = lang(r);
        JsonArray out = new JsonArray();
        for (JsonObject h : hist) {
            JsonObject v = videoById(s(h, "video_id"));
            if (v != null && inLang(v, lang)) {
                out.add(packet(v, u));
            }
        }
        return obj("status", "200", "message", out.size() == 0 ? "No videos watched yet" : "Success", "continueWatching", out);
    }

    private JsonElement recentlyAdded(Req r) {
        JsonObject u = user(r, "user_id", "username");
        return obj("status", "200", "message", "Success", "recentlyAdded", packets(first(newest(lang(r)), 10), u));
    }

    /** Subjects with the user's choice and counts, plus the free videos. */
    private JsonElement subjectList(Req r) {
        JsonObject u = user(r, "user_id", "username");
        String lang = lang(r);
        List<String> chosen = u == null ? new ArrayList<>() : split(s(u, "inapp_subject_ids"));
        JsonArray data = new JsonArray();
        JsonArray free = new JsonArray();
        for (JsonObject s : each(subjects)) {
            int count = 0;
            int notes = 0;
            for (JsonObject v : each(videos)) {
                if (subjectOf(v).equals(s(s, "id")) && inLang(v, lang)) {
                    count++;
                    notes += s(v, "notes").isEmpty() ? 0 : 1;
                }
            }
            data.add(obj("id", s(s, "id"), "name", s(s, "name"), "image", s(s, "image"), "img_from_admin", s(s, "img_from_admin"),
                    "course_type", s(s, "course_type"), "is_note_available", notes > 0 ? "Y" : "N",
                    "choosed_sub", chosen.contains(s(s, "id")) ? "Y" : "N",
                    "video_count", String.valueOf(count), "video_notes_count", String.valueOf(notes)));
        }
        for (JsonObject v : each(videos)) {
            if (s(v, "is_free").equals("Y") && inLang(v, lang)) {
                free.add(packet(v, u));
            }
        }
        return obj("Status", "1", "status_code", "200", "Message", "Success", "data", data, "free_video", free);
    }

    /** Registers (or renames) this device if there is room under the device limit. */
    private JsonElement updateDeviceId(Req r) {
        JsonObject u = user(r, "user_id");
        String id = r.get("device_id");
        if (u == null || id.isEmpty()) {
            return obj("statusCode", "400", "message", u == null ? "User not found" : "Device id missing");
        }
        JsonArray devices = array(u, "devices");
        for (JsonObject d : each(devices)) {
            if (s(d, "device_id").equals(id)) {
                if (!r.get("device_name").isEmpty()) {
                    d.addProperty("device_name", r.get("device_name"));
                }
                return obj("statusCode", "200", "message", "Device already registered");
            }
        }
        if (devices.size() >= app.get("device_limit").getAsInt()) {
            return obj("statusCode", "201", "message", "Device limit reached. De-register a device to use this one.");
        }
        devices.add(obj("device_id", id, "device_name", r.get("device_name")));
        return obj("statusCode", "200", "message", "Device registered");
    }

    private JsonElement checkVersion(Req r) {
        String v = r.get("version");
        if (v.isEmpty()) {
            return obj("Status", "0", "Message", "Version missing", "Force_Update", "N", "Toast", "N", "Toast_Message", "");
        }
        boolean older = compareVersions(v, s(app, "latest_version")) < 0;
        boolean force = compareVersions(v, s(app, "min_version")) < 0;
        return obj("Status", "1", "Message", older ? "Update available" : "App is up to date",
                "Force_Update", force ? "Y" : "N", "Toast", older ? "Y" : "N",
                "Toast_Message", older ? s(app, "update_message") : "");
    }

    /** Promo banners that are listed and valid today. */
    private JsonElement promoList(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject p : each(promos)) {
            if (p.get("listed").getAsBoolean() && validToday(p)) {
                data.add(obj("promoCode", s(p, "promo_code"), "title", s(p, "title"), "heading", s(p, "heading"),
                        "description", s(p, "description"), "fileName", s(p, "file_name"), "isSplash", s(p, "is_splash")));
            }
        }
        return obj("status", "1", "message", data.size() == 0 ? "No promo codes" : "Success", "data", data);
    }

    private JsonElement searchHome(Req r) {
        JsonObject u = user(r, "user_id", "username");
        return obj("status_code", "200", "data", packets(search(r.get("search"), lang(r), ""), u));
    }

    private JsonElement videoDetails(Req r) {
        JsonObject u = user(r, "user_id");
        JsonObject v = videoById(r.get("video_id"));
        if (v == null) {
            return obj("status_code", "404", "message", "Video not found", "data", JsonNull.INSTANCE);
        }
        return obj("status_code", "200", "message", "Success", "data", packet(v, u));
    }

    // ---------------------------------------------------------------- lessons, favourites, quiz...

    private JsonElement packetVideos(Req r) {
        JsonObject u = user(r, "user_id", "username");
        String subject = r.get("subject");
        if (subjectById(subject) == null) {
            return obj("status_code", "404", "Message", "Subject not found", "data", new JsonArray());
        }
        String lang = lang(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : each(videos)) {
            if (subjectOf(v).equals(subject) && inLang(v, lang)) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((JsonObject v) -> s(v, "packet_id")).thenComparing(v -> s(v, "video_id")));
        return obj("status_code", "200", "Message", "Success", "data", packets(list, u));
    }

    private JsonElement subTopics(Req r) {
        JsonObject u = user(r, "user_id");
        String videoId = r.get("video_id");
        JsonObject done = u == null ? new JsonObject() : object(u, "subtopic_durations");
        JsonArray out = new JsonArray();
        for (JsonObject t : each(subtopics)) {
            if (s(t, "video_id").equals(videoId)) {
                String completed = done.has(s(t, "id")) ? done.get(s(t, "id")).getAsString() : "00:00:00";
                out.add(obj("id", s(t, "id"), "title", s(t, "title"), "startTime", s(t, "start_time"), "endTime", s(t, "end_time"),
                        "durationCompleted", completed, "thumbnailImg", s(t, "thumbnail_img"), "videoId", videoId));
            }
        }
        return obj("status_code", "200", "subtopic", out);
    }

    /** Seek-bar thumbnails, one per 10 s (the app sends the link as video_id and the id as language). */
    private JsonElement videoThumbs(Req r) {
        JsonObject v = videoById(r.get("language"));
        if (v == null) {
            v = videoById(r.get("video_id"));
        }
        if (v == null) {
            for (JsonObject x : each(videos)) {
                String id = s(x, "video_id");
                if (r.get("video_id").contains("/" + id + "_")) {
                    v = x;
                }
            }
        }
        JsonArray data = new JsonArray();
        if (v != null) {
            int n = seconds(s(v, "duration")) / 10;
            for (int i = 1; i <= n; i++) {
                data.add(String.format(Locale.ROOT, "skbar_thumb.%07d.jpg", i));
            }
        }
        return obj("status_code", v == null ? "404" : "200", "data", data);
    }

    /** Watch progress report: keeps the position, play count and session figures per user and video. */
    private JsonElement recentlyWatched(Req r) {
        JsonObject u = user(r, "user_id", "user");
        JsonObject v = videoById(r.get("video_id"));
        if (u == null || v == null) {
            return obj("status", "0", "message", u == null ? "User not found" : "Video not found");
        }
        JsonArray hist = array(u, "history");
        JsonObject h = null;
        for (JsonObject x : each(hist)) {
            if (s(x, "video_id").equals(s(v, "video_id"))) {
                h = x;
            }
        }
        if (h == null) {
            h = obj("video_id", s(v, "video_id"), "plays", 0);
            hist.add(h);
        }
        int max = seconds(s(v, "duration"));
        h.addProperty("watched_duration", hms(Math.min(seconds(r.get("duration")), max)));
        h.addProperty("last_watched", LocalDateTime.now().format(STAMP));
        h.addProperty("plays", h.get("plays").getAsInt() + 1);
        h.addProperty("no_of_forwards", r.get("no_of_forwards"));
        h.addProperty("avg_session_time", r.get("avg_session_time"));
        return obj("status", "1", "message", "Recently watched updated", "watched_duration", s(h, "watched_duration"));
    }

    private JsonElement subtopicDuration(Req r) {
        JsonObject u = user(r, "user_id");
        String id = r.get("subtopic_id");
        boolean known = false;
        for (JsonObject t : each(subtopics)) {
            known |= s(t, "id").equals(id);
        }
        if (u == null || !known) {
            return obj("statusCode", "400", "message", u == null ? "User not found" : "Subtopic not found");
        }
        object(u, "subtopic_durations").addProperty(id, r.get("duration"));
        return obj("statusCode", "200", "message", "Subtopic duration saved");
    }

    private JsonElement subjectImages(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject i : each(subjectImages)) {
            if (s(i, "subject_name").equalsIgnoreCase(r.get("subject_name"))) {
                data.add(obj("image", s(i, "image"), "subjectName", s(i, "subject_name"), "displayName", s(i, "display_name")));
            }
        }
        return obj("status_code", "200", "data", data);
    }

    private JsonElement favourite(Req r) {
        JsonObject u = user(r, "user_id");
        JsonObject v = videoById(r.get("video_id"));
        String command = r.get("command").toLowerCase(Locale.ROOT);
        if (u == null || v == null || !(command.equals("add") || command.equals("remove"))) {
            return obj("status", "0", "message", u == null ? "User not found" : v == null ? "Video not found" : "Unknown command");
        }
        JsonArray favs = array(u, "favourites");
        String id = s(v, "video_id");
        if (command.equals("add") && !contains(favs, id)) {
            favs.add(id);
        } else if (command.equals("remove")) {
            favs.remove(new JsonPrimitive(id));
        }
        return obj("status", "1", "message", command.equals("add") ? "Added to favourites" : "Removed from favourites");
    }

    private JsonElement favourites(Req r) {
        JsonObject u = user(r, "user_id", "username");
        if (u == null) {
            return obj("status", "400", "message", "User not found", "favourites", new JsonArray());
        }
        String lang = lang(r);
        JsonArray out = new JsonArray();
        for (JsonElement id : array(u, "favourites")) {
            JsonObject v = videoById(id.getAsString());
            if (v != null && inLang(v, lang)) {
                out.add(packet(v, u));
            }
        }
        return obj("status", out.size() == 0 ? "100" : "200", "message", out.size() == 0 ? "No favourites" : "Success", "favourites", out);
    }

    /** Matches in all lessons (the app shows them as "videos in all lessons"), whatever subject is selected. */
    private JsonElement searchLessons(Req r) {
        JsonObject u = user(r, "user_id", "username");
        return obj("status_code", "200", "other_subject", packets(search(r.get("search"), lang(r), ""), u));
    }

    private JsonElement quizQuestions(Req r) {
        JsonObject u = user(r, "user_id");
        String videoId = r.get("video_id");
        JsonArray data = new JsonArray();
        for (JsonObject q : each(questions)) {
            if (s(q, "video_id").equals(videoId)) {
                data.add(obj("id", s(q, "id"), "question_name", s(q, "question_name"), "options", s(q, "options"),
                        "answer", s(q, "answer"), "explanation", s(q, "explanation")));
            }
        }
        boolean liked = u != null && contains(array(u, "favourites"), videoId);
        return obj("Status", data.size() == 0 ? "0" : "1", "status_code", data.size() == 0 ? "404" : "200",
                "Message", data.size() == 0 ? "No test available for this lesson" : "Success", "data", data,
                "favFlag", liked ? "Y" : "N");
    }

    /** Marks the answers (letters A, B... for option 0, 1...; "0" = not answered) and keeps the result. */
    private JsonElement quizResult(Req r) {
        JsonObject u = user(r, "user_id");
        String[] ids = r.get("question_id").split(",");
        String[] answers = r.get("answer").split(",");
        int total = 0;
        int right = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject q = null;
            for (JsonObject x : each(questions)) {
                if (s(x, "id").equals(ids[i].trim())) {
                    q = x;
                }
            }
            if (q == null) {
                continue;
            }
            total++;
            String a = i < answers.length ? answers[i].trim().toUpperCase(Locale.ROOT) : "";
            if (a.matches("[A-Z]+") && letterIndex(a) == Integer.parseInt(s(q, "answer"))) {
                right++;
            }
        }
        String marks = right + "/" + total;
        quizResults.add(obj("user_id", u == null ? r.get("user_id") : s(u, "user_id"), "question_id", r.get("question_id"),
                "answer", r.get("answer"), "marks", marks, "time", LocalDateTime.now().format(STAMP)));
        return obj("status", "1", "message", "Result saved", "marks", marks);
    }

    private JsonElement feedbackQuestions(Req r) {
        JsonObject u = user(r, "username", "user_id");
        Map<String, Integer> last = new HashMap<>();
        for (JsonObject f : each(feedback)) {
            if (u != null && s(f, "user_id").equals(s(u, "user_id"))) {
                for (JsonObject a : each(f.getAsJsonArray("answers"))) {
                    last.put(s(a, "id"), a.get("rating").getAsInt());
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject q : each(feedbackQuestions)) {
            Integer rating = last.get(s(q, "id"));
            data.add(obj("id", s(q, "id"), "Question_Name", s(q, "question_name"), "Options", s(q, "options"),
                    "Question_Type", s(q, "question_type"), "rating", rating == null ? 0 : rating));
        }
        return obj("SuccessMsg", "Success", "IsSuccess", true, "data", data, "Feedback_name", "", "rating", "", "submit_feedback", "");
    }

    /** JSON body shaped like FeedBackQData: Feedback_name, rating, submit_feedback, data[] {id, rating...}. */
    private JsonElement feedbackForm(Req r) {
        JsonObject u = tokenUser(r);
        if (r.json == null || !r.json.isJsonObject()) {
            return obj("SuccessMsg", "Feedback body missing", "IsSuccess", "false");
        }
        JsonObject body = r.json.getAsJsonObject();
        JsonArray answers = new JsonArray();
        if (body.has("data") && body.get("data").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("data")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                    JsonObject a = e.getAsJsonObject();
                    int rating = a.has("rating") && a.get("rating").isJsonPrimitive() ? (int) Math.round(a.get("rating").getAsDouble()) : 0;
                    answers.add(obj("id", s(a, "id"), "rating", rating));
                }
            }
        }
        feedback.add(obj("user_id", u == null ? "" : s(u, "user_id"), "feedback_name", s(body, "Feedback_name"),
                "rating", s(body, "rating"), "answers", answers, "time", LocalDateTime.now().format(STAMP)));
        return obj("SuccessMsg", "Thank you for your feedback", "IsSuccess", "true");
    }

    private JsonElement faqDetails(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject f : each(faqs)) {
            data.add(obj("id", s(f, "id"), "Question_description", s(f, "question"), "Answer", s(f, "answer")));
        }
        return obj("IsSuccess", "true", "SuccessMsg", "Success", "data", data);
    }

    // ---------------------------------------------------------------- sign-up, verification, passwords

    /** register_v_3.1 and register_v_3.5.3: a new user on a free trial. */
    private JsonElement register(Req r) {
        String email = r.get("email_id");
        String mobile = digits(r.get("mobile"));
        String cc = digits(r.get("country_code"));
        if (email.isEmpty() && mobile.isEmpty()) {
            return obj("status", "0", "message", "Email or mobile number is required");
        }
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
            return obj("status", "0", "message", "Please enter a valid email address");
        }
        if (!email.isEmpty() && userByEmail(email) != null) {
            return obj("status", "0", "message", "Email already exists");
        }
        if (!mobile.isEmpty() && userByPhone(mobile) != null) {
            return obj("status", "0", "message", "Mobile number Already Exists");
        }
        if (r.raw("password").isEmpty() && r.get("account_id").isEmpty()) {
            return obj("status", "0", "message", "Password is required");
        }
        int max = 1000;
        for (JsonObject u : each(users)) {
            max = Math.max(max, Integer.parseInt(s(u, "user_id")));
        }
        String flag = r.get("flag");
        LocalDate now = LocalDate.now();
        String course = r.has("course") ? r.get("course") : r.get("faculty_categories");
        JsonObject u = obj("user_id", String.valueOf(max + 1), "username", email.isEmpty() ? mobile : email,
                "first_name", r.get("first_name"), "last_name", r.get("last_name"), "email_id", email,
                "password", r.raw("password"), "contact_number", mobile, "country_code", cc.isEmpty() ? "91" : cc,
                "country", r.get("country_name"), "address", r.get("address"), "college", r.get("college"),
                "college_year", r.get("college_year"), "course_type", course, "faculty_categories", r.get("faculty_categories"),
                "user_type_new", r.get("user_type_new"), "account_id", r.get("account_id"), "reg_type", r.get("reg_type"),
                "registered", now.toString(), "trial_end", now.plusDays(app.get("trial_days").getAsInt()).toString(),
                "is_email_verified", flag.equals("email") ? "Y" : "N", "is_mobile_verified", flag.equals("mobile") ? "Y" : "N",
                "is_terms_accepted", r.get("is_terms_accepted").equals("Y") ? "Y" : "N", "is_whatsappAccess", r.get("is_whatsappAccess"),
                "is_ad_available", "Y", "ad_position", "BOTTOM", "profile_image", "", "inapp_subject_ids", "",
                "subscriptions", new JsonArray(), "devices", new JsonArray(), "favourites", new JsonArray(), "history", new JsonArray());
        if (!r.get("device_id").isEmpty()) {
            array(u, "devices").add(obj("device_id", r.get("device_id"), "device_name", ""));
        }
        users.add(u);
        return obj("status", "1", "message", "Registered Successfully", "user_id", s(u, "user_id"));
    }

    private JsonElement sendEmailOtp(Req r) {
        String email = r.get("email");
        if (!EMAIL.matcher(email).matches() || r.get("otp").isEmpty()) {
            return obj("status", "0", "message", "Email or OTP missing");
        }
        mail(email, "Your OTP", "Your one-time password is " + r.get("otp"));
        return obj("status", "1", "message", "OTP sent to " + email);
    }

    /** Marks the e-mail (flag=email) or mobile (flag=mobile) verified, taking a new address/number if given. */
    private JsonElement updateVerification(Req r) {
        JsonObject u = user(r, "user_id");
        String flag = r.get("flag");
        if (u == null) {
            return obj("status", "0", "message", "User not found");
        }
        if (flag.equals("email")) {
            String email = r.get("email");
            if (!email.isEmpty()) {
                JsonObject other = userByEmail(email);
                if (other != null && other != u) {
                    return obj("status", "0", "message", "Email already exists");
                }
                if (!EMAIL.matcher(email).matches()) {
                    return obj("status", "0", "message", "Please enter a valid email address");
                }
                u.addProperty("email_id", email);
            }
            u.addProperty("is_email_verified", "Y");
            return obj("status", "1", "message", "Email verified successfully");
        }
        if (flag.equals("mobile")) {
            String mobile = digits(r.get("mobile"));
            if (!mobile.isEmpty()) {
                JsonObject other = userByPhone(mobile);
                if (other != null && other != u) {
                    return obj("status", "0", "message", "Mobile number Already Exists");
                }
                u.addProperty("contact_number", mobile);
                if (!digits(r.get("country_code")).isEmpty()) {
                    u.addProperty("country_code", digits(r.get("country_code")));
                }
            }
            u.addProperty("is_mobile_verified", "Y");
            return obj("status", "1", "message", "Mobile number verified successfully");
        }
        return obj("status", "0", "message", "Unknown flag");
    }

    private JsonElement categories(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : each(categories)) {
            data.add(obj("category", s(c, "category"), "userType", s(c, "user_type")));
        }
        return obj("status", "1", "data", data);
    }

    private JsonElement colleges(Req r) {
        String cc = digits(r.get("country_code"));
        if (cc.isEmpty()) {
            return obj("status", "0", "message", "Country code missing", "data", new JsonArray());
        }
        JsonArray data = new JsonArray();
        if (colleges.has(cc)) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : colleges.getAsJsonArray(cc)) {
                names.add(e.getAsString());
            }
            names.sort(String.CASE_INSENSITIVE_ORDER);
            for (String n : names) {
                data.add(obj("college_name", n));
            }
        }
        return obj("status", "1", "message", data.size() == 0 ? "No colleges found" : "Success", "data", data);
    }

    private JsonElement addCollege(Req r) {
        String name = r.get("college_name");
        String cc = digits(r.get("country_code"));
        if (name.isEmpty() || cc.isEmpty()) {
            return obj("status_code", "400", "message", "College name and country code are required");
        }
        if (!colleges.has(cc)) {
            colleges.add(cc, new JsonArray());
        }
        JsonArray list = colleges.getAsJsonArray(cc);
        for (JsonElement e : list) {
            if (e.getAsString().equalsIgnoreCase(name)) {
                return obj("status_code", "201", "message", "College already exists");
            }
        }
        list.add(name);
        return obj("status_code", "200", "message", "College added");
    }

    /** Forgot password: mails the code the app made. */
    private JsonElement forgotPassword(Req r) {
        JsonObject u = userByLogin(r.get("username"));
        if (u == null || r.get("code").isEmpty()) {
            return obj("Status", "0", "Message", u == null ? "User not found" : "Code missing");
        }
        if (!s(u, "email_id").isEmpty()) {
            mail(s(u, "email_id"), "Reset your password", "Your password reset code is " + r.get("code"));
        }
        return obj("Status", "1", "Message", "Password reset code sent");
    }

    private JsonElement updatePassword(Req r) {
        JsonObject u = userByLogin(r.get("username"));
        if (u == null || r.raw("password").isEmpty()) {
            return obj("Status", "0", "Message", u == null ? "User not found" : "Password missing");
        }
        u.addProperty("password", r.raw("password"));
        return obj("Status", "1", "Message", "Password updated successfully");
    }

    /** change_password.php: (user_id, password) with a token, or (username, current_password, new_password). */
    private JsonElement changePassword(Req r) {
        JsonObject u;
        String password;
        if (r.has("user_id")) {
            if (!tokenValid(r.auth)) {
                throw new Fail(401, "invalid_token", "A valid Bearer access token is required");
            }
            u = userById(r.get("user_id"));
            password = r.raw("password");
        } else {
            u = userByLogin(r.get("username"));
            if (u == null) {
                u = userById(r.get("username"));
            }
            if (u != null && !s(u, "password").equals(r.raw("current_password"))) {
                return obj("status", "0", "message", "Current password is incorrect", "Status", "0", "Message", "Current password is incorrect");
            }
            password = r.raw("new_password");
        }
        if (u == null || password.isEmpty()) {
            String m = u == null ? "User not found" : "Password missing";
            return obj("status", "0", "message", m, "Status", "0", "Message", m);
        }
        u.addProperty("password", password);
        return obj("status", "1", "message", "Password changed successfully", "Status", "1", "Message", "Password changed successfully");
    }

    // ---------------------------------------------------------------- plans, payments, promo, subjects

    private JsonElement subscriptionName(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("statusCode", "400", "message", "User not found");
        }
        Ent e = ent(u);
        if (e.sub == null || e.expStatus.equals("1")) {
            return obj("statusCode", "404", "message", "No data found");
        }
        String end = LocalDate.parse(e.expDate).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        return obj("statusCode", "200", "message", "Success", "expDates", e.planName + ",Expires on " + end);
    }

    /** A discount code: status "true" with data.discountAmount. */
    private JsonElement promoDiscount(Req r) {
        JsonObject p = promo(r.get("promo_code"), "discount");
        if (p == null) {
            return obj("status", "false", "message", "Invalid promo code");
        }
        if (!validToday(p)) {
            return obj("status", "false", "message", "Promo code has expired");
        }
        return obj("status", "true", "message", "Promo code applied. You save " + s(p, "discount_amount"),
                "data", obj("discountAmount", s(p, "discount_amount"), "promoCode", s(p, "promo_code")));
    }

    /** A coupon code: grants its plan (one month Lite) once per user. */
    private JsonElement couponCode(Req r) {
        JsonObject u = user(r, "user_id");
        JsonObject p = promo(r.get("promo_code"), "coupon");
        if (u == null) {
            return obj("status", "false", "message", "User not found");
        }
        if (p == null) {
            return obj("status", "false", "message", "Invalid coupon code");
        }
        if (!validToday(p)) {
            return obj("status", "false", "message", "Coupon code has expired");
        }
        JsonArray used = array(u, "used_coupons");
        if (contains(used, s(p, "promo_code"))) {
            return obj("status", "false", "message", "Coupon code already used");
        }
        used.add(s(p, "promo_code"));
        JsonObject plan = planById(s(p, "grant_plan_id"));
        int months = p.get("grant_months").getAsInt();
        addSubscription(u, plan, months, "COUPON-" + s(p, "promo_code") + "-" + s(u, "user_id"), "5", "", "0");
        return obj("status", "true", "message", "Coupon code applied successfully");
    }

    /**
     * Play purchase report. The app's callers put the product id in different fields, so every
     * field is searched for a known product id; a success starts that plan for the user (once per
     * identical report).
     */
    private JsonElement purchase(Req r, boolean success) {
        JsonObject u = user(r, "user_id");
        JsonObject rec = obj("user_id", r.get("user_id"), "result", success ? "success" : "failure", "time", LocalDateTime.now().format(STAMP));
        String[] fields = {"status", "expiry_date", "amount", "txnid", "productinfo", "email"};
        StringBuilder key = new StringBuilder(r.path);
        for (String f : fields) {
            rec.addProperty(f, r.get(f));
            key.append('|').append(r.get(f));
        }
        boolean repeat = false;
        for (JsonObject p : each(purchases)) {
            repeat |= s(p, "key").equals(key.toString());
        }
        rec.addProperty("key", key.toString());
        purchases.add(rec);
        if (!success) {
            return obj("status", "1", "message", "Payment failure recorded");
        }
        String sku = null;
        for (String f : fields) {
            String found = findSku(r.get(f));
            sku = sku == null ? found : sku;
        }
        if (u == null || sku == null) {
            return obj("status", "0", "message", u == null ? "User not found" : "Unknown product");
        }
        if (!repeat) {
            JsonObject plan = planBySku(sku);
            int months = Integer.parseInt(skuMonths(plan, sku));
            String amount = r.get("amount").matches("[0-9.]+") ? r.get("amount") : s(plan.getAsJsonObject("prices").getAsJsonObject("INR"), String.valueOf(months));
            addSubscription(u, plan, months, "GPA." + hex(8), "4", sku, amount);
        }
        return obj("status", "1", "message", "Payment recorded");
    }

    /** Renewal report (fields arrive shifted): extends the user's plan with that product by its tenure. */
    private JsonElement renewal(Req r) {
        JsonObject u = user(r, "user_id");
        String sku = null;
        StringBuilder key = new StringBuilder(r.path);
        for (String f : new String[]{"product_id", "trans_id", "org_trans_id", "purchase_date", "expiry_date"}) {
            String found = findSku(r.get(f));
            sku = sku == null ? found : sku;
            key.append('|').append(r.get(f));
        }
        boolean repeat = false;
        for (JsonObject p : each(purchases)) {
            repeat |= s(p, "key").equals(key.toString());
        }
        purchases.add(obj("user_id", r.get("user_id"), "result", "renewal", "key", key.toString(), "time", LocalDateTime.now().format(STAMP)));
        if (u == null || sku == null) {
            return obj("status", "0", "message", u == null ? "User not found" : "Unknown product");
        }
        if (!repeat) {
            JsonObject plan = planBySku(sku);
            int months = Integer.parseInt(skuMonths(plan, sku));
            JsonObject last = null;
            for (JsonObject sub : each(array(u, "subscriptions"))) {
                if (s(sub, "packet").equals(sku) && (last == null || date(sub, "end").isAfter(date(last, "end")))) {
                    last = sub;
                }
            }
            if (last == null) {
                addSubscription(u, plan, months, "GPA." + hex(8), "4", sku, s(plan.getAsJsonObject("prices").getAsJsonObject("INR"), String.valueOf(months)));
            } else {
                LocalDate from = date(last, "end").isBefore(LocalDate.now()) ? LocalDate.now() : date(last, "end");
                last.addProperty("end", from.plusMonths(months).toString());
            }
        }
        return obj("status", "1", "message", "Renewal recorded");
    }

    /** update_inapp_subject_ids: the subjects chosen for the plan, ad settings, and the reported expiry. */
    private JsonElement subjectIds(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("status", "0", "message", "User not found");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : split(r.get("subject_ids"))) {
            if (subjectById(id) != null) {
                ids.add(id);
            }
        }
        if (r.has("subject_ids")) {
            String before = s(u, "inapp_subject_ids");
            String now = String.join(",", ids);
            if (!before.isEmpty() && !before.equals(now)) {
                u.addProperty("subject_change_approved", LocalDateTime.now().format(STAMP));
            }
            u.addProperty("inapp_subject_ids", now);
        }
        if (r.get("is_ad_available").matches("[YN]")) {
            u.addProperty("is_ad_available", r.get("is_ad_available"));
        }
        if (!r.get("ad_position").isEmpty()) {
            u.addProperty("ad_position", r.get("ad_position"));
        }
        if (r.has("in_app_expiry_date")) {
            u.addProperty("in_app_expiry_date", r.get("in_app_expiry_date"));
        }
        return obj("status", "1", "message", "Subjects updated", "subject_ids", s(u, "inapp_subject_ids"));
    }

    private JsonElement subjectChange(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("statusCode", "400", "message", "User not found");
        }
        if (r.get("requested_subjects").isEmpty()) {
            return obj("statusCode", "400", "message", "Please choose the subjects you want");
        }
        JsonObject req = obj("user_id", s(u, "user_id"), "payment_id", r.get("payment_id"),
                "previous_subjects", r.get("previous_subjects"), "requested_subjects", r.get("requested_subjects"),
                "change_reason", r.get("change_reason"), "quarter", r.get("quarter"), "time", LocalDateTime.now().format(STAMP));
        array(u, "change_requests").add(req);
        changeRequests.add(req);
        return obj("statusCode", "200", "message", "Your subject change request has been submitted");
    }

    // ---------------------------------------------------------------- profile, logout, devices...

    private JsonElement editProfile(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("status", "0", "message", "User not found");
        }
        for (String f : new String[]{"first_name", "last_name", "faculty_categories", "user_type_new", "college"}) {
            if (r.has(f) && !(f.equals("first_name") && r.get(f).isEmpty())) {
                u.addProperty(f, r.get(f));
            }
        }
        if (!r.get("profile_image").isEmpty()) {
            u.addProperty("profile_image", r.get("profile_image"));
        }
        if (r.get("is_terms_accepted").equals("Y")) {
            u.addProperty("is_terms_accepted", "Y");
        }
        return obj("status", "1", "message", "Profile updated successfully");
    }

    /** Keeps the uploaded image; the reply's fileName is served at App/<fileName>. */
    private JsonElement uploadMedia(Req r) {
        Upload up = r.files.get("image");
        if (up == null && !r.files.isEmpty()) {
            up = r.files.values().iterator().next();
        }
        if (up == null || up.data.length == 0) {
            return obj("status", "0", "message", "No image received", "fileName", "");
        }
        String ext = up.fileName.contains(".") ? up.fileName.substring(up.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String name = "uploads/profile/" + hex(8) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        uploads.put("App/" + name, up);
        return obj("status", "1", "message", "Uploaded", "fileName", name);
    }

    /** Logout (the username field carries the user id): frees this device's slot. */
    private JsonElement logout(Req r) {
        JsonObject u = user(r, "username");
        if (u == null) {
            return obj("Status", "0", "Message", "User not found");
        }
        removeDevice(u, r.get("device_id"));
        return obj("Status", "1", "Message", "Logged out successfully");
    }

    private JsonElement whatsApp(Req r) {
        JsonObject u = user(r, "user_id");
        String v = r.get("is_whatsappAccess");
        if (u == null || !v.matches("[YN]")) {
            return obj("status", "failed", "message", u == null ? "User not found" : "is_whatsappAccess must be Y or N");
        }
        u.addProperty("is_whatsappAccess", v);
        return obj("status", "success", "message", v.equals("Y") ? "You will get updates on WhatsApp" : "WhatsApp updates turned off");
    }

    /** Removes the device named in device (or device_id); the calling device then takes the free slot. */
    private JsonElement deRegister(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("statusCode", "400", "message", "User not found");
        }
        boolean removed = removeDevice(u, r.get("device"));
        String current = r.get("device_id");
        if (!removed) {
            removed = removeDevice(u, current);
            current = "";
        }
        if (!removed) {
            return obj("statusCode", "404", "message", "Device not registered");
        }
        JsonArray devices = array(u, "devices");
        if (!current.isEmpty() && devices.size() < app.get("device_limit").getAsInt()) {
            devices.add(obj("device_id", current, "device_name", r.get("device_name")));
        }
        return obj("statusCode", "200", "message", "Device de-registered successfully");
    }

    /** Contact / feedback form (multipart), with or without an attached file. */
    private JsonElement contactForm(Req r) {
        String text = r.get("feedback_description");
        if (text.isEmpty()) {
            return obj("IsSuccess", false, "SuccessMsg", "Please write your message");
        }
        Upload file = r.files.isEmpty() ? null : r.files.values().iterator().next();
        contacts.add(obj("user_name", r.get("user_name"), "user_id", r.get("user_id"), "contact_number", r.get("contact_number"),
                "feedback_description", text, "file", file == null ? "" : file.fileName,
                "file_size", file == null ? 0 : file.data.length, "time", LocalDateTime.now().format(STAMP)));
        return obj("IsSuccess", true, "SuccessMsg", "Thank you for contacting us. We will get back to you soon.");
    }

    private JsonElement notificationSettings(Req r) {
        JsonObject u = user(r, "user_id");
        if (u == null) {
            return obj("status", "0", "message", "User not found");
        }
        JsonObject n = object(u, "notification_settings");
        for (String f : new String[]{"app_feature_noty", "new_video_noty", "news_noty"}) {
            if (r.get(f).matches("[YN01]")) {
                n.addProperty(f, r.get(f));
            }
        }
        JsonObject res = obj("status", "1", "message", "Notification settings updated");
        for (Map.Entry<String, JsonElement> e : n.entrySet()) {
            res.add(e.getKey(), e.getValue());
        }
        return res;
    }

    // ---------------------------------------------------------------- static pages and images

    /** Files under files/, uploaded images, pages from the data, notes pages, and the placeholder for named images. */
    Upload staticFile(String path, File filesDir) throws IOException {
        File f = new File(filesDir, path);
        if (!path.isEmpty() && f.isFile() && f.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
            return file(Files.readAllBytes(f.toPath()), contentType(path));
        }
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        if (pages.has(path)) {
            JsonObject pg = pages.getAsJsonObject(path);
            return html(s(pg, "title"), "<p>" + esc(s(pg, "body")) + "</p>");
        }
        if (path.equals("medimagic_api_dev/faq.html")) {
            StringBuilder b = new StringBuilder();
            for (JsonObject q : each(faqs)) {
                b.append("<h3>").append(esc(s(q, "question"))).append("</h3><p>").append(esc(s(q, "answer"))).append("</p>");
            }
            return html("FAQ", b.toString());
        }
        Matcher m = Pattern.compile("App/notes/([^/]+)\\.html").matcher(path);
        if (m.matches()) {
            JsonObject v = videoById(m.group(1));
            if (v != null && !s(v, "notes").isEmpty()) {
                return html(s(v, "video_name"), "<p>" + esc(s(v, "notes")) + "</p>");
            }
        }
        if (path.startsWith("medimagic_api_dev/uploads/notes_web")) {
            // The app opens .../notes_web/#/notes/{user_id}/{video_id}/...; the fragment stays in the page.
            return html("Notes", "<p id=\"n\">Loading notes...</p><script>var p=location.hash.split('/');"
                    + "if(p.length>3){location.replace('/App/notes/'+p[3]+'.html');}</script>");
        }
        // Every video file the data names (videos/<subject>/<id>_<quality>.mp4) is the one short sample.
        Matcher vm = Pattern.compile("videos/[^/]+/([^/_]+)_\\d+p\\.mp4").matcher(path);
        File sample = new File(filesDir, "videos/lesson.mp4");
        if (vm.matches() && videoById(vm.group(1)) != null && sample.isFile()) {
            return file(Files.readAllBytes(sample.toPath()), "video/mp4");
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        File placeholder = new File(filesDir, "placeholder.png");
        if (imageNames.contains(name) && placeholder.isFile()) {
            return file(Files.readAllBytes(placeholder.toPath()), "image/png");
        }
        return null;
    }

    private static Upload html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return file(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static Upload file(byte[] data, String type) {
        Upload u = new Upload();
        u.data = data;
        u.contentType = type;
        return u;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".json") ? "application/json"
                : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- videos

    /** A video in the PacketData shape, with the user's like and watch position. */
    private JsonObject packet(JsonObject v, JsonObject u) {
        JsonObject pk = packetById(s(v, "packet_id"));
        JsonObject sub = subjectById(s(pk, "subject_id"));
        String id = s(v, "video_id");
        JsonObject h = null;
        if (u != null) {
            for (JsonObject x : each(array(u, "history"))) {
                if (s(x, "video_id").equals(id)) {
                    h = x;
                }
            }
        }
        String folder = base + "videos/" + s(sub, "name") + "/" + id;
        boolean notes = !s(v, "notes").isEmpty();
        boolean isNew = !date(v, "added").isBefore(LocalDate.now().minusDays(7));
        JsonObject day = videoOfTheDay();
        return obj("video_id", id, "video_name", s(v, "video_name"), "title", s(v, "video_name"), "description", s(v, "description"),
                "duration", s(v, "duration"), "orig_duration", s(v, "duration"),
                "watched_duration", h == null ? "00:00:00" : s(h, "watched_duration"), "viewed", h == null ? "0" : "1",
                "subject_id", s(sub, "id"), "vp_subject_name", s(sub, "name"), "course_type", s(sub, "course_type"),
                "sub_category_id", s(pk, "id"), "sub_category_name", s(pk, "name"), "sub_category1", s(pk, "name"),
                "sub_category2", "", "catId1_id", s(pk, "id"), "catId2_id", "", "type", "video",
                "thumb_image", s(v, "thumb_image"), "img_from_admin", v.has("img_from_admin") ? s(v, "img_from_admin") : "N",
                "video_path_low", folder + "_360p.mp4", "video_path_high", folder + "_720p.mp4", "video_path_veryhigh", folder + "_1080p.mp4",
                "is_ezdrm_url", "N", "ezdrm_android_video_url", "", "ezdrm_ios_video_url", "", "seek_bar_thumb_url", "",
                "is_free", s(v, "is_free"), "demo_flag", s(v, "is_free").equals("Y") ? "1" : "0", "is_new", isNew ? "Y" : "N",
                "is_comingsoon", s(v, "is_comingsoon"), "is_notes", notes ? "Y" : "N", "is_note_available", notes ? "Y" : "N",
                "notes_url", notes ? base + "App/notes/" + id + ".html" : "",
                "is_video_liked", u != null && contains(array(u, "favourites"), id) ? "Y" : "N",
                "is_video_of_the_day", day != null && s(day, "video_id").equals(id) ? "Y" : "N");
    }

    private JsonArray packets(List<JsonObject> list, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            out.add(packet(v, u));
        }
        return out;
    }

    private List<JsonObject> search(String query, String lang, String subject) {
        List<JsonObject> out = new ArrayList<>();
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return out;
        }
        for (JsonObject v : each(videos)) {
            JsonObject pk = packetById(s(v, "packet_id"));
            String text = (s(v, "video_name") + " " + s(v, "description") + " " + s(pk, "name") + " "
                    + s(subjectById(s(pk, "subject_id")), "name")).toLowerCase(Locale.ROOT);
            if (text.contains(q) && inLang(v, lang) && (subject.isEmpty() || subjectOf(v).equals(subject))) {
                out.add(v);
            }
        }
        return out;
    }

    private List<JsonObject> playable(String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : each(videos)) {
            if (inLang(v, lang) && !s(v, "is_comingsoon").equals("Y")) {
                out.add(v);
            }
        }
        return out;
    }

    private List<JsonObject> newest(String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : each(videos)) {
            if (inLang(v, lang)) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparing((JsonObject v) -> s(v, "added")).reversed());
        return out;
    }

    private JsonObject videoOfTheDay() {
        List<JsonObject> list = playable("");
        return list.isEmpty() ? null : list.get(LocalDate.now().getDayOfYear() % list.size());
    }

    private int views(JsonObject v) {
        int n = v.has("views") ? v.get("views").getAsInt() : 0;
        for (JsonObject u : each(users)) {
            for (JsonObject h : each(array(u, "history"))) {
                if (s(h, "video_id").equals(s(v, "video_id")) && h.has("plays")) {
                    n += h.get("plays").getAsInt();
                }
            }
        }
        return n;
    }

    private int likes(String videoId) {
        int n = 0;
        for (JsonObject u : each(users)) {
            n += contains(array(u, "favourites"), videoId) ? 1 : 0;
        }
        return n;
    }

    private static boolean inLang(JsonObject v, String lang) {
        return !v.has("languages") || contains(v.getAsJsonArray("languages"), lang.isEmpty() ? "1" : lang);
    }

    private static String lang(Req r) {
        return r.get("language").isEmpty() ? "1" : r.get("language");
    }

    private String subjectOf(JsonObject v) {
        return s(packetById(s(v, "packet_id")), "subject_id");
    }

    // ---------------------------------------------------------------- users and plans

    private Ent ent(JsonObject u) {
        Ent e = new Ent();
        LocalDate now = LocalDate.now();
        for (JsonObject sub : each(array(u, "subscriptions"))) {
            if (e.sub == null || date(sub, "end").isAfter(date(e.sub, "end"))) {
                e.sub = sub;
            }
        }
        LocalDate end;
        if (e.sub != null) {
            e.type = "2";
            end = date(e.sub, "end");
            e.plan = planById(s(e.sub, "plan_id"));
            e.orgPlanName = s(e.plan, "name");
            e.planName = e.orgPlanName + " " + tenureName(e.sub.get("months").getAsInt());
        } else {
            e.type = "1";
            end = date(u, "trial_end");
        }
        e.expDate = end.toString();
        e.expStatus = end.isBefore(now) ? "1" : "0";
        long n = Math.abs(ChronoUnit.DAYS.between(now, end));
        e.days = e.expStatus.equals("0") ? n + " Days" : "Expired " + n + " Days Before";
        if (e.expStatus.equals("0") && e.sub == null) {
            // An active trial opens every subject, within the trial's play-time limits.
            for (JsonObject s : each(subjects)) {
                e.overall.add(s(s, "id"));
            }
        }
        if (e.expStatus.equals("0") && e.plan != null) {
            int limit = e.plan.get("subject_limit").getAsInt();
            if (limit == 0) {
                for (JsonObject s : each(subjects)) {
                    e.overall.add(s(s, "id"));
                }
            } else {
                for (String id : split(s(u, "inapp_subject_ids"))) {
                    if (subjectById(id) != null && e.overall.size() < limit && !e.overall.contains(id)) {
                        e.overall.add(id);
                    }
                }
            }
        }
        return e;
    }

    private void addSubscription(JsonObject u, JsonObject plan, int months, String paymentId, String method, String sku, String amount) {
        LocalDate now = LocalDate.now();
        array(u, "subscriptions").add(obj("payment_id", paymentId, "plan_id", s(plan, "id"), "months", months,
                "start", now.toString(), "end", now.plusMonths(months).toString(), "payment_method", method,
                "packet", sku.isEmpty() ? s(plan.getAsJsonObject("skus"), String.valueOf(months)) : sku, "amount", amount));
    }

    private boolean removeDevice(JsonObject u, String deviceId) {
        JsonArray devices = array(u, "devices");
        for (int i = 0; i < devices.size(); i++) {
            if (!deviceId.isEmpty() && s(devices.get(i).getAsJsonObject(), "device_id").equals(deviceId)) {
                devices.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The user named by the first of these params that matches (as user id, then as login), else the token's user. */
    private JsonObject user(Req r, String... keys) {
        for (String k : keys) {
            String v = r.get(k);
            if (v.isEmpty()) {
                continue;
            }
            JsonObject u = userById(v);
            if (u == null) {
                u = userByLogin(v);
            }
            if (u != null) {
                return u;
            }
        }
        for (String k : keys) {
            if (!r.get(k).isEmpty()) {
                return null;
            }
        }
        return tokenUser(r);
    }

    private JsonObject tokenUser(Req r) {
        String t = bearer(r.auth);
        return t == null || !tokens.containsKey(t) ? null : userById(tokens.get(t));
    }

    private JsonObject userById(String id) {
        for (JsonObject u : each(users)) {
            if (s(u, "user_id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByLogin(String name) {
        name = name.trim();
        if (name.isEmpty()) {
            return null;
        }
        for (JsonObject u : each(users)) {
            if (s(u, "username").equalsIgnoreCase(name)) {
                return u;
            }
        }
        JsonObject u = userByEmail(name);
        return u != null ? u : name.matches("[+0-9 ()-]{6,}") ? userByPhone(name) : null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : each(users)) {
            if (!email.isEmpty() && s(u, "email_id").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** Matches the number with or without country code or a leading 0. */
    private JsonObject userByPhone(String phone) {
        String d = digits(phone);
        for (JsonObject u : each(users)) {
            String cn = digits(s(u, "contact_number"));
            if (!cn.isEmpty() && (d.equals(cn) || d.equals(digits(s(u, "country_code")) + cn) || d.equals("0" + cn))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject subjectById(String id) {
        return find(subjects, "id", id);
    }

    private JsonObject packetById(String id) {
        return find(packets, "id", id);
    }

    private JsonObject videoById(String id) {
        return find(videos, "video_id", id);
    }

    private JsonObject planById(String id) {
        return find(plans, "id", id);
    }

    private JsonObject promo(String code, String kind) {
        for (JsonObject p : each(promos)) {
            if (s(p, "promo_code").equalsIgnoreCase(code.trim()) && s(p, "kind").equals(kind)) {
                return p;
            }
        }
        return null;
    }

    private static boolean validToday(JsonObject p) {
        LocalDate now = LocalDate.now();
        return !date(p, "valid_from").isAfter(now) && !date(p, "valid_till").isBefore(now);
    }

    private String findSku(String text) {
        for (JsonObject p : each(plans)) {
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("skus").entrySet()) {
                if (!text.isEmpty() && text.contains(e.getValue().getAsString())) {
                    return e.getValue().getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject planBySku(String sku) {
        for (JsonObject p : each(plans)) {
            if (skuMonths(p, sku) != null) {
                return p;
            }
        }
        return null;
    }

    private static String skuMonths(JsonObject plan, String sku) {
        for (Map.Entry<String, JsonElement> e : plan.getAsJsonObject("skus").entrySet()) {
            if (e.getValue().getAsString().equals(sku)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static String tenureName(int months) {
        return months + (months == 1 ? " Month" : " Months");
    }

    private static String perMonth(String amount, int months) {
        if (!amount.matches("[0-9]+(\\.[0-9]+)?")) {
            return "0";
        }
        double v = Double.parseDouble(amount) / months;
        return String.valueOf(Math.round(v));
    }

    private static String discount(JsonObject price, JsonObject strike, String t) {
        double p = Double.parseDouble(s(price, t));
        double s = Double.parseDouble(s(strike, t));
        return s <= 0 ? "0" : String.valueOf(Math.round((s - p) * 100 / s));
    }

    private void mail(String to, String subject, String body) {
        outbox.add(obj("to", to, "subject", subject, "body", body, "time", LocalDateTime.now().format(STAMP)));
    }

    // ---------------------------------------------------------------- small helpers

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int letterIndex(String letters) {
        int n = 0;
        for (char c : letters.toCharArray()) {
            n = n * 26 + (c - 'A' + 1);
        }
        return n - 1;
    }

    /** "HH:MM:SS", "MM:SS" or plain seconds to seconds. */
    private static int seconds(String t) {
        t = t.trim();
        if (t.matches("\\d+")) {
            return Integer.parseInt(t);
        }
        int n = 0;
        for (String part : t.split(":")) {
            n = n * 60 + (part.trim().matches("\\d+") ? Integer.parseInt(part.trim()) : 0);
        }
        return n;
    }

    private static String hms(int secs) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static LocalDate date(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? LocalDate.now() : LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
    }

    /** Turns every "+Nd" / "-Nd" string of the data into the date N days from today. */
    private static void resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = RELATIVE_DATE.matcher(v.getAsString());
                    if (m.matches()) {
                        en.setValue(new JsonPrimitive(today.plusDays(Long.parseLong(m.group(1).replace("+", ""))).toString()));
                    }
                } else {
                    resolveDates(v, today);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                resolveDates(x, today);
            }
        }
    }

    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : each(a)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> each(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject object(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }
}
