package com.lordevo.Sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lordevo.R;

import java.util.ArrayList;

/**
 * Grid of one exercise group, shared by List_E2 to List_E5. A tap opens the group's guide with the
 * entry's key under SportUtils.str_guide_ssd; Back opens MainSport and closes this screen.
 */
public abstract class List_Group extends AppCompatActivity {

    ArrayList<Pa_Item_prac> listdata;

    // The group's entries, in the order its guide and start screens walk them
    abstract ArrayList<Pa_Item_prac> getdata(Context mcontext);

    abstract Class<?> guide();

    abstract int title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__e1);
        ((TextView) findViewById(R.id.sport_list_title)).setText(title());
        listdata = getdata(getApplicationContext());

        // Cells reuse the beginner grid adapter: icon and name of each entry.
        ArrayList<Item_Gridview_Main> cells = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            cells.add(new Item_Gridview_Main(i + 1, listdata.get(i).getName(), listdata.get(i).getId_img_icon(), null, "", 0));
        }
        GridView gridView = findViewById(R.id.grv);
        gridView.setAdapter(new Adapter_Gr_Main(this, cells));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), guide());
                intent.putExtra(SportUtils.str_guide_ssd, listdata.get(position).getSdd());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtomain();
            }
        });
    }

    private void backtomain() {
        startActivity(new Intent(getApplicationContext(), MainSport.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        backtomain();
    }
}
