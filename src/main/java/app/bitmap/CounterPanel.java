/*
 * Runs one puzzle scene as numbered stages held in GameState.currentSub: draw paints the art for
 * the current stage, handleTouch moves between stages, and update plays the unlock sequence. Stage
 * 1 leads to stages 2, 3 and 5. Stages 3 and 5 each open one detail view (4 and 6). Stage 2 leads
 * either to the four-wheel lock in stage 7 or out of the level, depending on grid[9][0]. Each tap
 * target acts on release only if the press stored the same pressedId code. Setting the right
 * combination in stage 7 saves the scene and calls deactivate, after which update steps mode every
 * 900 ms and brings the player back to stage 2.
 */
package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import AppContext.GameState;
import app.layout.Layout;
import storage.SaveManager;
import sound.SoundPlayer;

public final class CounterPanel extends Widget {
    public int digit0;    // slider 1 position 0-9
    public int digit1;    // slider 2 position 0-9
    public int digit2;    // slider 3 position 0-9
    public int digit3;    // slider 4 position 0-9
    /**
     * Set to 1 at mode 3 of the unlock sequence and never cleared in this class. Draw reads it in
     * stages 2 and 7 to choose the unlocked art.
     */
    public int revealDone;
    /**
     * The tile rects are public and never assigned here, and handleTouch reads right and bottom as
     * width and height. Rects 0 to 2 belong to stage 1, 5 and 10 to stage 2, 3 to stage 3, 4 to
     * stage 5, and 6 to 9 are the four wheels of stage 7.
     */
    public Rect tileRect0;
    public Rect tileRect1;
    public Rect tileRect2;
    public Rect tileRect3;
    public Rect tileRect4;
    public Rect tileRect5;
    public Rect tileRect6;
    public Rect tileRect10;
    public Rect tileRect7;
    public Rect tileRect8;
    public Rect tileRect9;

    public CounterPanel() {
    }

    /**
     * Drives the sequence that deactivate starts by setting mode 1. Each step waits 900 ms: mode 2
     * shows image541, mode 3 plays a sound and sets revealDone, and mode 4 returns to stage 2
     * while activate puts mode back to 0.
     */
    @Override
    public final void update() {
        // Mode only advances while the lock stage is shown, so leaving stage 7 pauses the
        // sequence.
        if (GameState.currentSub != 7) return;
        // Mode 0 stays idle. activate zeroes ts, so the first throttle call restarts the clock and
        // the first step lands just over 900 ms after deactivate.
        if ((mode >= 1) && throttle(900)) {
            mode++;
            if (mode == 3) {
                SoundPlayer.play(5);
                revealDone = 1;
            }
            // The player is sent back to stage 2. Because grid[9][0] is now 1, that stage shows
            // the unlocked art and enables tileRect10 instead of tileRect5.
            if (mode == 4) {
                GameState.currentSub = 2;
                activate();
                SoundPlayer.play(38);
            }
        }
    }

    @Override
    public final void draw(Canvas cv, Paint p) {
        // Each stage shows only the centre button, which is the back or exit control in
        // handleTouch.
        switch (GameState.currentSub) {
            case 1: {
                visL =  false;
                visR =  false;
                visC =  true;
                // After the unlock in stage 7, grid[9][0] is 1 and the hub shows image538 from
                // then on.
                if (GameState.grid[9][0] == 1) {
                    if (Assets.image538 != null) cv.drawBitmap(Assets.image538, panelScaleMatrix, p);
                } else if (Assets.image539 != null) cv.drawBitmap(Assets.image539, panelScaleMatrix, p);
                break;
            }
            case 2: {
                visL =  false;
                visR =  false;
                visC =  true;
                // revealDone is never cleared, so after the sequence stage 2 keeps the alternate
                // art.
                if (revealDone == 1) {
                    if (Assets.image540 != null) cv.drawBitmap(Assets.image540, panelScaleMatrix, p);
                } else if (Assets.image541 != null) cv.drawBitmap(Assets.image541, panelScaleMatrix, p);
                break;
            }
            case 3: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (Assets.image543 != null) cv.drawBitmap(Assets.image543, panelScaleMatrix, p);
                break;
            }
            case 4: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (Assets.image544 != null) cv.drawBitmap(Assets.image544, panelScaleMatrix, p);
                break;
            }
            case 5: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (Assets.image545 != null) cv.drawBitmap(Assets.image545, panelScaleMatrix, p);
                break;
            }
            case 6: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (Assets.image546 != null) cv.drawBitmap(Assets.image546, panelScaleMatrix, p);
                break;
            }
            case 7: {
                visL =  false;
                visR =  false;
                visC =  true;
                // Mode 1 is the first 900 ms after the unlock, so the final digits stay on screen
                // before the art changes.
                if (mode <= 1) {
                    if (Assets.image542 != null) cv.drawBitmap(Assets.image542, panelScaleMatrix, p);
                    // Each digit indexes frames465, so it must stay within 0 to 9. The four
                    // wheels sit on one row at x 193, 434, 674 and 914 design units.
                    if (Assets.frames465[digit0] != null)
                        cv.drawBitmap(Assets.frames465[digit0],  193 * designScale, Layout.toScreenY(designBaseline, 1150, designScale, baselineY), p);
                    if (Assets.frames465[digit1] != null)
                        cv.drawBitmap(Assets.frames465[digit1],  434 * designScale, Layout.toScreenY(designBaseline, 1150, designScale, baselineY), p);
                    if (Assets.frames465[digit2] != null)
                        cv.drawBitmap(Assets.frames465[digit2],  674 * designScale,Layout.toScreenY(designBaseline, 1150, designScale, baselineY), p);
                    if (Assets.frames465[digit3] != null)
                        cv.drawBitmap(Assets.frames465[digit3], 914 * designScale, Layout.toScreenY(designBaseline, 1150, designScale, baselineY), p);
                } else if (mode == 2) {
                    // Mode 2 shows image541. Mode 3 and above show image540, and only
                    // when revealDone is 1.
                    if (Assets.image541 != null) cv.drawBitmap(Assets.image541, panelScaleMatrix, p);
                } else if (revealDone == 1 && Assets.image540 != null)
                    cv.drawBitmap(Assets.image540, panelScaleMatrix, p);
                break;
            }
            default:
                break;
        }
        // Drawn last so the button sits above the stage art. Widget.draw shows nothing while mode
        // is nonzero, so the button is hidden during the sequence.
        super.draw(cv, p);
    }

    @Override
    public final void handleTouch(float x, float y) {
        switch (GameState.currentSub) {
            case 1:
                // In stage 1 the centre button leaves this panel through transition(8, 15) instead
                // of going back a stage.
                if (super.hitTest(3, x, y)) {
                    GameState.transition(8, 15);
                    return;
                }
                // The edges are excluded. With left 100 and right 200, x must lie strictly between
                // 100 and 300.
                if (x > tileRect0.left && x < tileRect0.left + tileRect0.right && y > tileRect0.top && y < tileRect0.top + tileRect0.bottom) {
                    if (GameState.touching) GameState.pressedId = 1;
                    else if (GameState.pressedId == 1) GameState.currentSub = 2;
                    return;
                }
                if (x > tileRect1.left && x < tileRect1.left + tileRect1.right && y > tileRect1.top && y < tileRect1.top + tileRect1.bottom) {
                    if (GameState.touching) GameState.pressedId = 2;
                    else if (GameState.pressedId == 2) GameState.currentSub = 3;
                    return;
                }
                if (x > tileRect2.left && x < tileRect2.left + tileRect2.right && y > tileRect2.top && y < tileRect2.top + tileRect2.bottom) {
                    if (GameState.touching) GameState.pressedId = 3;
                    else if (GameState.pressedId == 3) GameState.currentSub = 5;
                    return;
                }
                // A touch outside all three tiles, or a release with a different pressedId, leaves
                // the stage unchanged.
                break;
            case 2:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                // grid[9][0] decides which tile is live: at 0 this tile opens the wheels in
                // stage 7, and at 1 the next tile leaves the level.
                if (x > tileRect5.left && x < tileRect5.left + tileRect5.right && y > tileRect5.top && y < tileRect5.top + tileRect5.bottom && GameState.grid[9][0] == 0) {
                    if (GameState.touching) GameState.pressedId = 6;
                    else if (GameState.pressedId == 6) GameState.currentSub = 7;
                    return;
                }
                if (x > tileRect10.left && x < tileRect10.left + tileRect10.right && y > tileRect10.top && y < tileRect10.top + tileRect10.bottom && GameState.grid[9][0] == 1) {
                    if (GameState.touching) GameState.pressedId = 12;
                    else if (GameState.pressedId == 12) {
                        // Leave this level for the next scene
                        SoundPlayer.stopMusic();
                        // Sounds stop and input is switched off. Then this level's bitmaps and
                        // sets 104 and 105 are recycled, and the screen switches to 102 with new
                        // music and a reset overlay fade.
                        GameState.touchEnabled = false;
                        GameConfig.ending = 2;
                        SoundPlayer.play(36);
                        Assets.recycleBitmaps(GameState.currentScene);
                        Assets.recycleBitmaps(104);
                        Assets.recycleBitmaps(105);
                        GameState.fading = true;
                        GameState.fadeMode = 1;
                        GameState.activity.gameView.loadAssets(102);
                        SoundPlayer.playMusic(3);
                        // The task is posted through the activity's handler, so it runs on that
                        // handler's thread rather than inside this touch call.
                        GameState.activity.handler.post(new androidx.emoji2.text.UiTask(3));
                        GameConfig.fadeValue = 0; GameConfig.fadeTarget = 255; GameConfig.shownAt = 0; GameConfig.page = 0;
                    }
                    return;
                }
                break;
            case 3:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                // With no braces, the else belongs to the inner if. A release outside the rect is
                // ignored, and a release inside it moves on only when pressedId is 4.
                if (x > tileRect3.left && x < tileRect3.left + tileRect3.right && y > tileRect3.top && y < tileRect3.top + tileRect3.bottom)
                    if (GameState.touching) GameState.pressedId = 4;
                    else if (GameState.pressedId == 4) GameState.currentSub = 4;
                break;
            case 4:
                // Stages 4 and 6 are detail views whose only target is the centre button, which
                // returns to the stage that opened them.
                if (super.hitTest(3, x, y))
                    GameState.currentSub = 3;
                break;
            case 5:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                if (x > tileRect4.left && x < tileRect4.left + tileRect4.right && y > tileRect4.top && y < tileRect4.top + tileRect4.bottom)
                    if (GameState.touching) GameState.pressedId = 5;
                    else if (GameState.pressedId == 5) GameState.currentSub = 6;
                break;
            case 6:
                if (super.hitTest(3, x, y))
                    GameState.currentSub = 5;
                break;
            case 7:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 2;
                    return;
                }
                // The four wheel tests have no returns between them, so one event is checked
                // against every rect. Where rects overlap, a press keeps the last match's code.
                if (x > tileRect6.left && x < tileRect6.left + tileRect6.right && y > tileRect6.top && y < tileRect6.top + tileRect6.bottom)
                    if (GameState.touching) GameState.pressedId = 8;
                    else if (GameState.pressedId == 8) {
                        // The digits start at 0 as Java int fields. Reaching 9-5-9-9 from there
                        // takes 9 + 5 + 9 + 9 = 32 taps, or 32 sounds.
                        SoundPlayer.play(9);
                        // Each wheel wraps from 9 back to 0, which keeps it a valid index into
                        // frames465.
                        if (digit0 == 9) digit0 = 0;
                        else digit0++;
                    }
                if (x > tileRect7.left && x < tileRect7.left + tileRect7.right && y > tileRect7.top && y < tileRect7.top + tileRect7.bottom)
                    if (GameState.touching) GameState.pressedId = 9;
                    else if (GameState.pressedId == 9) {
                        SoundPlayer.play(9);
                        if (digit1 == 9) digit1 = 0;
                        else digit1++;
                    }
                if (x > tileRect8.left && x < tileRect8.left + tileRect8.right && y > tileRect8.top && y < tileRect8.top + tileRect8.bottom)
                    if (GameState.touching) GameState.pressedId = 10;
                    else if (GameState.pressedId == 10) {
                        SoundPlayer.play(9);
                        if (digit2 == 9) digit2 = 0;
                        else digit2++;
                    }
                if (x > tileRect9.left && x < tileRect9.left + tileRect9.right && y > tileRect9.top && y < tileRect9.top + tileRect9.bottom)
                    if (GameState.touching) GameState.pressedId = 11;
                    else if (GameState.pressedId == 11) {
                        SoundPlayer.play(9);
                        if (digit3 == 9) digit3 = 0;
                        else digit3++;
                    }
                // The combination 9-5-9-9 unlocks the panel
                if (!GameState.touching && digit0 == 9 && digit1 == 5 && digit2 == 9 && digit3 == 9 && GameState.grid[9][0] == 0) {
                    // The check requires grid[9][0] to be 0, and this sets it to 1, so the
                    // unlock runs only once and is then saved.
                    SoundPlayer.play(25);
                    GameState.grid[9][0] = 1;
                    // If hint 42 is the one being shown, the hint state is cleared now that the
                    // puzzle is solved.
                    if (GameBoardScreen.hintNumber == 42)
                        Widget.resetState();
                    // Switches input off and sets mode 1, which starts the update sequence.
                    deactivate();
                    // The save runs after grid[9][0] is set, so a reload keeps the panel unlocked
                    // and the wheel stage stays closed.
                    SaveManager.save(GameState.activity, GameState.currentScene);
                }
        }
    }
}
