/*
 * Lets the user enter or edit a weight and note for a chosen day, saves them through
 * DataBaseHelper and returns to MainActivity, showing a full-screen ad on the way. onCreate shows
 * the unit label and the item from db._getfirst_weight, sets the chosen day to today and prefills
 * the fields from any entry stored for it. The picker keeps year_x, month_x and day_x in step with
 * tv_date. Saving first checks that the day is not before the start date and that the weight is
 * above zero. Banner, interstitial and StartApp ads are set up in onCreate and follow the activity
 * lifecycle.
 */
package com.lordevo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddWeight extends AppCompatActivity {

    EditText ed_weight, ed_note;
    /**
     * tv_date_start keeps the start date that _checkDateChose uses as the lower bound.
     */
    TextView tv_date, tv_date_start;
    DataBaseHelper db;

    private AdView adView;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight);

        tv_date = findViewById(R.id.textView71);
        ed_weight = findViewById(R.id.editText4);
        ed_note = findViewById(R.id.editText5);

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // A stored unit of 0, or no stored value, keeps the Kg label; only 1 switches it to lb.
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        String Unit = "Kg";
        if (unit == 1) {
            Unit = "lb";
        }
        TextView tv_units = findViewById(R.id.textView75);
        tv_units.setText(Unit);

        db = new DataBaseHelper(this);

        // The date of this item becomes the earliest day the user may save for.
        Item_db_weigh itemstart = db._getfirst_weight();
        TextView tv_startweight = findViewById(R.id.textView73);
        tv_startweight.setText(itemstart.getWeight() + " " + Unit);
        tv_date_start = findViewById(R.id.textView74);
        tv_date_start.setText(itemstart.getDates());
        long date = System.currentTimeMillis();
        // Month and day are zero-padded to two digits, the same form onDateSet writes into
        // tv_date.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String dateString = sdf.format(date);
        tv_date.setText(dateString);
        // year_x, month_x and day_x always hold the date that tv_date shows, month 1..12.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        year_x = calendar.get(Calendar.YEAR);
        month_x = calendar.get(Calendar.MONTH) + 1;
        day_x = calendar.get(Calendar.DAY_OF_MONTH);
        // Both lookups get today's padded string here, so the fields fill only if an entry is
        // stored under that form.
        _loadDataFromDate(dateString, dateString);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCalendarpicker();
            }
        });
        findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date check runs first, and each check shows its own toast and stops, so one
                // tap shows at most one error.
                if (_checkDateChose()) {
                    if (_chechEdiText()) {
                        // This form is unpadded: month 3 and day 7 give 3-7 followed by the year,
                        // while tv_date shows 03-07. Both forms go to _save_weight_by_date.
                        String date_uti = month_x + "-" + day_x + "-" + year_x;
                        db._save_weight_by_date(tv_date.getText().toString(), date_uti, ed_weight.getText().toString(), ed_note.getText().toString());
                        Toast.makeText(AddWeight.this, getResources().getString(R.string.add_weight_success), Toast.LENGTH_SHORT).show();
                        BackMain();
                    }
                }
            }
        });
        findViewById(R.id.imageView30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackMain();
            }
        });

        // The interstitial is requested now so it may be loaded by the time BackMain runs; if not,
        // show_full_ads falls back to StartApp.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Config.ADMOB_INTERSTITIAL_ID);
        requestNewInterstitial();

        StartAppAd.init(this, Config.START_APP_DEV_ID, Config.START_APP_ADS_ID);
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.ADMOB_BANNER_ID);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner joins re_ads only once it has loaded. removeAllViews detaches it first, so a
        // later load can add it again without it already having a parent.
        adView.setAdListener(new AdListener() {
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
     * DatePicker months are zero-based, so 1 is added to keep month_x in the 1..12 range used
     * everywhere else.
     */
    private DatePickerDialog.OnDateSetListener dpickerListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            year_x = year;

            month_x = (monthOfYear + 1);

            day_x = dayOfMonth;

            String date_uti = month_x + "-" + day_x + "-" + year_x;

            // Month and day are padded to two digits so the picked day has the same text form as
            // the one set in onCreate.
            String z_month = String.valueOf(month_x);
            if (month_x < 10) {
                z_month = "0" + month_x;
            }
            String z_date = String.valueOf(day_x);
            if (day_x < 10) {
                z_date = "0" + day_x;
            }
            String dateString = z_month + "-" + z_date + "-" + String.valueOf(year);
            tv_date.setText(dateString);
            // The padded date is passed for the first lookup and the unpadded one for the second.
            _loadDataFromDate(dateString, date_uti);

        }
    };

    /**
     * Dialog id shared by ShowCalendarpicker and onCreateDialog.
     */
    static final int DILOG = 0;
    int year_x, month_x, day_x;

    public void ShowCalendarpicker() {
        // With managed dialogs the Activity calls onCreateDialog on the first show and reuses that
        // dialog afterwards.
        showDialog(DILOG);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DILOG)
            // DatePickerDialog takes the month zero-based.
            return new DatePickerDialog(this, dpickerListner, year_x, month_x - 1, day_x);
        // Any other id gets no dialog.
        return null;
    }

    /**
     * An entry stored under the padded date wins over one stored under the unpadded date. If
     * neither exists, the fields keep whatever text they already hold.
     */
    protected void _loadDataFromDate(String date_in, String date_in_cut) {
        Item_db_weigh item1 = db._getWeight_byDate(date_in);
        Item_db_weigh item2 = db._getWeight_byDate(date_in_cut);
        if (item1 != null) {
            ed_weight.setText(item1.getWeight());
            ed_note.setText(item1.getNote());
        } else if (item2 != null) {
            ed_weight.setText(item2.getWeight());
            ed_note.setText(item2.getNote());
        }
    }

    /**
     * Only a chosen day strictly before the start date is rejected, so saving for the start day
     * itself passes.
     */
    protected boolean _checkDateChose() {
        boolean valid = false;
        String str_dateStart = tv_date_start.getText().toString();
        String str_dateChoise = tv_date.getText().toString();
        Date d_start = Utils._convertToDate(str_dateStart);
        Date d_choise = Utils._convertToDate(str_dateChoise);
        if (d_start.after(d_choise)) {
            Toast.makeText(this, getResources().getString(R.string.er_choiseday), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Input that is blank, not a number or not above 0 is rejected. The text is saved as typed.
     */
    protected boolean _chechEdiText() {
        boolean valid = false;
        float f_weight = 0;
        try {
            f_weight = Float.parseFloat(ed_weight.getText().toString());
        } catch (Exception e) {
        }
        if (f_weight <= 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.weight) + " > 0", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Used by save, the back icon and the system back button. Each of them opens MainActivity and
     * finishes this screen.
     */
    public void BackMain() {
        Intent it = new Intent(getApplicationContext(), MainActivity.class);
        show_full_ads(it);
        finish();
    }

    /**
     * MainActivity is started before the ad is shown, so the ad covers the new screen. StartApp is
     * used only when the interstitial has not loaded.
     */
    private void show_full_ads(Intent it) {
        startActivity(it);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startAppAd.showAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, while StartApp is told after it.
        if (adView != null)
            adView.pause();
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BackMain();
    }
}
