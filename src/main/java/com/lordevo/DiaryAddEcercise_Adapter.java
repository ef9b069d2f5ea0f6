package com.lordevo;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of the exercise list: name and calories burnt per minute at the current weight.
 */
public class DiaryAddEcercise_Adapter extends DiaryAddFood_Adapter {

    public DiaryAddEcercise_Adapter(Context aContext, ArrayList<Item_FoodOneGram> listData) {
        super(aContext, listData);
        str_per = "1 min";
    }
}
