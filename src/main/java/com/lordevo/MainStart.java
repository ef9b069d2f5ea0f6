package com.lordevo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lordevo.Sport.MainSport;

/**
 * Hub: opens the weight tracker or the workouts. On a first run (pref "isload" still 0) it sends
 * the user to SettingApp to fill in the profile.
 */
public class MainStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        findViewById(R.id.wt_btn_tracker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        findViewById(R.id.wt_btn_workouts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainSport.class));
            }
        });

        // SettingApp sets "isload" to 1 on its first save.
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedpreferences.getInt("isload", 0) == 0) {
            startActivity(new Intent(getApplicationContext(), SettingApp.class));
        }
    }
}
