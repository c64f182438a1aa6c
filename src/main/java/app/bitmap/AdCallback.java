package app.bitmap;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.pelrevio.trashdoll.MainActivity;

/**
 * Keeps the interstitial ad the load brings in MainActivity.interstitialAd, or null when none
 * loaded.
 */
public final class AdCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAdImpl interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        activity.interstitialAd = null;
    }
}
