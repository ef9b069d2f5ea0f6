/*
 * Shows a short lead-in before an exercise. It reads the exercise id and loads the item, its note
 * text and its image frames in the background. It then speaks the name and note and counts down
 * from 6 once per second. LoadApplication ends in onPostExecute, which runs the first tick; ticks
 * repost themselves on mhandler, animating frames every second but decrementing only while speech
 * is idle. At zero the screen says the start text and opens List_E4_Start with the same id. Going
 * back shows a full-screen ad over List_E4.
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

public class List_E4_Guide extends AppCompatActivity {
    ImageView i_view;
    TextView tv_title, tv_time,tv_note;
    ProgressBar br;
    ArrayList<Drawable> list_image;
    Pa_Item_prac item;
    Handler mhandler;
    LoadApplication load_task = new LoadApplication();
    TextToSpeech t1;
    /**
     * Used when there are no extras; extras without a usable id fall back to leg_1 instead, so the
     * two empty cases differ.
     */
    private String i_sdd = SportUtils.cl_1;
    int count_time=0;
    /**
     * Lead-in seconds, also used as the progress bar maximum.
     */
    int z_progress=6;
    /**
     * Note spoken after the name; stays empty for ids that list_draw_img does not match, so the
     * intro is then just the name and a period.
     */
    String str_note="";
    InterstitialAd mInterstitialAd;
    private AdView adView;
    StartAppAd startAppAd ;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e4__guide);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        if(b!=null)
        {
            i_sdd = b.getString(SportUtils.str_guide_ssd);
            // An empty or missing id becomes leg_1 here, not the field default cl_1.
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
        // The maximum is read before any tick changes z_progress, so the bar starts full at 6.
        br.setMax(z_progress);
        i_view=findViewById(R.id.imageView6);
        tv_title=findViewById(R.id.textView3);
        tv_time=findViewById(R.id.textView5);
        tv_note=findViewById(R.id.textView4);
        item=new Pa_Item_prac();
        list_image=new ArrayList<>();
        t1=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });


        mhandler=new Handler();
        // Ticking waits for this task, since onPostExecute starts it once the note and frames
        // exist.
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
                RelativeLayout ll_view = findViewById(R.id.re_ads);
                if (ll_view != null) {
                    ll_view.removeAllViews();
                    ll_view.addView(adView);
                }
            }
        });
    }
    /**
     * Unlike the exercise screen, the note and frames are also fetched here off the UI thread;
     * onPostExecute then shows them and starts ticking.
     */
    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {
            item=SportUtils.p_getItem_cl(getApplicationContext(),i_sdd,3);
            // Runs on the background thread; its results are read on the UI thread only from
            // onPostExecute onward.
            list_draw_img();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String str_position=SportUtils.get_str_title1(getApplicationContext(),i_sdd,3);
            tv_title.setText(str_position+" "+item.getName());
            // str_note is ready here because doInBackground filled it before this callback.
            tv_note.setText(str_note);
            startRepeatingTask();


            progress.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E4_Guide.this, null,
                    getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }
    /**
     * Maps butt_1 to butt_10 to their note strings; any other id leaves str_note unchanged. The
     * frame list is loaded for every id.
     */
    private void list_draw_img() {
        if(i_sdd.equals(SportUtils.butt_1))
        {

            str_note=getResources().getString(R.string.str_note_froggy_glute_lifts);

        }
        else if(i_sdd.equals(SportUtils.butt_2))
        {

            str_note=getResources().getString(R.string.str_note_butt_bridge);

        }
        else if(i_sdd.equals(SportUtils.butt_3))
        {

            str_note=getResources().getString(R.string.str_note_donkey_kicks_left);

        }
        else if(i_sdd.equals(SportUtils.butt_4))
        {

            str_note=getResources().getString(R.string.str_note_split_squat_right);

        }
        else if(i_sdd.equals(SportUtils.butt_5))
        {

            str_note=getResources().getString(R.string.str_note_fire_hyfrant_left);

        }
        else if(i_sdd.equals(SportUtils.butt_6))
        {

            str_note=getResources().getString(R.string.str_note_fire_hydrant_right);

        }
        else if(i_sdd.equals(SportUtils.butt_7))
        {

            str_note=getResources().getString(R.string.str_note_pile_squats);

        }
        else if(i_sdd.equals(SportUtils.butt_8))
        {

            str_note=getResources().getString(R.string.str_note_donkey_kicks_right);

        }
        else if(i_sdd.equals(SportUtils.butt_9))
        {

            str_note=getResources().getString(R.string.str_note_sumo_squat_calf_raies);

        }
        else if(i_sdd.equals(SportUtils.butt_10))
        {

            str_note=getResources().getString(R.string.str_note_split_squat_left);

        }

        list_image=SportUtils.p_get_list_draw(getApplicationContext(),i_sdd);

    }
    /**
     * One lead-in step, run every 1000 ms through mhandler; an exception anywhere in it is caught
     * below, and then no next tick is posted.
     */
    Runnable mStatusChecker = new Runnable() {

        @Override
        public void run() {
            try {
                // Zero is only reached through the countdown below, after the tick that showed 1.
                if(z_progress==0)
                {

                    stopRepeatingTask();
                    br.setProgress(0);
                    tv_time.setText(getResources().getString(R.string.str_start));
                    t1.speak(getResources().getString(R.string.str_start), TextToSpeech.QUEUE_FLUSH, null);
                    list_image.clear();

                    // The same id is passed on, so List_E4_Start runs the exercise just
                    // introduced; the flags drop this screen from the task.
                    Intent intent = new Intent(getApplicationContext(), List_E4_Start.class);
                    intent.putExtra(SportUtils.str_guide_ssd,i_sdd);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {

                    if(count_time==1)
                    {
                        // Spoken on the second tick, flushing the 6 spoken on the first.
                        t1.speak(item.getName()+". "+str_note, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // Count down only while the introduction is not being spoken, nor on the tick
                    // that queues it, when speech may not have begun yet
                    if(count_time!=1 && !t1.isSpeaking())
                    {
                        // Trace: tick 0 shows and speaks 6 and sets 5; tick 1 only speaks the
                        // intro; later ticks skip while it plays, then show 5, 4 and so on, each
                        // waiting until the previous speech has ended, so speech can stretch the
                        // lead-in past six seconds.
                        tv_time.setText(""+z_progress);
                        br.setProgress(z_progress);
                        t1.speak(""+z_progress, TextToSpeech.QUEUE_FLUSH, null);
                        z_progress=z_progress-1;
                    }


                    // Frames animate on every tick, paused countdown or not. The frame is
                    // count_time modulo the list size, capped at index 3, so with five or more
                    // frames index 3 shows for every remainder from 3 up.
                    if (list_image.size() > 1) {


                        int frame_count=list_image.size();

                        if(count_time%frame_count==0) {
                            i_view.setImageDrawable(list_image.get(0));
                        }
                        else if(count_time%frame_count==1)
                        {
                            i_view.setImageDrawable(list_image.get(1));
                        }
                        else if(count_time%frame_count==2)
                        {
                            try{
                                i_view.setImageDrawable(list_image.get(2));
                            }
                            catch(Exception ex){

                            }

                        }
                        else
                        {
                            try{
                                i_view.setImageDrawable(list_image.get(3));
                            }
                            catch(Exception ex){

                            }

                        }
                    } else {
                        // A single frame stays fixed; an empty list throws here, and the outer
                        // catch ends the ticking.
                        i_view.setImageDrawable(list_image.get(0));
                    }

                    count_time++;
                    // Each tick queues the next, keeping one post pending while the lead-in runs.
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
        // The lead-in holds where it was until onRestart starts the ticks again.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (count_time > 0) {
            // Dropping any pending tick first keeps a single tick in flight, so the lead-in does
            // not speed up.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 1000);
        }
    }

    /**
     * Stops ticks and speech before leaving, so nothing speaks or opens List_E4_Start after the
     * user returns to List_E4.
     */
    private void backtomain() {
        stopRepeatingTask();
        if (t1 != null) {
            t1.stop();
            t1.shutdown();
        }
        Intent intent = new Intent(getApplicationContext(), List_E4.class);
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
        // Because of cancel(false), onPostExecute is not called afterwards, so the title, note and
        // ticks never start; the dialog from onPreExecute is closed here instead.
        load_task.progress.dismiss();
        if (t1 != null) {
            // Releases the speech engine on exits that skip backtomain, such as the navigation to
            // List_E4_Start.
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
