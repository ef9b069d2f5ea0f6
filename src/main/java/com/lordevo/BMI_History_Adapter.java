/*
 * Supplies list rows for stored weight entries, each showing the entry's date, its BMI to one
 * decimal and the label Utils._getcalue_bmi gives for that BMI. The BMI is worked out in getView
 * from the stored weight and from the unit and height read from default SharedPreferences each
 * time a row is bound, so rows follow the current settings. Rows are recycled through ViewHolder
 * tags.
 */
package com.lordevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BMI_History_Adapter extends BaseAdapter {
    private ArrayList<Item_db_weigh> listData;
    private LayoutInflater layoutInflater;
    private Context mcontext;

    public BMI_History_Adapter(Context aContext, ArrayList<Item_db_weigh> listData) {
        this.listData = listData;
        this.mcontext = aContext;
        layoutInflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id.
        return position;
    }

    /**
     * Caches the row's three TextViews so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_date;
        TextView tv_weight;
        TextView tv_note;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_weight_history, null);
            holder = new ViewHolder();
            holder.tv_date = convertView.findViewById(R.id.textView76);
            holder.tv_weight = convertView.findViewById(R.id.textView77);
            holder.tv_note = convertView.findViewById(R.id.textView78);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        // Height is the first value that Utils._cut_getvaluebytt takes from the stored height
        // string. A missing setting falls back to "0".
        int height = Integer.parseInt(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0"), 0));

        float f_bmi = Utils._getBMI(unit, height, Float.parseFloat(listData.get(position).getWeight()));

        holder.tv_date.setText(listData.get(position).getDates());
        // String.format without a locale uses the device default, so the decimal separator follows
        // the device.
        holder.tv_weight.setText(String.format("%.1f", f_bmi));
        holder.tv_note.setText(Utils._getcalue_bmi(mcontext, f_bmi));

        return convertView;
    }

}
