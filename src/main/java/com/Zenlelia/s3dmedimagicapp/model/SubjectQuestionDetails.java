/*
 * Wraps a list of SubjectQuestionData with a success flag and message, so a set of questions and
 * its status travel in one object.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class SubjectQuestionDetails {

    private String SuccessMsg;

    private boolean IsSuccess;

    /**
     * data has no default and stays null until setData is called, so callers must check for null
     * before iterating.
     */
    private ArrayList<SubjectQuestionData> data;

    public String getSuccessMsg ()
    {
        return SuccessMsg;
    }

    public void setSuccessMsg (String SuccessMsg)
    {
        this.SuccessMsg = SuccessMsg;
    }

    public boolean getIsSuccess ()
    {
        return IsSuccess;
    }

    public void setIsSuccess (boolean IsSuccess)
    {
        this.IsSuccess = IsSuccess;
    }

    public ArrayList<SubjectQuestionData> getData () {
        return data;
    }

    public void setData (ArrayList<SubjectQuestionData> data) {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [SuccessMsg = "+SuccessMsg+", IsSuccess = "+IsSuccess+", data = "+data+"]";
    }
}
