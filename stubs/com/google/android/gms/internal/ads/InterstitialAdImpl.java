// Stand-in for the ads SDK's interstitial ad (InterstitialAd and its implementation). It serves no
// ad: load always answers that none is available.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdImpl {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad("No ad available");
    }

    public void show(Activity activity) {
    }
}
