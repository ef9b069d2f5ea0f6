/*
 * Fills a ListView with one row per Item_FoodOneGram: its name, its calories with " kcal"
 * appended, and the fixed amount text str_per. Rows are recycled, and the three text views travel
 * with each view in a ViewHolder kept in its tag.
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
 * Rows of the food list: name, calories and the amount they are for (str_per).
 */
public class DiaryAddFood_Adapter extends BaseAdapter {
    private ArrayList<Item_FoodOneGram> listData;
    private LayoutInflater layoutInflater;
    /**
     * Read on every getView call, so a subclass constructor that assigns it after super(), as
     * DiaryAddEcercise_Adapter does with "1 min", changes every row it draws.
     */
    protected String str_per = "1 g";

    public DiaryAddFood_Adapter(Context aContext, ArrayList<Item_FoodOneGram> listData) {
        this.listData = listData;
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
        // A recycled row already carries its ViewHolder in its tag, so the lookups by id run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_weight_history, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.textView76);
            holder.tv_calo = convertView.findViewById(R.id.textView77);
            holder.tv_per = convertView.findViewById(R.id.textView78);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(listData.get(position).getName());
        // The calorie text is joined as stored, with no rounding: a per-gram value of "0.52" shows
        // as "0.52 kcal".
        holder.tv_calo.setText(listData.get(position).getCalo() + " kcal");
        holder.tv_per.setText(str_per);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name, tv_calo, tv_per;
    }
}
