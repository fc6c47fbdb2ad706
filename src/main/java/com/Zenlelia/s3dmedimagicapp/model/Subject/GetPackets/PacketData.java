/*
 * Maps one video object from the server to thirty-six String fields, each filled by Gson from the
 * key named in its @SerializedName, and lets callers change any of them afterwards through
 * setters. The same type serves the subject, search and favourites replies, which all build it
 * from JSON arrays. Because every field is a String, Java serialization can write the whole object
 * with no extra work, and the Serializable marker relies on this. No serialVersionUID is declared,
 * so the JVM derives one from the shape of the class, and any added or removed field changes it.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video item of the lesson, favourite, search and home lists. Serializable, as it travels in
 * Intent extras; every value is the String the server sent.
 */
public class PacketData implements Serializable {

    /**
     * catId1_id and catId2_id are separate keys from sub_category1 and sub_category2 further down;
     * nothing links them in code, so setting one leaves the others as they were.
     */
    @SerializedName("catId1_id")
    @Expose
    private String catId1_id;
    @SerializedName("catId2_id")
    @Expose
    private String catId2_id;
    @SerializedName("course_type")
    @Expose
    private String course_type;
    /**
     * Flags such as this one, is_free, is_new and is_comingsoon stay Strings: Gson reads a JSON
     * true or 1 into the text "true" or "1", so test them with string equality and not as
     * booleans.
     */
    @SerializedName("demo_flag")
    @Expose
    private String demo_flag;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the server's text with no parsing or range check; a caller turning it into seconds
     * must cope with null or an unexpected format.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * A video address of its own beside the three quality paths below; this class picks none of
     * them, so the choice rests wholly with the caller.
     */
    @SerializedName("ezdrm_android_video_url")
    @Expose
    private String ezdrm_android_video_url;
    @SerializedName("img_from_admin")
    @Expose
    private String img_from_admin;
    @SerializedName("is_comingsoon")
    @Expose
    private String is_comingsoon;
    @SerializedName("is_ezdrm_url")
    @Expose
    private String is_ezdrm_url;
    @SerializedName("is_free")
    @Expose
    private String is_free;
    @SerializedName("is_new")
    @Expose
    private String is_new;
    @SerializedName("is_note_available")
    @Expose
    private String is_note_available;
    @SerializedName("is_notes")
    @Expose
    private String is_notes;
    /**
     * Has a setter, so a caller can update the liked state on this object in place; every list
     * that holds the same instance then sees the new value.
     */
    @SerializedName("is_video_liked")
    @Expose
    private String is_video_liked;
    @SerializedName("is_video_of_the_day")
    @Expose
    private String is_video_of_the_day;
    /**
     * Kept as one text value; splitting month from year, if a caller needs it, is left to that
     * caller.
     */
    @SerializedName("monthYear")
    @Expose
    private String monthYear;
    @SerializedName("notes_url")
    @Expose
    private String notes_url;
    /**
     * A key distinct from duration and from watched_duration; none of the three is derived from
     * another here, so they can disagree.
     */
    @SerializedName("orig_duration")
    @Expose
    private String orig_duration;
    @SerializedName("seek_bar_thumb_url")
    @Expose
    private String seek_bar_thumb_url;
    @SerializedName("sub_category1")
    @Expose
    private String sub_category1;
    @SerializedName("sub_category2")
    @Expose
    private String sub_category2;
    /**
     * sub_category_id and sub_category_name arrive as two keys and are set independently; a setter
     * call on one does not touch the other.
     */
    @SerializedName("sub_category_id")
    @Expose
    private String sub_category_id;
    @SerializedName("sub_category_name")
    @Expose
    private String sub_category_name;
    /**
     * Ids such as this and video_id are text, so a numeric id from the server is read as its
     * digits and compared as a string.
     */
    @SerializedName("subject_id")
    @Expose
    private String subject_id;
    /**
     * Image references such as this, img_from_admin and seek_bar_thumb_url are stored as text with
     * no URL check.
     */
    @SerializedName("thumb_image")
    @Expose
    private String thumb_image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("video_name")
    @Expose
    private String video_name;
    /**
     * Each quality path is its own key and may be null if the reply omits it, so a caller picking
     * one must first check that it is present.
     */
    @SerializedName("video_path_high")
    @Expose
    private String video_path_high;
    @SerializedName("video_path_low")
    @Expose
    private String video_path_low;
    @SerializedName("video_path_veryhigh")
    @Expose
    private String video_path_veryhigh;
    /**
     * viewed and watched_duration have setters, so a caller can record progress on this instance;
     * the change stays within this object.
     */
    @SerializedName("viewed")
    @Expose
    private String viewed;
    @SerializedName("vp_subject_name")
    @Expose
    private String vp_subject_name;
    @SerializedName("watched_duration")
    @Expose
    private String watched_duration;

    /**
     * The getters and setters do no checking or copying: a setter stores exactly what it is given,
     * null included, and a getter hands it back unchanged.
     */
    public String getCatId1_id() {
        return catId1_id;
    }

    public void setCatId1_id(String catId1_id) {
        this.catId1_id = catId1_id;
    }

    public String getCatId2_id() {
        return catId2_id;
    }

    public void setCatId2_id(String catId2_id) {
        this.catId2_id = catId2_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getDemo_flag() {
        return demo_flag;
    }

    public void setDemo_flag(String demo_flag) {
        this.demo_flag = demo_flag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEzdrm_android_video_url() {
        return ezdrm_android_video_url;
    }

    public void setEzdrm_android_video_url(String ezdrm_android_video_url) {
        this.ezdrm_android_video_url = ezdrm_android_video_url;
    }

    public String getImg_from_admin() {
        return img_from_admin;
    }

    public void setImg_from_admin(String img_from_admin) {
        this.img_from_admin = img_from_admin;
    }

    public String getIs_comingsoon() {
        return is_comingsoon;
    }

    public void setIs_comingsoon(String is_comingsoon) {
        this.is_comingsoon = is_comingsoon;
    }

    public String getIs_ezdrm_url() {
        return is_ezdrm_url;
    }

    public void setIs_ezdrm_url(String is_ezdrm_url) {
        this.is_ezdrm_url = is_ezdrm_url;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_note_available() {
        return is_note_available;
    }

    public void setIs_note_available(String is_note_available) {
        this.is_note_available = is_note_available;
    }

    public String getIs_notes() {
        return is_notes;
    }

    public void setIs_notes(String is_notes) {
        this.is_notes = is_notes;
    }

    public String getIs_video_liked() {
        return is_video_liked;
    }

    public void setIs_video_liked(String is_video_liked) {
        this.is_video_liked = is_video_liked;
    }

    /**
     * This is the only field with a getter and no setter, so after parsing only reflection, as
     * Gson uses, can change it.
     */
    public String getIs_video_of_the_day() {
        return is_video_of_the_day;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public String getNotes_url() {
        return notes_url;
    }

    public void setNotes_url(String notes_url) {
        this.notes_url = notes_url;
    }

    public String getOrig_duration() {
        return orig_duration;
    }

    public void setOrig_duration(String orig_duration) {
        this.orig_duration = orig_duration;
    }

    public String getSeek_bar_thumb_url() {
        return seek_bar_thumb_url;
    }

    public void setSeek_bar_thumb_url(String seek_bar_thumb_url) {
        this.seek_bar_thumb_url = seek_bar_thumb_url;
    }

    public String getSub_category1() {
        return sub_category1;
    }

    public void setSub_category1(String sub_category1) {
        this.sub_category1 = sub_category1;
    }

    public String getSub_category2() {
        return sub_category2;
    }

    public void setSub_category2(String sub_category2) {
        this.sub_category2 = sub_category2;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_path_high() {
        return video_path_high;
    }

    public void setVideo_path_high(String video_path_high) {
        this.video_path_high = video_path_high;
    }

    public String getVideo_path_low() {
        return video_path_low;
    }

    public void setVideo_path_low(String video_path_low) {
        this.video_path_low = video_path_low;
    }

    public String getVideo_path_veryhigh() {
        return video_path_veryhigh;
    }

    public void setVideo_path_veryhigh(String video_path_veryhigh) {
        this.video_path_veryhigh = video_path_veryhigh;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getVp_subject_name() {
        return vp_subject_name;
    }

    public void setVp_subject_name(String vp_subject_name) {
        this.vp_subject_name = vp_subject_name;
    }

    public String getWatched_duration() {
        return watched_duration;
    }

    public void setWatched_duration(String watched_duration) {
        this.watched_duration = watched_duration;
    }
}
