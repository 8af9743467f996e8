/*
 * Home screen. On each creation it reloads the ad flag and the pro-unlock flag from preferences
 * into shared static fields. It also bumps a launch counter that stops at 2. Its five buttons all
 * go through one listener, which picks the next screen by view id.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
    /**
     * check mirrors StopAd/check and check1 mirrors unlock/lock, and both default to true.
     * Unlock_pro_features also sets check1 to false directly after a purchase.
     */
    public static boolean check = true, check1 = true;
    Button dry, oily, combination, normal, bmi;
    SharedPreferences pref;
    int rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        check = getSharedPreferences("StopAd", MODE_PRIVATE).getBoolean("check", true);
        check1 = getSharedPreferences("unlock", MODE_PRIVATE).getBoolean("lock", true);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // The counter goes 0, 1, 2 across launches and then stops. Any value of 2 or more,
        // including one written by other screens, is left untouched.
        if (rate < 2) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate + 1);
            editor.apply();
        }

        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BMI is the fallback, so the bmi button, which has no case of its own, opens it.
                Class<?> screen = BMI.class;
                switch (v.getId()) {
                    case R.id.dry:
                        screen = Activity2.class;
                        break;
                    case R.id.oily:
                        screen = Activity3.class;
                        break;
                    case R.id.combination:
                        screen = Tips_for_combination_skin.class;
                        break;
                    case R.id.normal:
                        screen = Tips_for_normal_skin.class;
                        break;
                }
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
        dry = (Button) findViewById(R.id.dry);
        oily = (Button) findViewById(R.id.oily);
        combination = (Button) findViewById(R.id.combination);
        normal = (Button) findViewById(R.id.normal);
        bmi = (Button) findViewById(R.id.bmi);
        dry.setOnClickListener(open);
        oily.setOnClickListener(open);
        combination.setOnClickListener(open);
        normal.setOnClickListener(open);
        bmi.setOnClickListener(open);
    }
}
