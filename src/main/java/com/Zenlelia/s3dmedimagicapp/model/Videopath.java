/*
 * Maps a JSON object keyed by subject to one list of strings per subject, plus a single string
 * under the key "0". Gson binds each field through its @SerializedName value. Renaming a Java
 * field therefore changes nothing on the wire, but editing an annotation value changes which key
 * is read.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Videopath {

    /**
     * A Java identifier cannot start with a digit, so the JSON key "0" is bound to a field named
     * zero and reached through get0 and set0.
     */
    @SerializedName("0")
    @Expose
    private String zero;
    /**
     * Each list starts as null and stays null when its key is absent from the JSON, so callers
     * must null-check a subject before using it.
     */
    @SerializedName("Anatomy")
    @Expose
    private List<String> anatomy = null;
    @SerializedName("Biochemistry")
    @Expose
    private List<String> biochemistry = null;
    @SerializedName("Embryology")
    @Expose
    private List<String> embryology = null;
    @SerializedName("Histology")
    @Expose
    private List<String> histology = null;
    @SerializedName("Neuroanatomy")
    @Expose
    private List<String> neuroanatomy = null;
    @SerializedName("Physiology")
    @Expose
    private List<String> physiology = null;

    public List<String> getAnatomy() {
        return anatomy;
    }

    public void setAnatomy(List<String> anatomy) {
        this.anatomy = anatomy;
    }

    public List<String> getBiochemistry() {
        return biochemistry;
    }

    public void setBiochemistry(List<String> biochemistry) {
        this.biochemistry = biochemistry;
    }

    public List<String> getEmbryology() {
        return embryology;
    }

    public void setEmbryology(List<String> embryology) {
        this.embryology = embryology;
    }

    public List<String> getHistology() {
        return histology;
    }

    public void setHistology(List<String> histology) {
        this.histology = histology;
    }

    public String get0() {
        return zero;
    }

    public void set0(String zero) {
        this.zero = zero;
    }

    public List<String> getNeuroanatomy() {
        return neuroanatomy;
    }

    public void setNeuroanatomy(List<String> neuroanatomy) {
        this.neuroanatomy = neuroanatomy;
    }

    public List<String> getPhysiology() {
        return physiology;
    }

    public void setPhysiology(List<String> physiology) {
        this.physiology = physiology;
    }

}
