/*
 * Holds an error message, an error code, a job id and a list of MessageData entries as plain
 * get/set properties with no validation, so each one is null until it is set.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class BeanOtpMessageResponce {
    private String ErrorMessage;

    private String JobId;

    private ArrayList<MessageData> MessageData;

    private String ErrorCode;

    public String getErrorMessage ()
    {
        return ErrorMessage;
    }

    public void setErrorMessage (String ErrorMessage)
    {
        this.ErrorMessage = ErrorMessage;
    }

    public String getJobId ()
    {
        return JobId;
    }

    public void setJobId (String JobId)
    {
        this.JobId = JobId;
    }

    public ArrayList<MessageData> getMessageData ()
    {
        return MessageData;
    }

    public void setMessageData (ArrayList<MessageData> MessageData)
    {
        this.MessageData = MessageData;
    }

    public String getErrorCode ()
    {
        return ErrorCode;
    }

    public void setErrorCode (String ErrorCode)
    {
        this.ErrorCode = ErrorCode;
    }

    @Override
    public String toString()
    {
        // The label reads ClassPojo rather than the class name, as in the other models here, so a
        // log line does not show which class printed it. The list is rendered by ArrayList's own
        // toString.
        return "ClassPojo [ErrorMessage = "+ErrorMessage+", JobId = "+JobId+", MessageData = "+MessageData+", ErrorCode = "+ErrorCode+"]";
    }
}
