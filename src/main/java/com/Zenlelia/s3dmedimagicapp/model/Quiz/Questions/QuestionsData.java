/*
 * Maps one question object to five String fields that Gson fills by key and that only getters
 * expose; the Serializable marker works because every field is a String.
 */
package com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One quiz question. options is one comma-separated string. Serializable, as it travels in fragment
 * arguments.
 */
public class QuestionsData implements Serializable {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("explanation")
    @Expose
    private String explanation;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as a single raw string; a caller splitting on commas would break an option whose own
     * text contains a comma.
     */
    @SerializedName("options")
    @Expose
    private String options;
    @SerializedName("question_name")
    @Expose
    private String question_name;

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }

    public String getQuestion_name() {
        return question_name;
    }
}
