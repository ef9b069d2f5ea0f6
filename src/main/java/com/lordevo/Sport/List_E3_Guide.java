/*
 * Counts down a short lead-in before an exercise. It reads an exercise id, loads the item, its
 * spoken note and image frames on a background task behind a progress dialog, then ticks once a
 * second through a Handler. The second tick reads the item name and note aloud. The countdown
 * steps only while no speech is playing, so the lead-in lasts at least as long as the note. Up to
 * four frames cycle as an animation. At zero it speaks the start prompt and opens List_E3_Start
 * for the same id, clearing the task, while the lifecycle methods stop, resume or release the
 * shared Handler and speech engine.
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

public class List_E3_Guide extends AppCompatActivity {

    ImageView i_view ;
    TextView tv_title;
    TextView tv_note ;
    ArrayList<Drawable> list_image ;
    Pa_Item_prac item;
    /**
     * Exercise id. Without extras it stays cl_1, but an empty string in the extras is replaced by
     * leg_1.
     */
    private String i_sdd = SportUtils.cl_1 ;
    ProgressBar br ;
    TextView tv_time ;
    InterstitialAd mInterstitialAd ;
    Handler mhandler ;
    LoadApplication load_task = new LoadApplication() ;
    /**
     * Ticks run so far. It drives the frame choice and marks tick 1 as the tick that reads the
     * note.
     */
    int  count_time = 0  ;
    /**
     * Seconds of lead-in left. It is also the progress bar maximum set in onCreate, so the bar
     * starts full at 6 and empties as the count falls.
     */
    int z_progress = 6 ;
    TextToSpeech t1 ;
    /**
     * Description that is both spoken and shown, filled by list_draw_img. An id outside leg_1 to
     * leg_12 leaves it empty.
     */
    String str_note = "" ;

    private AdView adView;
    StartAppAd startAppAd ;
    Runnable mStatusChecker = new Runnable() {
        // One tick: it speaks the note on tick 1, steps the countdown when speech is idle,
        // advances the frame and reposts itself a second later. A thrown exception is caught and
        // skips the repost, which ends the chain.
        @Override
        public void run() {
            try {
                if (z_progress == 0) {
                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_start));
                    t1.speak(getResources().getString(R.string.str_start), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();
                    Intent intent = new Intent(getApplicationContext(), List_E3_Start.class);
                    // Passes the same id on, so the start screen times the exercise that was just
                    // introduced.
                    intent.putExtra(SportUtils.str_guide_ssd, i_sdd);
                    // NEW_TASK with CLEAR_TASK replaces the back stack, which removes this screen
                    // without a finish call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    if (count_time == 1) {
                        // QUEUE_FLUSH cuts off the number spoken on tick 0, so the note plays at
                        // once.
                        t1.speak(item.getName() + ". " + str_note, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // the countdown only advances while the exercise description is not being read;
                    // on the tick that queues it, speech may not have begun yet, so that tick waits
                    if (count_time != 1 && !t1.isSpeaking()) {
                        tv_time.setText("" + z_progress);
                        br.setProgress(z_progress);
                        t1.speak("" + z_progress, TextToSpeech.QUEUE_FLUSH, null);
                        z_progress--;
                    }
                    if (list_image.size() > 1) {
                        // Frames cycle by count_time modulo the list size. With 3 frames, ticks 0,
                        // 1, 2 and 3 show frames 0, 1, 2 and 0. With more than 4 frames, every
                        // remainder of 3 or more shows frame 3.
                        int frame_count = list_image.size();
                        if (count_time % frame_count == 0) {
                            i_view.setImageDrawable(list_image.get(0));
                        } else if (count_time % frame_count == 1) {
                            i_view.setImageDrawable(list_image.get(1));
                        } else if (count_time % frame_count == 2) {
                            // An index error here is caught locally, so the outer catch is not
                            // reached and the tick still reposts.
                            try {
                                i_view.setImageDrawable(list_image.get(2));
                            } catch (Exception e) {
                            }
                        } else {
                            // Needs at least four frames, since with three the remainder never
                            // passes 2. It is caught locally for the same reason as above.
                            try {
                                i_view.setImageDrawable(list_image.get(3));
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        i_view.setImageDrawable(list_image.get(0));
                    }
                    count_time++;
                    // Reposts the same Runnable object, which is what stopRepeatingTask removes.
                    mhandler.postDelayed(mStatusChecker, 1000);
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
     * The progress bar maximum is set from the initial 6 before any tick runs. list_draw_img is
     * run by the load task rather than here, and that task starts after the Handler exists because
     * its completion starts the ticks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e3__guide);

        Intent iin= getIntent();
        Bundle b = iin.getExtras();
        if(b!=null)
        {
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if("".equals(i_sdd)){
                i_sdd = SportUtils.leg_1 ;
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
        br.setMax(z_progress);
        i_view = findViewById(R.id.imageView6) ;
        tv_title = findViewById(R.id.textView3) ;
        tv_time = findViewById(R.id.textView5) ;
        tv_note = findViewById(R.id.textView4) ;
        item = new Pa_Item_prac();
        list_image = new ArrayList<>() ;
        // The language is set only once initialisation does not report an error.
        t1=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });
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
     * Picks the note string resource for each leg_ id, then loads that id's frames from
     * SportUtils.p_get_list_draw. It runs inside doInBackground, so it only fills fields; the
     * views are set later in onPostExecute.
     */
    private void list_draw_img(){
        if(i_sdd.equals(SportUtils.leg_1)){
            str_note = getResources().getString(R.string.str_note_calf_raise) ;
        }else if(i_sdd.equals(SportUtils.leg_2)){
            str_note =getResources().getString(R.string.str_note_curtsy_lunges) ;
        }else if(i_sdd.equals(SportUtils.leg_3)){
            str_note =getResources().getString(R.string.str_note_single_left_calf_raises) ;
        }else if(i_sdd.equals(SportUtils.leg_4)){
            str_note = getResources().getString(R.string.str_note_side_lunges) ;
        }else if(i_sdd.equals(SportUtils.leg_5)){
            str_note =getResources().getString(R.string.str_note_left_lunge_knee_hops) ;
        }else if(i_sdd.equals(SportUtils.leg_6)){
            str_note =getResources().getString(R.string.str_note_single_right_calf_raises) ;
        }else if(i_sdd.equals(SportUtils.leg_7)){
            str_note =getResources().getString(R.string.str_note_bottom_leg_lift_left) ;
        }else if(i_sdd.equals(SportUtils.leg_8)){
            str_note =getResources().getString(R.string.str_note_bottom_leg_lift_right) ;
        }else if(i_sdd.equals(SportUtils.leg_9)){
            str_note =getResources().getString(R.string.str_note_right_lunge_knee_hops) ;
        }else if(i_sdd.equals(SportUtils.leg_10)){
            str_note =getResources().getString(R.string.str_note_side_leg_circle_left) ;
        }else if(i_sdd.equals(SportUtils.leg_11)){
            str_note  =getResources().getString(R.string.str_note_side_leg_circle_right) ;
        }else if(i_sdd.equals(SportUtils.leg_12)){
            str_note =getResources().getString(R.string.str_note_bridge) ;
        }
        list_image = SportUtils.p_get_list_draw(getApplicationContext(),i_sdd) ;
    }

    //----run to change image---//
    void startRepeatingTask() {
        // The first tick runs at once on the calling thread; later ticks come through the Handler.
        mStatusChecker.run();
    }
    /**
     * Removes pending ticks only; a tick already running still reposts itself.
     */
    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the lead-in while the screen is hidden; the counters keep their values for
        // onRestart.
        stopRepeatingTask();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Removing first leaves only one pending tick, so the countdown cannot run at double
            // speed.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }
    /**
     * Used by both the back arrow and the system back button. It stops ticks and speech, opens
     * List_E3 with an ad and finishes this screen.
     */
    private void backtomain(){
        stopRepeatingTask();
        if(t1!=null){
            t1.stop();
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E3.class);
        show_full_ads(intent);
        finish();
    }
    /**
     * The next screen starts before the ad shows. The StartApp ad is the fallback when the
     * interstitial has not loaded.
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
     * The item, note and frames are loaded off the main thread. The views are filled and the ticks
     * started only after all three are ready.
     */
    private class LoadApplication extends
            AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            // The argument 4 is also passed to get_str_title1 in onPostExecute for this screen.
            item = SportUtils.p_getItem_cl(getApplicationContext(),i_sdd,4);
            list_draw_img();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String str_position = SportUtils.get_str_title1(getApplicationContext(),i_sdd,4) ;
            tv_title.setText(str_position+" "+item.getName());
            // The note shown here is the same text read aloud on tick 1.
            tv_note.setText(str_note);
            // Starting the ticks here means the tick that reads the note always has item and
            // str_note loaded.
            startRepeatingTask();
            progress.dismiss();
            super.onPostExecute(aVoid);
        }
        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E3_Guide.this, null,
                    getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }

    }

}
