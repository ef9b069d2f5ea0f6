/*
 * Lists the names of the first two tips read from the database, and opens Tips_Detail with IDTIPS
 * 1 or 2 when one is tapped. Leaving through the back image or Back starts MainActivity, then
 * shows the AdMob interstitial if it has loaded, otherwise a StartApp ad. A StartApp Mrec banner
 * is added to re_ads at creation.
 */
package com.lordevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class Tips extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd ;
    private AdView adView;
    /**
     * Requested once in onCreate; show_full_ads only checks whether this request has completed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        findViewById(R.id.imageView37).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();

            }
        });
        DataBaseHelper db = new DataBaseHelper(this);
        ArrayList<item_tips> _list =db._listtip();
        TextView tv_1=findViewById(R.id.textView91);
        TextView tv_2=findViewById(R.id.textView92);
        // Names are shown only when at least two tips exist; otherwise both views keep their text
        // from the layout.
        if(_list.size()>1)
        {
            tv_1.setText(_list.get(0).getName());
            tv_2.setText(_list.get(1).getName());

        }
        findViewById(R.id.re_tip1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Tips_Detail.class);
                // The extra is fixed at 1 or 2, whichever rows the list returned.
                intent.putExtra("IDTIPS",1);
                startActivity(intent);
            }
        });
        findViewById(R.id.re_tip2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Tips_Detail.class);
                intent.putExtra("IDTIPS",2);
                startActivity(intent);
            }
        });

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        requestNewInterstitial();
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();

        // The Mrec is added at once, without waiting for a load callback, unlike the AdMob banner
        // in SettingApp.
        RelativeLayout mainLayout = findViewById(R.id.re_ads);
        Mrec startAppMrec = new Mrec(this);
        mainLayout.addView(startAppMrec);
    }
    private void backtomain() {
        show_full_ads(new Intent(getApplicationContext(),MainActivity.class));
    }
    private void show_full_ads(Intent intent) {
        // MainActivity starts first so the ad covers it, and closing the ad shows it.
        startActivity(intent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back takes the same route as the back image, so it always goes through an ad attempt
        // before MainActivity.
        backtomain();
    }
}
