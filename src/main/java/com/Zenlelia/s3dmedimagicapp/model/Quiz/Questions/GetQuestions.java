/*
 * Holds a quiz-questions response: status, status code and message strings, a favFlag string and a
 * list of QuestionsData, each behind a getter and setter that store the reference as given.
 */
package com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing fields breaks reading instances serialized before the change.
 */
public class GetQuestions implements Serializable {

    private String Status;

    private String status_code;

    private String Message;

    /**
     * Java serialization of a non-empty list succeeds only if each QuestionsData element is itself
     * Serializable.
     */
    private ArrayList<QuestionsData> data;

    private String favFlag;

    public String getFavFlag() {
        return favFlag;
    }

    public void setFavFlag(String favFlag) {
        this.favFlag = favFlag;
    }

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

    public ArrayList<QuestionsData> getData ()
    {
        return data;
    }

    public void setData (ArrayList<QuestionsData> data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Status = "+Status+", status_code = "+status_code+", Message = "+Message+", data = "+data+", favFlag = "+favFlag+"]";
    }
}
