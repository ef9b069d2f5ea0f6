/*
 * Runs one timed exercise. It reads an exercise id from the launching intent, looks up a tick
 * count and image frames for that id, then loads the exercise item on a background task behind a
 * progress dialog. When loading finishes, a Runnable posted to a Handler once a second counts
 * down, alternates frames, updates a progress bar and label, and speaks the last five numbers
 * through text-to-speech. At zero it opens the guide screen for the id returned by
 * SportUtils.get_next_idd and clears the task. The lifecycle methods stop, resume or release the
 * shared Handler, counters and speech engine; leaving early returns to List_E2 behind an
 * interstitial ad.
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

public class List_E2_Start extends AppCompatActivity {

    ImageView i_view ;
    TextView tv_title ;
    ArrayList<Drawable> list_image ;
    Pa_Item_prac item;
    /**
     * Exercise id. It stays cl_1 when the intent has no extras, and an empty string in the extras
     * is also replaced by cl_1.
     */
    private String i_sdd = SportUtils.cl_1 ;
    ProgressBar br ;
    TextView tv_time ;
    InterstitialAd mInterstitialAd ;
    Handler mhandler ;
    LoadApplication load_task = new LoadApplication() ;
    /**
     * Ticks run so far. Its parity picks the image frame, and the value 1 marks the tick that
     * announces the duration. It stays 0 until loading starts the ticks, which is what onRestart
     * checks.
     */
    int  count_time = 0  ;
    /**
     * Seconds left. list_draw_img resets it to 30 or 15 for each exercise and uses the same value
     * as the progress bar maximum, so the bar empties as the count falls.
     */
    int z_progress = 30 ;
    TextToSpeech t1 ;
    String str_note = "" ;
    private AdView adView;
    StartAppAd startAppAd ;
    Runnable mStatusChecker = new Runnable() {
        // One tick: until the count reaches zero it shows and decrements the remaining seconds,
        // then reposts itself one second later. The chain lives only while each tick schedules the
        // next. Any exception is caught and skips the repost, which ends the chain.
        @Override
        public void run() {
            try {
                if(z_progress == 0){
                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_finish));
                    t1.speak(getResources().getString(R.string.str_finish), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();
                    // The third argument 1 is the same value this screen passes to p_getItem_cl
                    // and get_str_title1.
                    String next_prac = SportUtils.get_next_idd(getApplicationContext(),i_sdd,1) ;
                    Intent intent = new Intent(getApplicationContext(), List_E2_Guide.class);
                    intent.putExtra(SportUtils.str_guide_ssd, next_prac);
                    // NEW_TASK with CLEAR_TASK replaces the whole back stack, so this screen goes
                    // away without a finish call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // QUEUE_FLUSH cuts off any speech still playing, so each number interrupts the
                    // one before it.
                    if(z_progress == 5){
                        t1.speak("5", TextToSpeech.QUEUE_FLUSH, null);
                    }else  if(z_progress == 4){
                        t1.speak("4", TextToSpeech.QUEUE_FLUSH, null);
                    }else  if(z_progress == 3){
                        t1.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                    }else  if(z_progress == 2){
                        t1.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                    }else  if(z_progress == 1){
                        t1.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // By the second tick z_progress has been decremented once, so adding 1 gives
                    // back the full duration. With 30 seconds, the first tick shows 30 and leaves
                    // 29, and this tick speaks the phrase with 30.
                    if(count_time == 1){
                        int ztyuy =  z_progress +1 ;
                        t1.speak(getResources().getString(R.string.str_for_x_s)+" "+ztyuy+" ", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // With two or more frames, even ticks show frame 0 and odd ticks show frame 1;
                    // later frames are never shown.
                    if(list_image.size()>1){
                        if(count_time%2 == 0){
                            i_view.setImageDrawable(list_image.get(0));
                        }else {
                            i_view.setImageDrawable(list_image.get(1));
                        }
                    }else {
                        i_view.setImageDrawable(list_image.get(0));
                    }
                    br.setProgress(z_progress);
                    tv_time.setText(""+z_progress);
                    z_progress--;
                    count_time ++ ;
                    // Reposts this same Runnable object, so stopRepeatingTask can cancel the
                    // pending tick with removeCallbacks.
                    mhandler.postDelayed(mStatusChecker,1000);
                }
            }catch (Exception e){
            }
        }
    };
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Reads the exercise id before list_draw_img needs it, and finds the progress bar before
     * list_draw_img sets its maximum. The load task starts only after the Handler exists, because
     * its completion starts the ticks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e2__start);
        Intent iin= getIntent();
        Bundle b = iin.getExtras();
        if(b!=null)
        {
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if("".equals(i_sdd)){
                i_sdd = SportUtils.cl_1 ;
            }
        }
        ImageView i_back = findViewById(R.id.imageView5) ;
        i_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });
        br = findViewById(R.id.progressBar) ;
        i_view = findViewById(R.id.imageView6) ;
        tv_title = findViewById(R.id.textView3) ;
        tv_time = findViewById(R.id.textView5) ;

        item = new Pa_Item_prac();
        list_image = new ArrayList<>() ;
        // The language is set only once the engine reports that initialisation did not fail.
        t1=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });
        list_draw_img();
        mhandler = new Handler() ;
        load_task.execute();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();
        StartAppAd.init(this,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();


        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

// Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout!=null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }
    /**
     * Each listed cl_ id sets the same seconds value as both current and maximum: 15 for cl_2,
     * cl_6, cl_12 and cl_13, and 30 for the others. An unlisted id keeps the field's current
     * value, 30 by default. The frame list is then replaced by SportUtils.p_get_list_draw for the
     * id.
     */
    private void list_draw_img(){
        if(i_sdd.equals(SportUtils.cl_1)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_2)){
            z_progress = 15 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_3)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_4)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_5)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_6)){
            z_progress = 15 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_7)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_8)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_9)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_10)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_11)){
            z_progress = 30 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_12)){
            z_progress = 15 ;
            br.setMax(z_progress);
        }else if(i_sdd.equals(SportUtils.cl_13)){
            z_progress = 15 ;
            br.setMax(z_progress);
        }
        list_image = SportUtils.p_get_list_draw(getApplicationContext(),i_sdd) ;
    }

    //----run to change image---//
    void startRepeatingTask() {
        // The first tick runs at once on the calling thread rather than after a delay; later ticks
        // come from the Handler.
        mStatusChecker.run();
    }
    /**
     * Removes only pending posts. A tick that is already running still reposts itself unless it
     * has reached zero.
     */
    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the ticks while hidden pauses the countdown, and z_progress and count_time keep
        // their values for onRestart.
        stopRepeatingTask();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Removing first leaves a single pending tick, so the countdown cannot run at double
            // speed.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }
    /**
     * Called by both the back arrow and onBackPressed. It stops the ticks, shuts down speech,
     * opens the exercise list and finishes this screen.
     */
    private void backtomain(){
        stopRepeatingTask();
        if(t1!=null){
            t1.stop();
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E2.class);
        show_full_ads(intent);
        finish();
    }
    /**
     * The target screen starts first. The interstitial then shows if it has loaded; otherwise a
     * StartApp ad is shown instead.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        load_task.progress.dismiss();
        if(t1!=null){
            t1.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        backtomain();
    }
    /**
     * Loads the exercise item off the main thread. onPreExecute and onPostExecute run on the main
     * thread, so the dialog and title are handled there, and the ticks start only once the item is
     * ready.
     */
    private class LoadApplication extends
            AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            // Assigns the activity's item field on the background thread; onPostExecute reads it
            // afterwards on the main thread.
            item = SportUtils.p_getItem_cl(getApplicationContext(),i_sdd,1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String str_position = SportUtils.get_str_title1(getApplicationContext(),i_sdd,1) ;
            tv_title.setText(str_position+" "+item.getName());
            // The countdown starts here rather than in onCreate, so time runs only once the title
            // is shown.
            startRepeatingTask();
            progress.dismiss();
            super.onPostExecute(aVoid);
        }
        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E2_Start.this, null,
                    getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }

    }
}
