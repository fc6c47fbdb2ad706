/*
 * Describes one subject with name, id, images, course type, note availability, a chosen-subject
 * value and video counts, all as strings, plus a local selection flag. Getters and setters store
 * and return values unchanged.
 */
package com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects;

import java.io.Serializable;

public class SubjectData implements Serializable {

    private String image;

    private String course_type;

    /**
     * Starts false on every new instance and changes only through setSelected. toString leaves it
     * out, yet Java serialization still writes it because it is not transient.
     */
    private boolean isSelected = false;

    /**
     * Static constants belong to the class, not to any instance, so they are neither serialized
     * nor printed by toString.
     */
    public static final int CITY_TYPE = 0;
    public static final int EVENT_TYPE = 1;

    private String name;

    private String id;

    private String img_from_admin;

    private String is_note_available;

    private String choosed_sub;

    /**
     * The counts are text, so parse them before arithmetic; parsing throws on null or non-numeric
     * values.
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
     * The accessor names differ from the field img_from_admin, so anything that derives property
     * names from getters sees ImageFromAdamin rather than the field's name.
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
        return "ClassPojo [image = "+image+", course_type = "+course_type+", name = "+name+", id = "+id+", img_from_admin = "+img_from_admin+", is_note_available = "+is_note_available+", choosed_sub = "+choosed_sub+", video_count = "+video_count+", video_notes_count = "+video_notes_count+"]";
    }
}
