package com.lordevo;

/**
 * Holds one food or exercise row of a day's diary as strings: Amount is grams for food and
 * minutes for exercise.
 */
public class Item_DiaryFood {
    private String ID;
    private String Date;
    private String Description;
    private String Amount;
    private String Calo;

    public Item_DiaryFood(){}

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCalo() {
        return Calo;
    }

    public void setCalo(String calo) {
        Calo = calo;
    }
}
