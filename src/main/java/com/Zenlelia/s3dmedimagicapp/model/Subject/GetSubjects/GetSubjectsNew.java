/*
 * Holds a subject-list response with status, code and message strings and a list of
 * SubjectDataNew; unlike GetSubjects it has no free-video list and no Gson annotations.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSubjectsNew implements Serializable {

    private String Status;

    private String status_code;

    private String Message;

    /**
     * The element type is SubjectDataNew, a separate class rather than a subclass of SubjectData,
     * so neither list can be passed where the other is expected.
     */
    private ArrayList<SubjectDataNew> data;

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

    public ArrayList<SubjectDataNew> getData ()
    {
        return data;
    }

    public void setData (ArrayList<SubjectDataNew> data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Status = "+Status+", status_code = "+status_code+", Message = "+Message+", data = "+data+"]";
    }
}
