/*
 * Builds the weight tracker's home screen from the user preferences and the database: current,
 * start and goal weight, the BMI with its category text, and the weight history list. Four labels
 * share one click listener that calls _showList. That method swaps in the matching history adapter
 * over the one listdata loaded in onCreate and recolours the labels, and the weight view is shown
 * first. Four buttons open other screens through _open, and Back starts MainStart instead of
 * closing this activity.
 */
package com.lordevo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Weight tracker: current, start and goal weight, the BMI with its category, and the weight
 * history in one of four views (weight, BMI, body fat, calories).
 */
public class MainActivity extends AppCompatActivity {
    ListView listview;
    TextView tv_tab_weight, tv_tab_bmi, tv_tab_fat, tv_tab_diets;
    ArrayList<Item_db_weigh> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Unit code 1 means pounds; any other value, including the default 0, is labelled as
        // kilograms.
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        String Unit = "Kg";
        if (unit == 1) {
            Unit = "lb";
        }
        // Height and goal weight are stored as value "_" unit code.
        int height = Integer.parseInt(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0"), 0));
        String goalweight = Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_GOAL_WEIGHT, "0"), 0);

        DataBaseHelper db = new DataBaseHelper(this);
        // current is the newest dated row and start the oldest, as DataBaseHelperTest checks.
        Item_db_weigh current = db._getcurent_weight();
        Item_db_weigh start = db._getfirst_weight();
        ((TextView) findViewById(R.id.wt_tv_current)).setText(current.getWeight() + " " + Unit);
        ((TextView) findViewById(R.id.wt_tv_start)).setText(start.getWeight() + " " + Unit);
        ((TextView) findViewById(R.id.wt_tv_goal)).setText(goalweight + " " + Unit);

        // The same unit code that labels the weights goes to _getBMI, and the one result feeds
        // both the one-decimal label and the category text.
        float f_bmi = Utils._getBMI(unit, height, Float.parseFloat(current.getWeight()));
        ((TextView) findViewById(R.id.wt_tv_bmi)).setText(String.format("%.1f", f_bmi));
        ((TextView) findViewById(R.id.wt_tv_bmi_status)).setText(Utils._getcalue_bmi(this, f_bmi));

        // Loaded once here. Every adapter that _showList builds shares this list, so switching
        // views does not query the database again.
        listdata = db._get_listWeight();
        listview = findViewById(R.id.wt_listview);
        tv_tab_weight = findViewById(R.id.wt_tab_weight);
        tv_tab_bmi = findViewById(R.id.wt_tab_bmi);
        tv_tab_fat = findViewById(R.id.wt_tab_fat);
        tv_tab_diets = findViewById(R.id.wt_tab_diets);
        // One listener serves all four labels and passes the tapped view on; _showList tells the
        // labels apart by reference.
        View.OnClickListener listtab = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _showList((TextView) v);
            }
        };
        tv_tab_weight.setOnClickListener(listtab);
        tv_tab_bmi.setOnClickListener(listtab);
        tv_tab_fat.setOnClickListener(listtab);
        tv_tab_diets.setOnClickListener(listtab);
        // Starts on the weight view with its label marked.
        _showList(tv_tab_weight);

        _open(R.id.wt_btn_add, AddWeight.class);
        _open(R.id.wt_btn_diary, Diary.class);
        _open(R.id.wt_btn_tips, Tips.class);
        _open(R.id.wt_btn_settings, SettingApp.class);
    }

    /**
     * Shows the history through the adapter of the tapped label and marks that label.
     */
    protected void _showList(TextView tab) {
        BaseAdapter adapter;
        // Compared by reference. A view that is none of the other three labels falls through to
        // the weight adapter.
        if (tab == tv_tab_bmi) {
            adapter = new BMI_History_Adapter(this, listdata);
        } else if (tab == tv_tab_fat) {
            adapter = new Fat_History_Adapter(this, listdata);
        } else if (tab == tv_tab_diets) {
            adapter = new Diets_History_Adapter(this, listdata);
        } else {
            adapter = new Weight_History_Adapter(this, listdata);
        }
        listview.setAdapter(adapter);
        // Every label is recoloured on each call, so the one passed in gets wt_tab_on and the rest
        // get wt_tab_off.
        TextView[] tabs = {tv_tab_weight, tv_tab_bmi, tv_tab_fat, tv_tab_diets};
        for (TextView tv : tabs) {
            tv.setBackgroundColor(getResources().getColor(tv == tab ? R.color.wt_tab_on : R.color.wt_tab_off));
        }
    }

    /**
     * Sets the view with this id to start the given activity on click; screen is final so the
     * anonymous listener can capture it.
     */
    private void _open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished and stays on the back stack under
        // MainStart.
        startActivity(new Intent(getApplicationContext(), MainStart.class));
    }
}
