/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads;

/**
 * Unlike the public LoadAdError, has no domain, cause or response info.
 */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
