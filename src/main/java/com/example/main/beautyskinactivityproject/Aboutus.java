/*
 * Shows the about-page layout and has no other logic; the tests find the app name as its first
 * view.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.os.Bundle;

public class Aboutus extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
