package androidx.emoji2.text;

import android.view.View;

import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.pelrevio.trashdoll.MainActivity;

import AppContext.GameState;
import app.bitmap.AdCallback;
import app.bitmap.GameBoardScreen;

/**
 * Posted to the activity's handler, so it runs on the UI thread, which alone may touch the banner
 * layer. code 2 and 3: an ending starts; 4: back to the title from the panel; 5: the panel's hint;
 * 6: the game starts. The banner layer (bannerLayer, holding adView) shows only while playing.
 */
public final class UiTask implements Runnable {
    public final int code;

    public UiTask(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        MainActivity activity = GameState.activity;
        switch (code) {
            case 2:
            case 3:
            case 4:
                activity.bannerLayer.setVisibility(View.INVISIBLE);
                break;
            case 5: {
                // The hint shows once the interstitial has been shown, and at once when none has
                // loaded. A shown interstitial is spent, so the next one is loaded.
                InterstitialAdImpl interstitialAd = activity.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    activity.interstitialAd = null;
                    InterstitialAdImpl.load(activity, "YOUR_AD_UNIT_ID", activity.adRequest, new AdCallback(activity));
                }
                GameBoardScreen.hintShown = true;
                break;
            }
            case 6:
                activity.bannerLayer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
