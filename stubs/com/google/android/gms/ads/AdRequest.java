/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The request as the SDK's loaders take it. */
    public AdRequest a() {
        return this;
    }

    /**
     * Only build here; the public builder also has setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
