// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): no ad ever loads,
// so the listener is never called and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped here; the real class keeps it and calls it on ad events.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
