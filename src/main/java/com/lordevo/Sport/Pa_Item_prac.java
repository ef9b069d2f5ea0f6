/*
 * Holds one exercise entry: a drawable resource id for its icon, a name and an sdd string, which
 * MainSport sends to the guide screens.
 */
package com.lordevo.Sport;

public class Pa_Item_prac {
    private int id_img_icon;
    private String name;
    private String sdd;

    public Pa_Item_prac() {
    }

    /**
     * The argument order is sdd, name, icon id, the reverse of the field order, so callers must
     * pass the string key first.
     */
    public Pa_Item_prac(String sdd, String name, int id_img_icon) {
        this.id_img_icon = id_img_icon;
        this.name = name;
        this.sdd = sdd;
    }

    public int getId_img_icon() {
        return id_img_icon;
    }

    public void setId_img_icon(int id_img_icon) {
        this.id_img_icon = id_img_icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSdd() {
        return sdd;
    }

    public void setSdd(String sdd) {
        this.sdd = sdd;
    }
}
