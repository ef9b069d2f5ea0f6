/*
 * Runs one timed exercise screen. It takes the exercise id from the launching intent, loads the
 * exercise item and its image frames, then counts down once per second with a progress bar, spoken
 * numbers and alternating frames. Loading happens in an AsyncTask whose onPostExecute runs the
 * first tick, and each normal tick reposts itself on mhandler until the counter reaches zero. At
 * zero the screen announces the finish and opens List_E3_Guide for the next id. Lifecycle
 * callbacks pause and resume the ticks and ads, and leaving by back or the back icon shows a
 * full-screen ad over List_E3.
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

public class List_E3_Start extends AppCompatActivity {
    ImageView i_view;
    TextView tv_title,tv_time;
    ProgressBar br;
    /**
     * Frames shown by the ticker; only index 0 and, when there are two or more, index 1 are ever
     * displayed.
     */
    ArrayList<Drawable> list_image;
    Pa_Item_prac item;
    Handler mhandler;
    LoadApplication load_task = new LoadApplication();
    TextToSpeech t1;
    /**
     * Exercise id handed to every SportUtils lookup; stays cl_1 when the intent carries no extras
     * at all.
     */
    private String i_sdd = SportUtils.cl_1;
    /**
     * Ticks already run; 0 until the first tick, which lets onRestart tell whether ticking has
     * begun.
     */
    int count_time=0;
    /**
     * Seconds left. Each tick shows this value and then decrements it, so from 30 the screen shows
     * 30 down to 1 and the 31st tick finishes.
     */
    int z_progress=30;
    String str_note="";
    InterstitialAd mInterstitialAd;
    private AdView adView;
    StartAppAd startAppAd ;
    /**
     * Starts loading the interstitial so show_full_ads can find it loaded later; it needs
     * mInterstitialAd to exist, which onCreate sets up first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e3__start);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        // Extras that lack a usable id fall back to cl_1, the same value as the field default.
        if(b!=null)
        {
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
        i_view=findViewById(R.id.imageView6);
        tv_title=findViewById(R.id.textView3);
        tv_time=findViewById(R.id.textView5);
        item=new Pa_Item_prac();
        list_image=new ArrayList<>();
        // The engine initialises asynchronously; the language is set only when init did not report
        // ERROR.
        t1=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });


        // Runs after br is found because it sets the bar maximum, and before load_task because the
        // ticks that loading starts read list_image.
        list_draw_img();
        mhandler=new Handler();
        // No tick runs before this task finishes, since onPostExecute is what starts the
        // countdown.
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
        // The banner enters re_ads only once an ad has loaded; emptying the container first keeps
        // a later load from adding a second copy.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout ll_view = findViewById(R.id.re_ads);
                if (ll_view != null) {
                    ll_view.removeAllViews();
                    ll_view.addView(adView);
                }
            }
        });
    }
    /**
     * Fetches the exercise item off the UI thread behind a progress dialog, then sets the title
     * and starts the ticks back on the UI thread.
     */
    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            // Only the item is fetched here; list_image was already filled on the UI thread by
            // list_draw_img in onCreate.
            item=SportUtils.p_getItem_cl(getApplicationContext(),i_sdd,4);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // The title is the position text from SportUtils, a space, then the item name.
            String str_position=SportUtils.get_str_title1(getApplicationContext(),i_sdd,4);
            tv_title.setText(str_position+" "+item.getName());
            startRepeatingTask();
            progress.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E3_Start.this, null,
                    getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }
    /**
     * Each leg_1 to leg_12 branch sets the same 30-second length and bar maximum; other ids keep
     * z_progress at its field value of 30 without setting the maximum here. Frames are loaded for
     * any id.
     */
    private void list_draw_img() {
        if(i_sdd.equals(SportUtils.leg_1))
        {
            z_progress=30;
            br.setMax(z_progress);

        }
        else if(i_sdd.equals(SportUtils.leg_2))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_3))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_4))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_5))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_6))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_7))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_8))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_9))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_10))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_11))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        else if(i_sdd.equals(SportUtils.leg_12))
        {
            z_progress=30;
            br.setMax(z_progress);
        }
        list_image=SportUtils.p_get_list_draw(getApplicationContext(),i_sdd);

    }
    /**
     * One countdown step, run every 1000 ms through mhandler; an exception anywhere in it is
     * caught below, and then no next tick is posted.
     */
    Runnable mStatusChecker = new Runnable() {

        @Override
        public void run() {
            try {
                // Zero is only reached after the tick that showed 1, so the finish case runs one
                // second after the last number.
                if(z_progress==0)
                {

                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_finish));
                    t1.speak(getResources().getString(R.string.str_finish), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();

                    // SportUtils supplies the following exercise id for List_E3_Guide; the flags
                    // clear the task so this screen does not remain beneath it.
                    String next_prac= SportUtils.get_next_idd(getApplicationContext(),i_sdd,4 );
                    Intent intent = new Intent(getApplicationContext(), List_E3_Guide.class);
                    intent.putExtra(SportUtils.str_guide_ssd,next_prac);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {

                    // Numbers are spoken only for the last five seconds; QUEUE_FLUSH cuts off
                    // whatever is still playing.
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

                    // count_time is 1 on the second tick, after the first already decremented:
                    // from 30, z_progress is 29 here, and adding 1 announces the full 30 seconds.
                    if(count_time==1)
                    {
                        int ztyuy=z_progress+1;
                        t1.speak(getResources().getString(R.string.str_for_x_s)+" "+ztyuy+" ", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // With two or more frames, even tick counts show frame 0 and odd ones frame 1.
                    // An empty list makes get(0) throw, which ends the ticking through the catch.
                    if (list_image.size() > 1) {
                        if(count_time%2==0) {
                            i_view.setImageDrawable(list_image.get(0));
                        }
                        else
                        {
                            i_view.setImageDrawable(list_image.get(1));
                        }
                    } else {
                        i_view.setImageDrawable(list_image.get(0));
                    }
                    // Shown before the decrement, so bar and text show the current second.
                    br.setProgress(z_progress);
                    tv_time.setText(""+z_progress);
                    z_progress=z_progress-1;
                    count_time++;
                    // Each tick queues the next, keeping one post pending while the countdown
                    // runs.
                    mhandler.postDelayed(mStatusChecker, 1000);
                }

            } catch (Exception ex) {
            }
        }
    };
    /**
     * The first tick runs at once on the calling thread; later ones come from the handler.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown holds its current value until onRestart starts the ticks again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Dropping any pending tick first keeps a single tick in flight, so the countdown does
            // not speed up.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }

    /**
     * Stops ticks and speech before leaving, so nothing speaks or navigates after the user returns
     * to List_E3.
     */
    private void backtomain() {
        stopRepeatingTask();
        if (t1 != null) {
            t1.stop();
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E3.class);
        show_full_ads(intent);
        finish();
    }
    /**
     * The target activity starts before the ad, so the ad appears on top of it; without a loaded
     * interstitial a StartApp ad is shown instead.
     */
    private void show_full_ads(Intent intent) {
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
        else
        {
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
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
        // StartApp is paused after the superclass call, mirroring onResume where it resumes after
        // it.
        startAppAd.onPause();
    }
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        // Because of cancel(false), onPostExecute is not called afterwards, so the title and ticks
        // never start; the dialog from onPreExecute is closed here instead.
        load_task.progress.dismiss();
        if (t1 != null) {
            // Releases the speech engine on exits that skip backtomain, such as the finish
            // navigation in the tick.
            t1.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back takes the same path as the back icon, so it too shows a full-screen ad.
        backtomain();
    }
}
