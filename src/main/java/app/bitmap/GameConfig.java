package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import AppContext.GameState;
import sound.SoundPlayer;

/**
 * The full-screen overlay GameView draws last while GameState.overlayActive is set: the picture
 * prologue after New game (ending 0) and the two endings (ending 1 and 2). Taps reach it on
 * both press and release; a press arms the button or the picture in pressedId and the release on
 * the same target acts, as in MenuScreen.
 */
public final class GameConfig {

    // Which overlay runs: 0 the prologue, 1 and 2 the ending (the loader's group 102 reads it).
    public static int ending;
    // Alpha of the picture shown and the alpha it moves to, by GameView.alphaStep a frame.
    public static int fadeValue, fadeTarget;
    // When the picture was fully shown; 0 while it fades. Taps act only once it is set.
    public static long shownAt;
    // The picture shown: prologue page 0 to 51 (the loader's group 101 and recycler 1011 read it),
    // or ending 2 picture 0 to 9.
    public static int page;

    public float screenWidth, screenHeight, scaleX, scaleY;
    // Top of a picture 1200 units square (the prologue pages) and of one 1200 by 2400 (the
    // endings).
    public int pageTop, endingTop;
    // The prologue's skip button.
    public Rect skipRect;

    public final void handleTap(float x, float y) {
        if (shownAt == 0) {
            return;
        }
        boolean onButton = ending == 0 && x > skipRect.left && x < skipRect.left + skipRect.right
                && y > skipRect.top && y < skipRect.top + skipRect.bottom;
        if (GameState.touching) {
            GameState.pressedId = onButton ? 2 : 1;
            return;
        }
        if (GameState.pressedId != (onButton ? 2 : 1)) {
            return;
        }
        if (ending != 0) {
            // Ending 2 pages through its pictures; the last one, like ending 1's single picture,
            // waits for the text to be complete before the end dialog.
            if (ending == 2 && page < 9) {
                shownAt = 0;
                fadeTarget = 0;
            } else if (GameState.spawnDone == 1) {
                GameState.activity.showEndDialog(ending);
            }
            return;
        }
        if (onButton) {
            // Skip: the fade out ends the story as the last page would.
            page = 51;
        }
        shownAt = 0;
        fadeTarget = 0;
    }

    /**
     * Called once at the end of each fade out, while the screen is black.
     */
    private void nextPicture() {
        if (ending != 0) {
            page++;
            fadeTarget = 255;
            return;
        }
        if (page >= 51) {
            enterGame();
            return;
        }
        page++;
        // At pages 9, 19 and 29 the block before the last is freed and the next block loaded.
        if (page == 9 || page == 19 || page == 29) {
            Assets.recycleBitmaps(1011);
            GameState.activity.gameView.loadAssets(1);
        }
        fadeTarget = 255;
    }

    /**
     * The end of the prologue: room 1 is entered the way the menu's Continue enters a room, and
     * the menu's state 4 lifts the black wash, turns touch on and starts the game's music.
     */
    private void enterGame() {
        GameView gameView = GameState.activity.gameView;
        GameState.overlayActive = false;
        Assets.recycleBitmaps(101);
        GameState.scene = 1;
        GameState.sub = 1;
        SoundPlayer.playMusic(1);
        gameView.refreshView();
        gameView.loadAssets(150);
        gameView.loadAssets(104);
        gameView.switchScene();
        GameState.activity.handler.post(new androidx.emoji2.text.UiTask(6));
        GameState.inGame = true;
        gameView.menu.screenState = 4;
        GameState.menuRequested = true;
    }

    public final void drawOverlay(Canvas canvas, Paint paint) {
        if (!GameState.overlayActive) {
            return;
        }
        paint.setColor(-16777216);
        canvas.drawRect(0.0f, 0.0f, screenWidth, screenHeight, paint);
        paint.reset();

        Bitmap picture;
        Rect dst;
        if (ending == 0) {
            picture = Assets.pageImages[page];
            dst = new Rect(0, pageTop, (int) screenWidth, (int) (pageTop + 1200.0f * scaleX));
        } else {
            picture = ending == 1 ? Assets.image323 : Assets.endingImages[page];
            dst = new Rect(0, endingTop, (int) screenWidth, (int) (endingTop + 2400.0f * scaleX));
        }
        if (picture != null && !picture.isRecycled()) {
            paint.setAlpha(fadeValue);
            canvas.drawBitmap(picture, null, dst, paint);
            paint.reset();
        }

        // The ending's text rises once its last picture is shown.
        ParticleEmitter world = GameState.activity.gameView.world;
        if (ending != 0 && shownAt != 0 && (ending == 1 || page == 9)) {
            if (!world.started) {
                GameState.spawnDone = 0;
                world.started = true;
            }
            world.draw(canvas, paint);
        }

        if (fadeValue < fadeTarget) {
            fadeValue += GameView.alphaStep;
            if (fadeValue >= fadeTarget) {
                fadeValue = fadeTarget;
                shownAt = System.currentTimeMillis();
                // Touch comes on once the first picture is shown: the menu's fade out and the room's
                // ending code left it off.
                GameState.touchEnabled = true;
            }
        } else if (fadeValue > fadeTarget) {
            fadeValue -= GameView.alphaStep;
            if (fadeValue <= fadeTarget) {
                fadeValue = fadeTarget;
                nextPicture();
            }
        }
    }
}
