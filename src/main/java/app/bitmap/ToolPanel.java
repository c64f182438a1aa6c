package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import AppContext.GameState;

/**
 * Tool screen with five stages. Only the centre button is shown, and every tap target acts on
 * release only if the press stored the same pending code.
 */
public final class ToolPanel extends Widget {
    public Rect item35Area;
    public Rect slotRect0;
    public Rect slotRect1;
    public Rect slotRect2;
    public Rect slotRect3;
    public Rect item33Area;
    public Rect item34Area;

    public ToolPanel() {
    }

    @Override
    public final void update() {
    }

    @Override
    public final void draw(Canvas cv, Paint p) {
        // The stage art is drawn first so that super.draw puts the visible button on top of it.
        switch (GameState.currentSub) {
            case 1: {
                visL =  false;
                visR =  false;
                visC =  true;
                // unlocks[34] picks the art. A value of 2 shows the alternate here and in stage 5,
                // while stage 3 switches to its alternate as soon as the flag is nonzero.
                if (GameState.unlocks[34] == 2) {
                    if (Assets.image477 != null) cv.drawBitmap(Assets.image477, panelScaleMatrix, p);
                } else if (Assets.image484 != null) cv.drawBitmap(Assets.image484, panelScaleMatrix, p);
                break;
            }
            case 2: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (Assets.image476 != null) cv.drawBitmap(Assets.image476, panelScaleMatrix, p);
                break;
            }
            case 3: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (GameState.unlocks[34] == 0) {
                    if (Assets.image482 != null) cv.drawBitmap(Assets.image482, panelScaleMatrix, p);
                } else if (Assets.image478 != null) cv.drawBitmap(Assets.image478, panelScaleMatrix, p);
                break;
            }
            case 4: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (GameState.unlocks[33] == 0) {
                    if (Assets.image480 != null) cv.drawBitmap(Assets.image480, panelScaleMatrix, p);
                } else if (Assets.image483 != null) cv.drawBitmap(Assets.image483, panelScaleMatrix, p);
                break;
            }
            case 5: {
                visL =  false;
                visR =  false;
                visC =  true;
                if (GameState.unlocks[34] == 2) {
                    if (Assets.image479 != null) cv.drawBitmap(Assets.image479, panelScaleMatrix, p);
                } else if (Assets.image481 != null) cv.drawBitmap(Assets.image481, panelScaleMatrix, p);
                break;
            }
            default:
                break;
        }
        super.draw(cv, p);
    }

    @Override
    public final void handleTouch(float x, float y) {
        switch (GameState.currentSub) {
            case 1:
                // The centre button leaves stage 1 through transition(3, 1), and from every other
                // stage it returns to stage 1.
                if (super.hitTest(3, x, y)) {
                    GameState.transition(3, 1);
                    return;
                }
                // The inner else binds to the preview test, so a release inside the rect moves on
                // only when pressedId is 1. Slots 0 to 3 lead to stages 2 to 5. A press sets
                // pressedId and falls through to the later rects, so where rects overlap the last
                // match wins.
                if (x > slotRect0.left && x < slotRect0.left + slotRect0.right && y > slotRect0.top && y < slotRect0.top + slotRect0.bottom)
                    if (GameState.touching) GameState.pressedId = 1;
                    else if (GameState.pressedId == 1) {
                        GameState.currentSub = 2;
                        return;
                    }
                if (x > slotRect1.left && x < slotRect1.left + slotRect1.right && y > slotRect1.top && y < slotRect1.top + slotRect1.bottom)
                    if (GameState.touching) GameState.pressedId = 2;
                    else if (GameState.pressedId == 2) {
                        GameState.currentSub = 3;
                        return;
                    }
                if (x > slotRect2.left && x < slotRect2.left + slotRect2.right && y > slotRect2.top && y < slotRect2.top + slotRect2.bottom)
                    if (GameState.touching) GameState.pressedId = 3;
                    else if (GameState.pressedId == 3) {
                        GameState.currentSub = 4;
                        return;
                    }
                if (x > slotRect3.left && x < slotRect3.left + slotRect3.right && y > slotRect3.top && y < slotRect3.top + slotRect3.bottom)
                    if (GameState.touching) GameState.pressedId = 4;
                    else if (GameState.pressedId == 4)
                        GameState.currentSub = 5;
                break;
            case 2:
                if (!super.hitTest(3, x, y)) return;
                GameState.currentSub = 1;
                break;
            case 3:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                // This target works only while unlocks[34] is 0. selectItem sets the flag to 1, so
                // the item can be taken once.
                if (x > item34Area.left && x < item34Area.left + item34Area.right && y > item34Area.top && y < item34Area.top + item34Area.bottom && GameState.unlocks[34] == 0)
                    if (GameState.touching) GameState.pressedId = 6;
                    else if (GameState.pressedId == 6) {
                        Widget.selectItem(34);
                        // resetState runs only when the board is in state 35.
                        if (GameBoardScreen.hintNumber == 35)
                            Widget.resetState();
                    }
                break;
            case 4:
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                // Item 33 is in selectItem's no-save list, so taking it here is not saved.
                if (x > item33Area.left && x < item33Area.left + item33Area.right && y > item33Area.top && y < item33Area.top + item33Area.bottom && GameState.unlocks[33] == 0)
                    if (GameState.touching) GameState.pressedId = 5;
                    else if (GameState.pressedId == 5) {
                        Widget.selectItem(33);
                        if (GameBoardScreen.hintNumber == 39)
                            Widget.resetState();
                    }
                break;
            case 5: {
                if (super.hitTest(3, x, y)) {
                    GameState.currentSub = 1;
                    return;
                }
                // Requires item 35 not yet taken, unlocks[34] at 2 and item 7 as the last selected
                // item.
                if (x > item35Area.left && x < item35Area.left + item35Area.right && y > item35Area.top && y < item35Area.top + item35Area.bottom && GameState.unlocks[35] == 0 && GameState.unlocks[34] == 2 && GameState.heldItem == 7)
                    if (GameState.touching) GameState.pressedId = 7;
                    else if (GameState.pressedId == 7) {
                        // Set before selectItem so that the save it makes includes unlocks[7].
                        // selectItem then sets unlocks[35] and changes heldItem to 35, which
                        // closes this target.
                        GameState.unlocks[7] = 2;
                        Widget.selectItem(35);
                        if (GameBoardScreen.hintNumber == 38)
                            Widget.resetState();
                    }
                break;
            }
        }
    }
}
