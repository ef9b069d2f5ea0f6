/*
 * Runs the pre-exercise guide screen. A background task loads the exercise item, its description
 * note and its images. The UI thread then shows the title and note and counts z_progress down from
 * 6, reading the name and note aloud. The number advances only while speech is idle, so the
 * countdown waits for the note to finish. Images cycle each tick regardless. At zero,
 * List_E5_Start opens for the same key. Back handling stops ticks and speech, opens List_E5 and
 * shows an interstitial or a StartApp ad. Fields item, str_note and list_image are written by the
 * worker and read by the ticks.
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

public class List_E5_Guide extends AppCompatActivity {
    /**
     * With no extras this stays cl_1; with extras but a missing or empty key it becomes leg_1.
     */
    private String i_sdd = SportUtils.cl_1;

    ProgressBar br;
    ImageView i_view;
    Pa_Item_prac item;

    ArrayList<Drawable> list_image;
    TextView tv_title;
    TextView tv_time;
    TextView tv_note;
    InterstitialAd mInterstitialAd;

    int count_time = 0;
    /**
     * Seconds of countdown; the numbers spoken run from 6 to 1 before the start screen opens.
     */
    int z_progress = 6;
    String str_note = "";

    TextToSpeech t1;

    Handler mhandler;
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
        setContentView(R.layout.activity_list__e5__guide);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();

        if (b != null) {
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if (i_sdd == null || i_sdd.isEmpty()) {
                i_sdd = SportUtils.leg_1;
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
        // The bar maximum comes from the initial 6 before loading, since no key changes the
        // countdown length.
        br.setMax(z_progress);

        i_view = findViewById(R.id.imageView6);
        tv_title = findViewById(R.id.textView3);
        tv_time = findViewById(R.id.textView5);
        tv_note = findViewById(R.id.textView4);

        item = new Pa_Item_prac();

        list_image = new ArrayList<Drawable>();
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });

        mhandler = new Handler();
        // Here list_draw_img runs inside doInBackground, so the note and images are ready before
        // the first tick.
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
     * Maps the abs keys to their note strings. An unlisted key leaves str_note empty, so the note
     * view is blank and only the name is spoken. Runs on the worker thread and assigns fields that
     * onPostExecute and the ticks read afterward.
     */
    private void list_draw_img() {
        if (i_sdd.equals(SportUtils.abs_1)) {
            str_note = getResources().getString(R.string.str_note_jumpping_squats);
        } else if (i_sdd.equals(SportUtils.abs_2)) {
            str_note = getResources().getString(R.string.str_note_reverse_crunches);
        } else if (i_sdd.equals(SportUtils.abs_3)) {
            str_note = getResources().getString(R.string.str_note_straight_arm_plank);
        } else if (i_sdd.equals(SportUtils.abs_4)) {
            str_note = getResources().getString(R.string.str_note_russian_twist);
        } else if (i_sdd.equals(SportUtils.abs_5)) {
            str_note = getResources().getString(R.string.str_note_bird_dog);
        } else if (i_sdd.equals(SportUtils.abs_6)) {
            str_note = getResources().getString(R.string.str_note_burpess);
        } else if (i_sdd.equals(SportUtils.abs_7)) {
            str_note = getResources().getString(R.string.str_note_long_arm_crunches);
        } else if (i_sdd.equals(SportUtils.abs_8)) {
            str_note = getResources().getString(R.string.str_note_one_leg_bridge);
        } else if (i_sdd.equals(SportUtils.abs_9)) {
            str_note = getResources().getString(R.string.str_note_one_leg_push_ups);
        } else if (i_sdd.equals(SportUtils.abs_10)) {
            str_note = getResources().getString(R.string.str_note_cross_arm_crunches);
        } else if (i_sdd.equals(SportUtils.abs_11)) {
            str_note = getResources().getString(R.string.str_note_mountain_climber);
        } else if (i_sdd.equals(SportUtils.abs_12)) {
            str_note = getResources().getString(R.string.str_note_bridge);
        } else if (i_sdd.equals(SportUtils.abs_13)) {
            str_note = getResources().getString(R.string.str_note_bicycle_runches);
        }

        list_image = SportUtils.p_get_list_draw(getApplicationContext(), i_sdd);
    }

    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... voids) {

            // Category 2 here and in the title call selects this screen's exercise set in
            // SportUtils.
            item = SportUtils.p_getItem_cl(getApplicationContext(), i_sdd, 2);
            list_draw_img();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            String title_prefix = SportUtils.get_str_title1(getApplicationContext(), i_sdd, 2);
            tv_title.setText(title_prefix + " " + item.getName());
            // Shows the note that the second tick also reads aloud.
            tv_note.setText(str_note);

            startRepeatingTask();

            this.progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            this.progress = ProgressDialog.show(List_E5_Guide.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }

    // Reads out the exercise, counts down while speech is idle, then starts the exercise
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // The zero check comes first, so the last tick only speaks the start cue and opens
                // the exercise screen.
                if (z_progress == 0) {
                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_start));

                    t1.speak(getResources().getString(R.string.str_start), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();
                    Intent intent = new Intent(getApplicationContext(), List_E5_Start.class);
                    // Passes the same key so the start screen runs the exercise just explained, in
                    // a fresh task that clears this one.
                    intent.putExtra(SportUtils.str_guide_ssd, i_sdd);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Queues the name and note together; QUEUE_FLUSH drops the number still being
                    // spoken from the first tick.
                    if (count_time == 1) {
                        t1.speak(item.getName() + ". " + str_note, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // While t1 is speaking, and on the tick that queues the note, before speech
                    // may have begun, the number and the bar stay put, so the countdown waits for
                    // the note. Images still advance every tick.
                    if (count_time != 1 && !t1.isSpeaking()) {
                        tv_time.setText(z_progress + "");
                        br.setProgress(z_progress);
                        t1.speak(z_progress + "", TextToSpeech.QUEUE_FLUSH, null);
                        // For example, tick 0 shows and speaks 6 and leaves 5, and tick 1 speaks
                        // the note without counting. Ticks stay at 5 until the note ends; after
                        // that, each idle tick speaks 5, 4 and so on. The screen therefore lasts
                        // at least seven ticks.
                        z_progress = z_progress - 1;
                    }

                    // The index is count_time modulo the list size, capped at index 3. With four
                    // images, ticks 0 to 3 show 0, 1, 2 and 3. With five, remainders 3 and 4 both
                    // show image 3.
                    if (list_image.size() > 1) {
                        int max_i = list_image.size();
                        if (count_time % max_i == 0) {
                            i_view.setImageDrawable(list_image.get(0));
                        } else if (count_time % max_i == 1) {
                            i_view.setImageDrawable(list_image.get(1));
                        } else if (count_time % max_i == 2) {
                            try {
                                i_view.setImageDrawable(list_image.get(2));
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                i_view.setImageDrawable(list_image.get(3));
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // With a single image it shows on every tick; an empty list throws here,
                        // and the outer catch ends the tick without reposting.
                        i_view.setImageDrawable(list_image.get(0));
                    }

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
        // Stops the countdown so a hidden guide cannot open the start screen. onRestart starts
        // it again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Removes any pending tick before posting so two chains of ticks cannot run at once.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }

    private void backtomain() {
        stopRepeatingTask();
        if(t1 !=null){
            t1.stop();
            // After shutdown the engine cannot speak again, which is acceptable because this
            // method ends with finish.
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E5.class);
        // The list screen starts before the ad shows, so the ad opens over it and finish then
        // removes this screen.
        show_full_ads(intent);
        finish();
    }

    private void show_full_ads(Intent intent) {
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            // Falls back to a StartApp ad when no interstitial has loaded yet.
            mInterstitialAd.show();
        } else {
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
        if(t1 !=null){
            // Releases the speech engine for any exit that did not go through backtomain.
            t1.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }
}
