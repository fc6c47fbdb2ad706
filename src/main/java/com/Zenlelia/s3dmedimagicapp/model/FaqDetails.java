/*
 * Wraps a list of FaqData with a success flag and a message. IsSuccess is a String rather than a
 * boolean, so callers compare its text. toString prints the list through ArrayList's own
 * formatting.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class FaqDetails {
    private String IsSuccess;

    private String SuccessMsg;

    /**
     * Stays null until setData is called, rather than starting as an empty list.
     */
    private ArrayList<FaqData> data;

    public String getSuccessMsg() {
        return SuccessMsg;
    }

    public void setSuccessMsg(String SuccessMsg) {
        this.SuccessMsg = SuccessMsg;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public ArrayList<FaqData> getData() {
        return data;
    }

    public void setData(ArrayList<FaqData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClassPojo [SuccessMsg = " + SuccessMsg + ", IsSuccess = " + IsSuccess + ", data = " + data + "]";
    }
}
