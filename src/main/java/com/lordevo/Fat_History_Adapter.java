/*
 * List adapter that shows one body-fat row per stored weight record: its date, a figure from
 * Utils._getbodyfat to one decimal, and the text Utils._getBodyFat_value gives for gender and that
 * figure. Each row reads unit, height, gender and age from default preferences and combines them
 * with the row's weight. Views are reused through a ViewHolder kept in the view's tag.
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
public class Fat_History_Adapter extends BaseAdapter {
    /**
     * The caller's list, used by getCount, getItem and getView.
     */
    private ArrayList<Item_db_weigh> listData;
    private LayoutInflater layoutInflater;
    private Context mcontext;
    public Fat_History_Adapter(Context aContext, ArrayList<Item_db_weigh> listData) {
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

        //load user settings from preferences
        SharedPreferences sharedpreferences =
                PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        // Height is stored as text defaulting to "0"; Utils._cut_getvaluebytt with index 0 picks
        // the part parsed as an int, and a non-integer result throws NumberFormatException.
        String str_height = sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0");
        int i_height = Integer.parseInt(Utils._cut_getvaluebytt(str_height, 0));
        int gender = sharedpreferences.getInt(Define_Value.USERDEFAULT_GENGER, 0);
        int age = sharedpreferences.getInt(Define_Value.USERDEFAULT_AGE, 0);
        // The row's weight string is parsed as a float, so a non-numeric stored weight throws
        // here.
        float f_body = Utils._getbodyfat(unit,gender,age,i_height,Float.parseFloat(listData.get(position).getWeight()));
        holder.tv_date.setText(listData.get(position).getDates());
        // One decimal place, e.g. 18.46 shows as "18.5".
        holder.tv_weight.setText(String.format("%.1f",f_body));
        holder.tv_note.setText(Utils._getBodyFat_value(mcontext,gender,f_body));

        return convertView;
    }

    static class ViewHolder {
        TextView tv_date ,tv_weight ,tv_note;

    }
}
