// Stand-in for the Google Mobile Ads SDK's start-up entry point (com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
