/*
 * Holds one question as read from a response: its id, type, description, correct answer, options
 * and subject, each as a plain string. It is the element type of the list in
 * SubjectQuestionDetails. SubjectQuestionDataPost repeats these fields and adds a selected answer.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class SubjectQuestionData {

    /**
     * Every field here starts as null until its setter runs. SubjectQuestionDataPost differs: its
     * fields start as empty strings, so code moving values between the two must handle null here.
     */
    private String question_id;

    private String question_type;

    private String question_description;

    private String question_correct_answer;

    /**
     * The options arrive as one string, not a list, so any splitting into separate choices is done
     * by whatever reads this value.
     */
    private String question_options;

    private String question_subject;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getQuestion_description() {
        return question_description;
    }

    public void setQuestion_description(String question_description) {
        this.question_description = question_description;
    }

    public String getQuestion_correct_answer() {
        return question_correct_answer;
    }

    public void setQuestion_correct_answer(String question_correct_answer) {
        this.question_correct_answer = question_correct_answer;
    }

    public String getQuestion_options() {
        return question_options;
    }

    public void setQuestion_options(String question_options) {
        this.question_options = question_options;
    }

    public String getQuestion_subject() {
        return question_subject;
    }

    public void setQuestion_subject(String question_subject) {
        this.question_subject = question_subject;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [question_type = "+question_type+", question_description = "+question_description+", question_correct_answer = "+question_correct_answer+", question_options = "+question_options+", question_subject = "+question_subject+"]";
    }
}
