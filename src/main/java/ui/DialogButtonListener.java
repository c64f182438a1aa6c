package ui;

import android.view.View;

import com.pelrevio.trashdoll.MainActivity;

import AppContext.GameState;
import app.bitmap.Assets;
import sound.SoundPlayer;

/**
 * A button of the end dialog. action 2 (retry_button) closes the dialog and goes back to the title
 * menu: the ending's music stops, the overlay goes off, its group 102 is freed and resetGame shows
 * the title.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public DialogButtonListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 2:
                activity.dialog.dismiss();
                // Under the game view's lock, so that no frame draws the ending while it is freed.
                synchronized (activity.gameView) {
                    SoundPlayer.stopMusic();
                    GameState.overlayActive = false;
                    Assets.recycleBitmaps(102);
                    activity.gameView.resetGame();
                }
                break;
            default:
                break;
        }
    }
}
