/*
 * Shows a fixed one-day meal plan on a single screen. Seven TextViews, from the day title through
 * each meal to post-dinner, are filled from string resources diet10 through diet16. The back icon
 * leaves the screen and the about icon opens Aboutus.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DailyDiet extends Activity {
    ImageView imgback, imgabout,img1,img2,img3,img4,img5,img6;
    TextView tv, dayname, breakfast, midmorn, lunch, eveningsnacks, dinner, postdinner;
    int key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_diet);
        Bundle bundle = getIntent().getExtras();
        key = bundle.getInt("key");
        dayname = (TextView) findViewById(R.id.dayname);
        breakfast = (TextView) findViewById(R.id.breakfast);
        midmorn = (TextView) findViewById(R.id.midmorn);
        lunch = (TextView) findViewById(R.id.lunch);
        eveningsnacks = (TextView) findViewById(R.id.eveningsnacks);
        dinner = (TextView) findViewById(R.id.dinner);
        postdinner = (TextView) findViewById(R.id.postdinner);

        tv = (TextView) findViewById(R.id.text_weightmeasure);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);

        // Same header text as the other diet screens.
        tv.setText("PRO Features");
        // Each resource fills one slot in order: day title, breakfast, mid-morning, lunch, evening
        // snacks, dinner, post-dinner.
        dayname.setText(getResources().getString(R.string.diet10));
        breakfast.setText(getResources().getString(R.string.diet11));
        midmorn.setText(getResources().getString(R.string.diet12));
        lunch.setText(getResources().getString(R.string.diet13));
        eveningsnacks.setText(getResources().getString(R.string.diet14));
        dinner.setText(getResources().getString(R.string.diet15));
        postdinner.setText(getResources().getString(R.string.diet16));

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key and finishes this screen.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Aboutus screen on top of this one.
                Intent i=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(i);
            }
        });
    }
}
