/*
 * Shows a short spoken introduction before an exercise chosen by a string key: it loads the
 * exercise and its images off the main thread, then a one-second handler tick reads out the name
 * and a note, counts 6 down to 1 on text, bar and speech, and cycles through up to four images. At
 * zero it opens List_E2_Start with the same key in a fresh task. Back leaves for List_E2 with a
 * full-screen ad. Lifecycle methods stop and restart the ticks and forward pause, resume and
 * destroy to the ad views.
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

public class List_E2_Guide extends AppCompatActivity {

    /**
     * Key of the exercise; it is cl_1 when the intent has no extras, but leg_1 when extras exist
     * without a usable value.
     */
    private String i_sdd = SportUtils.cl_1;
    ImageView i_view;
    TextView tv_title,tv_time,tv_note;
    ProgressBar br;
    ArrayList<Drawable> list_image;
    TextToSpeech t1;
    /**
     * Tick counter; tick 1 speaks the introduction, and it also picks the image and shows
     * onRestart that ticks have begun.
     */
    int count_time = 0;
    /**
     * Countdown start and the bar's maximum; it falls by one only on ticks where speech is idle.
     */
    int z_progress = 6;
    Handler mhandler;
    LoadApplication load_task = new LoadApplication();
    Pa_Item_prac item;
    /**
     * Filled by list_draw_img; it stays empty when the key matches none of cl_1 to cl_13.
     */
    String str_note="";

    private AdView adView;
    StartAppAd startAppAd ;
    InterstitialAd mInterstitialAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e2__guide);

        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        if (b != null) {
            // Bundle.getString returns null for a missing key, which the check below maps to
            // leg_1.
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            if(i_sdd == null || i_sdd.isEmpty())
                i_sdd=SportUtils.leg_1;
        }

        ImageView i_back = findViewById(R.id.imageView5);
        i_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backtomain();
            }
        });
        br = findViewById(R.id.progressBar);
        br.setMax(z_progress);
        i_view = findViewById(R.id.imageView6);
        tv_title = findViewById(R.id.textView3);
        tv_time = findViewById(R.id.textView5);
        tv_note = findViewById(R.id.textView4);

        item = new Pa_Item_prac();
        list_image = new ArrayList<>();
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });
        mhandler = new Handler();
        // The tick chain starts only from onPostExecute, once item, note and images are set.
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
            // Loads the exercise record for this key in the background; the title reads its name
            // afterwards.
            item = SportUtils.p_getItem_cl(getApplicationContext(), i_sdd,1);
            list_draw_img();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The title prefix comes from SportUtils for the same key, joined to the name by a
            // space.
            String str_position = SportUtils.get_str_title1(getApplicationContext(),i_sdd,1);
            tv_title.setText(str_position+" "+ item.getName());
            tv_note.setText(str_note);
            startRepeatingTask();
            this.progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E2_Guide.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }

    }

    /**
     * Chooses the spoken note by comparing the key with cl_1 to cl_13 using equals, then loads the
     * key's image list.
     */
    private void list_draw_img(){

        if(i_sdd.equals(SportUtils.cl_1))
            str_note = getResources().getString(R.string.str_note_jumping);
        else if(i_sdd.equals(SportUtils.cl_2))
            str_note = getResources().getString(R.string.str_note_wallsit);
        else if(i_sdd.equals(SportUtils.cl_3))
            str_note = getResources().getString(R.string.str_note_push_ups);
        else if(i_sdd.equals(SportUtils.cl_4))
            str_note = getResources().getString(R.string.str_note_abdiminal_crunches);
        else if(i_sdd.equals(SportUtils.cl_5))
            str_note = getResources().getString(R.string.str_note_step_up_onto_chair);
        else if(i_sdd.equals(SportUtils.cl_6))
            str_note = getResources().getString(R.string.str_note_squats);
        else if(i_sdd.equals(SportUtils.cl_7))
            str_note = getResources().getString(R.string.str_note_tricep_dips);
        else if(i_sdd.equals(SportUtils.cl_8))
            str_note = getResources().getString(R.string.str_note_plank);
        else if(i_sdd.equals(SportUtils.cl_9))
            str_note = getResources().getString(R.string.str_note_high_stepping);
        else if(i_sdd.equals(SportUtils.cl_10))
            str_note = getResources().getString(R.string.str_note_lunges);
        else if(i_sdd.equals(SportUtils.cl_11))
            str_note = getResources().getString(R.string.str_note_push_up_rotation);
        else if(i_sdd.equals(SportUtils.cl_12))
            str_note = getResources().getString(R.string.str_note_side_plank_right);
        else if(i_sdd.equals(SportUtils.cl_13))
            str_note = getResources().getString(R.string.str_note_side_plank_left);

        list_image = SportUtils.p_get_list_draw(getApplicationContext(),i_sdd);
    }

    // Ticks every second; the countdown only advances while speech is idle
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {

                // With speech never blocking, zero follows the six spoken numbers 6 to 1 and the
                // tick that queues the note, so at least 8 ticks. Any speech still playing delays
                // it further.
                if (z_progress == 0) {
                    stopRepeatingTask();
                    // Clears the bar here, because the countdown branch shows 6 down to 1 and
                    // never 0.
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_start));
                    t1.speak(getResources().getString(R.string.str_start), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();
                    Intent intent = new Intent(getApplicationContext(), List_E2_Start.class);
                    // The start screen receives the same key, so it runs the exercise introduced
                    // here.
                    intent.putExtra(SportUtils.str_guide_ssd, i_sdd);
                    // NEW_TASK with CLEAR_TASK removes this guide, so Back from the exercise does
                    // not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);


                } else {
                    // On tick 1, one second in, QUEUE_FLUSH cuts off the "6" spoken on tick 0 and
                    // reads the name and note.
                    if(count_time ==1)
                        t1.speak(item.getName()+". "+str_note, TextToSpeech.QUEUE_FLUSH, null);


                    // The number is shown and spoken before the decrement, so text and bar read 6
                    // down to 1 and never show 0 here.
                    // The tick that queues the name and note waits too, as speech may not have
                    // begun yet.
                    if(count_time != 1 && !t1.isSpeaking()) {
                        tv_time.setText(z_progress + "");
                        br.setProgress(z_progress);
                        t1.speak(z_progress + "", TextToSpeech.QUEUE_FLUSH, null);
                        z_progress--;
                    }

                    // The image index is count_time modulo the frame count, capped at 3: with two
                    // images it alternates 0 and 1 each second, and with four it cycles 0 to 3.
                    int frame_count = list_image.size();
                    if(frame_count>1){
                         if (count_time % frame_count == 0)
                            i_view.setImageDrawable(list_image.get(0));
                         else if(count_time % frame_count == 1)
                            i_view.setImageDrawable(list_image.get(1));
                            else if(count_time % frame_count == 2){
                                try {
                                    i_view.setImageDrawable(list_image.get(2));
                                } catch (Exception e) { }
                            }
                            else{
                                try {
                                    i_view.setImageDrawable(list_image.get(3));
                                } catch (Exception e) {
                                }
                            }
                    }
                    else
                        i_view.setImageDrawable(list_image.get(0));

                    // Increments on every tick, even when the countdown holds for speech, so
                    // images keep changing.
                    count_time++;

                    // One-second spacing; each tick posts the next until zero or
                    // stopRepeatingTask.
                    mhandler.postDelayed(mStatusChecker, 1000);

                }
            }
            catch (Exception e){}
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes only ticks still waiting to run.
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes pending ticks so the countdown and speech stop while hidden. onRestart starts
        // them again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            stopRepeatingTask();
            // Clearing before posting keeps a single chain of ticks.
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }

    /**
     * Stops ticks and speech so the countdown cannot reach zero and open the exercise after Back.
     */
    private void backtomain(){
        stopRepeatingTask();
        if(t1 != null) {
            t1.stop();
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E2.class);
        show_full_ads(intent);
        finish();
    }

    private void show_full_ads(Intent intent) {
        // Starts List_E2 first, then shows the interstitial if loaded, otherwise a StartApp ad.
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
            // Releases the speech engine when the screen is destroyed without going through Back.
            t1.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }


}
