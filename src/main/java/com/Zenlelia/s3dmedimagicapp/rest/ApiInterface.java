/*
 * Declares the HTTP calls the app makes to its server as a Retrofit service interface. Each method
 * maps to one relative script path, and Retrofit builds the implementation, whose methods return a
 * Call that sends nothing until execute or enqueue is called on it. Most calls send form-encoded
 * fields, and many also carry an Authorization header whose full value the caller passes in. A few
 * calls send multipart parts, a serialized object body, or URL query parameters instead. Several
 * methods share a path but differ in the fields they send or the model class the reply is parsed
 * into, so choosing a method fixes both the request shape and the result type.
 */
package com.Zenlelia.s3dmedimagicapp.rest;

import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.AddDeviceThree;
import com.Zenlelia.s3dmedimagicapp.model.BeanOtpMessageResponce;
import com.Zenlelia.s3dmedimagicapp.model.BeanRegisterResponce;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.ChangePassword;
import com.Zenlelia.s3dmedimagicapp.model.CheckFav;
import com.Zenlelia.s3dmedimagicapp.model.ClinicalListResponse;
import com.Zenlelia.s3dmedimagicapp.model.CouponResponse;
import com.Zenlelia.s3dmedimagicapp.model.DeviceResponse;
import com.Zenlelia.s3dmedimagicapp.model.FaqDetails;
import com.Zenlelia.s3dmedimagicapp.model.FavListResponse;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite.AddRemoveFavourite;
import com.Zenlelia.s3dmedimagicapp.model.Favourites.GetFavourites.GetFavourites;
import com.Zenlelia.s3dmedimagicapp.model.FeedBackQData;
import com.Zenlelia.s3dmedimagicapp.model.FeedbackResponse;
import com.Zenlelia.s3dmedimagicapp.model.Feedbackresponce;
import com.Zenlelia.s3dmedimagicapp.model.GenerateToken;
import com.Zenlelia.s3dmedimagicapp.model.HomeContent.HomeContentAccess;
import com.Zenlelia.s3dmedimagicapp.model.ImageResponse;
import com.Zenlelia.s3dmedimagicapp.model.LoginResponse;
import com.Zenlelia.s3dmedimagicapp.model.LogoutResponse;
import com.Zenlelia.s3dmedimagicapp.model.MessageModel;
import com.Zenlelia.s3dmedimagicapp.model.PaymentSuccessResponse;
import com.Zenlelia.s3dmedimagicapp.model.Payment_Ind.PaymentResponse;
import com.Zenlelia.s3dmedimagicapp.model.PlanNmae;
import com.Zenlelia.s3dmedimagicapp.model.PreClinicalData;
import com.Zenlelia.s3dmedimagicapp.model.ProfilePicResponse;
import com.Zenlelia.s3dmedimagicapp.model.ProfileSuccess;
import com.Zenlelia.s3dmedimagicapp.model.Promo.PromoCodes;
import com.Zenlelia.s3dmedimagicapp.model.PromoCodeMod;
import com.Zenlelia.s3dmedimagicapp.model.PromoResponse;
import com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions.GetQuestions;
import com.Zenlelia.s3dmedimagicapp.model.ResponceRecently;
import com.Zenlelia.s3dmedimagicapp.model.ResponseMessageModel;
import com.Zenlelia.s3dmedimagicapp.model.ResponseVersion;
import com.Zenlelia.s3dmedimagicapp.model.ResponseWithCode;
import com.Zenlelia.s3dmedimagicapp.model.Search_.SearchHome;
import com.Zenlelia.s3dmedimagicapp.model.ServerResponse;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.GetPackets;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSearchPackets.GetSearchPacket;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjectsNew;
import com.Zenlelia.s3dmedimagicapp.model.SubjectList;
import com.Zenlelia.s3dmedimagicapp.model.SubjectQuestionDetails;
import com.Zenlelia.s3dmedimagicapp.model.SubjectQuestionDetailsPost;
import com.Zenlelia.s3dmedimagicapp.model.Subtopic_access;
import com.Zenlelia.s3dmedimagicapp.model.TestResponse;
import com.Zenlelia.s3dmedimagicapp.model.TransactionID;
import com.Zenlelia.s3dmedimagicapp.model.UpdateMessageModel;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserNotificationResponse;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.SendEmailOtpResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.VideoDetailsDeep;
import com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep.WhatsAppResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoResponse;
import com.Zenlelia.s3dmedimagicapp.model.VideoThumb_image;
import com.Zenlelia.s3dmedimagicapp.model.colg_.Add_Colg;
import com.Zenlelia.s3dmedimagicapp.model.colg_.CountryBasedColleges;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.NewResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.PopularResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.RecentResponse;
import com.Zenlelia.s3dmedimagicapp.model.homecontent_new.TrendingResponse;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each returned Call can run only once, so a retry must call clone and run the copy. Paths are
 * relative and resolve against the base URL of the Retrofit instance that creates this interface.
 * A null argument for a Field, Query, Header or Part parameter leaves that entry out of the
 * request. The Authorization value is sent exactly as given, with no prefix added here.
 */
public interface ApiInterface {

    /**
     * Posts six form fields with no Authorization header and parses the reply into
     * HomeContentAccess. The home section calls further down post the same six fields but add a
     * key.
     */
    @FormUrlEncoded
    @POST("App/video_trending_v_3.6.php")
    Call<HomeContentAccess> getHomeContent(@Field("username") String username,
                                           @Field("language") String language,
                                           @Field("user_id") String user_id,
                                           @Field("version_no") String version_no,
                                           @Field("app_version") String app_version,
                                           @Field("device_name") String device_name);

    /**
     * The search text travels as a form field, so Retrofit URL-encodes it in the body, not the
     * URL. Callers therefore pass spaces and symbols raw.
     */
    @FormUrlEncoded
    @POST("App/search_video_v_3.5.php")
    Call<SearchHome> getSearchContent(@Header("Authorization") String key,
                                        @Field("username") String username,
                                        @Field("language") String language,
                                        @Field("search") String search,
                                        @Field("type") String type,
                                        @Field("version_no") String version_no);

    @Multipart
    @POST("App/feedback_form.php")
    Call<ServerResponse> postFile(@Part("user_name") RequestBody name,
                                  @Part MultipartBody.Part file,
                                  @Part("feedback_description") RequestBody feedback, @Part("user_id") RequestBody userid);

    /**
     * Posts to the same feedback script as postFile but sends contact_number instead of a file and
     * user_id. It is still multipart, so the caller must wrap each value in a RequestBody.
     */
    @Multipart
    @POST("App/feedback_form.php")
    Call<ServerResponse> postwithoutFile(@Part("user_name") RequestBody name,
                                         @Part("contact_number") RequestBody contact_number,
                                         @Part("feedback_description") RequestBody feedback);



    /**
     * The image part is the only part, and its name and filename are set when the caller builds
     * it. No user_id part is sent, so the Authorization header is the only per-user value in this
     * request.
     */
    @Multipart
    @POST("App/upload_media_v_3.1.php")
    Call<ProfilePicResponse> profileUpload(@Header("Authorization") String key,
            @Part MultipartBody.Part image);

    /**
     * The parameter deviceid is sent as device_id. A separate device value goes under device, and
     * device_name follows as a fourth field after user_id.
     */
    @FormUrlEncoded
    @POST("App/deregister_v_3.5.php")
    Call<MessageModel> deRegister(@Header("Authorization") String key,
                                  @Field("user_id") String user_id, @Field("device_id") String deviceid, @Field("device") String device,
                                  @Field("device_name") String device_name);

    /**
     * Carries no Authorization header. The session time is whatever string the caller formats,
     * with no unit fixed here.
     */
    @FormUrlEncoded
    @POST("App/update_user_session.php")
    Call<MessageModel> addavgSession(@Field("user_id") String user_id, @Field("user_avg_session_time") String user_avg_session_time);

    /**
     * Duration is a plain string field, so its unit and number format are the caller's choice.
     */
    @FormUrlEncoded
    @POST("App/add_subtopic_duration.php")
    Call<MessageModel> addsubdur(@Header("Authorization") String key,
                                    @Field("subtopic_id") String subtopic_id,
                                    @Field("duration") String duration,
                                    @Field("user_id") String user_id);
    /**
     * Reports a renewal with both trans_id and org_trans_id, plus purchase and expiry dates as
     * preformatted strings. The reply is parsed into ResponceRecently, the same class that
     * recently_watched and favadd use.
     */
    @FormUrlEncoded
    @POST("App/update_android_renewal.php")
    Call<ResponceRecently> autoUpdate(@Header("Authorization") String key,
                                  @Field("user_id") String user_id,
                                  @Field("product_id") String product_id,
                                  @Field("trans_id") String trans_id,
                                  @Field("org_trans_id") String org_trans_id,
                                  @Field("purchase_date") String purchase_date,
                                  @Field("expiry_date") String expiry_date );
    /**
     * previous_subjects and requested_subjects are each a single string field. Any list of
     * subjects must be joined into one string by the caller before the call.
     */
    @FormUrlEncoded
    @POST("App/add_subject_change_info.php")
    Call<MessageModel> changeSubject(@Header("Authorization") String key,
                                     @Field("user_id") String user_id,
                                     @Field("payment_id") String payment_id,
                                     @Field("previous_subjects") String previous_subjects,
                                     @Field("requested_subjects") String requested_subjects,
                                     @Field("change_reason") String change_reason,
                                     @Field("quarter") String quarter);

    /**
     * Sends user_id, device_id and device_name under the key, all as strings the caller already
     * holds.
     */
    @FormUrlEncoded
    @POST("App/update_device_id_v_3.5.php")
    Call<MessageModel> updateDeviceId(@Header("Authorization") String key,
                                      @Field("user_id") String user_id,
                                      @Field("device_id") String device_id,
                                      @Field("device_name") String device_name);

    /**
     * Names the user by username rather than user_id, together with device_id, and parses the
     * reply into LogoutResponse.
     */
    @FormUrlEncoded
    @POST("App/logout_v_3.5.3.php")
    Call<LogoutResponse> UserLogout(@Header("Authorization") String key,
                                         @Field("username") String username,
                                         @Field("device_id") String device_id);

    /**
     * Posts only username and device_id with the key, and parses the reply into ResponseWithCode.
     */
    @FormUrlEncoded
    @POST("App/PushNotificationnew_v_3.1.php")
    Call<ResponseWithCode> DatePushNotification(@Header("Authorization") String key,
                                                @Field("username") String username,
                                                @Field("device_id") String device_id);

    /**
     * Shares its script with getLoginStatusSett. This variant also sends device_id and parses the
     * reply into UserResponse.
     */
    @FormUrlEncoded
    @POST("App/get_user_details_v_3.6.1.php")
    Call<UserResponse> getLoginStatusHome(@Header("Authorization") String key,
                                          @Field("username") String username,
            @Field("language") String language,
            @Field("user_id") String user_id,
                                          @Field("os_type") String os_type,
                                          @Field("device_id") String device_id);

    /**
     * Sends the same six values in the same order as getLoginStatusHome, but to the
     * get_user_details 3.6.3 script path.
     */
    @FormUrlEncoded
    @POST("App/get_user_details_v_3.6.3.php")
    Call<UserResponse> getLoginStatusHomeNew(@Header("Authorization") String key,
                                                @Field("username") String username,
                                                @Field("language") String language,
                                                @Field("user_id") String user_id,
                                                @Field("os_type") String os_type,
                                                @Field("device_id") String device_id);

    /**
     * Posts to the same script as getLoginStatusHome but leaves out device_id. The reply is mapped
     * onto DeviceResponse instead of UserResponse.
     */
    @FormUrlEncoded
    @POST("App/get_user_details_v_3.6.1.php")
    Call<DeviceResponse> getLoginStatusSett(@Header("Authorization") String key,
                                            @Field("username") String username,
            @Field("language") String language,
            @Field("user_id") String user_id,
                                            @Field("os_type") String os_type);

    /**
     * Posts to change_password.php even though the Java name says profile. The argument named
     * user_id is sent under the field name username, alongside current_password and new_password,
     * with no header.
     */
    @FormUrlEncoded
    @POST("App/change_password.php")
    Call<ChangePassword> update_profile(@Field("username") String user_id,
                                        @Field("current_password") String current_password,
                                        @Field("new_password") String new_password);

    /**
     * Hits the same script as update_profile with a different field set: user_id and password with
     * an Authorization header, and no current password.
     */
    @FormUrlEncoded
    @POST("App/change_password.php")
    Call<ChangePassword> change_password(@Header("Authorization") String key,
                                         @Field("user_id") String user_id,
                                         @Field("password") String password);

    /**
     * Posts eleven fields. duration, no_of_forwards and avg_session_time are strings, so the
     * caller formats the numbers. The argument vid is sent as video_id and lang as language.
     */
    @FormUrlEncoded
    @POST("App/recently_videos_v_3.6.php")
    Call<ResponceRecently> recently_watched(@Header("Authorization") String key,
                                                @Field("video") String video,
                                                @Field("subject") String subject,
                                                @Field("user") String user,
                                                @Field("duration") String duration,
                                                @Field("image") String image,
                                                @Field("video_id") String vid,
                                                @Field("language") String lang,
                                            @Field("user_id") String user_id,
                                                @Field("no_of_forwards") String no_of_forwards,
                                                @Field("avg_session_time") String avg_session_time);

    /**
     * sub_id is sent as subject and lang as language. getPacketVideosNew takes the same arguments
     * for another script path, and both parse into GetPackets.
     */
    @FormUrlEncoded
    @POST("App/subject_lessons_video_v_3.3.php")
    Call<GetPackets> getPacketVideos(@Header("Authorization") String key,
                                     @Field("username") String username,
                                     @Field("subject") String sub_id,
                                     @Field("language") String lang,
                                     @Field("user_id") String user_id,
                                     @Field("type") String type);

    /**
     * Identical parameters to getPacketVideos. Only the script path differs, so both must be kept
     * in step if a field is added.
     */
    @FormUrlEncoded
    @POST("App/subject_lessons_video_v_3.4.php")
    Call<GetPackets> getPacketVideosNew(@Header("Authorization") String key,
                                     @Field("username") String username,
                                     @Field("subject") String sub_id,
                                     @Field("language") String lang,
                                     @Field("user_id") String user_id,
                                     @Field("type") String type);

    /**
     * Needs no Authorization header. vid and lang go as video_id and language.
     */
    @FormUrlEncoded
    @POST("App/check_favourite.php")
    Call<CheckFav> checkFav(@Field("user_id") String user_id,
                            @Field("video_id") String vid,
                            @Field("language") String lang);

    /**
     * Sends both username and user_id with the key. getFavouriteVideosNew differs only in its
     * script path.
     */
    @FormUrlEncoded
    @POST("App/getFavouriteVideos_v_3.3.php")
    Call<GetFavourites> getFavouriteVideos(@Header("Authorization") String key,
                                           @Field("username") String username,
                                           @Field("user_id") String user_id,
                                           @Field("language") String lang);

    @FormUrlEncoded
    @POST("App/getFavouriteVideos_v_3.4.php")
    Call<GetFavourites> getFavouriteVideosNew(@Header("Authorization") String key,
                                           @Field("username") String username,
                                           @Field("user_id") String user_id,
                                           @Field("language") String lang);

    /**
     * The argument username is sent as user_id and add as command. Which action the command string
     * selects is decided by the value the caller passes.
     */
    @FormUrlEncoded
    @POST("App/add_favourite_v_3.1.php")
    Call<AddRemoveFavourite> submitFavourite(@Header("Authorization") String key,
                                             @Field("user_id") String username,
                                             @Field("language") String lang,
                                             @Field("video_id") String vid,
                                             @Field("command") String add);

    /**
     * Sends a single user_id field with no header and parses the reply into CategoryResponse.
     */
    @FormUrlEncoded
    @POST("App/get_faculty_categories.php")
    Call<CategoryResponse> getCategory(@Field("user_id") String user_id);

    /**
     * The argument video is sent as video_id, along with language and user_id.
     */
    @FormUrlEncoded
    @POST("App/video_subtopic_v_3.1.php")
    Call<Subtopic_access> getSubTopics(@Header("Authorization") String key,
                                       @Field("video_id") String video,
                                       @Field("language") String lang,
                                        @Field("user_id") String user_id);

    /**
     * The parameter device is sent as device_id. code is a third field whose value comes from the
     * caller.
     */
    @FormUrlEncoded
    @POST("App/change_password_request.php")
    Call<ResponseMessageModel> getForgotPassword(@Field("username") String username, @Field("device_id") String device,
            @Field("code") String code);

    /**
     * Sends one email field with no header. This and the other check calls parse into
     * UserNameResponse.
     */
    @FormUrlEncoded
    @POST("App/check_email.php")
    Call<UserNameResponse> checkEmailresponse(@Field("email") String email);

    /**
     * Sends one username field. The checkuserresponse call below posts to a different
     * username-check script.
     */
    @FormUrlEncoded
    @POST("App/s3d-username-check_v_1.php")
    Call<UserNameResponse> checkUsernameresponse(@Field("username") String username);

    /**
     * Sends the app version as a single string field and needs no Authorization key.
     */
    @FormUrlEncoded
    @POST("App/check_version.php")
    Call<ResponseVersion> check_version(@Field("version") String version);

    /**
     * Shares its script with getOTPLoginStatus. This form sends password, while the other sends
     * is_otp_login in that place; the remaining four fields match.
     */
    @FormUrlEncoded
    @POST("App/app_login_v_3.1.php")
    Call<LoginResponse> getLoginStatus(@Field("username") String username,
                                       @Field("password") String password,
                                       @Field("device_id") String deviceid,
                                       @Field("account_id") String account_id,
                                       @Field("login_type") String login_type);

    /**
     * Sends only account_id and deviceid, as device_id, with no username or password.
     */
    @FormUrlEncoded
    @POST("App/login_social_media.php")
    Call<LoginResponse> getSocialLoginStatus(@Field("account_id") String account_id,
                                             @Field("device_id") String deviceid);

    /**
     * Uses the field name user_name, not the username that most calls here use.
     */
    @FormUrlEncoded
    @POST("App/subject_list.php")
    Call<SubjectList> getSubjects(@Field("user_name") String username);


    /**
     * Has no FormUrlEncoded annotation and no fields, so the request carries only the
     * Authorization header. Adding a Field here would also need FormUrlEncoded, or Retrofit
     * rejects the method.
     */
    @POST("App/get_subject_list_v_3.1.php")
    Call<GetSubjects> getSubjects1(@Header("Authorization") String key);

    /**
     * getSubjects11 and getSubjects12 post the key and language to the same script as
     * getSubjects1. They differ only in whether the reply is parsed as GetSubjects or
     * GetSubjectsNew.
     */
    @FormUrlEncoded
    @POST("App/get_subject_list_v_3.1.php")
    Call<GetSubjects> getSubjects11(@Header("Authorization") String key, @Field("language") String language);

    @FormUrlEncoded
    @POST("App/get_subject_list_v_3.1.php")
    Call<GetSubjectsNew> getSubjects12(@Header("Authorization") String key, @Field("language") String language);

    /**
     * sub is sent as subject, alongside user_name and exam_type, with no header.
     */
    @FormUrlEncoded
    @POST("App/subject_question_details.php")
    Call<SubjectQuestionDetails> getSubjectsQuestions(@Field("user_name") String username,
                                                      @Field("exam_type") String exam_type,
                                                      @Field("subject") String sub);

    /**
     * Sends language, video_id and user_id with the key, and parses the quiz into GetQuestions.
     */
    @FormUrlEncoded
    @POST("App/get_video_questions_v_3.1.php")
    Call<GetQuestions> getQuizQuestions(@Header("Authorization") String key,
                                        @Field("language") String language,
                                        @Field("video_id") String video_id,
                                        @Field("user_id") String user_id);

    /**
     * Submits one answer per call. userid and questionid are sent as user_id and question_id, and
     * the argument named reg_type goes under the field name answer.
     */
    @FormUrlEncoded
    @POST("App/videotest_result_v_3.1.php")
    Call<TestResponse> post_Quiz(@Header("Authorization") String key,
            @Field("user_id") String userid,
            @Field("question_id") String questionid,
                                 @Field("answer") String reg_type);


    /**
     * Same script and field layout as getLoginStatus, but is_otp_login takes the place of the
     * password field.
     */
    @FormUrlEncoded
    @POST("App/app_login_v_3.1.php")
    Call<LoginResponse> getOTPLoginStatus(@Field("username") String username,
                                          @Field("is_otp_login") String is_otp_login,
                                          @Field("device_id") String device_id,
                                          @Field("account_id") String account_id,
                                          @Field("login_type") String login_type);

    /**
     * Posts sixteen string fields in declaration order. Flags such as is_terms_accepted and
     * paid_type must already be in string form.
     */
    @FormUrlEncoded
    @POST("App/register_v_3.1.php")
    Call<BeanRegisterResponce> register(@Field("first_name") String first_name,
                                        @Field("last_name") String last_name,
                                        @Field("email_id") String email_id,
                                        @Field("password") String password,
                                        @Field("address") String address,
                                        @Field("mobile") String mobile,
                                        @Field("country_code") String country_code,
                                        @Field("country_name") String country_name,
                                        @Field("account_id") String account_id,
                                        @Field("reg_type") String reg_type,
                                        @Field("paid_type") String paid_type,
                                        @Field("device_id") String device_id,
                                        @Field("college") String college,
                                        @Field("faculty_categories") String faculty_categories,
                                        @Field("user_type_new") String user_type_new,
                                        @Field("is_terms_accepted") String is_terms_accepted);

    /**
     * Compared with register, this adds college_year, flag, is_whatsappAccess and course, and
     * drops address, country_name and paid_type, posting seventeen fields in all.
     */
    @FormUrlEncoded
    @POST("App/register_v_3.5.3.php")
    Call<BeanRegisterResponce> registerNew(@Field("password") String password,
                                        @Field("email_id") String email_id,
                                        @Field("country_code") String country_code,
                                        @Field("mobile") String mobile,
                                        @Field("college") String college,
                                        @Field("college_year") String college_year,
                                        @Field("first_name") String first_name,
                                        @Field("last_name") String last_name,
                                        @Field("reg_type") String reg_type,
                                        @Field("account_id") String account_id,
                                        @Field("device_id") String device_id,
                                        @Field("faculty_categories") String faculty_categories,
                                        @Field("user_type_new") String user_type_new,
                                        @Field("is_terms_accepted") String is_terms_accepted,
                                        @Field("flag") String flag,
                                        @Field("is_whatsappAccess") String is_whatsappAccess,
                                        @Field("course") String course);

    /**
     * Sets a password by username and device_id alone, with no current password and no
     * Authorization header.
     */
    @FormUrlEncoded
    @POST("App/update_password.php")
    Call<UpdateMessageModel> getUpdatePassword(@Field("username") String username,
                                               @Field("password") String password,
                                               @Field("device_id") String device_id);

    /**
     * Posts to a subject_lessons_video script like getPacketVideos, but sends only subject, type
     * and language with no header. The reply is parsed into ClinicalListResponse.
     */
    @FormUrlEncoded
    @POST("App/subject_lessons_video_v_3.2.php")
    Call<ClinicalListResponse> clinical_list(@Field("subject") String subject,
                                             @Field("type") String type,
                                             @Field("language") String language);

    /**
     * getTrending, getRecent, getNewVideo and grtPopular post the same key and six fields, each to
     * its own home-section script and into its own response class. A new home field must be added
     * to every one of them.
     */
    @FormUrlEncoded
    @POST("App/home_trending_v_3.5.php")
    Call<TrendingResponse> getTrending(@Header("Authorization") String key,
                                       @Field("username") String username,
                                       @Field("language") String language,
                                       @Field("user_id") String user_id,
                                       @Field("version_no") String version_no,
                                       @Field("app_version") String app_version,
                                       @Field("device_name") String device_name);

    /**
     * Same parameters as getTrending. Only the script path and the RecentResponse result differ.
     */
    @FormUrlEncoded
    @POST("App/home_continue_watching_v_3.5.php")
    Call<RecentResponse> getRecent(@Header("Authorization") String key,
                                       @Field("username") String username,
                                       @Field("language") String language,
                                       @Field("user_id") String user_id,
                                       @Field("version_no") String version_no,
                                       @Field("app_version") String app_version,
                                       @Field("device_name") String device_name);

    /**
     * Same parameters as getTrending, posted to the recently-added script and parsed into
     * NewResponse.
     */
    @FormUrlEncoded
    @POST("App/home_recently_added_v_3.5.php")
    Call<NewResponse> getNewVideo(@Header("Authorization") String key,
                                  @Field("username") String username,
                                  @Field("language") String language,
                                  @Field("user_id") String user_id,
                                  @Field("version_no") String version_no,
                                  @Field("app_version") String app_version,
                                  @Field("device_name") String device_name);

    /**
     * Same parameters as getTrending, posted to the recently-added-popular script and parsed into
     * PopularResponse.
     */
    @FormUrlEncoded
    @POST("App/home_recently_added_popular_v_3.5.2.php")
    Call<PopularResponse> grtPopular(@Header("Authorization") String key,
                                     @Field("username") String username,
                                     @Field("language") String language,
                                     @Field("user_id") String user_id,
                                     @Field("version_no") String version_no,
                                     @Field("app_version") String app_version,
                                     @Field("device_name") String device_name);

    /**
     * As a GET, it appends user_id, video_id and language to the URL as encoded query parameters
     * and sends no body. A null argument drops that parameter from the URL.
     */
    @GET("App/share_video_content_v_3.1.php")
    Call<VideoDetailsDeep> getVideoDetailsFromDeep(@Header("Authorization") String key,
            @Query("user_id") String user_id,
                                                   @Query("video_id") String video_id,
                                                   @Query("language") String language);

    /**
     * Sends only type, with no header, to a subject-list script separate from the one getSubjects1
     * uses.
     */
    @FormUrlEncoded
    @POST("App/get_subject_list_v_2.8.php")
    Call<PreClinicalData> para_clinical(@Field("type") String type);

    /**
     * college_year, type and price are int parameters, so Retrofit sends their decimal text; a
     * value of 2 goes as college_year=2. Being primitives, they can never be null and are always
     * present in the body.
     */
    @FormUrlEncoded
    @POST("App/app_register_api.php")
    Call<UserNameResponse> registerUser(@Field("username") String name,
                                        @Field("password") String password,
                                        @Field("email_id") String email_id,
                                        @Field("address") String address,
                                        @Field("country") String country,
                                        @Field("country_code") String country_code,
                                        @Field("contact_number") String contact_number,
                                        @Field("category") String category,
                                        @Field("company") String company,
                                        @Field("college") String college,
                                        @Field("college_year") int college_year,
                                        @Field("type") int type,
                                        @Field("currency_type") String currency_type,
                                        @Field("price") int price,
                                        @Field("first_name") String first_name,
                                        @Field("last_name") String last_name,
                                        @Field("account_id") String account_id,
                                        @Field("reg_type") String reg_type,
                                        @Field("device_id") String device_id);

    /**
     * Posts one username field to s3d-username-check.php, a different script from
     * checkUsernameresponse's.
     */
    @FormUrlEncoded
    @POST("App/s3d-username-check.php")
    Call<UserNameResponse> checkuserresponse(@Field("username") String username);

    /**
     * Sends email, phone, username, code and country_code together in one check. Its name differs
     * from checkEmailresponse only in letter case, and that call sends email alone.
     */
    @FormUrlEncoded
    @POST("App/s3d-email-check.php")
    Call<UserNameResponse> checkemailresponse(@Field("email") String email,
                                              @Field("phone") String phone,
                                              @Field("username") String username,
                                              @Field("code") String code,
                                              @Field("country_code") String country_code);

    /**
     * The argument phone is sent as mobile.
     */
    @FormUrlEncoded
    @POST("App/s3d_mobile_check.php")
    Call<UserNameResponse> checkphoneresponse(@Field("mobile") String phone);


    /**
     * The argument named resolution is sent as user_id. getPlansNew and getPlansSecond are
     * identical declarations posting to the same script, so either builds the same request.
     */
    @FormUrlEncoded
    @POST("App/get_payment_plans_mobile_v_3.5.php")
    Call<PaymentPlanResponseNew> getPlans(@Header("Authorization") String key,
                                          @Field("user_id") String resolution);
    /**
     * Same request shape as getPlans, but posted to the 3.5.4 plans script.
     */
    @FormUrlEncoded
    @POST("App/get_payment_plans_mobile_v_3.5.4.php")
    Call<PaymentPlanResponseNew> getPlansNew(@Header("Authorization") String key,
                                          @Field("user_id") String resolution);
    @FormUrlEncoded
    @POST("App/get_payment_plans_mobile_v_3.5.4.php")
    Call<PaymentPlanResponseNew> getPlansSecond(@Header("Authorization") String key,
                                                @Field("user_id") String resolution);


    /**
     * Sends user_id with the key and parses the reply into PromoResponse.
     */
    @FormUrlEncoded
    @POST("App/get_all_promo_codes_v_3.1.php")
    Call<PromoResponse> getPromocode(@Header("Authorization") String key,
            @Field("user_id") String user_id);

    /**
     * No Authorization header here. promoCodeValidation below sends one, along with mobile number
     * and email.
     */
    @FormUrlEncoded
    @POST("App/validate_promo_code_discount_web.php")
    Call<PromoCodeMod> getPromoCodeStatus(@Field("user_id") String user_id,
                                          @Field("promo_code") String promo_code);

    /**
     * Parses into PromoCodes, a different class from the PromoResponse that getPromocode returns,
     * and carries no header.
     */
    @FormUrlEncoded
    @POST("App/get_all_promo_codes.php")
    Call<PromoCodes> promoCodes(@Field("user_id") String user_id);

    /**
     * Sends video_id and language with the key and parses thumbnails into VideoThumb_image.
     */
    @FormUrlEncoded
    @POST("App/get_video_thumbnails_v_3.1.php")
    Call<VideoThumb_image> thumImage(@Header("Authorization") String key,
            @Field("video_id") String video_id,
                                     @Field("language") String language);



    /**
     * Sends only user_id with the key and parses the reply into PlanNmae.
     */
    @FormUrlEncoded
    @POST("App/get_subscriptions_v_3.3.php")
    Call<PlanNmae> getPlanName(@Header("Authorization") String key,
            @Field("user_id") String user_id);

    /**
     * The argument named video_id is sent as user_id.
     */
    @FormUrlEncoded
    @POST("App/get_payment_package_details_3.0.php")
    Call<PaymentResponse> payment_list(@Field("user_id") String video_id);

    /**
     * Sends userId, mobileNo, emailId and promoCode as user_id, mobile_no, email_id and
     * promo_code.
     */
    @FormUrlEncoded
    @POST("App/validate_promo_code.php")
    Call<CouponResponse> promoCodeValidation(@Header("Authorization") String key,
            @Field("user_id") String userId,
                                             @Field("mobile_no") String mobileNo,
                                             @Field("email_id") String emailId,
                                             @Field("promo_code") String promoCode);

    /**
     * gpaySuccess, gpaySuccessNew, gpayFailure and gpayFailureNew share one eight-field signature
     * and the PaymentSuccessResponse result, and differ only in script path. The caller picks
     * success or failure by which method it calls, while status is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("App/inapp_purchase_success.php")
    Call<PaymentSuccessResponse> gpaySuccess(@Header("Authorization") String key,
                                             @Field("status") String status,
                                             @Field("user_id") String userId,
                                             @Field("expiry_date") String expiryDate,
                                             @Field("amount") String amount,
                                             @Field("txnid") String txnid,
                                             @Field("productinfo") String productinfo,
                                             @Field("email") String email);


    @FormUrlEncoded
    @POST("App/inapp_purchase_success_v_3.4.php")
    Call<PaymentSuccessResponse> gpaySuccessNew(@Header("Authorization") String key,
                                                @Field("status") String status,
                                                @Field("user_id") String userId,
                                                @Field("expiry_date") String expiryDate,
                                                @Field("amount") String amount,
                                                @Field("txnid") String txnid,
                                                @Field("productinfo") String productinfo,
                                                @Field("email") String email);

    @FormUrlEncoded
    @POST("App/inapp_purchase_failure.php")
    Call<PaymentSuccessResponse> gpayFailure(@Header("Authorization") String key,
                                             @Field("status") String status,
                                             @Field("user_id") String userId,
                                             @Field("expiry_date") String expiryDate,
                                             @Field("amount") String amount,
                                             @Field("txnid") String txnid,
                                             @Field("productinfo") String productinfo,
                                             @Field("email") String email);


    @FormUrlEncoded
    @POST("App/inapp_purchase_failure_v_3.4.php")
    Call<PaymentSuccessResponse> gpayFailureNew(@Header("Authorization") String key,
                                                @Field("status") String status,
                                                @Field("user_id") String userId,
                                                @Field("expiry_date") String expiryDate,
                                                @Field("amount") String amount,
                                                @Field("txnid") String txnid,
                                                @Field("productinfo") String productinfo,
                                                @Field("email") String email);

    /**
     * gpayUpdatIDS, gpayUpdatIDSNew and gpayUpdatExp all post to update_inapp_subject_ids.php. The
     * first two send the same four fields and differ only in parsing as AddDevice or
     * AddDeviceThree, while gpayUpdatExp adds in_app_expiry_date. subject_ids is one joined
     * string.
     */
    @FormUrlEncoded
    @POST("App/update_inapp_subject_ids.php")
    Call<AddDevice> gpayUpdatIDS(@Header("Authorization") String key,
                                 @Field("user_id") String userId,
                                 @Field("subject_ids") String subject_ids,
                                 @Field("is_ad_available") String is_ad_available,
                                 @Field("ad_position") String ad_position);

    @FormUrlEncoded
    @POST("App/update_inapp_subject_ids.php")
    Call<AddDeviceThree> gpayUpdatIDSNew(@Header("Authorization") String key,
                                         @Field("user_id") String userId,
                                         @Field("subject_ids") String subject_ids,
                                         @Field("is_ad_available") String is_ad_available,
                                         @Field("ad_position") String ad_position);

    @FormUrlEncoded
    @POST("App/update_inapp_subject_ids.php")
    Call<AddDevice> gpayUpdatExp(@Header("Authorization") String key,
                                 @Field("user_id") String userId,
                                 @Field("subject_ids") String subject_ids,
                                 @Field("is_ad_available") String is_ad_available,
                                 @Field("ad_position") String ad_position,
                                 @Field("in_app_expiry_date") String expiry);


    /**
     * The otp value is a caller argument sent in the form body with the email. Nothing here
     * generates or checks it.
     */
    @FormUrlEncoded
    @POST("App/send_otp_email.php")
    Call<SendEmailOtpResponse> sendEmailOtp(@Field("email") String email,
                                            @Field("otp") String otp);

    /**
     * Sends user_id and is_whatsappAccess with no header, and parses the reply into
     * WhatsAppResponse.
     */
    @FormUrlEncoded
    @POST("App/update_waccess.php")
    Call<WhatsAppResponse> updateWhatsApp(@Field("user_id") String userId,
                                          @Field("is_whatsappAccess") String is_whatsappAccess);

    /**
     * The argument android_id is sent under the field name device_token.
     */
    @FormUrlEncoded
    @POST("App/add_device_token_v_3.1.php")
    Call<AddDevice> addDevice(@Header("Authorization") String key,
            @Field("user_id") String user_Id,
                              @Field("device_token") String android_id);

    /**
     * Sends client_id, client_secret and grant_type as form fields with no Authorization header,
     * and parses the reply into GenerateToken.
     */
    @FormUrlEncoded
    @POST("App/oauth/generate_token.php")
    Call<GenerateToken> generateToken(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("grant_type") String grant_type);

        /**
         * A plain GET with no parameters or header, parsed into VideoResponse.
         */
        @GET("App/video.php")
        Call<VideoResponse> getVideoResponse();
        /**
         * Its path has no App/ prefix, so it resolves directly under the base URL. The reply comes
         * back as a raw ResponseBody, which the caller must read and close so the connection is
         * released.
         */
        @GET("video.php")
        Call<ResponseBody> getYourJson( );

    /**
     * Sends one country_code field and parses the college list into CountryBasedColleges.
     */
    @FormUrlEncoded
    @POST("App/get_countrybasedcollege.php")
    Call<CountryBasedColleges> get_colg(
            @Field("country_code") String country_code);

    /**
     * Sends a college name with its country_code, with no user id and no header.
     */
    @FormUrlEncoded
    @POST("App/add_college.php")
    Call<Add_Colg> addColg(
            @Field("college_name") String college_name,
            @Field("country_code") String country_code);

    /**
     * Fetches feedback questions as FeedBackQData, the same class that post_feedbackData sends
     * back as its body.
     */
    @FormUrlEncoded
    @POST("App/feedback_question_details_v_3.1.php")
    Call<FeedBackQData> get_feed_back(@Header("Authorization") String key,
            @Field("username") String username);

    /**
     * Has no FormUrlEncoded annotation. The whole FeedBackQData object becomes the request body
     * through the Retrofit converter, so its encoding and field names come from that converter,
     * not from annotations here.
     */
    @POST("App/feedback_question_form_v_3.1.php")
    Call<Feedbackresponce> post_feedbackData(@Header("Authorization") String key,
            @Body FeedBackQData responseBody);

    /**
     * Sends user_name and user_email and parses the reply into TransactionID.
     */
    @FormUrlEncoded
    @POST("App/transaction_form.php")
    Call<TransactionID> get_transaction_id(@Field("user_name") String username,
                                           @Field("user_email") String user_email);

    /**
     * Sends only user_name, with no header.
     */
    @FormUrlEncoded
    @POST("App/feedback_details.php")
    Call<FeedbackResponse> getFeedbackStatus(@Field("user_name") String username);

    /**
     * Sends only user_name and parses the reply into FaqDetails.
     */
    @FormUrlEncoded
    @POST("App/faq_details.php")
    Call<FaqDetails> getFAQ(@Field("user_name") String username);

    /**
     * SubjectQuestionDetailsPost is both the body sent through the converter and the type the
     * reply is parsed into. No header is attached.
     */
    @POST("App/question_scoring_details.php")
    Call<SubjectQuestionDetailsPost> send_exam_result(@Body SubjectQuestionDetailsPost file);

    /**
     * Sends three notification switches as separate string fields. A null for any one of them
     * drops that switch from the request.
     */
    @FormUrlEncoded
    @POST("App/set_user_notification_setting_v_3.1.php")
    Call<UserNotificationResponse> setUserNotification(@Header("Authorization") String key,
                                                       @Field("user_id") String user_id,
                                                       @Field("app_feature_noty") String app_feature_noty,
                                                       @Field("new_video_noty") String new_video_noty,
                                                       @Field("news_noty") String news_noty);

    /**
     * Sends user_id, flag, email, country_code and mobile with no header, and parses the reply
     * into UserNameResponse.
     */
    @FormUrlEncoded
    @POST("App/update_user_verification_status.php")
    Call<UserNameResponse> updateUserVerification(@Field("user_id") String user_id,
                                                  @Field("flag") String flag,
                                                  @Field("email") String email,
                                                  @Field("country_code") String country_code,
                                                  @Field("mobile") String mobile);

    /**
     * Posts to App/SendSMS, a path without .php. APIKey, senderid, channel, DCS and flashsms are
     * caller arguments on every call, along with the number and message text.
     */
    @FormUrlEncoded
    @POST("App/SendSMS")
    Call<BeanOtpMessageResponce> send_otp(@Field("APIKey") String apikey,
                               @Field("senderid") String senderid,
                               @Field("channel") String channel,
                               @Field("DCS") String DCS,
                               @Field("flashsms") String flashsms,
                               @Field("number") String number,
                               @Field("text") String text);

    /**
     * user_id and user_id1 both carry the field name user_id, so the body holds that key twice, in
     * parameter order. fav_lists is the same request but is parsed into GetPackets instead of
     * FavListResponse.
     */
    @FormUrlEncoded
    @POST("App/getFavouriteVideos.php")
    Call<FavListResponse> fav_list(@Field("user_id") String user_id,
                                   @Field("language") String lang,
                                   @Field("user_id") String user_id1,
                                   @Field("os_type") String os_type);
    /**
     * Same four fields and script as fav_list. Only the GetPackets result type differs.
     */
    @FormUrlEncoded
    @POST("App/getFavouriteVideos.php")
    Call<GetPackets> fav_lists(@Field("user_id") String user_id,
                                   @Field("language") String lang,
                                   @Field("user_id") String user_id1,
                                   @Field("os_type") String os_type);

    /**
     * Field names do not follow the Java names: video goes as video_id, subject as user_id, user
     * as language, and duration as command.
     */
    @FormUrlEncoded
    @POST("App/add_favourite.php")
    Call<ResponceRecently> favadd(@Field("video_id") String video,
                                  @Field("user_id") String subject,
                                  @Field("language") String user,
                                  @Field("command") String duration);

    /**
     * The argument image is sent as language and user as username, alongside subject_id and
     * search.
     */
    @FormUrlEncoded
    @POST("App/search_video_lessons_v_3.1.php")
    Call<GetSearchPacket> searchList(@Header("Authorization") String key,
                           @Field("subject_id") String subject_id,
                           @Field("language") String image,
                           @Field("username") String user,
                                       @Field("search") String search);

    /**
     * The argument username is sent as subject_name.
     */
    @FormUrlEncoded
    @POST("App/get_subject_image_v_3.1.php")
    Call<ImageResponse> ano_images(@Header("Authorization") String key,
                               @Field("subject_name") String username);

    /**
     * Sends profile_image as a plain string field, unlike profileUpload, which sends a file part.
     * The other seven values all go as strings with the key.
     */
    @FormUrlEncoded
    @POST("App/update_profile_v_3.1.php")
    Call<ProfileSuccess> editProfile(@Header("Authorization") String key,
            @Field("user_id") String user_id,
                                     @Field("first_name") String first_name,
                                     @Field("last_name") String last_name,
                                     @Field("profile_image") String profile_image,
                                     @Field("faculty_categories") String faculty_categories,
                                     @Field("user_type_new") String user_type_new,
                                     @Field("college") String college,
                                     @Field("is_terms_accepted") String is_terms_accepted);

}
