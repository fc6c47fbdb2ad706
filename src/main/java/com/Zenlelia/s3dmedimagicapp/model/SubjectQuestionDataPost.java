/*
 * Holds one question together with the answer picked for it, as the element type of
 * SubjectQuestionDetailsPost's list. It carries the same question fields as SubjectQuestionData,
 * plus selected_answer. Every field starts as "" rather than null, so reading a field whose setter
 * never ran gives an empty string instead of null.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class SubjectQuestionDataPost {

    /**
     * All seven fields share one declaration and one default. A setter given null still stores
     * null, so the empty default only covers fields that are never set.
     */
    private String question_id="",question_type="",question_description="",question_correct_answer="",question_options="",question_subject="",selected_answer="";

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSelected_answer() {
        return selected_answer;
    }

    /**
     * selected_answer is the one field that SubjectQuestionData lacks. Because it starts empty, a
     * question with no answer chosen reads as "" here.
     */
    public void setSelected_answer(String selected_answer) {
        this.selected_answer = selected_answer;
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
