/*
 * Holds the four arguments of an interstitial load so the load can run later on another thread. It
 * also routes an IllegalStateException from that load to ca0.c(context).a instead of letting it
 * leave run.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ca0;
import com.google.android.gms.internal.ads.s20;

public final class LoadAdRunnable implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final LoadCallback callback;

    public LoadAdRunnable(Context context, String adUnitId, AdRequest adRequest, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only IllegalStateException is caught here; any other exception still propagates out of
        // run on the executor's thread.
        try {
            new s20(context, adUnitId).f(adRequest.a(), callback);
        } catch (final IllegalStateException e) {
            ca0.c(context).a(e, "InterstitialAd.load");
        }
    }
}
