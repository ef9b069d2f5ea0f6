/*
 * Shows a grid of exercise items that are loaded on a background thread, with a banner ad placed
 * once it loads. onCreate binds the back image, then runs LoadApplication. Its dialog appears
 * first, the list is fetched off the UI thread, and _load_gridview fills the grid on the UI thread
 * before the dialog closes. Tapping a cell opens List_E1_Guide with that item's getStt value, and
 * either form of back leads to MainSport.
 */
package com.lordevo.Sport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lordevo.R;

import java.util.ArrayList;

public class List_E1 extends AppCompatActivity {

    /**
     * Built in code rather than in the layout; it joins the re_ads container only in onAdLoaded,
     * so nothing shows for an ad that never loads.
     */
    private AdView adView;

    /**
     * Written by the background load, then read by the grid and its click listener on the UI
     * thread.
     */
    ArrayList<Item_Gridview_Main> listdata;
    /**
     * An AsyncTask can run only once, so onCreate executes this single instance and onDestroy
     * cancels the same one.
     */
    LoadApplication load_task = new LoadApplication();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e1);
        // Must run before execute, since doInBackground calls size() on the list that _define
        // creates.
        _define();
        load_task.execute();


        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Clearing the container first keeps a single banner in it each time onAdLoaded fires.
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

    private void _define()
    {
        listdata = new ArrayList<>();
        ImageView I_back = findViewById(R.id.imageView2);
        I_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });
    }

    private class LoadApplication extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;

        @Override
        protected Void doInBackground(Void... params) {

            if(listdata.size()>0)
            {
                listdata.clear();
            }

            // The fetched list replaces the field's object, so the clear above only empties the
            // old list.
            listdata = SportUtils._get_listdata_E1(getApplicationContext());
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            _load_gridview();

            progress.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog exists when onPostExecute
            // dismisses it.
            progress = ProgressDialog.show(List_E1.this, null, getResources().getString(R.string.str_loading));
            super.onPreExecute();
        }
    }

    private void _load_gridview()
    {
        // A plain adapter is set first so the grid has one even for an empty list. A non-empty
        // list replaces it with Adapter_Gr_Main and adds the click handler.
        ArrayAdapter<Item_Gridview_Main> adapter = new ArrayAdapter<>(
                this, android.R.layout.activity_list_item,listdata);


        GridView gridView = findViewById(R.id.grv);
        gridView.setAdapter(adapter);
        if(listdata.size()>0)
        {
            gridView.setAdapter(new Adapter_Gr_Main(this, listdata));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The tapped item's getStt value goes under SportUtils.id_key, which the guide
                    // reads as an int. The flags start the guide in a fresh task with the old one
                    // cleared.
                    Intent intent = new Intent(getApplicationContext(), List_E1_Guide.class);
                    intent.putExtra(SportUtils.id_key, listdata.get(position).getStt());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Runs after getStt was read, so clearing does not touch the value already
                    // passed.
                    listdata.clear();
                }
            });

        }
    }

    /**
     * Back starts MainSport and finishes this screen, so its emptied grid is never shown again.
     */
    private void backtomain()
    {
        listdata.clear();
        Intent in = new Intent(getApplicationContext(), MainSport.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the screen's resume and pause to the banner.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A load still running, as when the screen turns, ends here with its dialog.
        load_task.cancel(false);
        load_task.progress.dismiss();
        super.onDestroy();
    }


    @Override
    public void onBackPressed()
    {
        // The system back key takes the same path as the back image.
        backtomain();
    }

}
