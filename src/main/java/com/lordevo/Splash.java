/*
 * Spins a loading image for three seconds, then opens MainStart and shows the interstitial
 * requested at start if it has loaded by then; Back closes the whole task.
 */
package com.lordevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    CountDownTimer timer;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        requestNewInterstitial();
        // Counterclockwise full turns around the image centre, 800 ms each, repeating without end.
        RotateAnimation anim1 = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setRepeatCount(Animation.INFINITE);
        anim1.setDuration(800);
        ImageView img_loading=findViewById(R.id.imageView48);
        //Apply the animation to the image view
        img_loading.setAnimation(anim1);
        img_loading.startAnimation(anim1);

        // Total time and tick interval are both 3000 ms, so onTick has nothing to do and onFinish
        // runs once after three seconds.
        timer = new CountDownTimer(3000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                show_full_ads(new Intent(getApplicationContext(),MainStart.class));
            }
        }.start();

    }
    private void show_full_ads(Intent intent) {
        // MainStart starts first so it sits under the interstitial; without a loaded ad, nothing
        // else is shown.
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
      // finishAffinity closes this activity and every activity below it in the same task.
      finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // A splash closed before its three seconds opens nothing later.
        timer.cancel();
        super.onDestroy();
    }
}
