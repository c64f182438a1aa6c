/*
 * Renders and drives a chain of linked puzzle scenes on an Android canvas. handleTouch turns
 * touches into scene changes and into writes to GameState (currentSub, grid, unlocks, heldItem,
 * deviceRunning), and draw reads those same values to pick backgrounds and sprite crops, so a
 * change shows on the next draw. Buttons use two phases through GameState.touching and
 * GameState.pressedId, and act only when the release lands on the button that recorded the press.
 * Solving a puzzle calls deactivate; update then steps the inherited mode field while it is at
 * least 1, and each scene's sounds and art follow mode until update calls activate. The keypad and
 * slot puzzles store their result with SaveManager.save, and several actions call
 * Widget.resetState when GameBoardScreen.hintNumber matches their step.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import AppContext.GameState;
import app.layout.Layout;
import sound.SoundPlayer;
import storage.SaveManager;

/**
 * One widget serves fourteen scenes chosen by GameState.currentSub, and draw, handleTouch and
 * update each switch on it. Most state lives in GameState. Only the keypad counters and the slot
 * sequence are kept in fields here.
 */
public final class StageScreen extends Widget {
    // Each Rect holds left, top, width and height rather than left, top, right and bottom.
    public final Rect backButton;
    /**
     * Each button in handleTouch records its own pressedId on touch down. The ids run from 1 to 27
     * and no two buttons share one, so a release only fires the button that took the press. This
     * one sits in scene 1, uses id 2 and switches to scene 3.
     */
    public final Rect toScene3Button;
    /**
     * Scene 3 drop target for held items 36 and 39, id 17. It covers a tall 450 by 980 design
     * area.
     */
    public final Rect confirmButton;
    /**
     * Scene 1 button to scene 4, id 3. Its release also plays sound 33.
     */
    public final Rect upgradeButton;
    /**
     * Scene 1 button to scene 5, id 4.
     */
    public final Rect shopButton;
    /**
     * Scene 5 button, id 16, that starts and stops the device and accepts item 34 while the device
     * runs.
     */
    public final Rect deviceButton;
    /**
     * Scene 1 button to scene 6, id 5.
     */
    public final Rect helpButton;
    /**
     * Scene 6 button, id 11. It leaves through GameState.transition(8, 1) only after the keypad is
     * solved, and otherwise plays sound 27.
     */
    public final Rect toRoom8Button;
    /**
     * Scene 6 button to the keypad in scene 7, id 6.
     */
    public final Rect nextButton;
    /**
     * Scene 2 button to scene 8, id 7.
     */
    public final Rect toScene8Button;
    /**
     * Scene 8 button, id 8. Its first release sets grid[7][0], and later releases open scene 9.
     */
    public final Rect unlockButton;
    /**
     * Scene 2 button to scene 10, id 9.
     */
    public final Rect toScene10Button;
    /**
     * Scene 10 button to the slot puzzle in scene 11, id 10.
     */
    public final Rect continueButton;
    /**
     * Scene 2 button to scene 12, id 12.
     */
    public final Rect bonusButton;
    /**
     * Scene 2 button to scene 13, id 13.
     */
    public final Rect extraButton;
    /**
     * Scene 4 drop target for items 22 and 31, id 14. It is live only until unlocks[31] is 2.
     */
    public final Rect repairButton;
    /**
     * Scene 4 button, id 15, that hands out item 32 once both repairs are done.
     */
    public final Rect item32Button;
    /**
     * Scene 11 slot buttons. Slot one uses id 18, slot two 19, slot three 21 and slot four 20, so
     * the ids don't follow the slot order.
     */
    public final Rect slotOneButton;
    public final Rect slotTwoButton;
    public final Rect slotThreeButton;
    public final Rect slotFourButton;
    /**
     * Scene 2 button to scene 14, id 22. It is live only once the slot puzzle has set grid[7][1].
     */
    public final Rect minigameButton;
    /**
     * Scene 14 one-shot purchase button, id 23.
     */
    public final Rect purchaseButton;
    /**
     * Scene 14 button, id 24, that hands out item 39 after the purchase.
     */
    public final Rect claimButton;
    /**
     * Scene 7 keypad counters, with ids 25, 26 and 27 from left to right. Each release over one
     * advances that counter by one.
     */
    public final Rect counterOneButton;
    public final Rect counterTwoButton;
    public final Rect counterThreeButton;
    /**
     * Slot highlighted in scene 11, from 1 to 4, or 0 for none. draw shows a highlight only for
     * these four values. The field is cleared on leaving scene 11 and at mode 3 of the solve
     * animation.
     */
    public int selectedSlot;
    /**
     * Progress through the scene 11 slot sequence, from 0 to 5. The winning order is slot one,
     * three, four, two, three, four: the states go 1, 2, 3, 4, 5, and the final slot four release
     * solves. Any out-of-order slot drops the state to 0, except slot one, which always restarts
     * it at 1.
     */
    public int slotState;
    /**
     * Tens digits of the three keypad counters. draw paints them from Assets.frames494 at design x
     * 234, 530 and 824, all at y 1366.
     */
    public int digitOne;
    public int digitTwo;
    public int digitThree;
    /**
     * Units digits of the three keypad counters. They are painted 80, 79 and 80 design pixels
     * right of their tens digits, at x 314, 609 and 904.
     */
    public int digitOneCount;
    public int digitTwoCount;
    public int digitThreeCount;

    /**
     * Computes every hit rectangle once, from designScale, designBaseline and baselineY as they
     * stand at construction. Nothing in this class moves the rectangles afterwards, so they keep
     * these positions for as long as the widget exists.
     */
    public StageScreen() {
        // Positions are design pixels multiplied by designScale and truncated by the int cast, and
        // y goes through Layout.toScreenY with designBaseline and baselineY. With designScale 0.5,
        // backButton gets left 228, width 127 and height 163. designScale, designBaseline and
        // baselineY are read after the implicit super() call, so Widget must set them by then.
        this.backButton = new Rect((int)(456.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1012.0f, this.designScale, this.baselineY)), (int)(254.0f * this.designScale), (int)(326.0f * this.designScale));
        // At designScale 0.5, toScene3Button gets left 535 (1071 × 0.5 = 535.5, truncated), width
        // 55 and height 86.
        this.toScene3Button = new Rect((int)(1071.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1182.0f, this.designScale, this.baselineY)), (int)(111.0f * this.designScale), (int)(172.0f * this.designScale));
        this.confirmButton = new Rect((int)(362.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 607.0f, this.designScale, this.baselineY)), (int)(450.0f * this.designScale), (int)(980.0f * this.designScale));
        this.upgradeButton = new Rect((int)(696.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 807.0f, this.designScale, this.baselineY)), (int)(416.0f * this.designScale), (int)(161.0f * this.designScale));
        this.shopButton = new Rect((int)(745.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 994.0f, this.designScale, this.baselineY)), (int)(313.0f * this.designScale), (int)(212.0f * this.designScale));
        this.deviceButton = new Rect((int)(191.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 751.0f, this.designScale, this.baselineY)), (int)(831.0f * this.designScale), (int)(563.0f * this.designScale));
        this.helpButton = new Rect((int)(33.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 896.0f, this.designScale, this.baselineY)), (int)(379.0f * this.designScale), (int)(472.0f * this.designScale));
        this.toRoom8Button = new Rect((int)(370.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 567.0f, this.designScale, this.baselineY)), (int)(724.0f * this.designScale), (int)(1051.0f * this.designScale));
        this.nextButton = new Rect((int)(69.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 952.0f, this.designScale, this.baselineY)), (int)(274.0f * this.designScale), (int)(338.0f * this.designScale));
        this.toScene8Button = new Rect((int)(872.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1069.0f, this.designScale, this.baselineY)), (int)(320.0f * this.designScale), (int)(384.0f * this.designScale));
        this.unlockButton = new Rect((int)(601.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1272.0f, this.designScale, this.baselineY)), (int)(422.0f * this.designScale), (int)(254.0f * this.designScale));
        this.toScene10Button = new Rect((int)(286.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1069.0f, this.designScale, this.baselineY)), (int)(142.0f * this.designScale), (int)(183.0f * this.designScale));
        this.continueButton = new Rect((int)(444.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 689.0f, this.designScale, this.baselineY)), (int)(316.0f * this.designScale), (int)(843.0f * this.designScale));
        this.bonusButton = new Rect((int)(430.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 687.0f, this.designScale, this.baselineY)), (int)(312.0f * this.designScale), (int)(241.0f * this.designScale));
        this.extraButton = new Rect((int)(2.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 947.0f, this.designScale, this.baselineY)), (int)(190.0f * this.designScale), (int)(239.0f * this.designScale));
        this.repairButton = new Rect((int)(127.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 792.0f, this.designScale, this.baselineY)), (int)(950.0f * this.designScale), (int)(725.0f * this.designScale));
        this.item32Button = new Rect((int)(240.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 830.0f, this.designScale, this.baselineY)), (int)(847.0f * this.designScale), (int)(409.0f * this.designScale));
        // The four slot rectangles share left 478 and width 250 and are stacked by y. At
        // designScale 0.5 they get left 239 and width 125, and slots three and four get height 110
        // because 221 × 0.5 = 110.5 is truncated.
        this.slotOneButton = new Rect((int)(478.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 620.0f, this.designScale, this.baselineY)), (int)(250.0f * this.designScale), (int)(250.0f * this.designScale));
        this.slotTwoButton = new Rect((int)(478.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 892.0f, this.designScale, this.baselineY)), (int)(250.0f * this.designScale), (int)(250.0f * this.designScale));
        this.slotThreeButton = new Rect((int)(478.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1151.0f, this.designScale, this.baselineY)), (int)(250.0f * this.designScale), (int)(221.0f * this.designScale));
        this.slotFourButton = new Rect((int)(478.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1394.0f, this.designScale, this.baselineY)), (int)(250.0f * this.designScale), (int)(221.0f * this.designScale));
        this.minigameButton = new Rect((int)(492.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1325.0f, this.designScale, this.baselineY)), (int)(186.0f * this.designScale), (int)(95.0f * this.designScale));
        this.purchaseButton = new Rect((int)(134.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 780.0f, this.designScale, this.baselineY)), (int)(940.0f * this.designScale), (int)(691.0f * this.designScale));
        this.claimButton = new Rect((int)(534.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 859.0f, this.designScale, this.baselineY)), (int)(263.0f * this.designScale), (int)(172.0f * this.designScale));
        // The counters share design y 1332 and a 180 square, at lefts 218, 513 and 807. At
        // designScale 0.5 that gives lefts 109, 256 and 403 with size 90.
        this.counterOneButton = new Rect((int)(218.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1332.0f, this.designScale, this.baselineY)), (int)(180.0f * this.designScale), (int)(180.0f * this.designScale));
        this.counterTwoButton = new Rect((int)(513.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1332.0f, this.designScale, this.baselineY)), (int)(180.0f * this.designScale), (int)(180.0f * this.designScale));
        this.counterThreeButton = new Rect((int)(807.0f * this.designScale), (int)(Layout.toScreenY(this.designBaseline, 1332.0f, this.designScale, this.baselineY)), (int)(180.0f * this.designScale), (int)(180.0f * this.designScale));
        // Starting at zero puts the keypad at 00 00 00, no slot highlighted and the slot sequence
        // at its first step.
        this.selectedSlot = 0;
        this.slotState = 0;
        this.digitOne = 0;
        this.digitTwo = 0;
        this.digitThree = 0;
        this.digitOneCount = 0;
        this.digitTwoCount = 0;
        this.digitThreeCount = 0;
    }

    /**
     * Paints the scene selected by GameState.currentSub. It draws a full background through
     * panelScaleMatrix first, then any sprites the current grid, unlocks and mode values call for,
     * and finally hands over to Widget.draw. Each bitmap is tested for null first, so an unloaded
     * asset just leaves that layer out. A currentSub outside 1 to 14 draws nothing here and leaves
     * the visibility flags as they were.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Holds the crop made in whichever case runs, and each crop is drawn right after it is
        // made.
        Bitmap croppedBitmap;
        // Every case reassigns the three visibility flags, so they always match the scene being
        // drawn. Backgrounds use panelScaleMatrix, and cropped sprites use panelScaleMatrixFrame at
        // positions scaled like the buttons.
        switch (GameState.currentSub) {
            // Scene 1 is the only scene with visR set alone. Its sprite appears once the scene 7
            // keypad sets grid[7][3] to 1.
            case 1:
                this.visL = false;
                this.visR = true;
                this.visC = false;
                if (Assets.image500 != null) {
                    canvas.drawBitmap(Assets.image500, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[7][3] == 1 && Assets.image505 != null) {
                    // createBitmap cuts the region out of the sheet and applies
                    // panelScaleMatrixFrame to it. Android throws IllegalArgumentException if the
                    // region runs past the sheet. This crop needs Assets.image505 to be at least
                    // 976 wide (912 + 64) and 574 tall (512 + 62). Across this method the
                    // Assets.image505 crops reach 1024 in x and 912 in y.
                    croppedBitmap = Bitmap.createBitmap(Assets.image505, 912, 512, 64, 62, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(croppedBitmap, 247.0f * this.designScale, Layout.toScreenY(this.designBaseline, 951.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                break;
            // Scene 2 is the only scene with visL set alone. Its Assets.image505 sprite depends on
            // grid[7][1], which the scene 11 slot puzzle sets.
            case 2:
                this.visL = true;
                this.visR = false;
                this.visC = false;
                if (Assets.image486 != null) {
                    canvas.drawBitmap(Assets.image486, this.panelScaleMatrix, paint);
                }
                // Before the slot puzzle, the 128-pixel crop at x 784 sits at design (511, 797).
                // Afterwards the crop at x 656 is drawn at (513, 1285), near minigameButton at
                // design (492, 1325), which opens under the same flag.
                if (GameState.grid[7][1] == 0) {
                    if (Assets.image505 != null) {
                        croppedBitmap = Bitmap.createBitmap(Assets.image505, 784, 512, 128, 128, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(croppedBitmap, 511.0f * this.designScale, Layout.toScreenY(this.designBaseline, 797.0f, this.designScale, this.baselineY), paint);
                        break;
                    }
                } else if (Assets.image505 != null) {
                    croppedBitmap = Bitmap.createBitmap(Assets.image505, 656, 512, 128, 128, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(croppedBitmap, 513.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1285.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                break;
            // Scene 3 swaps its background from Assets.image503 to image504 once item 36 is
            // confirmed here. It draws the Assets.image501 sprite only while unlocks[21] is 0,
            // which update ends at mode 3.
            case 3:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (GameState.unlocks[36] == 2) {
                    if (Assets.image504 != null) {
                        canvas.drawBitmap(Assets.image504, this.panelScaleMatrix, paint);
                    }
                    if (GameState.unlocks[21] == 0) {
                        if (Assets.image501 != null) {
                            // Assets.image501 is a grid of 400-pixel cells. Columns 0, 400 and
                            // 800 hold the base frame and the mode 1 and mode 2 frames. Row 400 is
                            // used once unlocks[36] is 2, and row 0 before, so the sheet must be at
                            // least 1200 by 800. The base frame is drawn first and the mode frame
                            // goes over it at the same spot.
                            croppedBitmap = Bitmap.createBitmap(Assets.image501, 0, 400, 400, 400, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                        }
                        // Modes 1 and 2 each add their own frame over the base frame, and update
                        // moves mode from 1 to 2 and then to 3. Any other mode shows only the base
                        // frame.
                        if (this.mode == 1) {
                            if (Assets.image501 != null) {
                                croppedBitmap = Bitmap.createBitmap(Assets.image501, 400, 400, 400, 400, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                                break;
                            }
                        } else {
                            if (this.mode != 2) break;
                            if (Assets.image501 != null) {
                                croppedBitmap = Bitmap.createBitmap(Assets.image501, 800, 400, 400, 400, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                                break;
                            }
                        }
                    }
                } else {
                    // Same layout as above, using the row 0 frames, for the state before item 36
                    // is confirmed.
                    if (Assets.image503 != null) {
                        canvas.drawBitmap(Assets.image503, this.panelScaleMatrix, paint);
                    }
                    if (GameState.unlocks[21] == 0) {
                        if (Assets.image501 != null) {
                            croppedBitmap = Bitmap.createBitmap(Assets.image501, 0, 0, 400, 400, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                        }
                        if (this.mode == 1) {
                            if (Assets.image501 != null) {
                                croppedBitmap = Bitmap.createBitmap(Assets.image501, 400, 0, 400, 400, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                                break;
                            }
                        } else {
                            if (this.mode != 2) break;
                            if (Assets.image501 != null) {
                                croppedBitmap = Bitmap.createBitmap(Assets.image501, 800, 0, 400, 400, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(croppedBitmap, 352.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1111.0f, this.designScale, this.baselineY), paint);
                                break;
                            }
                        }
                    }
                }
                break;
            case 4:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                // unlocks[31] takes precedence over unlocks[22]. Once unlocks[31] is 2, mode 1
                // shows the opening frame, and after that unlocks[32] picks the open or the emptied
                // art.
                if (GameState.unlocks[31] == 2) {
                    // Mode 1 holds between the scene 4 repair and update's first scene 4 step.
                    // image490 therefore shows until update moves mode to 2, and then the scene
                    // settles on the open or emptied art.
                    if (this.mode == 1) {
                        if (Assets.image490 != null) {
                            canvas.drawBitmap(Assets.image490, this.panelScaleMatrix, paint);
                        }
                    } else {
                        // Any nonzero unlocks[32] selects the emptied art, image492.
                        if (GameState.unlocks[32] == 0) {
                            if (Assets.image491 != null) {
                                canvas.drawBitmap(Assets.image491, this.panelScaleMatrix, paint);
                            }
                        } else {
                            if (Assets.image492 != null) {
                                canvas.drawBitmap(Assets.image492, this.panelScaleMatrix, paint);
                            }
                        }
                    }
                } else if (GameState.unlocks[22] == 2) {
                    if (Assets.image489 != null) {
                        canvas.drawBitmap(Assets.image489, this.panelScaleMatrix, paint);
                    }
                } else {
                    if (Assets.image488 != null) {
                        canvas.drawBitmap(Assets.image488, this.panelScaleMatrix, paint);
                    }
                }
                break;
            case 5:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                // A stopped device shows the plain art. A running device shows the active frame at
                // mode 1, then switches to the done art once unlocks[34] is 2.
                if (!GameState.deviceRunning) {
                    if (Assets.image502 != null) {
                        canvas.drawBitmap(Assets.image502, this.panelScaleMatrix, paint);
                        break;
                    }
                } else {
                    // At mode 1 the running device always shows image499, whatever unlocks[34]
                    // says, until update's scene 5 branch moves mode on.
                    if (this.mode == 1) {
                        if (Assets.image499 != null) {
                            canvas.drawBitmap(Assets.image499, this.panelScaleMatrix, paint);
                            break;
                        }
                    } else {
                        // At mode 0 or from mode 2 on, a finished device (unlocks[34] at 2) shows
                        // image493 and an unfinished one keeps image499.
                        if (GameState.unlocks[34] == 2) {
                            if (Assets.image493 != null) {
                                canvas.drawBitmap(Assets.image493, this.panelScaleMatrix, paint);
                            }
                        } else if (Assets.image499 != null) {
                            canvas.drawBitmap(Assets.image499, this.panelScaleMatrix, paint);
                        }
                    }
                }
                break;
            // Scene 6 shares its background, Assets.image485, with the later stages of scene 7's
            // animation.
            case 6:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image485 != null) {
                    canvas.drawBitmap(Assets.image485, this.panelScaleMatrix, paint);
                }
                // The scene 6 item sprite shows only until grid[7][3] is set. From then on, scene
                // 1 draws its own sprite under the same flag.
                if (GameState.grid[7][3] != 0 || Assets.image505 == null) {
                    break;
                }
                // Crop at x 400, y 512, a 256 square, placed at design (642, 535). Scene 7 draws
                // the same crop at the same spot at mode 2.
                croppedBitmap = Bitmap.createBitmap(Assets.image505, 400, 512, 256, 256, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(croppedBitmap, 642.0f * this.designScale, Layout.toScreenY(this.designBaseline, 535.0f, this.designScale, this.baselineY), paint);
                break;
            // Scene 7 shows the keypad at mode 0 or 1 and switches to the scene 6 art once update
            // moves mode past 1, so the solve animation plays over scene 6's look.
            case 7:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (this.mode > 1) {
                    if (Assets.image485 != null) {
                        canvas.drawBitmap(Assets.image485, this.panelScaleMatrix, paint);
                    }
                    // The item sprite shows only at mode 2. update plays sound 25 at mode 3, by
                    // which point the sprite is gone.
                    if (this.mode == 2) {
                        if (Assets.image505 != null) {
                            croppedBitmap = Bitmap.createBitmap(Assets.image505, 400, 512, 256, 256, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 642.0f * this.designScale, Layout.toScreenY(this.designBaseline, 535.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    }
                } else {
                    if (Assets.image487 != null) {
                        canvas.drawBitmap(Assets.image487, this.panelScaleMatrix, paint);
                    }
                    // Each of the six digit values indexes Assets.frames494 directly. With the
                    // counters at 10, 12 and 15, the frames drawn left to right are 1, 0, 1, 2, 1
                    // and 5.
                    if (Assets.frames494[this.digitOne] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitOne], 234.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                    if (Assets.frames494[this.digitOneCount] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitOneCount], 314.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                    if (Assets.frames494[this.digitTwo] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitTwo], 530.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                    if (Assets.frames494[this.digitTwoCount] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitTwoCount], 609.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                    if (Assets.frames494[this.digitThree] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitThree], 824.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                    if (Assets.frames494[this.digitThreeCount] != null) {
                        canvas.drawBitmap(Assets.frames494[this.digitThreeCount], 904.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1366.0f, this.designScale, this.baselineY), paint);
                    }
                }
                break;
            // Scene 8's 400-pixel sprite is cropped from x 0, y 512 of Assets.image505. It appears
            // after the first release on unlockButton sets grid[7][0].
            case 8:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image498 != null) {
                    canvas.drawBitmap(Assets.image498, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[7][0] == 1 && Assets.image505 != null) {
                    croppedBitmap = Bitmap.createBitmap(Assets.image505, 0, 512, 400, 400, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(croppedBitmap, 574.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1144.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                break;
            // Scene 9 draws only Assets.image495, and its only touch target is the way back to
            // scene 8.
            case 9:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image495 != null) {
                    canvas.drawBitmap(Assets.image495, this.panelScaleMatrix, paint);
                    break;
                }
                break;
            // Scene 10 draws only Assets.image496, and its continueButton leads to scene 11.
            case 10:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image496 != null) {
                    canvas.drawBitmap(Assets.image496, this.panelScaleMatrix, paint);
                    break;
                }
                break;
            // Scene 11 shows the slot panel image509 while mode is 0 or 1, and Assets.image497
            // after update moves mode past 1. The full-width crop appears only at mode 3.
            case 11:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (this.mode > 1) {
                    if (Assets.image497 != null) {
                        canvas.drawBitmap(Assets.image497, this.panelScaleMatrix, paint);
                    }
                    if (this.mode == 3) {
                        if (Assets.image505 != null) {
                            // A 1024 by 512 crop from the sheet's origin, placed at design x 0, y
                            // 792. Scene 12 draws the same crop once grid[7][1] is 1.
                            croppedBitmap = Bitmap.createBitmap(Assets.image505, 0, 0, 1024, 512, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 792.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    }
                } else {
                    if (Assets.image509 != null) {
                        canvas.drawBitmap(Assets.image509, this.panelScaleMatrix, paint);
                    }
                    // The highlight y positions 624, 882, 1139 and 1397 sit within twelve design
                    // pixels of the slot rectangles' tops at 620, 892, 1151 and 1394. The
                    // highlight's x of 455 is 23 left of the slots' shared left edge of 478.
                    if (this.selectedSlot == 1) {
                        if (Assets.image510 != null) {
                            // Assets.image510 is a column of 220-pixel strips, one per slot, at y
                            // 0, 220, 440 and 660, so it must be at least 256 by 880. Highlights
                            // show only while mode is 0 or 1.
                            croppedBitmap = Bitmap.createBitmap(Assets.image510, 0, 0, 256, 220, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 455.0f * this.designScale, Layout.toScreenY(this.designBaseline, 624.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    } else if (this.selectedSlot == 2) {
                        if (Assets.image510 != null) {
                            croppedBitmap = Bitmap.createBitmap(Assets.image510, 0, 220, 256, 220, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 455.0f * this.designScale, Layout.toScreenY(this.designBaseline, 882.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    } else if (this.selectedSlot == 3) {
                        if (Assets.image510 != null) {
                            croppedBitmap = Bitmap.createBitmap(Assets.image510, 0, 440, 256, 220, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 455.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1139.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    } else {
                        if (this.selectedSlot != 4) break;
                        if (Assets.image510 != null) {
                            croppedBitmap = Bitmap.createBitmap(Assets.image510, 0, 660, 256, 220, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 455.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1397.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    }
                }
                break;
            // Scene 12 shows the result of the slot puzzle: once grid[7][1] is 1, it draws the
            // same crop scene 11 shows at mode 3.
            case 12:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image497 != null) {
                    canvas.drawBitmap(Assets.image497, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[7][1] == 1 && Assets.image505 != null) {
                    croppedBitmap = Bitmap.createBitmap(Assets.image505, 0, 0, 1024, 512, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(croppedBitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 792.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                break;
            // Scene 13 draws only Assets.image506.
            case 13:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image506 != null) {
                    canvas.drawBitmap(Assets.image506, this.panelScaleMatrix, paint);
                    break;
                }
                break;
            // Scene 14 shows its sprite only after purchaseButton sets grid[7][2]. Both halves of
            // Assets.image508 are drawn at design x 0, y 778, so one replaces the other in place.
            case 14:
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image507 != null) {
                    canvas.drawBitmap(Assets.image507, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[7][2] == 1) {
                    if (GameState.unlocks[39] == 0) {
                        if (Assets.image508 != null) {
                            // Assets.image508 shows its top half before item 39 is claimed
                            // and its bottom half after. It must be at least 1024 by 1024.
                            croppedBitmap = Bitmap.createBitmap(Assets.image508, 0, 0, 1024, 512, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(croppedBitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 778.0f, this.designScale, this.baselineY), paint);
                            break;
                        }
                    } else if (Assets.image508 != null) {
                        croppedBitmap = Bitmap.createBitmap(Assets.image508, 0, 512, 1024, 512, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(croppedBitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 778.0f, this.designScale, this.baselineY), paint);
                        break;
                    }
                }
                break;
        }
        // Runs after the scene art, so anything Widget.draw paints lands on top, and the
        // visibility flags set above are already current when it runs.
        super.draw(canvas, paint);
    }

    // A press records the button on touch down; the action runs on release over the same button.
    @Override
    public final void handleTouch(float touchX, float touchY) {
        // Dispatches on GameState.currentSub, which the handling itself may change, so a new scene
        // only answers from the next event. Apart from scene 7, every path returns after its first
        // match, so one touch event triggers at most one action. pressedId is not cleared here
        // after an action fires.
        switch (GameState.currentSub) {
            // Scene 1 has four buttons plus the hit area into scene 2.
            case 1:
                // Hit areas are tested before any button, so where they overlap, navigation wins.
                // They also act without the pressedId match that buttons need.
                if (this.hitTest(2, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                Rect toScene3ButtonRect = this.toScene3Button;
                // Because right holds the width, the far edge is left + right, and the strict
                // comparisons leave points on the border outside. For backButton at left 228 and
                // width 127, x 228 and x 355 miss, while 229 through 354 hit.
                if (touchX > toScene3ButtonRect.left && touchX < toScene3ButtonRect.left + toScene3ButtonRect.right && touchY > toScene3ButtonRect.top && touchY < toScene3ButtonRect.top + toScene3ButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 2;
                        return;
                    } else {
                        if (GameState.pressedId == 2) {
                            GameState.currentSub = 3;
                            return;
                        }
                        return;
                    }
                }
                Rect upgradeButtonRect = this.upgradeButton;
                if (touchX > upgradeButtonRect.left && touchX < upgradeButtonRect.left + upgradeButtonRect.right && touchY > upgradeButtonRect.top && touchY < upgradeButtonRect.top + upgradeButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 3;
                        return;
                    } else {
                        if (GameState.pressedId == 3) {
                            GameState.currentSub = 4;
                            SoundPlayer.play(33);
                            return;
                        }
                        return;
                    }
                }
                Rect shopButtonRect = this.shopButton;
                if (touchX > shopButtonRect.left && touchX < shopButtonRect.left + shopButtonRect.right && touchY > shopButtonRect.top && touchY < shopButtonRect.top + shopButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 4;
                        return;
                    } else {
                        if (GameState.pressedId == 4) {
                            GameState.currentSub = 5;
                            return;
                        }
                        return;
                    }
                }
                // Pressing down on shopButton sets pressedId 4. Sliding off and releasing over
                // helpButton then finds 4, not 5, so nothing happens.
                Rect helpButtonRect = this.helpButton;
                if (touchX > helpButtonRect.left && touchX < helpButtonRect.left + helpButtonRect.right && touchY > helpButtonRect.top && touchY < helpButtonRect.top + helpButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 5;
                        return;
                    } else {
                        if (GameState.pressedId == 5) {
                            GameState.currentSub = 6;
                            return;
                        }
                        return;
                    }
                }
                return;
            // Scene 2 leads to scenes 8, 10, 12, 13 and 14, and back to scene 1 through its hit
            // area.
            case 2:
                if (this.hitTest(1, touchX, touchY)) {
                    GameState.currentSub = 1;
                    return;
                }
                Rect backButtonRect = this.backButton;
                if (touchX > backButtonRect.left && touchX < backButtonRect.left + backButtonRect.right && touchY > backButtonRect.top && touchY < backButtonRect.top + backButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 1;
                        return;
                    } else {
                        if (GameState.pressedId == 1) {
                            // The back button leaves through GameState.transition(1, 1) rather
                            // than by changing currentSub, unlike the other navigation here.
                            GameState.transition(1, 1);
                            return;
                        }
                        return;
                    }
                }
                Rect toScene8ButtonRect = this.toScene8Button;
                if (touchX > toScene8ButtonRect.left && touchX < toScene8ButtonRect.left + toScene8ButtonRect.right && touchY > toScene8ButtonRect.top && touchY < toScene8ButtonRect.top + toScene8ButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 7;
                        return;
                    } else {
                        if (GameState.pressedId == 7) {
                            GameState.currentSub = 8;
                            return;
                        }
                        return;
                    }
                }
                Rect toScene10ButtonRect = this.toScene10Button;
                if (touchX > toScene10ButtonRect.left && touchX < toScene10ButtonRect.left + toScene10ButtonRect.right && touchY > toScene10ButtonRect.top && touchY < toScene10ButtonRect.top + toScene10ButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 9;
                        return;
                    } else {
                        if (GameState.pressedId == 9) {
                            GameState.currentSub = 10;
                            return;
                        }
                        return;
                    }
                }
                Rect bonusButtonRect = this.bonusButton;
                if (touchX > bonusButtonRect.left && touchX < bonusButtonRect.left + bonusButtonRect.right && touchY > bonusButtonRect.top && touchY < bonusButtonRect.top + bonusButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 12;
                        return;
                    } else {
                        if (GameState.pressedId == 12) {
                            GameState.currentSub = 12;
                            return;
                        }
                        return;
                    }
                }
                Rect extraButtonRect = this.extraButton;
                if (touchX > extraButtonRect.left && touchX < extraButtonRect.left + extraButtonRect.right && touchY > extraButtonRect.top && touchY < extraButtonRect.top + extraButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 13;
                        return;
                    } else {
                        if (GameState.pressedId == 13) {
                            GameState.currentSub = 13;
                            return;
                        }
                        return;
                    }
                }
                Rect minigameButtonRect = this.minigameButton;
                // The grid[7][1] test sits inside the rectangle condition. Before the slot puzzle
                // is solved, a touch here falls through to the final return without recording a
                // press.
                if (touchX > minigameButtonRect.left && touchX < minigameButtonRect.left + minigameButtonRect.right && touchY > minigameButtonRect.top && touchY < minigameButtonRect.top + minigameButtonRect.bottom && GameState.grid[7][1] == 1) {
                    if (GameState.touching) {
                        GameState.pressedId = 22;
                        return;
                    } else {
                        if (GameState.pressedId == 22) {
                            GameState.currentSub = 14;
                            return;
                        }
                        return;
                    }
                }
                return;
            // Scene 3 takes held items on confirmButton and otherwise only leads back to scene 1.
            case 3:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                    return;
                }
                Rect confirmButtonRect = this.confirmButton;
                if (touchX > confirmButtonRect.left && touchX < confirmButtonRect.left + confirmButtonRect.right && touchY > confirmButtonRect.top && touchY < confirmButtonRect.top + confirmButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 17;
                        return;
                    }
                    if (GameState.pressedId != 17) return;
                    // Confirm accepts two items. Item 36 switches scene 3 to its alternate art and
                    // is also required by the keypad in scene 7. Item 39 is traded for item 21.
                    if (GameState.heldItem == 36) {
                        GameState.unlocks[36] = 2;
                        GameState.heldItem = 0;
                        SoundPlayer.play(8);
                        return;
                    }
                    if (GameState.heldItem == 39) {
                        // After deactivate, the rest of the exchange happens in update's scene 3
                        // branch as mode advances: sound 34 at mode 2 and the handover at mode 3.
                        // No sound plays on this release.
                        BoardRenderer.slotFourEnabled = false;
                        GameState.heldItem = 0;
                        this.deactivate();
                        return;
                    }
                    // Any other held item, or none, stays in hand and nothing plays.
                    return;
                }
                return;
            // Scene 4 takes items 22 and 31 on repairButton and then offers item 32 on
            // item32Button.
            case 4:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                    // Leaving scene 4 stops the stream held in SoundPlayer.loopStreamId so its
                    // sound doesn't carry into scene 1.
                    SoundPlayer.soundPool.stop(SoundPlayer.loopStreamId);
                    return;
                }
                Rect repairButtonRect = this.repairButton;
                // unlocks[31] is part of the rectangle test, so a touch after the repairs skips
                // this block and falls through to item32Button instead of being swallowed here.
                if (touchX > repairButtonRect.left && touchX < repairButtonRect.left + repairButtonRect.right && touchY > repairButtonRect.top && touchY < repairButtonRect.top + repairButtonRect.bottom && GameState.unlocks[31] != 2) {
                    if (GameState.touching) {
                        GameState.pressedId = 14;
                        return;
                    }
                    if (GameState.pressedId != 14) return;
                    // Repairs must happen in order. Item 22 is accepted first, and item 31 is
                    // accepted only once unlocks[22] is 2. After unlocks[31] is 2 this button
                    // ignores touches and item32Button takes over.
                    if (GameState.heldItem == 22) {
                        GameState.heldItem = 0;
                        GameState.unlocks[22] = 2;
                        SoundPlayer.play(9);
                        return;
                    } else {
                        // Item 31 offered before item 22 stays in hand, and the release does
                        // nothing.
                        if (GameState.unlocks[22] == 2 && GameState.heldItem == 31) {
                            SoundPlayer.play(19);
                            GameState.heldItem = 0;
                            GameState.unlocks[31] = 2;
                            this.deactivate();
                            return;
                        }
                        return;
                    }
                }
                Rect item32ButtonRect = this.item32Button;
                // item32Button answers only between unlocks[31] reaching 2 and item 32 being used,
                // so the item can't be taken twice.
                if (touchX > item32ButtonRect.left && touchX < item32ButtonRect.left + item32ButtonRect.right && touchY > item32ButtonRect.top && touchY < item32ButtonRect.top + item32ButtonRect.bottom && GameState.unlocks[31] == 2 && GameState.unlocks[32] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 15;
                        return;
                    } else {
                        if (GameState.pressedId == 15) {
                            Widget.selectItem(32);
                            // Widget.resetState() runs only when GameBoardScreen.hintNumber equals
                            // the step this action belongs to. Repeating the action at another step
                            // changes nothing in the progression.
                            if (GameBoardScreen.hintNumber == 24) {
                                Widget.resetState();
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            // Scene 5 runs the device. The first release starts it, a release holding item 34
            // finishes it, and any other release while it runs stops it.
            case 5:
                if (this.hitTest(3, touchX, touchY)) {
                    // Leaving scene 5 stops the stream and clears GameState.deviceRunning, so the
                    // scene reopens with the device stopped.
                    GameState.currentSub = 1;
                    SoundPlayer.soundPool.stop(SoundPlayer.loopStreamId);
                    GameState.deviceRunning = false;
                    return;
                }
                Rect deviceButtonRect = this.deviceButton;
                if (touchX > deviceButtonRect.left && touchX < deviceButtonRect.left + deviceButtonRect.right && touchY > deviceButtonRect.top && touchY < deviceButtonRect.top + deviceButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 16;
                        return;
                    }
                    if (GameState.pressedId != 16) return;
                    // A stopped device ignores the held item, so item 34 is only taken on a second
                    // release once the device is running.
                    if (!GameState.deviceRunning) {
                        GameState.deviceRunning = true;
                        SoundPlayer.play(14);
                        SoundPlayer.play(33);
                        return;
                    }
                    if (GameState.heldItem == 34) {
                        // The loop stream is paused here, not stopped, so update's scene 5 branch
                        // can resume it at mode 3.
                        SoundPlayer.soundPool.pause(SoundPlayer.loopStreamId);
                        SoundPlayer.play(39);
                        GameState.heldItem = 0;
                        GameState.unlocks[34] = 2;
                        // The hint steps used in this class are 15 for claiming item 39, 16 for
                        // the scene 3 exchange, 18 for the keypad, 24 for item 32 and 36 for this
                        // device step.
                        if (GameBoardScreen.hintNumber == 36) {
                            Widget.resetState();
                        }
                        this.deactivate();
                        return;
                    }
                    // Without item 34, a release on the running device plays sound 11, marks it
                    // stopped and stops the loop stream. The next release starts it again from the
                    // top of this block.
                    SoundPlayer.play(11);
                    GameState.deviceRunning = false;
                    SoundPlayer.soundPool.stop(SoundPlayer.loopStreamId);
                    return;
                }
                return;
            // Scene 6 leads to the keypad and, once the keypad is solved, out through
            // toRoom8Button.
            case 6:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                    return;
                }
                Rect nextButtonRect = this.nextButton;
                if (touchX > nextButtonRect.left && touchX < nextButtonRect.left + nextButtonRect.right && touchY > nextButtonRect.top && touchY < nextButtonRect.top + nextButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 6;
                        return;
                    } else {
                        if (GameState.pressedId == 6) {
                            GameState.currentSub = 7;
                            return;
                        }
                        return;
                    }
                }
                Rect toRoom8ButtonRect = this.toRoom8Button;
                if (touchX > toRoom8ButtonRect.left && touchX < toRoom8ButtonRect.left + toRoom8ButtonRect.right && touchY > toRoom8ButtonRect.top && touchY < toRoom8ButtonRect.top + toRoom8ButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 11;
                        return;
                    }
                    if (GameState.pressedId != 11) return;
                    // grid[7][3] is the keypad flag from scene 7, so this exit stays shut, playing
                    // sound 27, until the keypad is solved.
                    if (GameState.grid[7][3] == 1) {
                        GameState.transition(8, 1);
                        return;
                    } else {
                        SoundPlayer.play(27);
                        return;
                    }
                }
                return;
            case 7:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 6;
                    // Leaving the keypad resets both digits of all three counters, so it reopens
                    // at 00 00 00. The solved state lives in grid[7][3], not in these fields.
                    this.digitOne = 0;
                    this.digitTwo = 0;
                    this.digitThree = 0;
                    this.digitOneCount = 0;
                    this.digitTwoCount = 0;
                    this.digitThreeCount = 0;
                    return;
                }
                // The counter rectangles don't overlap, so one release advances at most one
                // counter.
                Rect counterOneButtonRect = this.counterOneButton;
                // The counters are locked once grid[7][3] is 1. A touch down over a counter
                // records the press without returning, but the keypad check below needs a release,
                // so nothing else happens on that down.
                if (touchX > counterOneButtonRect.left && touchX < counterOneButtonRect.left + counterOneButtonRect.right && touchY > counterOneButtonRect.top && touchY < counterOneButtonRect.top + counterOneButtonRect.bottom && GameState.grid[7][3] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 25;
                    } else if (GameState.pressedId == 25) {
                        // Starting from 00, counter one needs 10 releases to read 10, counter two
                        // needs 12 to read 12 and counter three needs 15 to read 15. A counter
                        // pushed past its target must go round 20 steps to come back to it.
                        SoundPlayer.play(24);
                        // Each counter is a two-digit value from 00 to 19. digitOneCount holds the
                        // units and digitOne the tens, which only toggles between 0 and 1. A
                        // release on 09 gives 10, and a release on 19 wraps to 00. Units therefore
                        // stay in 0..9 and tens in 0..1, so indexing Assets.frames494 with them
                        // needs only ten entries.
                        if (this.digitOneCount == 9) {
                            if (this.digitOne == 1) {
                                this.digitOne = 0;
                            } else {
                                this.digitOne = 1;
                            }
                            this.digitOneCount = 0;
                        } else {
                            this.digitOneCount = this.digitOneCount + 1;
                        }
                    }
                }
                // Same stepping as counter one, on digitTwo and digitTwoCount with id 26.
                Rect counterTwoButtonRect = this.counterTwoButton;
                if (touchX > counterTwoButtonRect.left && touchX < counterTwoButtonRect.left + counterTwoButtonRect.right && touchY > counterTwoButtonRect.top && touchY < counterTwoButtonRect.top + counterTwoButtonRect.bottom && GameState.grid[7][3] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 26;
                    } else if (GameState.pressedId == 26) {
                        SoundPlayer.play(24);
                        if (this.digitTwoCount == 9) {
                            if (this.digitTwo == 1) {
                                this.digitTwo = 0;
                            } else {
                                this.digitTwo = 1;
                            }
                            this.digitTwoCount = 0;
                        } else {
                            this.digitTwoCount = this.digitTwoCount + 1;
                        }
                    }
                }
                // Same stepping as counter one, on digitThree and digitThreeCount with id 27.
                Rect counterThreeButtonRect = this.counterThreeButton;
                if (touchX > counterThreeButtonRect.left && touchX < counterThreeButtonRect.left + counterThreeButtonRect.right && touchY > counterThreeButtonRect.top && touchY < counterThreeButtonRect.top + counterThreeButtonRect.bottom && GameState.grid[7][3] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 27;
                    } else if (GameState.pressedId == 27) {
                        SoundPlayer.play(24);
                        if (this.digitThreeCount == 9) {
                            if (this.digitThree == 1) {
                                this.digitThree = 0;
                            } else {
                                this.digitThree = 1;
                            }
                            this.digitThreeCount = 0;
                        } else {
                            this.digitThreeCount = this.digitThreeCount + 1;
                        }
                    }
                }
                // The keypad opens once the counters read 10, 12 and 15.
                if (!GameState.touching && this.digitOne == 1 && this.digitOneCount == 0 && this.digitTwo == 1 && this.digitTwoCount == 2 && this.digitThree == 1 && this.digitThreeCount == 5 && GameState.grid[7][3] == 0 && GameState.unlocks[36] == 2) {
                    SoundPlayer.play(11);
                    GameState.grid[7][3] = 1;
                    this.deactivate();
                    if (GameBoardScreen.hintNumber == 18) {
                        Widget.resetState();
                    }
                    // Saved at once so the opened keypad survives a restart. Scene 1's sprite,
                    // scene 6's sprite and toRoom8Button all depend on it.
                    SaveManager.save(GameState.activity, GameState.currentScene);
                    return;
                }
                return;
            case 8:
                // Scene 8 returns to scene 2, not to scene 1.
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                Rect unlockButtonRect = this.unlockButton;
                if (touchX > unlockButtonRect.left && touchX < unlockButtonRect.left + unlockButtonRect.right && touchY > unlockButtonRect.top && touchY < unlockButtonRect.top + unlockButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 8;
                        return;
                    }
                    if (GameState.pressedId == 8) {
                        // The first release only sets grid[7][0], which makes scene 8 draw its
                        // item sprite. Only a later release opens scene 9.
                        if (GameState.grid[7][0] == 0) {
                            SoundPlayer.play(11);
                            GameState.grid[7][0] = 1;
                            return;
                        } else {
                            GameState.currentSub = 9;
                            return;
                        }
                    }
                    return;
                }
                return;
            case 9:
                // Scene 9 has no buttons, only the way back to scene 8.
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 8;
                    return;
                }
                return;
            // Scene 10 returns to scene 2 and leads on to scene 11.
            case 10:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                Rect continueButtonRect = this.continueButton;
                if (touchX > continueButtonRect.left && touchX < continueButtonRect.left + continueButtonRect.right && touchY > continueButtonRect.top && touchY < continueButtonRect.top + continueButtonRect.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 10;
                        return;
                    } else {
                        if (GameState.pressedId == 10) {
                            GameState.currentSub = 11;
                            return;
                        }
                        return;
                    }
                }
                return;
            case 11:
                // The test is inverted here. A miss on the exit area runs the slot buttons, and a
                // hit falls to the end of the case, which leaves for scene 10 and clears the
                // highlight and the sequence.
                if (!this.hitTest(3, touchX, touchY)) {
                    Rect slotOneButtonRect = this.slotOneButton;
                    // Slot one always restarts the sequence at 1 whatever the state was, so
                    // pressing it twice in a row keeps the state at 1.
                    if (touchX > slotOneButtonRect.left && touchX < slotOneButtonRect.left + slotOneButtonRect.right && touchY > slotOneButtonRect.top && touchY < slotOneButtonRect.top + slotOneButtonRect.bottom && GameState.grid[7][1] == 0) {
                        if (GameState.touching) {
                            GameState.pressedId = 18;
                            return;
                        } else {
                            if (GameState.pressedId == 18) {
                                SoundPlayer.play(9);
                                this.selectedSlot = 1;
                                this.slotState = 1;
                                return;
                            }
                            return;
                        }
                    }
                    Rect slotTwoButtonRect = this.slotTwoButton;
                    if (touchX > slotTwoButtonRect.left && touchX < slotTwoButtonRect.left + slotTwoButtonRect.right && touchY > slotTwoButtonRect.top && touchY < slotTwoButtonRect.top + slotTwoButtonRect.bottom && GameState.grid[7][1] == 0) {
                        if (GameState.touching) {
                            GameState.pressedId = 19;
                            return;
                        } else {
                            if (GameState.pressedId == 19) {
                                SoundPlayer.play(9);
                                this.selectedSlot = 2;
                                // Slot two is the fourth press of the sequence and only counts
                                // from state 3.
                                if (this.slotState == 3) {
                                    this.slotState = 4;
                                    return;
                                } else {
                                    this.slotState = 0;
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    Rect slotThreeButtonRect = this.slotThreeButton;
                    if (touchX > slotThreeButtonRect.left && touchX < slotThreeButtonRect.left + slotThreeButtonRect.right && touchY > slotThreeButtonRect.top && touchY < slotThreeButtonRect.top + slotThreeButtonRect.bottom && GameState.grid[7][1] == 0) {
                        if (GameState.touching) {
                            GameState.pressedId = 21;
                            return;
                        } else {
                            if (GameState.pressedId == 21) {
                                SoundPlayer.play(9);
                                this.selectedSlot = 3;
                                // Slot three is both the second and the fifth press: from state 1
                                // it gives 2, and from state 4 it gives 5.
                                if (this.slotState == 1) {
                                    this.slotState = 2;
                                    return;
                                } else if (this.slotState == 4) {
                                    this.slotState = 5;
                                    return;
                                } else {
                                    this.slotState = 0;
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    Rect slotFourButtonRect = this.slotFourButton;
                    if (touchX > slotFourButtonRect.left && touchX < slotFourButtonRect.left + slotFourButtonRect.right && touchY > slotFourButtonRect.top && touchY < slotFourButtonRect.top + slotFourButtonRect.bottom && GameState.grid[7][1] == 0) {
                        if (GameState.touching) {
                            GameState.pressedId = 20;
                            return;
                        }
                        if (GameState.pressedId != 20) return;
                        SoundPlayer.play(9);
                        this.selectedSlot = 4;
                        // Slot four is the third press (from state 2) and the last one (from state
                        // 5).
                        if (this.slotState == 2) {
                            this.slotState = 3;
                            return;
                        }
                        // Solving sets grid[7][1], which disables all four slots, unlocks the
                        // minigame button in scene 2 and changes scene 2 and scene 12 art. It is
                        // saved at once so it survives a restart.
                        if (this.slotState == 5) {
                            SoundPlayer.play(11);
                            GameState.grid[7][1] = 1;
                            this.deactivate();
                            SaveManager.save(GameState.activity, GameState.currentScene);
                            return;
                        }
                        this.slotState = 0;
                        return;
                    }
                    return;
                }
                // Reached only when the exit area was hit. Resetting the sequence here means
                // partial progress doesn't survive leaving the scene.
                GameState.currentSub = 10;
                this.selectedSlot = 0;
                this.slotState = 0;
                return;
            // Scenes 12 and 13 only lead back to scene 2.
            case 12:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                return;
            case 13:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                return;
            // Scene 14 sells once and then hands out item 39.
            case 14:
                if (this.hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                    return;
                }
                Rect purchaseButtonRect = this.purchaseButton;
                // The purchase is one-shot. Setting grid[7][2] disables this button and enables
                // claimButton and the scene 14 sprite.
                if (touchX > purchaseButtonRect.left && touchX < purchaseButtonRect.left + purchaseButtonRect.right && touchY > purchaseButtonRect.top && touchY < purchaseButtonRect.top + purchaseButtonRect.bottom && GameState.grid[7][2] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 23;
                        return;
                    } else {
                        if (GameState.pressedId == 23) {
                            SoundPlayer.play(20);
                            GameState.grid[7][2] = 1;
                            return;
                        }
                        return;
                    }
                }
                Rect claimButtonRect = this.claimButton;
                // The claim works only while unlocks[39] is 0, so it can't repeat.
                if (touchX > claimButtonRect.left && touchX < claimButtonRect.left + claimButtonRect.right && touchY > claimButtonRect.top && touchY < claimButtonRect.top + claimButtonRect.bottom && GameState.unlocks[39] == 0 && GameState.grid[7][2] == 1) {
                    if (GameState.touching) {
                        GameState.pressedId = 24;
                        return;
                    } else {
                        if (GameState.pressedId == 24) {
                            Widget.selectItem(39);
                            if (GameBoardScreen.hintNumber == 15) {
                                Widget.resetState();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            // Any other currentSub ignores the touch.
            default:
                return;
        }
    }

    /**
     * Steps the inherited mode field for the scene in view. Each branch fires only when currentSub
     * matches, mode is already at least 1 and throttle with that scene's number allows it; the
     * branch then adds one to mode and acts on the value reached. Scene 4 uses throttle(1500),
     * scene 5 throttle(1000), and scenes 3, 7 and 11 throttle(900), and no other scene changes
     * mode here. No branch changes currentSub, so at most one branch matches per call.
     */
    @Override
    public final void update() {
        // Scene 4 needs one step: at mode 2 the widget is reactivated, and draw moves off the mode
        // 1 frame to the open art.
        if (GameState.currentSub == 4 && this.mode >= 1 && this.throttle(1500)) {
            this.mode += 1;
            if (this.mode == 2) {
                this.activate();
            }
        }
        // Scene 5 plays sound 16 at mode 2. At mode 3 it resumes the loop stream paused when item
        // 34 was taken, then reactivates.
        if (GameState.currentSub == 5 && this.mode >= 1 && this.throttle(1000)) {
            this.mode += 1;
            if (this.mode == 2) {
                SoundPlayer.play(16);
            }
            if (this.mode == 3) {
                SoundPlayer.soundPool.resume(SoundPlayer.loopStreamId);
                this.activate();
            }
        }
        // Scene 3 plays sound 34 at mode 2, while draw shows its mode 2 frame, and completes the
        // exchange at mode 3.
        if (GameState.currentSub == 3 && this.mode >= 1 && this.throttle(900)) {
            this.mode += 1;
            if (this.mode == 2) {
                SoundPlayer.play(34);
            }
            if (this.mode == 3) {
                // At mode 3 scene 3 finishes. It marks item 39, hands the player item 21 as the
                // selected item and turns BoardRenderer.slotFourEnabled back on. Setting
                // unlocks[21] to 1 also stops draw from showing scene 3's sprites. Confirming item
                // 39 in this scene turns it off, hiding item 39 in the bar while the scene runs.
                GameState.unlocks[39] = 2;
                this.activate();
                SoundPlayer.play(4);
                GameState.unlocks[21] = 1;
                GameState.heldItem = 21;
                GameState.locked = true;
                BoardRenderer.slotFourEnabled = true;
                if (GameBoardScreen.hintNumber == 16) {
                    Widget.resetState();
                }
            }
        }
        if (GameState.currentSub == 11 && this.mode >= 1 && this.throttle(900)) {
            this.mode += 1;
            // In scene 11, mode 2 switches draw from the panel to Assets.image497. Mode 3
            // clears the slot highlight and shows the item sprite, and mode 4 reactivates the
            // widget.
            if (this.mode == 3) {
                this.selectedSlot = 0;
                SoundPlayer.play(5);
            }
            if (this.mode == 4) {
                this.activate();
                SoundPlayer.play(38);
            }
        }
        // Scene 7's solve animation: draw shows the scene 6 art with the item sprite at mode 2,
        // sound 25 plays at mode 3, and at mode 4 the widget is reactivated with sound 38, the
        // same closing step as scene 11.
        if (GameState.currentSub == 7 && this.mode >= 1 && this.throttle(900)) {
            this.mode += 1;
            if (this.mode == 3) {
                SoundPlayer.play(25);
            }
            if (this.mode == 4) {
                this.activate();
                SoundPlayer.play(38);
            }
        }
    }
}
