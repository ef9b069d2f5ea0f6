package com.lordevo;

/**
 * Holds one tip title, or one of its detail rows with its content in Noidung.
 */
public class item_tips {
    private String ID;
    private String Name;
    private String Noidung;

    public item_tips(){}

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNoidung() {
        return Noidung;
    }

    public void setNoidung(String noidung) {
        Noidung = noidung;
    }
}
