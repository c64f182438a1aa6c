// Stand-in for the ads SDK's InterstitialAdLoadCallback: told whether an interstitial loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAdImpl interstitialAd) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
