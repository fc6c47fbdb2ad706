/*
 * Holds one question-and-answer entry as three Strings (id, question text and answer) behind plain
 * getters and setters. toString prints all three for logging.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class FaqData {
    private String id;

    private String Question_description;

    private String Answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_description() {
        return Question_description;
    }

    public void setQuestion_description(String Question_description) {
        this.Question_description = Question_description;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", Question_description = " + Question_description + ", Answer = " + Answer + "]";
    }
}
