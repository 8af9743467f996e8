/*
 * Shows six fixed images of foods to avoid and offers back and about icons. Each of the views
 * image1 to image6 gets one of the drawables g1 to g6, in the same order.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Food_to_avoid_for_healthyskin_pro extends Activity {
    ImageView imgback, imgabout,imageView1,imageView2,imageView3,imageView4,imageView5,imageView6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_to_avoid_for_healthyskin_pro);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);
        imageView1=(ImageView)findViewById(R.id.image1);
        imageView2=(ImageView)findViewById(R.id.image2);
        imageView3=(ImageView)findViewById(R.id.image3);
        imageView4=(ImageView)findViewById(R.id.image4);
        imageView5=(ImageView)findViewById(R.id.image5);
        imageView6=(ImageView)findViewById(R.id.image6);
        // The images are set in code, so the layout's own src for these views is overridden;
        // replacing g1 to g6 changes what is shown.
        imageView1.setImageResource(R.drawable.g1);
        imageView2.setImageResource(R.drawable.g2);
        imageView3.setImageResource(R.drawable.g3);
        imageView4.setImageResource(R.drawable.g4);
        imageView5.setImageResource(R.drawable.g5);
        imageView6.setImageResource(R.drawable.g6);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen the same way as the system back key.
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
