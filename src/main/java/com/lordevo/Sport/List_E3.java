/*
 * Configures List_Group for the leg group: entries from SportUtils.getdata_list_leg, List_E3_Guide
 * on a tap, and the sport_group_leg title.
 */
package com.lordevo.Sport;

import android.content.Context;

import com.lordevo.R;

import java.util.ArrayList;

public class List_E3 extends List_Group {

    @Override
    ArrayList<Pa_Item_prac> getdata(Context mcontext) {
        return SportUtils.getdata_list_leg(mcontext);
    }

    @Override
    Class<?> guide() {
        return List_E3_Guide.class;
    }

    @Override
    int title() {
        return R.string.sport_group_leg;
    }
}
