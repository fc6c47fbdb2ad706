/*
 * Gson-mapped record of sixteen String fields covering ids, a title, a subject name, viewed and
 * demo flags, three stream paths, three durations, a thumbnail, a video name and a type. Each
 * field has its own getter and setter with no conversion. Because every field is a String, the
 * whole object can pass through Java serialization without extra handling.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Favourite implements Serializable {

    @SerializedName("subject_id")
    @Expose
    private String subjectId;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("vp_subject_name")
    @Expose
    private String vpSubjectName;
    /**
     * viewed and demo_flag arrive as text rather than booleans, so callers compare string values.
     */
    @SerializedName("viewed")
    @Expose
    private String viewed;
    @SerializedName("demo_flag")
    @Expose
    private String demoFlag;
    /**
     * The low, high and very-high stream paths come from three separate keys, and any of them may
     * be null when the payload omits it.
     */
    @SerializedName("video_path_low")
    @Expose
    private String videoPathLow;
    @SerializedName("video_path_high")
    @Expose
    private String videoPathHigh;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * duration, watched_duration and orig_duration are distinct keys, all kept as Strings.
     * Comparing watched time against the original length therefore needs parsing by the caller.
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
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    @SerializedName("video_name")
    @Expose
    private String videoName;

    /**
     * Unlike the other fields here, the Java name keeps the JSON key's snake case, which gives the
     * accessors getVideo_path_veryhigh and setVideo_path_veryhigh.
     */
    @SerializedName("video_path_veryhigh")
    @Expose
    private String video_path_veryhigh;

    /**
     * Free-text type value from key type. Nothing in this class restricts which values it can
     * hold.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getVideo_path_veryhigh() {
        return video_path_veryhigh;
    }

    public void setVideo_path_veryhigh(String video_path_veryhigh) {
        this.video_path_veryhigh = video_path_veryhigh;
    }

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

    public String getVideoPathHigh() {
        return videoPathHigh;
    }

    public void setVideoPathHigh(String videoPathHigh) {
        this.videoPathHigh = videoPathHigh;
    }

    public String getVideoPathLow() {
        return videoPathLow;
    }

    public void setVideoPathLow(String videoPathLow) {
        this.videoPathLow = videoPathLow;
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

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

}
