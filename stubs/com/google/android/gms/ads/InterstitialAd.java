// Stand-in for the Google Mobile Ads interstitial: the project only constructs it, and it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }
}
