/*
 * Fills a ListView with one row per Item_DiaryFood of a day: the description, the amount followed
 * by a unit chosen by type, and the calories rounded to one decimal. It uses the same row layout
 * as the food list, but puts the amount in the middle text view and the calories in the last. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.lordevo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a day's diary: description, amount and calories. type 0 shows the amount in grams
 * (food), type 1 in minutes (exercise).
 */
public class Diary_Main_Adapter extends BaseAdapter {
    private ArrayList<Item_DiaryFood> listData;
    private LayoutInflater layoutInflater;
    private int type;

    public Diary_Main_Adapter(Context aContext, ArrayList<Item_DiaryFood> listData, int type) {
        this.listData = listData;
        this.type = type;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_weight_history, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.textView76);
            holder.tv_amount = convertView.findViewById(R.id.textView77);
            holder.tv_calo = convertView.findViewById(R.id.textView78);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String str_unit = " g";
        // Any type other than 1, not only 0, falls back to grams.
        if (type == 1) {
            str_unit = " min";
        }
        holder.tv_name.setText(listData.get(position).getDescription());
        holder.tv_amount.setText(listData.get(position).getAmount() + str_unit);
        // Calo is stored as text, so it is parsed to a float and formatted with one decimal. For
        // example "78.0" shows as "78.0 kcal" and "180" as "180.0 kcal". Text that does not parse
        // throws NumberFormatException.
        holder.tv_calo.setText(String.format("%.1f kcal", Float.parseFloat(listData.get(position).getCalo())));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name, tv_amount, tv_calo;
    }
}
