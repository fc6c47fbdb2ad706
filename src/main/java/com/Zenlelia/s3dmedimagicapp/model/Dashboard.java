/*
 * Holds a subject name, a total time and a spent time as package-private Strings that start empty,
 * so the getters return an empty string rather than null until a setter stores something else.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class Dashboard {

    String subject_name = "";
    String total_time = "";
    String spend_time = "";

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public void setSpend_time(String spend_time) {
        this.spend_time = spend_time;
    }
}
