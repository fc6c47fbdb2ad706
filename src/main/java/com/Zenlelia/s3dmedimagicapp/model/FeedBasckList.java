/*
 * Describes one feedback question as received: its id, Question_Name, Options text and
 * Question_Type, along with an int rating and a boolean wantToReadFlag, both writable through
 * setters.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class FeedBasckList {

    private String id;

    private String Question_Name;

    private String Options;

    /**
     * Starts at 0 and is an int here, whereas FeedBackQData and FeedBackQDataPost keep rating as a
     * String.
     */
    private int rating = 0;

    private String Question_Type;

    /**
     * Defaults to false, and its accessor uses the is prefix, unlike the get-style accessors
     * around it.
     */
    private boolean wantToReadFlag;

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

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getOptions() {
        return Options;
    }

    public void setOptions(String Options) {
        this.Options = Options;
    }

    public String getQuestion_Type() {
        return Question_Type;
    }

    public void setQuestion_Type(String Question_Type) {
        this.Question_Type = Question_Type;
    }

    public boolean isWantToReadFlag() {
        return wantToReadFlag;
    }

    public void setWantToReadFlag(boolean wantToReadFlag) {
        this.wantToReadFlag = wantToReadFlag;
    }

    @Override
    public String toString() {
        // Prints every field, wantToReadFlag included, so a list of these shows in full when
        // FeedBackQData.toString is logged.
        return "ClassPojo [id = " + id + ", Question_Name = " + Question_Name + ", Options = " + Options + ", rating = " + rating + ", Question_Type = " + Question_Type + ", " +
                "wantToReadFlag=" + wantToReadFlag + "]";
    }
}
