/*
 * Holds a version-check reply: Status, Message, a Force_Update value, and a Toast value with its
 * Toast_Message, all as Strings.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class ResponseVersion {

	/**
	 * No annotations rename these fields, so a name-based mapper reads keys spelled exactly like
	 * the field names, capital letters and underscores included.
	 */
	private String Status;

	private String Message;

	private String Force_Update;

	private String Toast;

	private String Toast_Message;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getForce_Update() {
		return Force_Update;
	}

	public void setForce_Update(String Force_Update) {
		this.Force_Update = Force_Update;
	}

	public String getToast() {
		return Toast;
	}

	public void setToast(String Toast) {
		this.Toast = Toast;
	}

	public String getToast_Message() {
		return Toast_Message;
	}

	public void setToast_Message(String Toast_Message) {
		this.Toast_Message = Toast_Message;
	}

	@Override
	public String toString() {
		// Lists all five fields and prints null for any that is not set.
		return "ClassPojo [Status = " + Status + ", Message = " + Message + ", Force_Update = " + Force_Update + ", Toast = " + Toast + ", Toast_Message = " + Toast_Message + "]";
	}
}
