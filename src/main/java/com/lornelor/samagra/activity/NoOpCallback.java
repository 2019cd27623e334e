/*
 * Initialization listener for the Mobile Ads SDK whose callback ignores the status it receives;
 * two separate shared instances exist, INSTANCE and instance.
 */
package com.lornelor.samagra.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
