/*
 * Plain data holder for one exercise record with ten String fields, each with a getter and setter.
 * No field is validated or converted, so callers must parse numeric values themselves.
 */
package com.lordevo;

public class Item_ExerciseOneMinute {
    private String bs100l;
    private String bs125l;
    private String bs150l;
    private String bs175l;
    private String bs200l;
    private String bs250l;
    private String bs300l;
    private String Description;
    private String ID;
    private String MoTa;

    /**
     * Leaves every field null for filling through the setters.
     */
    public Item_ExerciseOneMinute(){}
    /**
     * All ten arguments are Strings taken by position, so arguments passed in the wrong order are
     * accepted without error.
     */
    public Item_ExerciseOneMinute(String bs100l, String bs125l, String bs150l, String bs175l, String bs200l, String bs250l, String bs300l, String description, String ID, String moTa) {
        this.bs100l = bs100l;
        this.bs125l = bs125l;
        this.bs150l = bs150l;
        this.bs175l = bs175l;
        this.bs200l = bs200l;
        this.bs250l = bs250l;
        this.bs300l = bs300l;
        // Description and MoTa are capitalised fields, so no this. prefix is needed to tell them
        // from the parameters.
        Description = description;
        this.ID = ID;
        MoTa = moTa;
    }

    public String getBs100l() {
        return bs100l;
    }

    public void setBs100l(String bs100l) {
        this.bs100l = bs100l;
    }

    public String getBs125l() {
        return bs125l;
    }

    public void setBs125l(String bs125l) {
        this.bs125l = bs125l;
    }

    public String getBs150l() {
        return bs150l;
    }

    public void setBs150l(String bs150l) {
        this.bs150l = bs150l;
    }

    public String getBs175l() {
        return bs175l;
    }

    public void setBs175l(String bs175l) {
        this.bs175l = bs175l;
    }

    public String getBs200l() {
        return bs200l;
    }

    public void setBs200l(String bs200l) {
        this.bs200l = bs200l;
    }

    public String getBs250l() {
        return bs250l;
    }

    public void setBs250l(String bs250l) {
        this.bs250l = bs250l;
    }

    public String getBs300l() {
        return bs300l;
    }

    public void setBs300l(String bs300l) {
        this.bs300l = bs300l;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoTa() {
        return MoTa;
    }

    public void setMoTa(String moTa) {
        MoTa = moTa;
    }
}
