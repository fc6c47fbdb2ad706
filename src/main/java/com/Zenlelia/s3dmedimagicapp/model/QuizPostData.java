/*
 * Set on the device and written by Gson under the keys answer and questionId; an unset value is
 * null and, by Gson's default, left out of the output.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of QuizPost.
 */
public class QuizPostData {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("questionId")
    @Expose
    private String questionId;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
