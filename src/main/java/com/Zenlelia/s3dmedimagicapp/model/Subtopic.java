/*
 * Maps one chapter object to eight String fields that Gson fills by key; every field also has a
 * setter, so callers can build or change a Subtopic on the device.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chapter of a video. Start and end times are time strings that callers parse. viewStatus is
 * set on the device only.
 */
public class Subtopic {

    /**
     * durationCompleted is text like the times below; nothing here relates it to startTime or
     * endTime.
     */
    @SerializedName("durationCompleted")
    @Expose
    private String durationCompleted;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * startTime and endTime are stored exactly as sent, so an unexpected format or a null shows up
     * only when a caller parses them.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("thumbnailImg")
    @Expose
    private String thumbnailImg;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    /**
     * It is annotated like the server fields, so Gson would write it out if a Subtopic is
     * serialized, and would fill it if a reply carried a viewStatus key.
     */
    @SerializedName("viewStatus")
    @Expose
    private String viewStatus;

    public String getDurationCompleted() {
        return durationCompleted;
    }

    public void setDurationCompleted(String durationCompleted) {
        this.durationCompleted = durationCompleted;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }
}
