/*
 * Carries a filled-in feedback form outward: the answers as FeedBasckListPost items plus the
 * submit_feedback, Feedback_name and rating strings.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class FeedBackQDataPost {

    /**
     * Every field starts non-null, as an empty list or empty strings, so getters return non-null
     * unless a setter was handed null. setData stores the given list itself, so later changes to
     * that list show here.
     */
    private ArrayList<FeedBasckListPost> data = new ArrayList<>();

    private String submit_feedback = "";

    private String Feedback_name = "";

    private String rating = "";

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public ArrayList<FeedBasckListPost> getData() {
        return data;
    }

    public void setData(ArrayList<FeedBasckListPost> data) {
        this.data = data;
    }

    public String getSubmit_feedback() {
        return submit_feedback;
    }

    public void setSubmit_feedback(String submit_feedback) {
        this.submit_feedback = submit_feedback;
    }

    public String getFeedback_name() {
        return Feedback_name;
    }

    public void setFeedback_name(String Feedback_name) {
        this.Feedback_name = Feedback_name;
    }


}
