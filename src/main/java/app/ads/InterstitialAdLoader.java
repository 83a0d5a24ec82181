/*
 * Loads an interstitial ad on the main thread after checking that each of the four arguments is
 * non-null. It then either hands the load to the sg0.b executor as a LoadAdRunnable or starts it
 * directly on the calling thread, depending on two boolean flags. Subclasses supply the display
 * side: immersive mode, a paid-event listener, showing over an Activity, and the full-screen
 * content callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.internal.client.ClientFlags;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.s20;
import com.google.android.gms.internal.ads.sg0;
import com.google.android.gms.internal.ads.yu;

import com.google.android.gms.common.internal.Preconditions;

public abstract class InterstitialAdLoader {

    public static void load(Context context, String adUnitId,
                            AdRequest adRequest, LoadCallback callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        // The thread check runs after the null checks, so a null argument fails with its own
        // message even when called off the main thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        ft.a(context);
        // Both flags must be true to take the executor path. The early return keeps the direct
        // load below from also starting, so each call starts exactly one load.
        if (((Boolean) yu.i.e()).booleanValue()
                && ((Boolean) ClientFlags.getInstance().get(ft.ta)).booleanValue()) {
            sg0.b.execute(new LoadAdRunnable(context, adUnitId, adRequest, callback));
            return;
        }
        new s20(context, adUnitId).f(adRequest.a(), callback);
    }

    public abstract void setImmersiveMode(boolean mode);

    public abstract void setOnPaidEventListener(OnPaidEventListener onPaidEventListener);

    public abstract void show(Activity activity);

    public abstract FullScreenContentCallback getFullScreenCallback();
}
