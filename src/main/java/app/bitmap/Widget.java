package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import AppContext.GameState;
import app.layout.Layout;
import storage.SaveManager;
import sound.SoundPlayer;

/**
 * Base for the panels drawn over the scene. It provides three buttons, a press/release hit test
 * and a millisecond throttle, and subclasses override update, draw and handleTouch.
 */
public class Widget {
    public final float designBaseline;
    public final float baselineY;
    /**
     * This is static, so each new widget overwrites the value for all of them.
     */
    public static int offsetY;
    public boolean visL;
    public boolean visR;
    public boolean visC;
    public int mode;
    // Each rect keeps the button's width and height in right and bottom, not its far edges
    public final Rect panelRectR;
    public final Rect panelRectC;

    public final Rect panelRectL;
    public final Matrix panelScaleMatrix;
    public long ts;
    public final float designScale;

    public final Matrix panelScaleMatrixFrame;

    public Widget() {
        designScale = GameView.designScale;
        designBaseline = GameView.designBaseline;
        baselineY = GameView.baselineY;
        float overlayScale = GameView.overlayScale;
        offsetY = GameView.overlayTop;
        panelScaleMatrix = new Matrix();
        // The scale is applied first and the shift by offsetY after it, so the shift is in screen
        // pixels and is not scaled by overlayScale.
        panelScaleMatrix.preScale(overlayScale, overlayScale, 0, 0);
        panelScaleMatrix.postTranslate(0, offsetY);
        panelScaleMatrixFrame = new Matrix();
        panelScaleMatrixFrame.preScale(overlayScale, overlayScale, 0, 0);

        int buttonTop  = (int) Layout.toScreenY(designBaseline, 1665, designScale, baselineY);
        // The casts truncate: with designScale 0.5 the buttons are 65 square and the left one
        // starts at x 7.
        int buttonSize = (int)( 130 * designScale);
        panelRectL = new Rect((int)(  15 * designScale), buttonTop, buttonSize, buttonSize);
        panelRectR = new Rect((int)(1055 * designScale), buttonTop, buttonSize, buttonSize);
        // On screen the order is L at 15, C at 535 and R at 1055 design units.
        panelRectC = new Rect((int)( 535 * designScale), buttonTop, buttonSize, buttonSize);
    }

    public static void resetState() {
        GameBoardScreen.hintNumber = 0;
        GameBoardScreen.hintFrames = 0;
        GameBoardScreen.hintShown = false;
        Assets.recycleBitmaps(105);
    }

    /**
     * Marks item idx as taken (flag 1) and saves, except for items 19, 23, 33 and 37.
     */
    public static void selectItem(int idx) {
        SoundPlayer.play(4);
        GameState.unlocks[idx] = 1;
        GameState.heldItem = idx;
        GameState.locked = true;
        if (idx != 19 && idx != 37 && idx != 23 && idx != 33)
            SaveManager.save(GameState.activity, GameState.currentScene);
    }

    // Lets input in again, returns to mode 0 and restarts the timer
    public final void activate() {
        GameState.touchEnabled = true;
        mode = 0;
        ts = 0;
    }

    // Shuts input out and switches to mode 1
    public final void deactivate() {
        GameState.touchEnabled = false;
        mode = 1;
    }

    /**
     * Buttons are drawn only in mode 0, only when marked visible and loaded, and at left/top
     * without the scale matrix.
     */
    public void draw(Canvas cv, Paint p) {
        if (mode != 0 ||  GameState.buttonsHidden) return;
        if (visL && Assets.tile633Rot180 != null) cv.drawBitmap(Assets.tile633Rot180, panelRectL.left, panelRectL.top, p);
        if (visR && Assets.tile633 != null) cv.drawBitmap(Assets.tile633, panelRectR.left, panelRectR.top, p);
        if (visC && Assets.tile633Rot90 != null) cv.drawBitmap(Assets.tile633Rot90, panelRectC.left, panelRectC.top, p);
    }

    public void update() {
    }

    public void handleTouch(float ax, float ay) {
    }

    /**
     * Returns true at most once per v milliseconds, and only when strictly more than v has passed.
     * A call made while ts is 0 only starts the period, so after activate the first true comes
     * about v ms later.
     */
    public final boolean throttle(int v) {
        if (ts == 0) ts = System.currentTimeMillis();
        long r = System.currentTimeMillis();
        if (r - ts > v) {
            ts = r;
            return true;
        }
        return false;
    }

    // On press remembers the touched button; on release reports whether it is the same one
    public final boolean hitTest(int slot, float ax, float ay) {
        // A press (touching true) inside the button stores its code, 1000 to 1002 for slots 1 to 3,
        // and returns false. A release returns true only if the press was on the same button. A
        // touch outside, or an unknown slot, returns false and leaves pressedId as it was.
        float scale = designScale;
        int tgt;
        switch (slot) {
            case 1:
                // The box reaches 20 * designScale past the left and top edges only. With
                // designScale 1, left 15 and width 130, x must lie strictly between -5 and 145.
                if (!(ax > (panelRectL.left - 20 * scale)) || !(ax < panelRectL.left + panelRectL.right))
                    return false;
                if (!(ay > (panelRectL.top - 20 * scale)) || !(ay < panelRectL.top + panelRectL.bottom))
                    return false;
                tgt = 1000;
                if (!GameState.touching) return GameState.pressedId == tgt;
                GameState.pressedId = tgt;
                break;
            case 2:
                if (!(ax > (panelRectR.left - 20 * scale)) || !(ax < panelRectR.left + panelRectR.right))
                    return false;
                if (!(ay > (panelRectR.top - 20 * scale)) || !(ay < panelRectR.top + panelRectR.bottom))
                    return false;
                tgt = 1001;
                if (!GameState.touching) return GameState.pressedId == tgt;
                GameState.pressedId = tgt;
                break;
            case 3:
                if (!(ax > (panelRectC.left - 20 * scale)) || !(ax < panelRectC.left + panelRectC.right))
                    return false;
                if (!(ay > (panelRectC.top - 20 * scale)) || !(ay < panelRectC.top + panelRectC.bottom))
                    return false;
                tgt = 1002;
                if (!GameState.touching) return GameState.pressedId == tgt;
                GameState.pressedId = tgt;
                break;
            default:
                break;
        }
        return false;
    }
}
