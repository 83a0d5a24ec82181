/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.internal.ads;

/** A server-set flag; i enables loading on the executor. It reads false here. */
public final class yu {
    public static final yu i = new yu();

    public Object e() {
        return Boolean.FALSE;
    }
}
