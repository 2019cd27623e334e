/*
 * Completion callback for ads initialization that ignores the reported status, so nothing waits on
 * it.
 */
package com.lornelor.samagra.activity

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object NoOpListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}
