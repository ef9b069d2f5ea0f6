/*
 * Runs one timed exercise from a list of thirteen: it loads the exercise record and cuts its
 * sprite sheet into frames off the main thread, then a 200 ms handler tick animates the frames,
 * counts 30 seconds down on a text view and progress bar, and speaks start and countdown cues. At
 * zero it reopens itself with the next exercise id, wrapping from 13 back to 1, in a fresh task.
 * Back leaves for List_E1 and shows a full-screen ad. Lifecycle methods stop and restart the tick
 * chain and forward pause, resume and destroy to the ad views.
 */
package com.lordevo.Sport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class List_E1_Start extends AppCompatActivity {

    /**
     * Exercise id from 1 to 13; it picks the record, the sprite grid and the next exercise to
     * open.
     */
    private int i_id_item = 1;

    ImageView i_view;
    TextView tv_title,tv_time;
    ProgressBar br;
    ArrayList<Bitmap> bitmapList;
    TextToSpeech t1;
    /**
     * Index of the animation frame shown last, reset to 0 when it reaches the frame count.
     */
    int count_time = 0;
    /**
     * Seconds left, starting at 30; it is also the progress bar's maximum, so the bar empties as
     * it falls.
     */
    int z_progress = 30;
    /**
     * Ticks run so far; it drives both the spoken cues and the one-second decrement of z_progress.
     */
    int z_sound = 0;
    Handler mhandler;
    /**
     * Created once with the activity; an AsyncTask can be executed only once, so onCreate is its
     * single start.
     */
    LoadApplication load_task = new LoadApplication();
    Item_Gridview_Main item;
    boolean b_bn = true;

    private AdView adView;
    StartAppAd startAppAd ;
    InterstitialAd mInterstitialAd;
    /**
     * Loads the interstitial ahead of time so show_full_ads can check isLoaded when the user
     * leaves.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e1__start);

        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent id falls back to the first
            // exercise.
            i_id_item = b.getInt(SportUtils.id_key);
            if(i_id_item==0)
                i_id_item=1;
        }

        ImageView i_back = findViewById(R.id.imageView5);
        i_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backtomain();
            }
        });
        br = findViewById(R.id.progressBar);
        // Set while z_progress still holds its start value, so the bar's range is 0 to 30.
        br.setMax(z_progress);
        i_view = findViewById(R.id.imageView6);
        tv_title = findViewById(R.id.textView3);
        tv_time = findViewById(R.id.textView5);

        item = new Item_Gridview_Main();
        bitmapList = new ArrayList<>();
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });
        mhandler = new Handler();
        // The ticks start only from onPostExecute, after the item and frames are ready.
        load_task.execute();

        // interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        // StartApp
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        // banner ad
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is placed into re_ads only after it loads; removeAllViews keeps a single
        // child there.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout rl = findViewById(R.id.re_ads);
                if (rl != null) {
                    rl.removeAllViews();
                    rl.addView(adView);
                }
            }
        });

    }

    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces the placeholder item in the background; onPostExecute reads it on the UI
            // thread afterwards.
            item = SportUtils.getItem_begin(getApplicationContext(),i_id_item);
            lsit_img_cut();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Builds a prefix such as "4/13 - " from the item's position before its name.
            String str_position = item.getStt()+"/13 - ";

            tv_title.setText(str_position+ item.getName());
            // Runs the first tick at once on the UI thread; each later tick is posted by the
            // previous one.
            startRepeatingTask();
            this.progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E1_Start.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }

    }

    // Splits the exercise sprite sheet into animation frames; grid size depends on the exercise
    private void lsit_img_cut(){
        // Decodes the whole sheet named by the item; the grid pair passed to cutImageIn_auto
        // varies by exercise id, and an id outside 1 to 13 leaves bitmapList empty.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), item.getId_img_list());
        if(i_id_item==1)
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        else if(i_id_item==2){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        }
        else if(i_id_item==3){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        }
        else if(i_id_item==4){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        }
        else if(i_id_item==5){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,6);
        }
        else if(i_id_item==6){
            bitmapList = SportUtils.cutImageIn_auto(bm,2,7);
        }
        else if(i_id_item==7){
            bitmapList = SportUtils.cutImageIn_auto(bm,4,4);
        }
        else if(i_id_item==8){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,1);
        }
        else if(i_id_item==9){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        }
        else if(i_id_item==10){
            bitmapList = SportUtils.cutImageIn_auto(bm,3,4);
        }
        else if(i_id_item==11){
            bitmapList = SportUtils.cutImageIn_auto(bm,2,6);
        }
        else if(i_id_item==12){
            bitmapList = SportUtils.cutImageIn_auto(bm,6,2);
        }
        else if(i_id_item==13){
            bitmapList = SportUtils.cutImageIn_auto(bm,4,2);
        }
    }

    // Ticks every 200 ms; the countdown drops by one every 5 ticks
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // Reached on the tick after the one that brings z_progress to 0, that is tick 151,
                // about 30 seconds in.
                if (z_progress == 0) {
                    stopRepeatingTask();
                    tv_time.setText(getResources().getString(R.string.str_finish));
                    t1.speak(getResources().getString(R.string.str_finish), TextToSpeech.QUEUE_FLUSH, null);
                    bitmapList.clear();

                    Intent intent = new Intent(getApplicationContext(), List_E1_Start.class);
                    // Chooses the next exercise, so 13 leads back to 1 and the loop never ends on
                    // its own.
                    int zt = i_id_item + 1;
                    if(zt>13)
                        zt=1;
                    intent.putExtra(SportUtils.id_key, zt);
                    // NEW_TASK with CLEAR_TASK drops this screen, so Back from the next exercise
                    // cannot return to a finished one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                       z_sound++;
                    // Tick 3, about 0.6 s in, announces the 30-second set.
                    if(z_sound==3){
                        t1.speak(getResources().getString(R.string.str_for30s), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else if(z_sound == 125){
                        t1.speak("5", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else if(z_sound == 130){
                        t1.speak("4", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else if(z_sound == 135){
                        t1.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else if(z_sound == 140){
                        t1.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    else if(z_sound == 145){
                        t1.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // Five 200 ms ticks make one second: 150 ticks take z_progress from 30 to 0,
                    // and the spoken number matches the value shown after this decrement.
                    if(z_sound%5==0)
                        z_progress--;

                        tv_time.setText(z_progress+"");
                    br.setProgress(z_progress);

                    count_time++;
                    // count_time rises before use, so the first frame shown is index 1 when there
                    // is more than one frame.
                    if (count_time == bitmapList.size())
                        count_time = 0;
                    i_view.setImageBitmap(bitmapList.get(count_time));

                    // The chain continues only by this post; stopRepeatingTask removes the pending
                    // one.
                    mhandler.postDelayed(mStatusChecker, 200);
                }
            }
            catch (Exception e){}
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes only ticks still waiting; a tick already running can still post the next one.
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes pending ticks so the countdown and cues stop while hidden. onRestart starts
        // them again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (z_sound > 0) {
            // Clearing first keeps a single chain, so ticks do not double in speed.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 200);
        }
    }

    /**
     * Stops ticks and speech before leaving, so no cue plays and no next exercise opens after
     * Back.
     */
    private void backtomain(){
        stopRepeatingTask();
        if(t1 != null) {
            t1.stop();
            t1.shutdown();
        }

        Intent intent = new Intent(getApplicationContext(), List_E1.class);
        show_full_ads(intent);
        finish();
    }

    private void show_full_ads(Intent intent) {
        // The list screen is started first, then the interstitial is shown if loaded, otherwise a
        // StartApp ad.
        startActivity(intent);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            startAppAd.showAd(); // show the ad
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        if ( adView != null ) {
            adView.resume();
        }
        // StartApp gets the same resume and pause callbacks as the banner.
        startAppAd.onResume();
    }
    @Override
    public void onPause(){
        if ( adView != null ) {
            adView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }
    @Override
    public void onDestroy(){
        if ( adView != null ) {
            adView.destroy();
        }
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        load_task.progress.dismiss();
        if(t1 != null) {
            t1.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }


}
