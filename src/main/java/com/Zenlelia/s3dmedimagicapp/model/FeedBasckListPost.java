/*
 * Holds one answer to send back: the question's id, Question_Name and Question_Type together with
 * the chosen Selected string. FeedBackQDataPost collects these in its data list.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class FeedBasckListPost {

    private String id;

    private String Question_Name;

    /**
     * Selected is a free-form String with no type or range check. It has no initializer, so it is
     * null until setSelected is called.
     */
    private String Selected;

    private String Question_Type;

    public String getSelected() {
        return Selected;
    }

    public void setSelected(String Selected) {
        this.Selected = Selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_Name() {
        return Question_Name;
    }

    public void setQuestion_Name(String Question_Name) {
        this.Question_Name = Question_Name;
    }

    public String getQuestion_Type() {
        return Question_Type;
    }

    public void setQuestion_Type(String Question_Type) {
        this.Question_Type = Question_Type;
    }

    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", Question_Name = " + Question_Name + ", Options = " + Selected + ", Question_Type = " + Question_Type + "]";
    }
}
