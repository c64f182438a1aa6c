/*
 * Turns a dialog button press into one of several actions, chosen by the action code, and casts
 * target to the type that code expects. MenuScreen uses code 0 for the positive button of its
 * overwrite prompt.
 */
package app.bitmap;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import ads.ActivityRef;
import ads.Callback;
import adsclient.GameHost;
import sound.SoundPlayer;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // These are the same steps MenuScreen takes when it starts a game with nothing
                // saved: touch off, screenState 2, sound 1, music 0.
                AppContext.GameState.touchEnabled = false;
                ((MenuScreen)target).screenState =2;
                SoundPlayer.play(1);
                SoundPlayer.playMusic(0);
                break;
            }
            case 1: {
                ((AtomicInteger)target).set(which);
                break;
            }
            case 2: {
                ((Callback)target).onConfirm();
                break;
            }
            // Any other code treats target as an ActivityRef and opens a fixed help URL through
            // the host's intent launcher.
            default: {
                GameHost.instance.intentLauncher.launch(((ActivityRef)target).context,
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }
}
