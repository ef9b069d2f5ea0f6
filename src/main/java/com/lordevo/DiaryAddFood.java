/*
 * Activity for logging food against a chosen date. The date text view (tv_datetime) is the shared
 * key: saving an entry, summing the calories already logged, and looking up the weight for the
 * target figure all read its text. onCreate shows today's date, fills the consumed and target
 * labels, and lists per-gram foods from the database. Tapping a food opens a dialog that scales
 * the per-gram values by an entered whole amount and saves an entry; a second dialog saves a
 * typed-in entry. Picking a new date refreshes both labels, and leaving starts Diary, then shows
 * an interstitial or, if none is loaded, a StartApp ad.
 */
package com.lordevo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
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

public class DiaryAddFood extends AppCompatActivity {
    /**
     * Shared by _save_addfood and _getCaloConsumed; it is replaced at the second assignment in
     * onCreate, while _getTDEE makes its own helper.
     */
    DataBaseHelper db;

    //date
    int year_x, month_x, day_x;
    /**
     * Dialog id given to showDialog and matched in onCreateDialog.
     */
    static final int DILOG = 0;
    /**
     * tv_datetime's text, as two-digit month, two-digit day and four-digit year joined by hyphens,
     * is the date key for every database lookup here.
     */
    TextView tv_datetime,tv_consum,tv_tdee;

    private AdView adView;

    /**
     * Loaded once in onCreate; show_full_ads falls back to startAppAd when it is not loaded.
     */
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    /**
     * Builds a default AdRequest and starts loading into mInterstitialAd, which must already be
     * constructed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_add_food);

        db = new DataBaseHelper(this);
        tv_datetime=findViewById(R.id.textView96);
        tv_consum=findViewById(R.id.textView98);
        tv_tdee = findViewById(R.id.textView101);

        //Gettoday
        long date = System.currentTimeMillis();
        // The fixed Locale.US pattern yields the same zero-padded layout that onDateSet builds by
        // hand, so entries saved under either path share one key format.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String dateString = sdf.format(date);
        tv_datetime.setText(dateString);

        // Must run after tv_datetime is set, because the sum is read for the date shown there.
        tv_consum.setText(String.format("%.1f",_getCaloConsumed()));

        db=new DataBaseHelper(this);
        final ArrayList<Item_FoodOneGram> listdata = db._getList_FoodOneGram( );
        // The plain ArrayAdapter stays in place only when the list is empty; in that case no item
        // click listener is set either.
        ArrayAdapter<Item_FoodOneGram> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, listdata);
        ListView listView=findViewById(R.id.listview);
        listView.setAdapter((adapter));
        if(listdata.size()>0){
          DiaryAddFood_Adapter customerAdapter = new DiaryAddFood_Adapter(getApplicationContext(),listdata);
          listView.setAdapter(customerAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hands the tapped row's per-gram values to the dialog as strings; showpop_up
                    // parses them.
                    showpop_up(listdata.get(position).getName(),listdata.get(position).getCalo(),listdata.get(position).getProtein(),listdata.get(position).getCarbs(),listdata.get(position).getLipids());
                }
            });
        }
        findViewById(R.id.re_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCalendarpicker();
            }
        });
        findViewById(R.id.textView108).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showpop_up_custum();
            }
        });
        // Called after tv_datetime holds today's date, since _getTDEE looks up the weight for that
        // date.
        _getTDEE();
        findViewById(R.id.imageView40).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backtomain();
            }
        });
        //adsmod
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Load ads into Interstitial Ads
        requestNewInterstitial();
        //startapp

        StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        // StartAppAd.init runs before this instance is created; disableSplash then turns off its
        // splash ad.
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();
        //banner
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is added to re_ads only once an ad loads, clearing any earlier views so it
        // appears once; a missing re_ads is skipped.
        adView.setAdListener(new AdListener() {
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
     * Fills tv_tdee from Utils._getDiets, starting from the current weight and switching to the
     * weight stored for the selected date when one exists and parses. Example: current weight "70"
     * and an entry "68" for the date gives the figure for "68.0"; an unparsable date entry keeps
     * the 70-based figure.
     */
    protected void _getTDEE(){
        DataBaseHelper db = new DataBaseHelper(this);
        Item_db_weigh item = db._getcurent_weight();
        // With no weight stored, the item is blank and the weight stays 0.
        float curentweit = 0;
        // A null item or a non-numeric weight throws here; the catch leaves curentweit at 0.
        try {
            curentweit = Float.parseFloat(item.getWeight());
        } catch (Exception e) {
        }
        // curentweit + "" turns the float into text, for example 70 becomes "70.0".
        Float str_diets = Utils._getDiets(this,curentweit + "");
        item = db._getWeight_byDate(tv_datetime.getText().toString());
        if (item != null ) {
            try {
                curentweit = Float.parseFloat(item.getWeight());
                str_diets = Utils._getDiets(this,curentweit + "");
            }catch (Exception e){

            }
        }

        // Rounds to whole units, e.g. 1842.6 shows as "1843 kcal".
        tv_tdee.setText(String.format("%.0f kcal",str_diets));
    }
    /**
     * Dialog for a typed-in entry: it saves only when name, amount and calories are all non-empty,
     * and stores them as the raw text. _getCaloConsumed later parses that calorie text as a float.
     */
    private void showpop_up_custum(){
        AlertDialog.Builder popDialog= new AlertDialog.Builder(this);

        LayoutInflater inflater =(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Viewlayout=inflater.inflate(R.layout.popup_custum_add_food,null) ;
        popDialog.setView(Viewlayout);
        final AlertDialog dg = popDialog.create();
        dg.show();
        final EditText ed_name = Viewlayout.findViewById(R.id.editText7);
        final EditText ed_amount = Viewlayout.findViewById(R.id.editText61);
        final EditText ed_calo = Viewlayout.findViewById(R.id.editText6);
        Button bt_add = Viewlayout.findViewById(R.id.button6);
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ed_name.getText().toString().length() > 0&&ed_amount.getText().toString().length()>0&&ed_calo.getText().toString().length()>0){
                    Item_DiaryFood item_ii = new Item_DiaryFood();
                    item_ii.setDate(tv_datetime.getText().toString() );
                    item_ii.setDescription(ed_name.getText().toString());
                    item_ii.setAmount(ed_amount.getText().toString());
                    item_ii.setCalo(ed_calo.getText().toString());
                    _save_addfood(item_ii);
                    Toast.makeText(DiaryAddFood.this,getResources().getString(R.string.add_weight_success), Toast.LENGTH_SHORT).show();
                    dg.dismiss();
                    // Recomputes the total so the label includes the entry just inserted.
                    tv_consum.setText(String.format("%.1f",_getCaloConsumed()));
                }
            }
        });
    }
    /**
     * Dialog for a listed food; calo, protein, carbs and lipid are per-gram values, and the labels
     * are multiplied live by the amount typed.
     */
    private void showpop_up(final String name,String calo,String protein,String carbs,String lipid){
        AlertDialog.Builder popDialog= new AlertDialog.Builder(this);

        LayoutInflater inflater =(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Viewlayout=inflater.inflate(R.layout.popup_add_food,null) ;
        popDialog.setView(Viewlayout);
        final AlertDialog dg = popDialog.create();
        dg.show();
        final TextView tv_name = Viewlayout.findViewById(R.id.textView117);
        final TextView tv_cale = Viewlayout.findViewById(R.id.textView121);
        final TextView tv_protein = Viewlayout.findViewById(R.id.textView122);
        final TextView tv_carbs = Viewlayout.findViewById(R.id.textView124);
        final TextView tv_lipids = Viewlayout.findViewById(R.id.textView126);
        final EditText ed_amount = Viewlayout.findViewById(R.id.editText6);
        tv_name.setText(name);
        tv_cale.setText(calo+ " kcal");
        tv_protein.setText(protein + " g");
        tv_carbs.setText(carbs + " g");
        tv_lipids.setText(lipid + " g");
        // Parsed once when the dialog opens; a non-numeric value throws here, before the dialog's
        // fields are wired.
        final float f_calo = Float.parseFloat(calo);
        final float f_protein = Float.parseFloat(protein);
        final float f_carbs = Float.parseFloat(carbs);
        final float f_lipid = Float.parseFloat(lipid);

        // One-element array so the anonymous TextWatcher can update the amount the add button
        // later reads.
        final int[] f_amo = {0};
        ed_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves f_amo and the labels at their last values; the add
                // button checks for empty text, so nothing is saved then. Integer.parseInt accepts
                // whole amounts only.
                if(s.length()>0){
                    int sti = Integer.parseInt(s.toString());
                    f_amo[0] = sti;
                    // Example: calo "0.52" and amount 150 give 78.0000 kcal.
                    float f_calo1 = f_calo*sti;
                    float f_protein1 = f_protein*sti;
                    float f_carb1 = f_carbs*sti;
                    float f_lipid1 = f_lipid*sti;
                    tv_cale.setText(String.format("%.4f kcal",f_calo1));
                    tv_protein.setText(String.format("%.4f g",f_protein1));
                    tv_carbs.setText(String.format("%.4f g",f_carb1));
                    tv_lipids.setText(String.format("%.4f g",f_lipid1));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Button bt_add = Viewlayout.findViewById(R.id.button6);
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ed_amount.getText().toString().length() > 0){
                    Item_DiaryFood item_ii = new Item_DiaryFood();
                    item_ii.setDate(tv_datetime.getText().toString() );
                    item_ii.setDescription(name);
                    item_ii.setAmount(f_amo[0]+"");
                    // Stored calories are per-gram calories times the amount, e.g. 0.52 × 150
                    // saves "78.0".
                    item_ii.setCalo(f_calo*f_amo[0]+"");
                    _save_addfood(item_ii);
                    Toast.makeText(DiaryAddFood.this,getResources().getString(R.string.add_weight_success), Toast.LENGTH_SHORT).show();
                    dg.dismiss();
                    tv_consum.setText(String.format("%.1f",_getCaloConsumed()));
                }
            }
        });
    }
    /**
     * Seeds year_x, month_x and day_x with today, keeping Calendar's zero-based month as
     * DatePickerDialog expects. Activity's managed dialogs call onCreateDialog only the first time
     * this id is shown, so the seeds matter only on that first open.
     */
    public void ShowCalendarpicker() {
        final Calendar calendar = Calendar.getInstance();
        year_x = calendar.get(Calendar.YEAR);
        month_x = (calendar.get(Calendar.MONTH));
        day_x = calendar.get(Calendar.DAY_OF_MONTH);
        showDialog(DILOG);
    }

    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DILOG:
                // Any other id returns null.
                return new DatePickerDialog(this,dpickerListner, year_x,month_x,day_x);
        }
        return null;
    }

    //TIME PICKER ITEM START

    private DatePickerDialog.OnDateSetListener dpickerListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            year_x = year;
            // Converts the picker's zero-based month to a calendar month before formatting.
            month_x = monthOfYear + 1;
            day_x = dayOfMonth;
            String z_month = String.valueOf(month_x);
            // Zero-pads so the text matches the onCreate pattern, e.g. month 3 and day 7 become
            // "03" and "07".
            if (month_x < 10) {
                z_month = "0" + month_x;
            }
            String z_date = String.valueOf(day_x);
            if (day_x < 10) {
                z_date = "0" + day_x;
            }
            String dateString = z_month + "-" + z_date + "-" + String.valueOf(year);
            tv_datetime.setText(dateString);
            // Both labels depend on tv_datetime, so they are refreshed after it is set.
            tv_consum.setText(String.format("%.1f",_getCaloConsumed()));
            _getTDEE();
        }

    };

    protected void _save_addfood(Item_DiaryFood item){
        db._InsertFiaryFoodByDate(item);
    }
    /**
     * Sums the calorie text of every entry stored for the displayed date; a null or empty list
     * gives 0, and a non-numeric calorie value throws NumberFormatException.
     */
    protected float _getCaloConsumed(){
        ArrayList<Item_DiaryFood> _listall = db._getlist_DiaryFoodByDate(tv_datetime.getText().toString());
        float calocon = 0;
        if(_listall!=null&&_listall.size()>0){
            for (int i = 0; i < _listall.size(); i++){
                calocon += Float.parseFloat(_listall.get(i).getCalo());

            }
        }
        return calocon;
    }
    //TIME PICKER ITEM END
    private void backtomain() {
        Intent intent = new Intent(getApplicationContext(), Diary.class);
        show_full_ads(intent);
    }
    /**
     * Starts the target activity first, then shows the ad over it: the interstitial when loaded,
     * otherwise the StartApp ad.
     */
    private void show_full_ads(Intent intent) {
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startAppAd.showAd();
        }

    }
    @Override
    public void onResume() {
        // Resumes the banner and the StartApp ad together with the activity.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        startAppAd.onResume();
    }
    @Override
    public void onPause() {
        // The banner is paused before super.onPause; StartApp is paused after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        startAppAd.onPause();

    }

    @Override
    public void onDestroy() {
        // Destroys the banner before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    /**
     * Back goes through backtomain, so it starts Diary and shows an ad; no finish() call appears
     * on this path.
     */
    public void onBackPressed() {
        backtomain();

    }
}
