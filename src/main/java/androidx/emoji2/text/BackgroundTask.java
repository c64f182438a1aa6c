package androidx.emoji2.text;

import com.google.android.gms.ads.MobileAds;
import com.pelrevio.trashdoll.MainActivity;

/**
 * Runs off the UI thread. task 2 starts the ads SDK for the activity, which MainActivity.onCreate
 * does not wait for.
 */
public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final int task;

    public BackgroundTask(MainActivity activity, int task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (task) {
            case 2:
                MobileAds.initialize(activity);
                break;
            default:
                break;
        }
    }
}
