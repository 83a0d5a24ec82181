/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flag set: loaded from a context, and the key of the background-load flag. */
public final class ft {
    public static final Object ta = new Object();

    public static void a(Context context) {
    }
}
