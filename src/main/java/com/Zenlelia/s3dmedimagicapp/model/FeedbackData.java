/*
 * Carries one feedback entry: its document, description and creation time as strings, mapped from
 * snake_case JSON keys by Gson. It can move between Android components as a Parcelable or through
 * Java serialization. The Parcel constructor and writeToParcel must handle the three fields in the
 * same order, because a Parcel has no field names and is read back by position.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackData implements Serializable, Parcelable {

    @SerializedName("feedback_document")
    private String feedbackDocument;

    @SerializedName("feedback_description")
    private String feedbackDescription;

    @SerializedName("feedback_created_on")
    private String feedbackCreatedOn;


    /**
     * This is the only constructor, so the class has no no-argument constructor. It reads the
     * strings in the exact order writeToParcel wrote them.
     */
    protected FeedbackData(Parcel in) {
        feedbackDocument = in.readString();
        feedbackDescription = in.readString();
        feedbackCreatedOn = in.readString();
    }

    public static final Creator<FeedbackData> CREATOR = new Creator<FeedbackData>() {
        @Override
        public FeedbackData createFromParcel(Parcel in) {
            return new FeedbackData(in);
        }

        @Override
        public FeedbackData[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new FeedbackData[size];
        }
    };

    public String getFeedbackDocument() {
        return feedbackDocument;
    }

    public void setFeedbackDocument(String feedbackDocument) {
        this.feedbackDocument = feedbackDocument;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public void setFeedbackDescription(String feedbackDescription) {
        this.feedbackDescription = feedbackDescription;
    }

    public String getFeedbackCreatedOn() {
        return feedbackCreatedOn;
    }

    public void setFeedbackCreatedOn(String feedbackCreatedOn) {
        this.feedbackCreatedOn = feedbackCreatedOn;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedbackDocument);
        dest.writeString(feedbackDescription);
        dest.writeString(feedbackCreatedOn);
    }
}
