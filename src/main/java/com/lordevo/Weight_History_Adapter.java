/*
 * Feeds a list view with weight history rows, one per Item_db_weigh, showing its date, its weight
 * with a unit label, and its note. Rows are recycled through a ViewHolder stored as the view's
 * tag, and the unit label is read from default SharedPreferences on every getView call.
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

public class Weight_History_Adapter extends BaseAdapter {
    private Context mcontext;
    private ArrayList<Item_db_weigh> listData;
    private LayoutInflater layoutInflater;

    public Weight_History_Adapter(Context aContext, ArrayList<Item_db_weigh> listData) {
        // Keeps the caller's list, not a copy, so count and rows follow changes the caller makes
        // to it.
        this.listData = listData;
        mcontext = aContext;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder, so findViewById runs only for newly inflated
        // rows.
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

        // Unit 1 labels weights "lb" and any other value "Kg"; only the label changes, and the
        // stored number is shown as is.
        String str_unit = "Kg";
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        if (unit == 1) {
            str_unit = "lb";
        }

        holder.tv_date.setText(listData.get(position).getDates());
        holder.tv_weight.setText(listData.get(position).getWeight() + " " + str_unit);
        holder.tv_note.setText(listData.get(position).getNote());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_date;
        TextView tv_weight;
        TextView tv_note;
    }
}
