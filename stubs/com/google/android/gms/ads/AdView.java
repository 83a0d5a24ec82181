/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here. With no ad
 * server it never has an ad: every load ends in the failure callback (no fill).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; a plain View, since no ad is ever shown. */
public class AdView extends View {
    private AdListener adListener;

    /**
     * Only this constructor; the public AdView also has AdView(Context), setAdSize and
     * setAdUnitId.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, as the SDK does, with no fill. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
