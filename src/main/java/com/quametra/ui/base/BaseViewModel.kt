/*
 * Every screen's model inherits a loading flag and a banner setup; the banner becomes visible only
 * after an ad has loaded.
 */
package com.quametra.ui.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/** What every screen's layout reads: the loading flag and its banner's request, listener and visibility. */
open class BaseViewModel : ViewModel() {
    val loading = ObservableBoolean()
    val adVisible = ObservableBoolean()
    val adRequest: AdRequest = AdRequest.Builder().build()
    val adListener: AdListener = object : AdListener() {
        // A failed load hides the banner again, so a slot shown after an earlier success does not
        // stay visible.
        override fun onAdLoaded() = adVisible.set(true)

        override fun onAdFailedToLoad(error: LoadAdError) = adVisible.set(false)
    }
}
