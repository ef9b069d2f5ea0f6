/*
 * Shows a home screen with five exercise sections, each made of four preview images and a start
 * label. onCreate starts a background load that fills five shared list fields, and only when that
 * load ends does onPostExecute bind views and click handlers through define_off_1 to define_off_5,
 * since each of them reads items 0 to 3 of its list. Start labels and the way back go through
 * show_full_ads, which opens the next screen and then shows an interstitial or StartApp ad;
 * preview images open a guide screen directly, with no ad. The lifecycle callbacks forward resume,
 * pause and destroy to the banner and the StartApp ad.
 */
package com.lordevo.Sport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.lordevo.MainStart;
import com.lordevo.R;

import java.util.ArrayList;

public class MainSport extends AppCompatActivity {

    /**
     * Four preview images per section, looked up in the matching define_off method; they stay null
     * until the background load has finished.
     */
    ImageView img_begin1,img_begin2,img_begin3,img_begin4;
    ImageView img_classic1,img_classic2,img_classic3,img_classic4;
    ImageView img_leg1,img_leg2,img_leg3,img_leg4;
    ImageView img_butt1,img_butt2,img_butt3,img_butt4;
    ImageView img_abs1,img_abs2,img_abs3,img_abs4;

    /**
     * One list per section. onCreate sets them to empty lists and doInBackground replaces them, so
     * reading index 0 to 3 before the load ends would throw IndexOutOfBoundsException.
     */
    ArrayList<Item_Gridview_Main> _list_begin;
    ArrayList<Pa_Item_prac> _list_classic;
    ArrayList<Pa_Item_prac> _list_leg;
    ArrayList<Pa_Item_prac> _list_butt;
    ArrayList<Pa_Item_prac> _list_abs;
    /**
     * Start labels, one per section; each opens that section's full list screen through
     * show_full_ads.
     */
    TextView tv_start1, tv_start2, tv_start3, tv_start4, tv_start5;

    /**
     * Requested once in onCreate; while it has not loaded, show_full_ads falls back to startAppAd.
     */
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    /**
     * Created in code rather than taken from the layout, and placed into the re_ads container only
     * once it has loaded.
     */
    private AdView adView;
    /**
     * Created with the activity and executed once in onCreate; an AsyncTask instance runs only
     * once, so calling execute on it again would throw IllegalStateException.
     */
    LoadApplication load_task = new LoadApplication();
    /**
     * Loading is asynchronous, so mInterstitialAd.isLoaded stays false until the request
     * completes, and show_full_ads uses StartApp in the meantime.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    // Loads the exercise lists in the background, then fills the previews
    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute, which execute runs on the calling UI thread before the worker
         * starts, so it is already set by the time onPostExecute or the activity's onDestroy
         * dismisses it.
         */
        private ProgressDialog progress = null;
        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sharedpreferences = getSharedPreferences(SportUtils.MyPREFERENCES, MODE_PRIVATE);
            sharedpreferences.getString(SportUtils.str_guide_ssd, "");
            // Runs on a worker thread and writes the activity's fields directly; the UI thread
            // reads them only from onPostExecute, which AsyncTask runs after this method returns.
            _list_begin = SportUtils._get_listdata_E1_4(getApplicationContext());
            _list_classic = SportUtils.getdata_list_cl(getApplicationContext());
            _list_leg = SportUtils.getdata_list_leg(getApplicationContext());
            _list_abs = SportUtils.getdata_list_abs(getApplicationContext());
            _list_butt = SportUtils.getdata_list_butt(getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Each define_off call reads items 0 to 3 of its list, so every list returned by
            // SportUtils must hold at least four items, or this throws on the UI thread.
            define_off_1();
            define_off_2();
            define_off_3();
            define_off_4();
            define_off_5();
            // The dialog closes only after all five sections are bound, so the user cannot tap a
            // preview before its listener exists.
            progress.dismiss();


            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // The dialog takes MainSport.this rather than the application context, because a
            // dialog must attach to an activity window.
            progress = ProgressDialog.show(MainSport.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sport);

        // Empty lists keep the fields non-null until doInBackground replaces them.
        _list_begin = new ArrayList<Item_Gridview_Main>();
        _list_classic = new ArrayList<Pa_Item_prac>();
        _list_leg = new ArrayList<Pa_Item_prac>();
        _list_butt = new ArrayList<Pa_Item_prac>();
        _list_abs = new ArrayList<Pa_Item_prac>();

        // imageView35 is the on-screen back control; it takes the same path as the system Back
        // key.
        findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });

        // Started before the ads are set up; onPostExecute still runs only after onCreate returns,
        // since both run on the UI thread.
        load_task.execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        StartAppAd.init(this, "YOUR_STARTAPP_ACCOUNT_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        // Turns off StartApp's splash ad, so only the ads shown from show_full_ads appear.
        StartAppAd.disableSplash();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Adding the banner only in onAdLoaded leaves re_ads empty if loading fails;
        // removeAllViews keeps a single banner if onAdLoaded fires again, as on a refresh.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout containerBanner = findViewById(R.id.re_ads);
                if (containerBanner != null) {
                    containerBanner.removeAllViews();
                    containerBanner.addView(adView);
                }
            }
        });
    }

    /**
     * Binds the first section: four previews from _list_begin, plus the start label, which opens
     * List_E1 through show_full_ads.
     */
    private void define_off_1(){

        img_begin1 = findViewById(R.id.imageView2);
        img_begin2 = findViewById(R.id.imageView3);
        img_begin3 = findViewById(R.id.imageView4);
        img_begin4 = findViewById(R.id.imageView5);

        tv_start1 = findViewById(R.id.textView3);
        tv_start1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_full_ads(new Intent(getApplicationContext(),List_E1.class));
            }
        });

         // getId_img_icon holds a drawable resource id, so each icon is resolved from the app's
         // resources.
         img_begin1.setImageDrawable(getResources().getDrawable(_list_begin.get(0).getId_img_icon())); 

        img_begin2.setImageDrawable(getResources().getDrawable(_list_begin.get(1).getId_img_icon())); 

        img_begin3.setImageDrawable(getResources().getDrawable(_list_begin.get(2).getId_img_icon())); 

        img_begin4.setImageDrawable(getResources().getDrawable(_list_begin.get(3).getId_img_icon())); 
        // Each listener reads the list when tapped, not when bound; it relies on the list not
        // changing after the load.
        img_begin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E1_Guide.class);
                // This section sends getStt under SportUtils.id_key, while the other four sections
                // send getSdd under SportUtils.str_guide_ssd.
                intent_guide_E1_all.putExtra(SportUtils.id_key, _list_begin.get(0).getStt());
                // CLEAR_TASK together with NEW_TASK clears the current task before the guide
                // starts, so this screen is gone and Back from the guide does not return here.
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_begin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E1_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.id_key, _list_begin.get(1).getStt());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_begin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E1_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.id_key, _list_begin.get(2).getStt());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_begin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E1_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.id_key, _list_begin.get(3).getStt());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
    }

    /**
     * Binds the second section from _list_classic; its start label opens List_E2 and its previews
     * open List_E2_Guide.
     */
    private void define_off_2(){

        img_classic1 = findViewById(R.id.imageView11);
        img_classic2 = findViewById(R.id.imageView12);
        img_classic3 = findViewById(R.id.imageView13);
        img_classic4 = findViewById(R.id.imageView14);

        tv_start2 = findViewById(R.id.textView10);
        tv_start2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_full_ads(new Intent(getApplicationContext(),List_E2.class));
            }
        });
        // Icon index and listener index must match: img_classic1 shows item 0 and, when tapped,
        // sends item 0's getSdd.
        img_classic1.setImageDrawable(getResources().getDrawable(_list_classic.get(0).getId_img_icon()));
        img_classic2.setImageDrawable(getResources().getDrawable(_list_classic.get(1).getId_img_icon()));
        img_classic3.setImageDrawable(getResources().getDrawable(_list_classic.get(2).getId_img_icon()));
        img_classic4.setImageDrawable(getResources().getDrawable(_list_classic.get(3).getId_img_icon()));
        img_classic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E2_Guide.class);
                // For example, tapping img_classic1 sends _list_classic.get(0).getSdd() under
                // str_guide_ssd to List_E2_Guide.
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_classic.get(0).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_classic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E2_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_classic.get(1).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_classic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E2_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_classic.get(2).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_classic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E2_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_classic.get(3).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
    }

    /**
     * Binds the third section from _list_leg; its start label opens List_E3 and its previews open
     * List_E3_Guide.
     */
    private void define_off_3(){

        img_leg1 = findViewById(R.id.imageView21);
        img_leg2 = findViewById(R.id.imageView22);
        img_leg3 = findViewById(R.id.imageView23);
        img_leg4 = findViewById(R.id.imageView24);

        tv_start3 = findViewById(R.id.textView22);
        tv_start3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_full_ads(new Intent(getApplicationContext(),List_E3.class));
            }
        });
        img_leg1.setImageDrawable(getResources().getDrawable(_list_leg.get(0).getId_img_icon()));
        img_leg2.setImageDrawable(getResources().getDrawable(_list_leg.get(1).getId_img_icon()));
        img_leg3.setImageDrawable(getResources().getDrawable(_list_leg.get(2).getId_img_icon()));
        img_leg4.setImageDrawable(getResources().getDrawable(_list_leg.get(3).getId_img_icon()));
        img_leg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E3_Guide.class);
                // Uses the same key as the classic section, so only the target class tells the two
                // sections apart.
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_leg.get(0).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_leg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E3_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_leg.get(1).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_leg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E3_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_leg.get(2).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_leg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E3_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_leg.get(3).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
    }

    /**
     * Binds the fourth section from _list_butt; its start label opens List_E4 and its previews
     * open List_E4_Guide.
     */
    private void define_off_4(){

        img_butt1 = findViewById(R.id.imageView31);
        img_butt2 = findViewById(R.id.imageView32);
        img_butt3 = findViewById(R.id.imageView33);
        img_butt4 = findViewById(R.id.imageView34);

        tv_start4 = findViewById(R.id.textView32);
        tv_start4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_full_ads(new Intent(getApplicationContext(),List_E4.class));
            }
        });
        img_butt1.setImageDrawable(getResources().getDrawable(_list_butt.get(0).getId_img_icon()));
        img_butt2.setImageDrawable(getResources().getDrawable(_list_butt.get(1).getId_img_icon()));
        img_butt3.setImageDrawable(getResources().getDrawable(_list_butt.get(2).getId_img_icon()));
        img_butt4.setImageDrawable(getResources().getDrawable(_list_butt.get(3).getId_img_icon()));
        img_butt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E4_Guide.class);
                // Like the other previews, this clears the task, so this screen is not on the back
                // stack afterwards.
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_butt.get(0).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_butt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E4_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_butt.get(1).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_butt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E4_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_butt.get(2).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_butt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E4_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_butt.get(3).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
    }

    /**
     * Binds the fifth section from _list_abs; its start label opens List_E5 and its previews open
     * List_E5_Guide.
     */
    private void define_off_5(){

        img_abs1 = findViewById(R.id.imageView51);
        img_abs2 = findViewById(R.id.imageView52);
        img_abs3 = findViewById(R.id.imageView53);
        img_abs4 = findViewById(R.id.imageView54);

        tv_start5 = findViewById(R.id.textView52);
        tv_start5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_full_ads(new Intent(getApplicationContext(),List_E5.class));
            }
        });
        img_abs1.setImageDrawable(getResources().getDrawable(_list_abs.get(0).getId_img_icon()));
        img_abs2.setImageDrawable(getResources().getDrawable(_list_abs.get(1).getId_img_icon()));
        img_abs3.setImageDrawable(getResources().getDrawable(_list_abs.get(2).getId_img_icon()));
        img_abs4.setImageDrawable(getResources().getDrawable(_list_abs.get(3).getId_img_icon()));
        img_abs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E5_Guide.class);
                // Index 0 here, 1 to 3 in the next three listeners, matching img_abs1 to img_abs4.
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_abs.get(0).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_abs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E5_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_abs.get(1).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_abs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E5_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_abs.get(2).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
        img_abs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_guide_E1_all = new Intent(getApplicationContext(), List_E5_Guide.class);
                intent_guide_E1_all.putExtra(SportUtils.str_guide_ssd, _list_abs.get(3).getSdd());
                intent_guide_E1_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_guide_E1_all);
            }
        });
    }

    /**
     * Returns to MainStart through show_full_ads, so leaving this screen may show an ad. Both the
     * back image and the system Back key use this path, and both close this screen.
     */
    private void backtomain(){
        show_full_ads(new Intent(getApplicationContext(), MainStart.class));
        finish();
    }

    /**
     * Starts the target screen first and then shows an ad. The interstitial is used when it has
     * loaded; otherwise the StartApp ad is used. For example, tapping textView10 opens List_E2,
     * then shows the interstitial if it is ready, else startAppAd.
     */
    private void show_full_ads(Intent intent){

        startActivity(intent);
        // The result of isLoaded is read at the moment of the tap, so the same label can show a
        // different ad network on different taps.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
            startAppAd.showAd();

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
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        // progress is never null here, because execute in onCreate already ran onPreExecute
        // synchronously.
        load_task.progress.dismiss();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        backtomain();
    }
}
