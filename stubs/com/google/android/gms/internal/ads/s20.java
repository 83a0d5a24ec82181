/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial loader for one ad unit. */
public final class s20 {
    public s20(Context context, String adUnitId) {
    }

    /** Ends at once in the callback's failure: there is no ad server to fill the request. */
    public void f(AdRequest request, AdLoadCallback<?> callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    }
}
