/*
 * Shows one day's calorie diary, keyed by an MM-dd-yyyy date string held in tv_datetime. Every
 * database query reads that text, so the consumed total, the daily energy figure from the user's
 * weight, the exercise total and the food or exercise list are all recomputed from whatever it
 * holds. onCreate fills them for today, and the date picker's callback rewrites the text, reruns
 * the same calculations and selects the food tab. Banner, interstitial and StartApp ads are set up
 * alongside and shown when leaving for MainActivity.
 */
package com.lordevo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Diary extends AppCompatActivity {
    /**
     * Seed values for the date picker: ShowCalendarpicker sets them to today with a 0-based month,
     * and onDateSet later stores a 1-based month here.
     */
    int year_x,month_x,day_x;
    static final int DILOG= 0;
    DataBaseHelper db;
    TextView tv_datetime;
    TextView tv_consum;
    TextView tv_tdee;
    TextView tv_burn;
    TextView tv_exc;
    ListView listview;

    //google ads
    InterstitialAd mInterstitialAd;
    private AdView adView;
    StartAppAd startAppAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);

        View.OnClickListener listioaddfood=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DiaryAddFood.class));
            }
        };
        findViewById(R.id.tv_addfood).setOnClickListener(listioaddfood);

        View.OnClickListener listioaddexc=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DiaryAddEcercise.class));
            }
        };
        findViewById(R.id.textView107).setOnClickListener(listioaddexc);
        db = new DataBaseHelper(this);
        tv_datetime =findViewById(R.id.textView96);
        tv_consum =findViewById(R.id.textView98);
        tv_tdee =findViewById(R.id.textView101);
        tv_burn =findViewById(R.id.textView103);
        tv_exc =findViewById(R.id.textView106);
        listview=findViewById(R.id.listview);

        // Locale.US keeps the digits ASCII. onDateSet builds the same zero-padded MM-dd-yyyy text
        // by hand, and the two must match because the database lookups take this string as their
        // key.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String dateString = sdf.format(date);
        tv_datetime.setText(dateString);
        // This runs only after the date text is set, because _getCaloConsumed reads tv_datetime.
        tv_consum.setText(String.format("%.1f", _getCaloConsumed()));
        View.OnClickListener listpickdate=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCalendarpicker();
            }
        };
        findViewById(R.id.re_d_calendar).setOnClickListener(listpickdate);

        View.OnClickListener listbb=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        };
        findViewById(R.id.imageView40).setOnClickListener(listbb);
        // _getTDEE also fills the exercise total through _get_data_ex, and the list starts on the
        // food tab (type 0).
        _getTDEE();
        _loadlistview(0);

        final RelativeLayout re_food_d = findViewById(R.id.re_food);
        final RelativeLayout re_ex_d = findViewById(R.id.re_exercise) ;
        re_food_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab gets cl11 and the other cl2, so exactly one appears selected.
                re_ex_d.setBackgroundColor(getResources().getColor(R.color.cl2));
                re_food_d.setBackgroundColor(getResources().getColor(R.color.cl11));
                _loadlistview(0);
            }
        });
        re_ex_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_food_d.setBackgroundColor(getResources().getColor(R.color.cl2));
                re_ex_d.setBackgroundColor(getResources().getColor(R.color.cl11));
                _loadlistview(1);
            }
        });


        //google ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        //START APP
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is attached to re_ads only once an ad has loaded, and clearing the container
        // first keeps a second load from adding the same view again.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                RelativeLayout re_ads = findViewById(R.id.re_ads);
                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
                }
            }
        });
    }
    /**
     * Type 0 lists the shown day's food and type 1 its exercise. The food query always runs, and
     * its result is replaced by the exercise result for type 1.
     */
    protected void _loadlistview(int type){
        ArrayList<Item_DiaryFood> listdata = new ArrayList<Item_DiaryFood>();
        if (listdata.size() > 0)listdata.clear();
        listdata=db._getlist_DiaryFoodByDate(tv_datetime.getText().toString());
        if(type==1)//danh sach exercise
           listdata=db._getlist_ExerciseByDate(tv_datetime.getText().toString());

        // A plain adapter is set first so an empty day replaces any previous rows. Only a
        // non-empty list gets Diary_Main_Adapter, which also receives the type.
        ArrayAdapter<Item_DiaryFood> adapter = new ArrayAdapter<Item_DiaryFood>(getApplicationContext(),
                android.R.layout.activity_list_item, listdata);
        // Assign adapter to ListView
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        if(listdata.size()>0) listView.setAdapter(new Diary_Main_Adapter(getApplicationContext(),listdata,type));
    }
    protected void _getTDEE() {

        Item_db_weigh item=db._getcurent_weight();
        // With no weight stored, the item is blank and the weight stays 0.
        float curentweit=0;
        try{
            curentweit=Float.parseFloat(item.getWeight());
        }catch (Exception ex){
        }
        //tinh tdee trong khao cua ngay curent
        Float str_diets=Utils._getDiets(this, curentweit + "");
        //tinh tdee trong ngay datetime
        Item_db_weigh item_byd = db._getWeight_byDate(tv_datetime.getText().toString());
        // The weight logged on the shown date takes precedence over the current weight. With no
        // entry for that date, or with an unparsable value, the figure from the current weight
        // stays.
        if(item_byd!=null)
        try{
            curentweit=Float.parseFloat(item_byd.getWeight());
            str_diets=Utils._getDiets(this, curentweit + "");
        }catch (Exception ex){
            // keep the value computed from the current weight
        }
        tv_tdee.setText(String.format("%.0f kcal", str_diets));

        // Total burn is the daily figure plus exercise calories, e.g. 2000 + 350 shows as 2350,
        // and %.0f drops any fraction by rounding.
        str_diets=str_diets + _get_data_ex();
        tv_burn.setText(String.format("%.0f", str_diets));
    }
    /**
     * Sums the exercise calories for the shown date, each of which must parse as a float, writes
     * the total to tv_exc with two decimals and returns it; a null or empty list gives 0.
     */
    private float _get_data_ex() {
        ArrayList<Item_DiaryFood> _list = db._getlist_ExerciseByDate(tv_datetime.getText().toString());
        float calo = 0.0f;
        if (_list != null && _list.size() > 0) {
            for (int i = 0; i < _list.size(); i++) {
                calo += Float.parseFloat(_list.get(i).getCalo());
            }
        }
        tv_exc.setText(String.format("%.2f kcal", calo));
        return calo;
    }
    /**
     * Adds up the calo strings of the shown day's food entries and returns 0 when there are none,
     * which is then displayed as 0.0.
     */
    protected float _getCaloConsumed(){
        ArrayList<Item_DiaryFood>_listall=db._getlist_DiaryFoodByDate(tv_datetime.getText().toString());
        float calocon=0.0f;
        if(_listall!=null&&_listall.size()>0){
            for(int i=0; i<_listall.size(); i++) {calocon+=Float.parseFloat(_listall.get(i).getCalo());}
        }
        return calocon;
    }
    public void ShowCalendarpicker (){
        // The picker always opens on today rather than on the shown date, and showDialog builds it
        // through onCreateDialog the first time this id is used.
        final Calendar calendar = Calendar.getInstance();
        year_x = calendar.get(Calendar.YEAR);
        month_x=calendar.get(Calendar.MONTH);
        day_x=calendar.get(Calendar.DAY_OF_MONTH);
        showDialog(DILOG);
    }
    @Override
    protected Dialog onCreateDialog(int id){
        if (id==DILOG){
            return new DatePickerDialog(this,dpickerListner,year_x,month_x,day_x);
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener dpickerListner
            =new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            year_x=year;
            // monthOfYear is 0-based, so it is shifted before padding: index 2 with day 5 becomes
            // "03-05-" followed by the year, matching the format written in onCreate.
            month_x=monthOfYear+1;
            day_x=dayOfMonth;
            String z_month=String.valueOf(month_x);
            if (month_x<10)z_month="0"+month_x;
            String z_date=String.valueOf(day_x);
            if (day_x<10)z_date="0"+day_x;
            String dateString = z_month + "-" + z_date + "-" + String.valueOf(year);

            tv_datetime.setText(dateString);
            // Both totals are refreshed only after the new text is set, since both read it.
            tv_consum.setText(String.format("%.1f", _getCaloConsumed()));
            _getTDEE();
            // Picking a date shows the food list under the Food tab.
            findViewById(R.id.re_food).performClick();

        }
    };


    private void backtomain(){
        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        show_full_ads(intent);
    }

    /**
     * The next activity is started before any ad is shown. A loaded interstitial is preferred,
     * otherwise StartApp shows its own ad, and this activity is not finished here.
     */
    private void show_full_ads(Intent intent){
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startAppAd.showAd();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The banner and the StartApp ad are resumed and paused along with the activity, mirroring
        // onPause.
        if (adView != null) {
            adView.resume();
        }
        startAppAd.onResume();
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed()
    {
        // Back takes the same path as the back image, launching MainActivity with an ad instead of
        // the default finish.
        backtomain();
    }
}
