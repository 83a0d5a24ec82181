/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** The SDK's crash reporter; here it writes what it gets to the log. */
public final class ca0 {
    public static ca0 c(Context context) {
        return new ca0();
    }

    public void a(Throwable throwable, String where) {
        Log.e("Ads", where, throwable);
    }
}
