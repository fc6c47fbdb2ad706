/*
 * Describes one video entry parsed from JSON by Gson: naming and categories, thumbnail and
 * seek-bar image links, three quality-specific video paths, and separate Android and iOS URL
 * fields. It also holds viewing durations, notes links and a set of status flags. Each field is
 * bound to its snake_case key through @SerializedName, so the Java name can change freely but the
 * annotation string must match the key. Every value, flags and durations included, is a String, so
 * callers parse or compare the text themselves. A key missing from the JSON leaves its field null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeVideo {

    @SerializedName("seek_bar_thumb_url")
    @Expose
    private String seekBarThumbUrl;
    @SerializedName("video_name")
    @Expose
    private String videoName;
    /**
     * sub_category1 and sub_category2 are separate keys from sub_category_id and sub_category_name
     * further down. All four are plain text, and nothing here links them.
     */
    @SerializedName("sub_category1")
    @Expose
    private String subCategory1;
    @SerializedName("sub_category2")
    @Expose
    private String subCategory2;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("img_from_admin")
    @Expose
    private String imgFromAdmin;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("vp_subject_name")
    @Expose
    private String vpSubjectName;
    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    /**
     * course_type is kept as raw text, and no set of allowed values is checked here.
     */
    @SerializedName("course_type")
    @Expose
    private String courseType;
    /**
     * is_note_available, is_notes and notes_url are three independent keys, and nothing in this
     * class keeps them consistent. A caller reading one should not assume the others agree.
     */
    @SerializedName("is_note_available")
    @Expose
    private String isNoteAvailable;
    /**
     * is_ezdrm_url is a String flag with no parsing here. The Android and iOS URLs that follow are
     * two separate keys, each stored as given.
     */
    @SerializedName("is_ezdrm_url")
    @Expose
    private String isEzdrmUrl;
    @SerializedName("ezdrm_android_video_url")
    @Expose
    private String ezdrmAndroidVideoUrl;
    @SerializedName("ezdrm_ios_video_url")
    @Expose
    private String ezdrmIosVideoUrl;
    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    /**
     * video_id is kept as text, so two ids compare by String equality rather than numerically; for
     * example, "07" and "7" differ.
     */
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("is_notes")
    @Expose
    private String isNotes;
    /**
     * The three quality-specific paths (veryhigh, low, high) come from separate keys, so any one
     * may be null while the others are set. Choosing among them is left to callers.
     */
    @SerializedName("video_path_veryhigh")
    @Expose
    private String videoPathVeryhigh;
    @SerializedName("video_path_low")
    @Expose
    private String videoPathLow;
    @SerializedName("video_path_high")
    @Expose
    private String videoPathHigh;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    /**
     * viewed, demo_flag, is_free, is_comingsoon, is_new and is_video_liked are all String flags.
     * Parsing them or testing them with equals against the exact text received is up to the
     * caller.
     */
    @SerializedName("viewed")
    @Expose
    private String viewed;
    @SerializedName("demo_flag")
    @Expose
    private String demoFlag;
    /**
     * duration, watched_duration and orig_duration are Strings with no unit or format fixed here.
     * To compute progress, for example watched over total, a caller must parse both values first
     * and guard against null or non-numeric text.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("watched_duration")
    @Expose
    private String watchedDuration;
    @SerializedName("orig_duration")
    @Expose
    private String origDuration;
    @SerializedName("is_free")
    @Expose
    private String isFree;
    @SerializedName("is_comingsoon")
    @Expose
    private String isComingsoon;
    @SerializedName("is_new")
    @Expose
    private String isNew;
    @SerializedName("notes_url")
    @Expose
    private String notesUrl;
    @SerializedName("is_video_liked")
    @Expose
    private String isVideoLiked;

    /**
     * The accessors follow in a different order from the field declarations. Each one only returns
     * or replaces its field, with no validation or defaulting.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWatchedDuration() {
        return watchedDuration;
    }

    public void setWatchedDuration(String watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    public String getOrigDuration() {
        return origDuration;
    }

    public void setOrigDuration(String origDuration) {
        this.origDuration = origDuration;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getNotesUrl() {
        return notesUrl;
    }

    public void setNotesUrl(String notesUrl) {
        this.notesUrl = notesUrl;
    }

    public String getIsComingsoon() {
        return isComingsoon;
    }

    public void setIsComingsoon(String isComingsoon) {
        this.isComingsoon = isComingsoon;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getIsNotes() {
        return isNotes;
    }

    public void setIsNotes(String isNotes) {
        this.isNotes = isNotes;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVpSubjectName() {
        return vpSubjectName;
    }

    public void setVpSubjectName(String vpSubjectName) {
        this.vpSubjectName = vpSubjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getDemoFlag() {
        return demoFlag;
    }

    public void setDemoFlag(String demoFlag) {
        this.demoFlag = demoFlag;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPathVeryhigh() {
        return videoPathVeryhigh;
    }

    public void setVideoPathVeryhigh(String videoPathVeryhigh) {
        this.videoPathVeryhigh = videoPathVeryhigh;
    }

    public String getVideoPathLow() {
        return videoPathLow;
    }

    public void setVideoPathLow(String videoPathLow) {
        this.videoPathLow = videoPathLow;
    }

    public String getVideoPathHigh() {
        return videoPathHigh;
    }

    public void setVideoPathHigh(String videoPathHigh) {
        this.videoPathHigh = videoPathHigh;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgFromAdmin() {
        return imgFromAdmin;
    }

    public void setImgFromAdmin(String imgFromAdmin) {
        this.imgFromAdmin = imgFromAdmin;
    }

    public String getIsNoteAvailable() {
        return isNoteAvailable;
    }

    public void setIsNoteAvailable(String isNoteAvailable) {
        this.isNoteAvailable = isNoteAvailable;
    }

    public String getIsEzdrmUrl() {
        return isEzdrmUrl;
    }

    public void setIsEzdrmUrl(String isEzdrmUrl) {
        this.isEzdrmUrl = isEzdrmUrl;
    }

    public String getEzdrmAndroidVideoUrl() {
        return ezdrmAndroidVideoUrl;
    }

    public void setEzdrmAndroidVideoUrl(String ezdrmAndroidVideoUrl) {
        this.ezdrmAndroidVideoUrl = ezdrmAndroidVideoUrl;
    }

    public String getEzdrmIosVideoUrl() {
        return ezdrmIosVideoUrl;
    }

    public void setEzdrmIosVideoUrl(String ezdrmIosVideoUrl) {
        this.ezdrmIosVideoUrl = ezdrmIosVideoUrl;
    }

    public String getSeekBarThumbUrl() {
        return seekBarThumbUrl;
    }

    public void setSeekBarThumbUrl(String seekBarThumbUrl) {
        this.seekBarThumbUrl = seekBarThumbUrl;
    }

    public String getSubCategory1() {
        return subCategory1;
    }

    public void setSubCategory1(String subCategory1) {
        this.subCategory1 = subCategory1;
    }

    public String getSubCategory2() {
        return subCategory2;
    }

    public void setSubCategory2(String subCategory2) {
        this.subCategory2 = subCategory2;
    }

    /**
     * Returns the is_video_liked text as received, or whatever setIsVideoLiked last stored, which
     * may be null.
     */
    public String getIsVideoLiked() {
        return isVideoLiked;
    }

    public void setIsVideoLiked(String isVideoLiked) {
        this.isVideoLiked = isVideoLiked;
    }
}
