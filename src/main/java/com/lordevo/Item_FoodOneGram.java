/*
 * Plain data holder for one food row with seven String fields and a getter and setter for each.
 * DiaryAddFood reads name, calo, protein, carbs and lipids, parses the last four with
 * Float.parseFloat, and multiplies them by a whole-number amount typed in its dialog.
 */
package com.lordevo;

public class Item_FoodOneGram {
    private String Calo;
    private String Carbs;
    private String ID;
    private String Lipids;
    private String Name;
    private String Protein;
    private String Ten;

    /**
     * Leaves every field null for filling through the setters.
     */
    public Item_FoodOneGram(){}
    /**
     * Arguments run calo, carbs, ID, lipids, name, protein, ten, which differs from the name,
     * calo, protein, carbs, lipid order showpop_up takes, so callers must match this order.
     */
    public Item_FoodOneGram(String calo, String carbs, String ID, String lipids, String name, String protein, String ten) {
        Calo = calo;
        Carbs = carbs;
        this.ID = ID;
        Lipids = lipids;
        Name = name;
        Protein = protein;
        Ten = ten;
    }

    public String getCalo() {
        return Calo;
    }

    public void setCalo(String calo) {
        Calo = calo;
    }

    public String getCarbs() {
        return Carbs;
    }

    public void setCarbs(String carbs) {
        Carbs = carbs;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLipids() {
        return Lipids;
    }

    public void setLipids(String lipids) {
        Lipids = lipids;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProtein() {
        return Protein;
    }

    public void setProtein(String protein) {
        Protein = protein;
    }

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }
}
