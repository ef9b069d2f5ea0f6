/*
 * Lets the user enter and save gender, age, unit system, height, start and goal weight and
 * activity level. These are kept in the default SharedPreferences, and some of them also in a
 * weight database. _define binds the views, restores saved values into them and sets up the ads;
 * _action_ then prefills the weight from the first stored entry and wires Save and Reset. Save
 * runs the age, weight and height checks and writes every field. It records a first weight entry
 * only when the "isload" flag is 0, then opens MainStart behind a full-screen ad. Reset writes
 * defaults back, clears the weight and diary tables and reopens this screen.
 */
package com.lordevo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingApp extends AppCompatActivity {
    RadioGroup gr_gender,gr_unit,gr_acttivity;
    TextView tv_w_kg,tv_gw_kg,tv_cm;
    EditText ed_age,ed_weight,ed_height,ed_goal_weight;
    Button btn_save,btn_reset;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd ;
    private AdView adView;
    /**
     * Mirrors the "isload" preference. It stays 0 until the first successful save sets it to 1, so
     * the initial weight row is inserted only once; Reset puts it back to 0.
     */
    int is_load;
    /**
     * Loads the interstitial once per activity, from _define; show_full_ads shows it only if this
     * asynchronous load has finished by then.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app);
        // _define must run first because it assigns the views and is_load that _action_ and its
        // click handlers use.
        _define();
        _action_();
    }
    protected void _define()
    {
        gr_gender = findViewById(R.id.gr_gender);
        gr_unit = findViewById(R.id.gr_unit);
        gr_acttivity = findViewById(R.id.gr_activity);
        tv_w_kg = findViewById(R.id.textView7);
        tv_gw_kg = findViewById(R.id.textView17);
        tv_cm = findViewById(R.id.textView9);
        ed_age = findViewById(R.id.editText);
        ed_weight = findViewById(R.id.editText2);
        ed_goal_weight = findViewById(R.id.editText12);
        ed_height = findViewById(R.id.editText3);
        btn_save = findViewById(R.id.button);
        btn_reset = findViewById(R.id.button4);
        // Registered before the saved unit is checked below, so restoring unit 1 also switches the
        // three labels to lb and in; radioButton9 is the metric choice, stored as unit 0.
        gr_unit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.radioButton9)
                {
                    tv_w_kg.setText("Kg");
                    tv_gw_kg.setText("Kg");
                    tv_cm.setText("Cm");
                }
                else
                {
                    tv_w_kg.setText("lb");
                    tv_gw_kg.setText("lb");
                    tv_cm.setText("in");
                }
            }
        });
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Each default matches what Reset writes: gender, age and unit 0, the numeric strings "0"
        // and activity 3.
        int gender = sharedpreferences.getInt(Define_Value.USERDEFAULT_GENGER, 0);
        int age = sharedpreferences.getInt(Define_Value.USERDEFAULT_AGE, 0);
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        is_load = sharedpreferences.getInt("isload", 0);
        // Height and both weights are saved as text such as "170_0": the value, an underscore,
        // then the unit code (see the save handler). The helper is called with index 0 and its
        // result is parsed as a number.
        int height =Integer.parseInt(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0"),0));
        float weight = Float.parseFloat(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_STARTWEIGHT, "0"),0));
        float goalweight = Float.parseFloat(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_GOAL_WEIGHT, "0"),0));
        int activity = sharedpreferences.getInt(Define_Value.USERDEFAULT_ACTIVE, 3);
        // Activity is stored as 1 to 5 but used below as a child position, so the default 3
        // selects index 2.
        activity=activity-1;
        if(gender==0)
            gr_gender.check(R.id.radioButton);
        else
            gr_gender.check(R.id.radioButton2);
        ed_age.setText(age + "");
        // The stored unit is used directly as a child index of the unit group. A value past the
        // last child makes getChildAt return null, and getId then throws.
        gr_unit.check(gr_unit.getChildAt(unit).getId());
        ed_height.setText(height + "");
        // A float joined to a string always shows a decimal part, so a saved 70 reappears as
        // "70.0".
        ed_weight.setText(weight + "");
        ed_goal_weight.setText(goalweight + "");
        gr_acttivity.check(gr_acttivity.getChildAt(activity).getId());
        // Creates the interstitial and StartApp ad that show_full_ads uses after a successful
        // save.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        requestNewInterstitial();
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // The banner joins re_ads only once an ad loads. removeAllViews runs first, so the view is
        // never added while it is already a child of the container.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded()
            {
                RelativeLayout re_ads=findViewById(R.id.re_ads);
                if(re_ads!=null)
                {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);

                }
            }
        });
    }
    protected void _action_()
    {
        // One helper instance serves the weight prefill and both click handlers; it is final so
        // the anonymous listeners can use it.
        final DataBaseHelper db = new DataBaseHelper(this);
        try
        {
            // The first stored weight entry overrides the preference weight set in _define. If
            // reading it throws, the catch leaves the field as it was.
            Item_db_weigh firstWeight =db._getfirst_weight();
            String st_weight=firstWeight.getWeight();
            ed_weight.setText(st_weight);

        }
        catch (Exception e)
        {

        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && stops at the first failing check, so at most one message shows, tested in
                // order: age, then weight and goal, then height.
                if(_check_age()==true&&_check_weight()==true&&_check_height()==true)
                {
                    SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt(Define_Value.USERDEFAULT_GENGER, Integer.parseInt(_getvalue_gender()));
                    editor.putInt(Define_Value.USERDEFAULT_AGE, Integer.parseInt(ed_age.getText().toString()));
                    editor.putInt(Define_Value.USERDEFAULT_UNIT, Integer.parseInt(_getvalue_unit()));
                    // The unit code follows an underscore: 170 cm in metric saves "170_0", and 150
                    // lb in imperial saves "150_1". _define and onBackPressed read these strings
                    // back.
                    editor.putString(Define_Value.USERDEFAULT_HEIGHT,ed_height.getText().toString()+"_"+_getvalue_unit());
                    editor.putString(Define_Value.USERDEFAULT_STARTWEIGHT,ed_weight.getText().toString()+"_"+_getvalue_unit());
                    editor.putString(Define_Value.USERDEFAULT_GOAL_WEIGHT,ed_goal_weight.getText().toString()+"_"+_getvalue_unit());
                    editor.putInt(Define_Value.USERDEFAULT_ACTIVE,Integer.parseInt(_getvalue_Activity()));
                    // Locale.US keeps the MM-dd-yyyy date in ASCII digits whatever the device
                    // language.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                    String currentDateandTime = sdf.format(new Date());

                    // Only the first save after install or Reset inserts a weight row. is_load is
                    // also updated so that pressing Save again before leaving does not insert a
                    // second row.
                    if(is_load==0)
                    {
                        editor.putInt("isload",1);
                        is_load=1;
                        //add new
                        Item_db_weigh item = new Item_db_weigh();
                        item.setSTT("1");
                        item.setDates(currentDateandTime);
                        item.setWeight(ed_weight.getText().toString());
                        item.setUnit(_getvalue_unit());
                        item.setNote("");
                        db._insert_weight(item);
                    }
                    // commit writes synchronously, so the new values are stored before MainStart
                    // opens and reads them.
                    editor.commit();
                    // Passes the current weight to the database on every successful save, not only
                    // the first one.
                    db._Update_Startweight(ed_weight.getText().toString());
                    show_full_ads(new Intent(getApplicationContext(),MainStart.class));
                }
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the same defaults _define falls back to, and clears isload so the next
                // save inserts a fresh first weight.
                SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt(Define_Value.USERDEFAULT_GENGER, 0);
                editor.putInt(Define_Value.USERDEFAULT_AGE, 0);
                editor.putInt(Define_Value.USERDEFAULT_UNIT, 0);
                editor.putString(Define_Value.USERDEFAULT_HEIGHT,"0");
                editor.putString(Define_Value.USERDEFAULT_STARTWEIGHT,"0");
                editor.putString(Define_Value.USERDEFAULT_GOAL_WEIGHT,"0");
                editor.putInt(Define_Value.USERDEFAULT_ACTIVE, 3);
                editor.putInt("isload",0);
                editor.commit();
                // Clears stored weights and the food and exercise diaries, then opens a new
                // SettingApp, which reloads the default values.
                db.Clear_weight();
                db._delteDiaryFood();
                db._delteDiaryExercise();
                startActivity(new Intent(getApplicationContext(),SettingApp.class));
            }
        });
    }
    /**
     * Returns "0" when radioButton is checked and "1" otherwise, including when nothing is
     * checked; Save parses the result with Integer.parseInt.
     */
    protected String _getvalue_gender()
    {
        String value_0="0";
        String value_1="1";

        String value ="";
        int _idselect=gr_gender.getCheckedRadioButtonId();
        if(_idselect==R.id.radioButton)
            value=value_0;
        else
            value=value_1;
        return value;
    }
    /**
     * radioButton9 maps to "0" and anything else to "1". The same code goes into the unit
     * preference and into each stored value's suffix.
     */
    protected String _getvalue_unit()
    {
        String value_0="0";
        String value_1="1";
        String value ="";
        int _idselect=gr_unit.getCheckedRadioButtonId();
        if(_idselect==R.id.radioButton9)
            value=value_0;
        else
            value=value_1;
        return value;
    }
    /**
     * Maps radioButton7 through radioButton3 to "1" through "5"; an unmatched id, such as -1 when
     * nothing is checked, also yields "1".
     */
    protected String _getvalue_Activity()//1,2,3,4,5
    {
        String value="1";
        int _idselect=gr_acttivity.getCheckedRadioButtonId();
        switch (_idselect)
        {
            case R.id.radioButton7:
                value="1";
                break;
            case R.id.radioButton6:
                value="2";
                break;
            case R.id.radioButton5:
                value="3";
                break;
            case R.id.radioButton4:
                value="4";
                break;
            case R.id.radioButton3:
                value="5";
                break;
            default:
                value="1";
                break;
        }
        return value;
    }
    protected boolean _check_age()
    {
        // Shows a range message and returns false for empty input, zero or a value above 150. Text
        // that Integer.valueOf rejects throws, and the catch returns false with no message.
        boolean is = false;
        try
        {
            if(ed_age.getText().length()==0||(Integer.valueOf(ed_age.getText().toString()))>150||(Integer.valueOf(ed_age.getText().toString()))==0)
            {
                Toast.makeText(getApplicationContext(), "0 < " + getResources().getString(R.string.age) + " < 150" , Toast.LENGTH_SHORT).show();
            }
            else
                is=true;
        }
        catch (Exception e)
        {

        }
        return is;
    }

    protected boolean _check_weight()
    {
        // Tests in order: weight present and nonzero, goal present and nonzero, then weight not
        // below goal; the first failure shows its message. Example: weight 80 with goal 90 fails
        // the last test, while 80 with 70, or 80 with 80, passes. Unparseable text reaches the
        // catch and returns false silently.
        boolean is = false;
        try
        {
            if(ed_weight.getText().toString().length()==0||(Float.valueOf(ed_weight.getText().toString()))==0)
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.weight) + " > 0", Toast.LENGTH_SHORT).show();
            }
            else if (ed_goal_weight.getText().toString().length()==0||(Float.valueOf(ed_goal_weight.getText().toString()))==0)
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.goalweight) + " > 0", Toast.LENGTH_SHORT).show();
            }
            else if((Float.valueOf(ed_weight.getText().toString()))<(Float.valueOf(ed_goal_weight.getText().toString())))
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.weight) + " > " + getResources().getString(R.string.goalweight), Toast.LENGTH_SHORT).show();
            }
            else
                is=true;
        }
        catch (Exception e)
        {

        }
        return is;
    }

    /**
     * Height must parse as an integer. Zero, empty input or a decimal such as "170.5" shows a
     * message.
     */
    protected boolean _check_height()
    {
        boolean is = false;
        try
        {
            if(ed_height.getText().toString().length()==0||(Integer.valueOf(ed_height.getText().toString()))==0)
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.height) + " > 0", Toast.LENGTH_SHORT).show();
            }
            else
                is=true;
        }
        catch (Exception e)
        {
            // Unlike the age and weight checks, text that does not parse still shows the message
            // here.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.height) + " > 0", Toast.LENGTH_SHORT).show();
        }
        return is;
    }

    private void show_full_ads(Intent intent) {
        // The next activity starts before the ad is shown, so closing the ad reveals it. If the
        // AdMob interstitial has not loaded, the StartApp ad is shown instead.
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            startAppAd.showAd();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        // The banner pauses before super.onPause, the reverse of onResume, where it resumes after
        // super.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes only to MainStart, and only once a nonzero height has been saved. Before the
        // first save, or after Reset, it does nothing and the user stays on this screen.
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int height =Integer.parseInt(Utils._cut_getvaluebytt(sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0"),0));
        if(height!=0)
            startActivity(new Intent(getApplicationContext(),MainStart.class));

    }
}
