/*
 * Holds a SuccessMsg text and an IsSuccess value kept as a String, unlike the boolean IsSuccess in
 * FeedBackQData and ServerResponse. Callers therefore compare text rather than test a flag.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class Feedbackresponce {

	private String SuccessMsg;

	private String IsSuccess;

	public String getSuccessMsg() {
		return SuccessMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.SuccessMsg = successMsg;
	}

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	@Override
	public String toString() {
		return "ClassPojo [SuccessMsg = "+SuccessMsg+", IsSuccess = "+IsSuccess+"]";
	}
}
