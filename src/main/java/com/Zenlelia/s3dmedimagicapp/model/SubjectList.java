/*
 * Holds a response made of a success flag, a message and an array of subject strings. It has plain
 * getters and setters and a toString for logging.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class SubjectList {

    private String SuccessMsg;

    private boolean IsSuccess;

    /**
     * The setter stores the caller's array itself, not a copy, so changes to that array afterwards
     * show through getSubjectList.
     */
    private String[] SubjectList;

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

    public String[] getSubjectList ()
    {
        return SubjectList;
    }

    public void setSubjectList (String[] SubjectList)
    {
        this.SubjectList = SubjectList;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [SuccessMsg = "+SuccessMsg+", IsSuccess = "+IsSuccess+", SubjectList = "+SubjectList+"]";
    }
}
