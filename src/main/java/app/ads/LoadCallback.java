package app.ads;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Told how InterstitialAdLoader.load ended: the loaded ad, or the error.
 */
public abstract class LoadCallback extends AdLoadCallback<InterstitialAdLoader> {
}
