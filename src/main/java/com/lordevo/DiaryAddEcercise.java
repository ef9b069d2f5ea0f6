/*
 * Lets the user log exercise for a chosen date and shows that day's total burn. The date text in
 * tv_datetime starts as today in MM-dd-yyyy form and is the key for every database lookup and
 * insert. A list item or the custom-entry button opens a dialog that saves an entry through
 * _save_addfood and then reruns _getTDEE. _getTDEE adds a weight-based daily value from
 * Utils._getDiets to the summed exercise calories for the date. Leaving through the back key or
 * the back image opens Diary and then shows a full-screen ad.
 */
package com.lordevo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DiaryAddEcercise extends AppCompatActivity {


    DataBaseHelper db;
    TextView tv_datetime , tv_burn,tv_exce;
    /**
     * Starting values for the date picker. showDialog calls onCreateDialog only the first time for
     * an id and reuses that dialog afterwards, so these values only set the first picker shown.
     * After onDateSet, month_x holds a 1-based month, while Calendar supplies a 0-based one.
     */
    int year_x, month_x, day_x;
    /**
     * Dialog id that ShowCalendarpicker passes to showDialog and that onCreateDialog matches.
     */
    static final int DILOG = 0;
    private com.google.android.gms.ads.AdView adView;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    /**
     * Starts loading the interstitial so it may be ready when show_full_ads checks isLoaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_add_ecercise);

        db = new DataBaseHelper(this);

        tv_datetime = findViewById(R.id.textView96);
        tv_burn = findViewById(R.id.textView98);
        tv_exce = findViewById(R.id.textView101);
        long date = System.currentTimeMillis();

        // Fixed US locale and pattern, so the text always has the MM-dd-yyyy shape that onDateSet
        // also builds and that the database queries receive as the date key.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String dateString = sdf.format(date);
        tv_datetime.setText(dateString);

        findViewById(R.id.re_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCalendarpicker();
            }
        });
        findViewById(R.id.textView108).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpop_up_custum();
            }
        });
        // Must run after tv_datetime is set, because _getTDEE and _get_data_ex read the date from
        // that view.
        _getTDEE();

        findViewById(R.id.imageView40).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });

        db = new DataBaseHelper(this);
        final ArrayList<Item_FoodOneGram> listdata = db._listAll_Exercise1m();
        // The plain adapter stays only when the list is empty. Otherwise it is replaced below, and
        // only then does tapping a row do anything.
        ArrayAdapter<Item_FoodOneGram> adapter = new ArrayAdapter<Item_FoodOneGram>(getApplicationContext(), android.R.layout.activity_list_item, listdata);

        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);

        if (listdata.size() > 0) {
            listView.setAdapter(new DiaryAddEcercise_Adapter(getApplicationContext(), listdata));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the exercise's per-unit calorie text, which showpop_up parses as a
                    // float and multiplies by the amount typed.
                    showpop_up(listdata.get(position).getName(),listdata.get(position).getCalo());
                }
            });
        }

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        requestNewInterstitial();
        StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd =new StartAppAd(this);
        StartAppAd.disableSplash();
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The banner is attached only once it has loaded, replacing whatever the re_ads container
        // already holds.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout main = findViewById(R.id.re_ads);
                if (main != null) {
                    main.removeAllViews();
                    main.addView(adView);
                }
            }
        });
    }
    /**
     * Computes the day's total in three steps: the Utils._getDiets value for the latest weight,
     * replaced by the value for that date's weight if one exists, plus exercise calories. It also
     * refreshes tv_exce as a side effect of calling _get_data_ex.
     */
    protected void _getTDEE() {
        final DataBaseHelper db = new DataBaseHelper(this);
        Item_db_weigh   item = db._getcurent_weight();
        // With no weight stored, the item is blank and the weight stays 0.
        float curentweit = 0;
        try {
            // Any parse failure leaves the weight at 0, which is still passed to Utils._getDiets
            // as the string "0.0".
            curentweit = Float.parseFloat(item.getWeight());
        } catch (Exception e) {
        }
        Float str_diets = Utils._getDiets(this,""+curentweit);
        // A weight logged for the displayed date overrides the current weight, but only when its
        // text parses; otherwise the earlier value is kept.
        Item_db_weigh item0 = db._getWeight_byDate(tv_datetime.getText().toString());
        if (item0!=null){
            try {
                curentweit = Float.parseFloat(item0.getWeight());
                str_diets = Utils._getDiets(this,""+curentweit);
            }catch (Exception e){

            }
        }

        // Example: a diet value of 2000 plus 350.5 exercise kcal gives 2350.5, which the %.0f
        // format rounds to a whole number.
        str_diets = str_diets  + _get_data_ex();
        tv_burn.setText(String.format("%.0f",str_diets));
    }
    /**
     * Custom entry dialog: the save button does nothing unless all three fields are non-empty. The
     * text is stored exactly as typed, and _get_data_ex later parses the calorie text with
     * Float.parseFloat.
     */
    private void showpop_up_custum() {
        AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View Viewlayout = inflater.inflate(R.layout.popup_custum_exercise, null);

        popDialog.setView(Viewlayout);
        popDialog.create();

        final AlertDialog dg = popDialog.show();

        final EditText ed_name = Viewlayout.findViewById(R.id.editText7);
        final EditText ed_amount = Viewlayout.findViewById(R.id.editText61);
        final EditText ed_calo = Viewlayout.findViewById(R.id.editText6);

        Viewlayout.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_name.getText().toString().length() > 0 && ed_amount.getText().toString().length() > 0
                        && ed_calo.getText().toString().length() > 0 ) {
                    Item_DiaryFood item_ii = new Item_DiaryFood();
                    item_ii.setDate(tv_datetime.getText().toString());
                    item_ii.setDescription(ed_name.getText().toString());
                    item_ii.setAmount(ed_amount.getText().toString());
                    item_ii.setCalo(ed_calo.getText().toString());
                    _save_addfood(item_ii);
                    Toast.makeText(DiaryAddEcercise.this, getResources().getString(R.string.add_weight_success), Toast.LENGTH_SHORT).show();
                    dg.dismiss();
                    _getTDEE();
                }
            }
        });
    }
    /**
     * Dialog for a listed exercise. The calorie figure shown is the per-unit value times the
     * whole-number amount typed, and the same product is what gets saved.
     */
    private void showpop_up(final String name,final String calo) {

            AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View Viewlayout = inflater.inflate(R.layout.popup_exercise_item, null);

            popDialog.setView(Viewlayout);
            popDialog.create();

            final AlertDialog dg = popDialog.show();

            final TextView tv_name = Viewlayout.findViewById(R.id.textView117);
            final TextView tv_cale = Viewlayout.findViewById(R.id.textView121);
            final EditText ed_amount = Viewlayout.findViewById(R.id.editText6);

            tv_name.setText(name);
            tv_cale.setText(calo+" kcal");
            // Parsed once here so both listeners reuse it; calo must be valid float text or this
            // throws before any listener is attached.
            final float f_calo = Float.parseFloat(calo);
            // holds the last entered amount so the listeners can share it
            final int[] f_amo = {0};

            ed_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field skips the update, so f_amo keeps the last amount parsed.
                    // Example: calo "3.5" and amount 20 show "70.0000 kcal".
                    if(s.length()>0){
                        int sti = Integer.parseInt(s.toString());
                        f_amo[0] = sti;
                        float f_calo_1 = f_calo * sti;
                        tv_cale.setText(String.format("%.4f kcal",f_calo_1));
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            Viewlayout.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check only requires the text to be non-empty. The saved amount comes
                    // from f_amo, the last value the watcher parsed.
                    if(ed_amount.getText().toString().length()>0){

                        Item_DiaryFood item_ii = new Item_DiaryFood();
                        item_ii.setDate(tv_datetime.getText().toString());
                        item_ii.setDescription(name);
                        item_ii.setAmount(String.valueOf(f_amo[0]));
                        // Stores the product as text, for example "70.0", which _get_data_ex later
                        // sums for the date.
                        item_ii.setCalo(String.valueOf(f_calo * f_amo[0]));
                        _save_addfood(item_ii);
                        Toast.makeText(DiaryAddEcercise.this, getResources().getString(R.string.add_weight_success), Toast.LENGTH_SHORT).show();

                        dg.dismiss();
                        _getTDEE();
                    }
                }
            });
    }
    /**
     * Sums the calories of every exercise entry saved for the displayed date and shows the sum
     * with two decimals. A null or empty list yields 0 and shows 0.00 kcal.
     */
    private float _get_data_ex() {
        ArrayList<Item_DiaryFood> _list = db._getlist_ExerciseByDate(tv_datetime.getText().toString());
        float calo = 0 ;
        if(_list!=null){
            if(_list.size()>0){
                for (int i = 0 ; i  <_list.size() ; i++ ){
                    calo = calo + Float.parseFloat(_list.get(i).getCalo());
                }
            }
        }
        tv_exce.setText(String.format("%.2f kcal",calo));
        return calo;
    }
    public void ShowCalendarpicker() {
        final Calendar calendar = Calendar.getInstance();
        year_x = calendar.get(Calendar.YEAR);
        month_x = calendar.get(Calendar.MONTH);
        day_x = calendar.get(Calendar.DAY_OF_MONTH);

        // Handled by onCreateDialog, which builds a DatePickerDialog wired to dpickerListner.
        showDialog(DILOG);
    }
    @Override
    protected Dialog onCreateDialog(int id) {

        if (id == DILOG) {
            return new DatePickerDialog(this, dpickerListner, year_x, month_x, day_x);
        }
        // Any id other than DILOG gets no dialog.
        return null;
    }
    private DatePickerDialog.OnDateSetListener dpickerListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            year_x = year;
            // The picker reports months from 0, so this converts to the 1-based month the stored
            // dates use.
            month_x = month + 1;
            day_x = day;

            String z_month = String.valueOf(month_x);
            // Zero-padding matches the MM-dd-yyyy pattern used at startup. For example, picker
            // month 2 and day 5 become "03" and "05", so lookups match saved dates.
            if (month_x < 10) {
                z_month = "0" + month_x;
            }
            String z_date = String.valueOf(day_x);
            if (day_x < 10) {
                z_date = "0" + day_x;
            }
            String dateString = z_month + "-" + z_date + "-" + String.valueOf(year);

            tv_datetime.setText(dateString);
            // Recomputes both totals for the newly chosen date.
            _getTDEE();
        }
    };

    protected void _save_addfood(Item_DiaryFood item) {

        // Uses the field helper, so entries are keyed by the date text set before the call.
        db._InsertDiaryExerciseByDate(item);
    }
    private  void backtomain(){

        Intent i = new Intent(getApplicationContext(), Diary.class);

        show_full_ads(i);
    }
    /**
     * Starts the Diary screen first, then shows the interstitial if it has loaded, falling back to
     * the StartApp ad otherwise.
     */
    private void show_full_ads(final Intent i) {
        startActivity(i);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startAppAd.showAd();
        }
    }
    @Override
    public void onResume() {
        // Resumes the banner and StartApp ad along with the activity.
        super.onResume();
        {
            if (adView != null) {
                adView.resume();
            }
            startAppAd.onResume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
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
    public void onBackPressed() {
        // Back goes through backtomain instead of the default handling, so it opens Diary and
        // shows an ad.
        backtomain();
    }
}
