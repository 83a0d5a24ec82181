/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads.internal.client;

/** The SDK's server-set flags; none is set here, so each reads false. */
public final class ClientFlags {
    private static final ClientFlags INSTANCE = new ClientFlags();

    public static ClientFlags getInstance() {
        return INSTANCE;
    }

    public Object get(Object flag) {
        return Boolean.FALSE;
    }
}
