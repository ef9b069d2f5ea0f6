package com.lordevo.Sport;

/**
 * One beginner exercise. id_img_icon is the grid icon and id_img_list the sprite sheet that the
 * guide and start screens cut into frames.
 */
public class Item_Gridview_Main {
    private int stt;
    private String name;
    private int id_img_icon;
    private String note;
    private int id_img_list;

    public Item_Gridview_Main() {
    }

    // The fourth value is passed as null by every caller and is not kept.
    public Item_Gridview_Main(int stt, String name, int id_img_icon, String unused, String note, int id_img_list) {
        this.stt = stt;
        this.name = name;
        this.id_img_icon = id_img_icon;
        this.note = note;
        this.id_img_list = id_img_list;
    }

    public int getStt() {
        return stt;
    }

    public String getName() {
        return name;
    }

    public int getId_img_icon() {
        return id_img_icon;
    }

    public String getNote() {
        return note;
    }

    public int getId_img_list() {
        return id_img_list;
    }
}
