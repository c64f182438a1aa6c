package app.bitmap;

import android.graphics.Rect;
import android.view.View;

import com.pelrevio.trashdoll.MainActivity;

import AppContext.GameState;
import sound.SoundPlayer;

/**
 * A button of the end dialog, working through GameState.activity. action 0 (error_end_button)
 * closes the game. action 1 (retry2_button) plays on from the saved game: back to the title, whose
 * Continue button is then pressed and released.
 */
public final class ButtonListener implements View.OnClickListener {
    public final int action;

    public ButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = GameState.activity;
        activity.dialog.dismiss();
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Under the game view's lock, so that no frame draws the ending while it is freed.
                synchronized (activity.gameView) {
                    SoundPlayer.stopMusic();
                    GameState.overlayActive = false;
                    Assets.recycleBitmaps(102);
                    activity.gameView.resetGame();
                    MenuScreen menu = activity.gameView.menu;
                    Rect button = menu.continueRect;
                    GameState.touchEnabled = true;
                    GameState.touching = true;
                    menu.onTouch(button.left + button.right / 2, button.top + button.bottom / 2);
                    GameState.touching = false;
                    menu.onTouch(button.left + button.right / 2, button.top + button.bottom / 2);
                }
                break;
            default:
                break;
        }
    }
}
