// Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt): an empty frame that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and never shows a banner, unlike the real AdView, which loads one.
     */
    public void loadAd(AdRequest request) {
    }
}
