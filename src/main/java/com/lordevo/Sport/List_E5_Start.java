/*
 * Runs one timed exercise screen: it reads an exercise id from the launching intent, loads that
 * exercise's images, and loads its item on a background thread. It then counts down once a second,
 * alternating images, updating a progress bar and a number, and speaking the count aloud. At zero
 * it opens the guide screen for the next exercise. The countdown is a Runnable re-posted to a
 * Handler, sharing z_progress and count_time with the lifecycle methods that pause or resume it.
 * Leaving through back or the back icon shuts speech down and shows an ad over the exercise list.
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

public class List_E5_Start extends AppCompatActivity {
    ProgressBar progressBar;
    ImageView i_view;
    /**
     * Exercise id, defaulting to SportUtils.cl_1; onCreate replaces it from the intent extras and
     * falls back to cl_1 when the extra is empty.
     */
    private String i_sdd=SportUtils.cl_1;
    Pa_Item_prac item;
    TextView tv_title,tv_time;
    /**
     * Ticks already shown; 0 means the countdown has not started yet, which onRestart relies on,
     * and its parity picks the image frame.
     */
    int count_time=0;
    /**
     * Seconds left, also used as the progress bar value; it drops by one per tick.
     */
    int z_progress=30;
    String str_note="";
    ArrayList<Drawable> list_image;
    Handler mhandler;
    /**
     * An AsyncTask instance can execute only once, so this one belongs to a single activity
     * instance.
     */
    LoadApplication load_task = new LoadApplication();
    TextToSpeech speechEngine;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    private AdView adView;


    /**
     * Each call is one tick. Trace: the first run shows 30, then sets z_progress to 29 and
     * count_time to 1. The second run sees count_time 1 and announces str_for_x_s followed by 29+1
     * = 30, the full length.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // An exception in a tick is swallowed, and since no further tick is posted the
            // countdown stops there.
            try {
                if(z_progress==0){
                    stopRepeatingTask();
                    progressBar.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_finish));
                    speechEngine.speak(getResources().getString(R.string.str_finish), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();
                    // Asks SportUtils for the id after i_sdd, passing the same 2 as the other
                    // SportUtils lookups in this class.
                    String next_prac= SportUtils.get_next_idd(getApplicationContext(),i_sdd,2);
                    Intent intent=new Intent(getApplicationContext(),List_E5_Guide.class);
                    intent.putExtra(SportUtils.str_guide_ssd,next_prac);
                    // NEW_TASK with CLEAR_TASK drops this screen and everything below it, so back
                    // from the guide cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // The last five seconds are counted aloud; QUEUE_FLUSH cuts off anything still
                    // being spoken.
                    if (z_progress == 5) {
                        speechEngine.speak("5", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 4) {
                        speechEngine.speak("4", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 3) {
                        speechEngine.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 2) {
                        speechEngine.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_progress == 1) {
                        speechEngine.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    if(count_time==1){
                        int ztyuy=z_progress+1;
                        speechEngine.speak(getResources().getString(R.string.str_for_x_s)+" "+ztyuy+" ", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // An even count_time shows image 0 and an odd one shows image 1; with a single
                    // image it stays fixed. An empty list makes get(0) throw into the catch below.
                    if (list_image.size() > 1) {
                        if (count_time % 2 == 0) {
                            i_view.setImageDrawable(list_image.get(0));
                        } else {
                            i_view.setImageDrawable(list_image.get(1));
                        }
                    }else {
                        i_view.setImageDrawable(list_image.get(0));
                    }
                    progressBar.setProgress(z_progress);
                    tv_time.setText(z_progress + "");
                    z_progress--;
                    count_time++;
                    // This delayed re-post drives the loop; stopRepeatingTask removes it.
                    mhandler.postDelayed(mStatusChecker, 1000);
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Loads the interstitial once in onCreate so that show_full_ads can later check whether it is
     * ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list__e5__start);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        if(b != null)
        {
            // A missing key gives null here, and the check below catches only the empty string.
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if("".equals(i_sdd))i_sdd=SportUtils.cl_1;
        }
        //init
        ImageView i_back=findViewById(R.id.imageView5);
        i_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                backtomain();

            }
        });
        progressBar=findViewById(R.id.progressBar);
        i_view=findViewById(R.id.imageView6);
        tv_title=findViewById(R.id.textView3);
        tv_time=findViewById(R.id.textView5);
        item=new Pa_Item_prac();
        list_image=new ArrayList<Drawable>();
        //speech
        speechEngine =new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    speechEngine.setLanguage(Locale.getDefault());
                }
            }
        });
        //init item
        list_draw_img();
        // The Handler must exist before the load task runs, because onPostExecute runs the first
        // tick, which posts to it.
        mhandler = new Handler();
        // onPreExecute shows the loading dialog at once; ticks begin only after the item has
        // loaded.
        load_task.execute();
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Load Interstitial ad
        requestNewInterstitial();

        //startapp ad
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();
        //banner ads
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner goes into re_ads only after it loads, replacing whatever that layout held.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                RelativeLayout ads = findViewById(R.id.re_ads);
                if(ads!=null){
                    ads.removeAllViews();
                    ads.addView(adView);
                }
            }
        });

    }

    /**
     * Every listed abs id sets a 30-second countdown and a bar max of 30. Any other id keeps
     * z_progress at its initial 30 and leaves the bar max as the layout set it.
     */
    private void list_draw_img() {
        if(i_sdd.equals(SportUtils.abs_1)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_2)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_3)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_4)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_5)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_6)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_7)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_8)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_9)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_10)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_11)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_12)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }else if(i_sdd.equals(SportUtils.abs_13)){
            z_progress=30;
            progressBar.setMax(z_progress);

        }
        // Replaces the empty list built in onCreate with the drawables SportUtils returns for this
        // id.
        list_image=SportUtils.p_get_list_draw(getApplicationContext(),i_sdd);
    }


    /**
     * Runs the first tick at once on the calling thread; later ticks arrive through the handler.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes only the pending post; a tick that is already running still finishes.
     */
    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the countdown while the screen is hidden; z_progress and count_time keep their
        // values for onRestart.
        stopRepeatingTask();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Clearing first leaves exactly one pending tick, so the count cannot run at double
            // speed.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }
    /**
     * Stops ticking and speech before leaving, so no countdown or voice outlives the screen.
     */
    private void backtomain() {
        stopRepeatingTask();
        if(speechEngine!=null)
        {
            speechEngine.stop();
            speechEngine.shutdown();
        }

        Intent intent=new Intent(getApplicationContext(),List_E5.class);
        show_full_ads(intent);
        finish();
    }
    /**
     * The next activity starts first; the loaded interstitial is shown if there is one, otherwise
     * a StartApp ad.
     */
    private void show_full_ads(Intent intent) {
        startActivity(intent);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            startAppAd.showAd();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
        // StartApp is told about resume and pause along with the banner.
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
        // progress is already set here, because execute in onCreate runs onPreExecute
        // synchronously.
        load_task.progress.dismiss();
        if(speechEngine!=null)
        {
            // Releases the engine; backtomain may already have shut it down on the way out.
            speechEngine.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }

    /**
     * Loads the exercise item off the main thread while a loading dialog is up, then fills the
     * title and starts the countdown.
     */
    private class LoadApplication extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a worker thread; item is read on the main thread in onPostExecute, after
            // this returns.
            item = SportUtils.p_getItem_cl(getApplicationContext(),i_sdd,2);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The title is the position text followed by the item name; the first tick runs before
            // the dialog closes.
            String str_position= SportUtils.get_str_title1(getApplicationContext(),i_sdd,2);
            tv_title.setText(str_position+" "+item.getName());
            startRepeatingTask();
            progress.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground begins, and dismissed in
            // onPostExecute or onDestroy.
            progress = ProgressDialog.show(List_E5_Start.this, null,
                    getResources().getString(R.string.str_loading));

            super.onPreExecute();
        }

    }
}
