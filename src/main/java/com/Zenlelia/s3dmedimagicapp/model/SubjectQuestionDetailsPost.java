/*
 * Bundles a list of SubjectQuestionDataPost with a user name and two counters, total_question and
 * answered. Nothing here links the counters to the list, so whoever fills this object must keep
 * them consistent with data.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import java.util.ArrayList;

public class SubjectQuestionDetailsPost {

    /**
     * Unlike the other fields, data has no default value and is null until setData runs.
     */
    private ArrayList<SubjectQuestionDataPost> data;

    private String user_name="";

    private int  total_question=0;

    private int  answered=0;

    public ArrayList<SubjectQuestionDataPost> getData() {
        return data;
    }

    public void setData(ArrayList<SubjectQuestionDataPost> data) {
        this.data = data;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getTotal_question() {
        return total_question;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setTotal_question(int total_question) {
        this.total_question = total_question;
    }
}
