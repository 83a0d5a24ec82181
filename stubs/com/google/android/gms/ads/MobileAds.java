/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /**
     * Only logs; the public initialize starts the SDK.
     */
    public static void initialize(Context context) {
        Log.i("Ads", "MobileAds initialized for " + context.getPackageName());
    }
}
