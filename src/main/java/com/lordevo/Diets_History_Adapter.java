/*
 * List adapter that shows one stored weight record per row: its date, the Utils._getDiets figure
 * for that weight rounded to a whole number, and the raw weight with a unit label. Rows reuse
 * inflated views through a ViewHolder kept in the view's tag, and the unit preference is read
 * again for every row.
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

/***********************************************************************************************************************************************/
/*********************************ADAPTER **************************************************************************************************/
public class Diets_History_Adapter extends BaseAdapter {
    /**
     * The caller's list, used by getCount, getItem and getView.
     */
    private ArrayList<Item_db_weigh> listData;
    private LayoutInflater layoutInflater;
    private Context mcontext;
    public Diets_History_Adapter(Context aContext, ArrayList<Item_db_weigh> listData) {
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the three text views only for a new row; recycled rows get the
        // cached holder back from the tag.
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
        String str_unit="Kg";
        //load user settings from preferences
        SharedPreferences sharedpreferences =
                PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
        // Preference value 1 selects "lb"; 0, the default, and any other value keep "Kg".
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        if (unit == 1) {
            str_unit="lb";
        }
        // Utils._getDiets gets the row's weight string as stored.
        float db_th = Utils._getDiets(mcontext,listData.get(position).getWeight());
        holder.tv_date.setText(listData.get(position).getDates());
        // Whole-number display, e.g. 1842.6 shows as "1843".
        holder.tv_weight.setText(String.format("%.0f",db_th));
        holder.tv_note.setText(listData.get(position).getWeight() + " " + str_unit);

        return convertView;
    }

    static class ViewHolder {
        TextView tv_date ,tv_weight ,tv_note;

    }
}
