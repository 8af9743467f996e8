/*
 * Shows one diet page chosen by an integer "key" passed in the launching intent's extras. Each key
 * from 2 to 8 puts a title into dayname and a body text into earlymorning, both taken from string
 * resources. The two icons at the top lead back to the previous screen or open the Aboutus screen.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AvoidFood extends Activity {
    ImageView imgback, imgabout;
    TextView tv, dayname, earlymorning;
    int key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avoid_food);


        tv = (TextView)findViewById(R.id.text_weightmeasure);
        dayname = (TextView) findViewById(R.id.dayname);
        earlymorning = (TextView) findViewById(R.id.earlymorning);
        // Fixed header text, set the same way on the other diet screens.
        tv.setText("PRO Features");
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when "key" is absent, and 0 matches no case, so both TextViews
        // keep their layout defaults.
        key = bundle.getInt("key");
        switch (key) {

            case 2:
                dayname.setText(getResources().getString(R.string.diet20));
                // Html.fromHtml renders the markup inside the resource, so any tags in diet21
                // display as formatting.
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diet21)));
                break;
            case 3:
                dayname.setText(getResources().getString(R.string.diet30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diet31)));
                break;
            case 4:
                dayname.setText(getResources().getString(R.string.diet40));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diet41)));
                break;
            case 5:
                dayname.setText(getResources().getString(R.string.diet50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diet51)));
                break;
            case 6:
                dayname.setText(getResources().getString(R.string.diet60));
                // Keys 6 and 7 skip Html.fromHtml, so their body strings appear exactly as stored,
                // markup included.
                earlymorning.setText(getResources().getString(R.string.diet61));
                break;
            case 7:
                dayname.setText(getResources().getString(R.string.diet70));
                earlymorning.setText(getResources().getString(R.string.diet71));
                break;
            case 8:
                dayname.setText(getResources().getString(R.string.diet80));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diet81)));
                break;
        }

        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);



        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, which finishes this screen.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(i);
            }
        });
    }
}
