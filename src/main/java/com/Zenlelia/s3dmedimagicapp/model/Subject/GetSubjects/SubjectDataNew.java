/*
 * Carries the same subject fields and accessors as SubjectData, as an unrelated class used by
 * GetSubjectsNew; values are stored and returned as given.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects;

import java.io.Serializable;

public class SubjectDataNew implements Serializable {

    private String image;

    private String course_type;

    /**
     * Defaults to false at construction and changes only through setSelected; it is serialized but
     * never printed.
     */
    private boolean isSelected = false;

    /**
     * Shared static constants, not serialized and not part of toString.
     */
    public static final int CITY_TYPE = 0;
    public static final int EVENT_TYPE = 1;

    private String name;

    private String id;

    private String img_from_admin;

    /**
     * Note availability is a string flag rather than a boolean, so checks must compare text, and
     * null matches nothing.
     */
    private String is_note_available;

    private String choosed_sub;

    /**
     * The video counts are strings like those in SubjectData, so parse them before arithmetic;
     * parsing null or non-numeric text throws.
     */
    private String video_count;

    private String video_notes_count;

    public String getVideo_count() {
        return video_count;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public String getVideo_notes_count() {
        return video_notes_count;
    }

    public void setVideo_notes_count(String video_notes_count) {
        this.video_notes_count = video_notes_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCourse_type ()
    {
        return course_type;
    }

    public void setCourse_type (String course_type)
    {
        this.course_type = course_type;
    }

    public String getChoosed_sub() {
        return choosed_sub;
    }

    public void setChoosed_sub(String choosed_sub) {
        this.choosed_sub = choosed_sub;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    /**
     * Named differently from the img_from_admin field, so getter-based property names come out as
     * ImageFromAdamin.
     */
    public String getImageFromAdamin() {
        return img_from_admin;
    }

    public void setImageFromAdamin(String img_from_admin) {
        this.img_from_admin = img_from_admin;
    }

    public String getIs_note_available() {
        return is_note_available;
    }

    public void setIs_note_available(String is_note_available) {
        this.is_note_available = is_note_available;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString()
    {
        // Unlike the SubjectData version, this output omits video_count and video_notes_count as
        // well as isSelected, so logs show only seven fields.
        return "ClassPojo [image = "+image+", course_type = "+course_type+", name = "+name+", id = "+id+", img_from_admin = "+img_from_admin+", is_note_available = "+is_note_available+", choosed_sub = "+choosed_sub+"]";
    }

}
