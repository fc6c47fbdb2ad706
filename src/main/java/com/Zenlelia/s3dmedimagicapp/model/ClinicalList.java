/*
 * Maps one JSON object onto String fields through Gson, where each @SerializedName gives the JSON
 * key and @Expose marks the field for Gson instances built to include only exposed fields.
 * demo_flag is the only field without these annotations and starts as an empty string. The
 * accessors read and write the fields directly and apply no conversion.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClinicalList {

    /**
     * The JSON key name fills videoName, whose accessors are spelled getvideoName and
     * setvideoName.
     */
    @SerializedName("name")
    @Expose
    private String videoName;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("lesson_name")
    @Expose
    private String lessonName;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("video_id")
    @Expose
    private String VideoId;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The blank line does not detach these annotations, so key m3u8_video_low still maps to
     * m3u8VideoLow.
     */
    @SerializedName("m3u8_video_low")
    @Expose

    private String m3u8VideoLow;
    @SerializedName("m3u8_video_high")
    @Expose
    private String m3u8VvideoHigh;

    @SerializedName("m3u8_video_veryhigh")
    @Expose
    private String m3u8_video_veryhigh;
    /**
     * Has no annotations. When Gson is limited to exposed fields it keeps this empty default.
     * Otherwise it is filled from a JSON key named demo_flag when one is present and stays empty
     * when the key is absent.
     */
    private String demo_flag = "";

    public String getM3u8_video_veryhigh() {
        return m3u8_video_veryhigh;
    }

    public void setM3u8_video_veryhigh(String m3u8_video_veryhigh) {
        this.m3u8_video_veryhigh = m3u8_video_veryhigh;
    }

    public void setvideoName(String video_name) {
        this.videoName = video_name;
    }

    public String getvideoName() {
        return videoName;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getDemo_flag() {
        return demo_flag;
    }

    public void setDemo_flag(String demo_flag) {
        this.demo_flag = demo_flag;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getM3u8VideoLow() {
        return m3u8VideoLow;
    }

    public void setM3u8VideoLow(String m3u8VideoLow) {
        this.m3u8VideoLow = m3u8VideoLow;
    }

    /**
     * The getter and setter names repeat the field's spelling m3u8VvideoHigh, so renaming one
     * means renaming them all.
     */
    public String getM3u8VvideoHigh() {
        return m3u8VvideoHigh;
    }

    public void setM3u8VvideoHigh(String m3u8VvideoHigh) {
        this.m3u8VvideoHigh = m3u8VvideoHigh;
    }
}
