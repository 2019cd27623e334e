/*
 * Single shared OnInitializationCompleteListener that ignores the initialization status; it is
 * passed to MobileAds.initialize so the caller does not react to the result.
 */
package com.lornelor.samagra.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener implements OnInitializationCompleteListener {
    public static final NoOpInitListener INSTANCE = new NoOpInitListener();

    private NoOpInitListener() {
    }

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
    }
}
