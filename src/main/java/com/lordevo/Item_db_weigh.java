package com.lordevo;

import java.util.Date;

/**
 * Holds one row of the Weight table as strings, with its date parsed into TaskDate. Lists of it
 * sort by TaskDate, oldest first, so the current weight is the last one.
 */
public class Item_db_weigh implements Comparable<Item_db_weigh> {
    private String ID;
    private String STT;
    private String Dates;
    private String Weight;
    private String Unit;
    private String Note;
    private Date TaskDate;

    public Item_db_weigh(){}

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSTT() {
        return STT;
    }

    public void setSTT(String sTT) {
        STT = sTT;
    }

    public String getDates() {
        return Dates;
    }

    public void setDates(String dates) {
        Dates = dates;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public Date getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(Date taskDate) {
        TaskDate = taskDate;
    }

    @Override
    public int compareTo(Item_db_weigh o) {
        return getTaskDate().compareTo(o.getTaskDate());
    }
}
