/*
 * Holds a subject-list response: status, code and message strings, a list of SubjectData and a
 * list of FreeVideo items, each accessed through plain getters and setters.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects;

import com.Zenlelia.s3dmedimagicapp.model.FreeVideo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSubjects implements Serializable {

    /**
     * SerializedName makes Gson read and write this list under the JSON key free_video instead of
     * the field name. Expose only has effect when Gson is built with
     * excludeFieldsWithoutExposeAnnotation; in that case the other fields, which have no Expose,
     * are skipped.
     */
    @Expose
    @SerializedName("free_video")
    private ArrayList<FreeVideo> freeVideo;

    private String Status;

    private String status_code;

    private String Message;

    private ArrayList<SubjectData> data;

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public String getStatus_code ()
    {
        return status_code;
    }

    public void setStatus_code (String status_code)
    {
        this.status_code = status_code;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public ArrayList<SubjectData> getData ()
    {
        return data;
    }

    public void setData (ArrayList<SubjectData> data)
    {
        this.data = data;
    }

    public ArrayList<FreeVideo> getFreeVideo() {
        return freeVideo;
    }

    public void setFreeVideo(ArrayList<FreeVideo> freeVideo) {
        this.freeVideo = freeVideo;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = " + Status + ", status_code = " + status_code + ", Message = " + Message + ", data = " + data + ", freeVideo = " + freeVideo + "]";
    }
}
