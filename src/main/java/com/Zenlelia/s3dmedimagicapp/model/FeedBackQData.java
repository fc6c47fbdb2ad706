/*
 * Holds one feedback-questions response: a success message and flag, the question list in data,
 * and the feedback's name, rating and submit_feedback text. Each value is read and written through
 * a plain getter and setter pair.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class FeedBackQData {


	/**
	 * No annotations rename these fields, so a reflection-based mapper uses these field names
	 * verbatim as keys, capitals and underscores included. Renaming a field changes the key it
	 * reads.
	 */
	private String SuccessMsg;

	private boolean IsSuccess;

	private ArrayList<FeedBasckList> data;

	private String Feedback_name;

	private String rating;

	private String submit_feedback;

	public String getSuccessMsg() {
		return SuccessMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.SuccessMsg = successMsg;
	}

	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public ArrayList<FeedBasckList> getData() {
		return data;
	}

	public void setData(ArrayList<FeedBasckList> data) {
		this.data = data;
	}

	public String getFeedback_name() {
		return Feedback_name;
	}

	public void setFeedback_name(String Feedback_name) {
		this.Feedback_name = Feedback_name;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getSubmit_feedback() {
		return submit_feedback;
	}

	public void setSubmit_feedback(String submit_feedback) {
		this.submit_feedback = submit_feedback;
	}

	@Override
	public String toString() {
		// Appending data makes ArrayList call toString on each FeedBasckList element, and a null
		// list prints as null.
		return "ClassPojo [SuccessMsg = " + SuccessMsg + ", IsSuccess = " + IsSuccess + ", Feedback_name = " + Feedback_name + ", rating = " + rating + ", submit_feedback = " + submit_feedback + ", data = " + data + "]";
	}
}
