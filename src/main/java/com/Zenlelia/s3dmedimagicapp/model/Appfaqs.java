package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question and answer of the app FAQ.
 */
public class Appfaqs implements Serializable {

    @SerializedName("faq_ans")
    @Expose
    private String faq_ans;
    @SerializedName("faq_ques")
    @Expose
    private String faq_ques;

    public String getFaq_ans() {
        return faq_ans;
    }

    public String getFaq_ques() {
        return faq_ques;
    }
}
