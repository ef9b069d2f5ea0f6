/*
 * Configures List_Group for the abs group: entries from SportUtils.getdata_list_abs, List_E5_Guide
 * on a tap, and the sport_group_abs title.
 */
package com.lordevo.Sport;

import android.content.Context;

import com.lordevo.R;

import java.util.ArrayList;

public class List_E5 extends List_Group {

    @Override
    ArrayList<Pa_Item_prac> getdata(Context mcontext) {
        return SportUtils.getdata_list_abs(mcontext);
    }

    @Override
    Class<?> guide() {
        return List_E5_Guide.class;
    }

    @Override
    int title() {
        return R.string.sport_group_abs;
    }
}
