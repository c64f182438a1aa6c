// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView). It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdRequest;

public class AdView extends View {

    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
