/*
 * Runs a timed exercise screen that reads an exercise key from the launching intent, loads that
 * exercise's item and images, and counts down from z_progress once per second. Each tick updates
 * the progress bar, the number text and an alternating image, and speaks the last five seconds.
 * LoadApplication fetches the item off the UI thread, then sets the title and fires the first tick
 * directly; each later tick reposts itself through mhandler. At zero the screen opens
 * List_E4_Guide for the key returned by SportUtils.get_next_idd. Leaving by the back icon or back
 * press stops the ticks and speech, opens List_E4 and shows an interstitial or a StartApp ad.
 */
package com.lordevo.Sport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.lordevo.R;

import java.util.ArrayList;
import java.util.Locale;

public class List_E4_Start extends AppCompatActivity {
    /**
     * Key of the current exercise. It starts as SportUtils.cl_1 and onCreate replaces it from the
     * intent extra; the load task and every tick read it.
     */
    private String i_sdd = SportUtils.cl_1;

    ProgressBar br;
    ImageView i_view;
    Pa_Item_prac item;

    ArrayList<Drawable> list_image;
    TextView tv_title;
    TextView tv_time;
    InterstitialAd mInterstitialAd;

    /**
     * Ticks run so far. It stays 0 until the first tick, so onRestart uses it to tell whether the
     * countdown has begun.
     */
    int count_time = 0;
    /**
     * Seconds left, also used as the bar maximum. Each tick shows this value and then decrements
     * it.
     */
    int z_progress = 30;
    String str_note = "";
    TextToSpeech t1;

    Handler mhandler;
    /**
     * One task instance, which AsyncTask allows to execute only once; onDestroy reaches its dialog
     * through this field.
     */
    LoadApplication load_task = new LoadApplication();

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
        setContentView(R.layout.activity_list__e4__start);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();

        // With no extras at all, i_sdd keeps cl_1. With extras but a missing or empty key, it also
        // falls back to cl_1.
        if (b != null) {
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if (i_sdd == null || i_sdd.isEmpty()) {
                i_sdd = SportUtils.cl_1;
            }
        }

        ImageView i_back = findViewById(R.id.imageView5);
        i_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });

        br = findViewById(R.id.progressBar);
        i_view = findViewById(R.id.imageView6);
        tv_title = findViewById(R.id.textView3);
        tv_time = findViewById(R.id.textView5);

        item = new Pa_Item_prac();
        list_image = new ArrayList<Drawable>();

        // The engine starts asynchronously, and the default-locale language is set only once init
        // reports success.
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });

        // Runs before load_task so the bar maximum and list_image are ready when onPostExecute
        // fires the first tick.
        list_draw_img();
        mhandler = new Handler();
        load_task.execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout r_layout = findViewById(R.id.re_ads);
                if (r_layout != null) {
                    r_layout.removeAllViews();
                    r_layout.addView(adView);
                }
            }
        });
    }

    /**
     * Every listed key sets the same 30 seconds, and an unlisted key leaves the field value of 30,
     * so the length is 30 in every case. The ticks read index 0 of the image list, so an empty
     * list throws there; the outer catch then ends the tick without reposting it.
     */
    private void list_draw_img() {
        if (i_sdd.equals(SportUtils.butt_1)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_2)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_3)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_4)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_5)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_6)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_7)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_8)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_9)) {
            z_progress = 30;
            br.setMax(z_progress);
        } else if (i_sdd.equals(SportUtils.butt_10)) {
            z_progress = 30;
            br.setMax(z_progress);
        }

        list_image = SportUtils.p_get_list_draw(getApplicationContext(), i_sdd);
    }

    /**
     * onPreExecute shows a modal dialog on the UI thread, doInBackground loads the item, and
     * onPostExecute, back on the UI thread, fills the title, starts the ticks and dismisses the
     * dialog.
     */
    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... voids) {

            // Category 3 is passed to SportUtils here and for the title and next key. item is
            // written on the worker thread and read only in onPostExecute, which runs after this
            // returns.
            item = SportUtils.p_getItem_cl(getApplicationContext(), i_sdd, 3);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            String title_prefix = SportUtils.get_str_title1(getApplicationContext(), i_sdd, 3);
            tv_title.setText(title_prefix + " " + item.getName());

            // Runs the first tick synchronously; every later tick comes from mhandler.
            startRepeatingTask();

            this.progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            this.progress = ProgressDialog.show(List_E4_Start.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }

    // Counts the exercise down once per second, then opens the guide for the next exercise
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // The zero check comes before drawing. With 30 seconds, ticks show 30 down to 1,
                // and the 31st tick finishes.
                if (z_progress == 0) {
                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_finish));

                    t1.speak(getResources().getString(R.string.str_finish), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();

                    String next_prac = SportUtils.get_next_idd(getApplicationContext(), i_sdd, 3);
                    Intent intent3 = new Intent(getApplicationContext(), List_E4_Guide.class);
                    intent3.putExtra(SportUtils.str_guide_ssd, next_prac);
                    // The guide opens in a fresh task that clears this one, so back from the guide
                    // does not return here.
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent3);
                } else {
                    // Only the values 5 through 1 are spoken; QUEUE_FLUSH cuts off any speech
                    // still playing.
                    if (z_progress == 5) {
                        t1.speak("5", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 4) {
                        t1.speak("4", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 3) {
                        t1.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 2) {
                        t1.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 1) {
                        t1.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // On the second tick z_progress has already dropped once. From 30 it is 29
                    // here, so seconds is 30 and the announced length matches the full countdown.
                    if (count_time == 1) {
                        int seconds = z_progress + 1;
                        t1.speak(getResources().getString(R.string.str_for_x_s) + " " + seconds +" ", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // With two or more images, even ticks show the first and odd ticks the second;
                    // with one image, it shows every tick.
                    if (list_image.size() > 1) {
                        if (count_time % 2 == 0) {
                            i_view.setImageDrawable(list_image.get(0));
                        } else {
                            i_view.setImageDrawable(list_image.get(1));
                        }
                    } else {
                        i_view.setImageDrawable(list_image.get(0));
                    }

                    br.setProgress(z_progress);
                    tv_time.setText(z_progress + "");

                    z_progress = z_progress - 1;
                    count_time++;

                    // Schedules the next tick; stopRepeatingTask removes only this pending post.
                    mhandler.postDelayed(mStatusChecker, 1000);
                }
            } catch (Exception e) {
            }
        }
    };

    void startRepeatingTask() {
        // Calls the runnable on the current thread, so the first tick has no one-second delay.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is hidden. onRestart starts it again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Removes any pending tick before posting so two chains of ticks cannot run at once
            // and double the rate.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }

    private void backtomain() {
        stopRepeatingTask();

        // After shutdown the engine cannot speak again, which is acceptable because this method
        // ends with finish.
        if(t1 !=null){
            t1.stop();
            t1.shutdown();
        }

        // The list screen is started before the ad is shown, so the ad opens over it; finish then
        // removes this screen from the stack.
        Intent intent = new Intent(getApplicationContext(), List_E4.class);
        show_full_ads(intent);
        finish();
    }

    private void show_full_ads(Intent intent) {
        startActivity(intent);
        // Falls back to a StartApp ad when no interstitial has loaded yet.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startAppAd.showAd();
        }
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        startAppAd.onResume();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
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
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        load_task.progress.dismiss();
        // Releases the speech engine for any exit that did not go through backtomain.
        if(t1 !=null){
            t1.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }
}
