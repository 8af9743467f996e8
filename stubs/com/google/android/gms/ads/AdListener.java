// Stand-in for the Google Mobile Ads listener: see AdView.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
