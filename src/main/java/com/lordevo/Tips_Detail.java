/*
 * Loads the detail rows of one tip by the id in the intent, then builds the page in code: for each
 * row, a bold title and its content are added in turn to a container, so it ends with two children
 * per row. The back control only finishes this activity.
 */
package com.lordevo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each detail row of the tip whose id Tips puts under "IDTIPS": its title, then its
 * content. Back returns to Tips.
 */
public class Tips_Detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_detail);
        findViewById(R.id.tipsd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DataBaseHelper db = new DataBaseHelper(this);
        // A missing extra gives id 0.
        ArrayList<item_tips> _list = db._getDetailTips(getIntent().getIntExtra("IDTIPS", 0));
        LinearLayout ln_details = findViewById(R.id.tipsd_list);
        for (int i = 0; i < _list.size(); i++) {
            TextView tv_title = new TextView(this);
            tv_title.setTypeface(null, Typeface.BOLD);
            tv_title.setTextSize(18);
            tv_title.setText(_list.get(i).getName());
            TextView tv_content = new TextView(this);
            // The 24-pixel bottom padding on the content separates one row from the next title.
            tv_content.setPadding(0, 0, 0, 24);
            tv_content.setText(_list.get(i).getNoidung());
            // The title is added before the content, so child 2i is row i's title and child 2i+1
            // its content; DiaryTest reads them in that order.
            ln_details.addView(tv_title);
            ln_details.addView(tv_content);
        }
    }
}
