/*
 * Runs a countdown before one exercise starts. The id from the intent picks the item. The
 * background load fetches it and cuts its sprite sheet into frames, then onPostExecute fills the
 * texts and starts mStatusChecker. That runnable reposts itself every 200 ms on mhandler, cycling
 * frames, lowering the countdown and speaking the name, the note and 3, 2, 1; at zero it opens
 * List_E1_Start with the same id. onStop and onRestart pause and resume the ticks, and back shuts
 * speech down and returns to List_E1 behind a full-screen ad.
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

public class List_E1_Guide extends AppCompatActivity {
    private AdView adView;
    /**
     * Defaults to 1. A zero from the intent, which Bundle.getInt also returns when the key is
     * absent, is mapped to 1 too.
     */
    private int i_id_item=1;
    ImageView i_view;
    TextView tv_time,tv_title,tv_note;
    Item_Gridview_Main item;
    Handler mhandler;

    ProgressBar br;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    TextToSpeech t1;
    ArrayList<Bitmap> bitmapList;
    /**
     * z_progress is the countdown, 15 steps and also the bar's max; z_sound counts 200 ms ticks;
     * count_time is the current frame index.
     */
    int count_time=0; int z_progress=15; int z_sound=0;
    boolean b_bn = true;
    LoadApplication load_task = new LoadApplication();
    /**
     * Loads into mInterstitialAd, so its unit id must be set first, as onCreate does.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e1__guide);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();

        if (b != null) {
            i_id_item = b.getInt(SportUtils.id_key);

            if(i_id_item ==0)
            {
                i_id_item = 1;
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
        // Each tick sets the bar to z_progress, so it is full at the first tick and empties as the
        // countdown falls.
        br.setMax(z_progress);


        i_view = findViewById(R.id.imageView6);
        tv_title = findViewById(R.id.textView3);
        tv_time = findViewById(R.id.textView5);
        tv_note = findViewById(R.id.textView4);

        item = new Item_Gridview_Main();
        bitmapList = new ArrayList<Bitmap>();

        // Engine setup finishes asynchronously; the default locale is set only when onInit reports
        // no error.
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    t1.setLanguage(Locale.getDefault());
                }
            }
        });

        // Created on the UI thread, so posted ticks run there and may update views.
        mhandler = new Handler();
        // Started after the views and t1 exist, because onPostExecute writes the texts and starts
        // ticks that speak.
        load_task.execute();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        requestNewInterstitial();

        StartAppAd.init(this, "000000000", "000000000");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout != null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }

    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {

            // getItem_begin must come first, because lsit_img_cut decodes the image id held by the
            // new item.
            item = SportUtils.getItem_begin(getApplicationContext(), i_id_item);
            lsit_img_cut();
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // For getStt 4 and name X the title reads "4/13 - X"; 13 matches the ids lsit_img_cut
            // handles.
            String str_position = item.getStt() + "/13" + " - ";
            tv_title.setText(str_position+item.getName());
            tv_note.setText(item.getNote());

            // Ticks start only here, after the frames exist; the first tick runs at once on the UI
            // thread.
            startRepeatingTask();

            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(List_E1_Guide.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }


    // splits the exercise sprite sheet into animation frames
    private void lsit_img_cut()
    {
        // Each id from 1 to 13 passes its own pair of grid numbers to cutImageIn_auto; any other
        // id keeps the empty list made in onCreate.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), item.getId_img_list());
        if(i_id_item ==1)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==2)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==3)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==4)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==5)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 6);
        }
        else if(i_id_item ==6)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 2, 7);
        }
        else if(i_id_item ==7)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 4, 4);
        }
        else if(i_id_item ==8)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 1);
        }
        else if(i_id_item ==9)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==10)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 3, 4);
        }
        else if(i_id_item ==11)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 2, 6);
        }
        else if(i_id_item ==12)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 6, 2);
        }
        else if(i_id_item ==13)
        {
            bitmapList = SportUtils.cutImageIn_auto(bm, 4, 2);
        }
    }

    // ticks every 200 ms; the countdown drops by one every 5 ticks
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // Pending ticks are removed before the frames are cleared. The flags then start
                // List_E1_Start in a fresh task and clear the current one.
                if (z_progress == 0) {
                    stopRepeatingTask();
                    tv_time.setText(getResources().getString(R.string.str_start));
                    t1.speak(getResources().getString(R.string.str_start), TextToSpeech.QUEUE_FLUSH, null);
                    bitmapList.clear();

                    Intent intent = new Intent(getApplicationContext(), List_E1_Start.class);
                    intent.putExtra(SportUtils.id_key, i_id_item);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Five ticks make one second. At tick 60, z_progress has fallen 12 times to 3
                    // as "3" is spoken, and ticks 65 and 70 pair "2" and "1" with 2 and 1. Tick 75
                    // reaches 0, and tick 76 launches the next screen about 15 s in. The name
                    // plays at tick 3 and the note at tick 13; QUEUE_FLUSH cuts off any speech
                    // still playing.
                    z_sound++;
                    if (z_sound == 3) {
                        t1.speak(item.getName(), TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_sound == 13) {
                        t1.speak(item.getNote(), TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_sound == 60) {
                        t1.speak("3", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_sound == 65) {
                        t1.speak("2", TextToSpeech.QUEUE_FLUSH, null);
                    } else if (z_sound == 70) {
                        t1.speak("1", TextToSpeech.QUEUE_FLUSH, null);
                    }

                    if (z_sound % 5 == 0) {
                        z_progress--;
                    }

                    tv_time.setText("" + z_progress);
                    br.setProgress(z_progress);

                    // Incremented before use and wrapped at the list size, so with 12 frames the
                    // ticks show 1 to 11, then 0, 1, and so on.
                    count_time +=1;

                    if(count_time==bitmapList.size())
                    {
                        count_time=0;
                    }
                    i_view.setImageBitmap(bitmapList.get(count_time));

                    // Each tick schedules the next; stopRepeatingTask removes a pending one to end
                    // the loop.
                    mhandler.postDelayed(mStatusChecker, 200);
                }
            } catch (Exception e) {
            }

        }
    };


    void startRepeatingTask() {
        // Calls run directly, so the first tick happens on the caller's thread without delay.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        mhandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking and speaking once the screen is no longer visible. onRestart goes on.
        stopRepeatingTask();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ticks go on where they stopped, once loading has started them.
        if (z_sound > 0) {
            // The pending tick is removed before reposting so only one loop runs; two would double
            // the pace of every counter.
            stopRepeatingTask();
            mhandler.postDelayed(mStatusChecker, 200);
        }
    }

    private void backtomain()
    {
        // Ticks stop before the engine shuts down, so no later tick speaks through it.
        stopRepeatingTask();

        if (t1 != null) {
            t1.stop();
            t1.shutdown();
        }

        // The next screen starts before the ad shows, and finish then ends this one.
        show_full_ads(new Intent(getApplicationContext(), List_E1.class));
        finish();
    }
    private void show_full_ads(Intent intent) {
        startActivity(intent);
        // Shows the interstitial if it has loaded, otherwise the second network's full-screen ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else  {
            startAppAd.showAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Both ad objects follow the screen's resume and pause.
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
        load_task.progress.dismiss();
        if (t1 != null) {
            t1.shutdown();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        backtomain();
    }
}
