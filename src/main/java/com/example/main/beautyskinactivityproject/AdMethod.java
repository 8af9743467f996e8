/*
 * Puts a new banner ad into the given frame and reveals a separate strip only once the ad reports
 * that it has loaded. If the load fails, the strip keeps whatever visibility the caller gave it.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout frameLayout, final LinearLayout linearads) {
        AdView adView = new AdView(activity);
        // Clearing the frame first stops repeated calls from stacking one banner on top of
        // another.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearads.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
