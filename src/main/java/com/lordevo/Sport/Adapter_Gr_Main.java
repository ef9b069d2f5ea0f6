/*
 * Fills a GridView with one cell per Item_Gridview_Main, showing its icon resource above its name.
 * Cells are recycled, but there is no holder, so both child views are looked up by id on every
 * bind. List_Group reuses it for every exercise group.
 */
package com.lordevo.Sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevo.R;

import java.util.ArrayList;

/**
 * Grid cell of the beginner list: the entry's icon above its name.
 */
public class Adapter_Gr_Main extends BaseAdapter {

    Context mcontext;
    ArrayList<Item_Gridview_Main> listdata;

    public Adapter_Gr_Main(Context mcontext, ArrayList<Item_Gridview_Main> listdata) {
        this.mcontext = mcontext;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false gives the cell the grid's layout params without
            // attaching it, since the grid attaches it itself.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_sport_grid, parent, false);
        }
        // Position indexes listdata directly; getCount keeps it within the list's size.
        Item_Gridview_Main item = listdata.get(position);
        ((ImageView) convertView.findViewById(R.id.sport_grid_icon)).setImageResource(item.getId_img_icon());
        ((TextView) convertView.findViewById(R.id.sport_grid_name)).setText(item.getName());
        return convertView;
    }
}
