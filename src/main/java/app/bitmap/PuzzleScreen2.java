/*
 * Draws a set of numbered sub-screens, routes their touches and steps their timed animations
 * forward, all chosen by AppContext.GameState.currentSub. draw paints a background scaled through
 * panelScaleMatrix plus overlays cut from shared sprite sheets, choosing them from grid, unlocks
 * and the inherited mode. handleTouch changes those same flags, the sub-screen index and this
 * class's dial, slot and counter fields. update steps mode forward on throttle timers, which
 * changes what draw shows next. Most touch areas act on a press then release pair keyed by
 * pressedId, and the dial, slot and counter puzzles, once solved, write a grid flag and call
 * SaveManager.save.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import sound.SoundPlayer;
import storage.SaveManager;
import app.layout.Layout;

/**
 * Draws screens 1 to 17 except 11, handles their touches and runs their timed sequences. Each
 * screen is a case keyed by AppContext.GameState.currentSub in draw, handleTouch and update.
 */
public final class PuzzleScreen2 extends Widget {

    /**
     * Rotation in degrees of the largest dial on screen 14, applied with canvas rotate in draw.
     * Taps in the outer ring add 45, and 360 wraps to 0, so it takes the values 0, 45 up to 315.
     * The solution check needs it at 0, and the back control on screen 14 resets it to 0.
     */
    public int dialAngleP;
    /**
     * Rotation of the middle dial, side 711, turned by taps inside middleRadius but outside
     * innerRadius. The solution needs 225, which is five taps of 45 from 0.
     */
    public int dialAngleQ;
    /**
     * Rotation of the smallest dial, side 436, turned by taps inside innerRadius. The solution
     * needs 90, which is two taps from 0.
     */
    public int dialAngleR;
    /**
     * Slot positions on screen 16, cycled 0..9 and used as indices into Assets.frames514.
     */
    public int slotIndexS;
    /**
     * Second slot, drawn at x 538 beside slotIndexS. The combination needs it at 3.
     */
    public int slotIndexT;
    /**
     * Third slot, drawn at x 854. The combination needs it at 8, which is eight taps from 0.
     */
    public int slotIndexU;
    /**
     * Counters on screen 17, cycled 0..6 and used as indices into Assets.frames527.
     */
    public int counterV;
    /**
     * Top right counter, drawn at x 634 and y 1001 beside counterV at x 411. The solution needs it
     * at 1.
     */
    public int counterW;
    /**
     * Bottom left counter at x 411 and y 1224. The solution needs it at 3.
     */
    public int counterX;
    /**
     * Bottom right counter at x 634 and y 1224. The solution needs it at 2.
     */
    public int counterY;
    /**
     * Starts at 0 and is set to 1 by update. Nothing in this class sets it back, so once screen 13
     * begins drawing its overlay it keeps doing so for the life of this object.
     */
    public int revealDone;

    /**
     * The three radii are compared with the squared distance from (touchCenterX, touchCenterY).
     * handleTouch tests innerRadius first, then middleRadius, then outerRadius, so each ring is
     * reachable only if inner < middle < outer. A touch beyond outerRadius rotates nothing.
     */
    public float outerRadius;
    public float middleRadius;
    public float innerRadius;
    /**
     * Common centre of the three rings, in the same coordinate space as the x and y passed to
     * handleTouch.
     */
    public float touchCenterX;
    public float touchCenterY;

    // Trefferflächen: left/top geben die Position an, right/bottom Breite und Höhe
    public Rect hitSlotA;
    public Rect hitSlotB;
    public Rect hitSlotC;
    public Rect hitSlotD;
    public Rect hitSlotE;
    public Rect hitSlotF;
    public Rect hitSlotG;
    public Rect hitSlotH;
    public Rect hitSlotI;
    public Rect hitSlotJ;
    public Rect hitSlotK;
    public Rect hitSlotL;
    public Rect hitSlotM;
    public Rect hitSlotN;
    public Rect hitSlotO;

    /**
     * The menu areas lead between screens. P, Q, X and Z are on screen 1, O and W on screen 2, U
     * and V on screen 4, R, S and T on screen 8, and Y on screen 13. Like the hit slots, they are
     * read without a null check whenever their screen's earlier tests miss.
     */
    public Rect menuAreaO;
    public Rect menuAreaP;
    public Rect menuAreaQ;
    public Rect menuAreaR;
    public Rect menuAreaS;
    public Rect menuAreaT;
    public Rect menuAreaU;
    public Rect menuAreaV;
    public Rect menuAreaW;
    public Rect menuAreaX;
    public Rect menuAreaY;
    public Rect menuAreaZ;

    /**
     * Sets visL, visR and visC in each case, then paints the screen's background and overlays.
     * Overlays cut from image528 and image529 use panelScaleMatrixFrame, while full backgrounds
     * use panelScaleMatrix. Screen 11 and any other unmatched index fall to default and paint only
     * what super.draw paints.
     */
    @Override
    public final void draw(Canvas c, Paint p) {
        final int sub = AppContext.GameState.currentSub;
        // scaleMatrix is only a local alias. Every full-screen background is drawn through it, so
        // they all share one scale.
        final Matrix scaleMatrix = panelScaleMatrix;

        // Only screen 1 turns visL on and only screen 2 turns visR on. Every other case clears
        // both and keeps visC on.
        switch (sub) {
            case 1:
                visL = true;
                visR = false;
                visC = true;
                if (Assets.image511 != null) {
                    c.drawBitmap(Assets.image511, scaleMatrix, p);
                }

                // grid[1][2] at 2 is the same condition that swaps the screen 5 background, shows
                // the screen 8 overlay and is required by the screen 16 combination.
                if (AppContext.GameState.grid[1][2] == 2) {
                    if (Assets.image528 != null) {
                        // A sub-rectangle of the asset is cut and scaled through panelScaleMatrixFrame on
                        // every frame. The rectangle must lie inside the asset, or createBitmap
                        // throws IllegalArgumentException. Positions are in layout units: x is
                        // multiplied by designScale and y goes through toScreenY. With designScale
                        // 0.5, the x of 966 becomes 483.
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 528, 800, 100, 100,
                                        panelScaleMatrixFrame, true),
                                designScale * 966.0F,
                                Layout.toScreenY(designBaseline, 1006.0F, designScale, baselineY), p);
                    }
                }

                // grid[8][3] becomes 1 when the screen 14 dials are solved in handleTouch, so this
                // overlay appears on screen 1 only after that puzzle.
                if (AppContext.GameState.grid[8][3] == 1) {
                    if (Assets.image529 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image529, 0, 0, 300, 200,
                                        panelScaleMatrixFrame, true),
                                designScale * 0.0F,
                                Layout.toScreenY(designBaseline, 1043.0F, designScale, baselineY), p);
                    }
                }
                break;
            case 2:
                visL = false;
                visR = true;
                visC = true;
                if (Assets.image512 != null) {
                    c.drawBitmap(Assets.image512, scaleMatrix, p);
                }

                // This overlay and the hitSlotB action on screen 2 share the condition unlocks[29]
                // == 0. This class never writes unlocks[29].
                if (AppContext.GameState.unlocks[29] == 0) {
                    if (Assets.image529 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image529, 600, 0, 200, 200,
                                        panelScaleMatrixFrame, true),
                                966.0F * designScale,
                                Layout.toScreenY(designBaseline, 1219.0F, designScale, baselineY), p);
                    }
                }

                // grid[8][2] is set to 1 when item 5 is placed on screen 3 and cleared when it is
                // taken back. This piece and the screen 3 pieces therefore follow that same tap.
                if (AppContext.GameState.grid[8][2] == 1) {
                    if (Assets.image528 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 0, 800, 200, 200,
                                        panelScaleMatrixFrame, true),
                                314.0F * designScale,
                                Layout.toScreenY(designBaseline, 950.0F, designScale, baselineY), p);
                    }
                }

                // grid[8][1] becomes 1 when the screen 16 combination is accepted. The same flag
                // gates the screen 12 overlays.
                if (AppContext.GameState.grid[8][1] == 1) {
                    if (Assets.image528 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 400, 800, 128, 128,
                                        panelScaleMatrixFrame, true),
                                956.0F * designScale,
                                Layout.toScreenY(designBaseline, 980.0F, designScale, baselineY), p);
                    }
                }


                break;
            case 3: {
                visL = false;
                visR = false;
                visC = true;

                if (Assets.image517 != null) {
                    c.drawBitmap(Assets.image517, scaleMatrix, p);
                }

                if (AppContext.GameState.grid[8][2] == 1) {
                    if (Assets.image528 != null) {
                        // This 200x150 piece is drawn only while grid[8][2] is 1. The large
                        // 700x400 regions for modes 2, 3, 5 and 6 below are drawn whatever
                        // grid[8][2] holds.
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 200, 800, 200, 150,
                                        panelScaleMatrixFrame, true),
                                483.0F * designScale,
                                Layout.toScreenY(designBaseline, 1192.0F, designScale, baselineY), p);
                    }

                    // With item 5 in place and mode at rest at 0, the row 400 region is shown. It
                    // is the same region modes 3 and 5 show during the timed sequences.
                    if (mode == 0) {
                        if (Assets.image528 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image528, 0, 400, 700, 400,
                                            panelScaleMatrixFrame, true),
                                    designScale * 195.0F,
                                    Layout.toScreenY(designBaseline, 666.0F, designScale, baselineY), p);
                        }
                    }
                }

                // Modes 2 and 6 show the row 0 region and modes 3 and 5 the row 400 region, all at
                // (195, 666), so each timed step in update swaps the picture. Modes 1 and 4, and 7
                // and above, draw nothing from this chain.
                if (mode == 2) {
                    if (Assets.image528 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 0, 0, 700, 400,
                                        panelScaleMatrixFrame, true),
                                designScale * 195.0F,
                                Layout.toScreenY(designBaseline, 666.0F, designScale, baselineY), p);
                    }
                } else if (mode == 3 || mode == 5) {
                    if (Assets.image528 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 0, 400, 700, 400,
                                        panelScaleMatrixFrame, true),
                                designScale * 195.0F,
                                Layout.toScreenY(designBaseline, 666.0F, designScale, baselineY), p);
                    }
                } else if (mode == 6) {
                    if (Assets.image528 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image528, 0, 0, 700, 400,
                                        panelScaleMatrixFrame, true),
                                designScale * 195.0F,
                                Layout.toScreenY(designBaseline, 666.0F, designScale, baselineY), p);
                    }
                }
                break;
            }
            case 4:
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image530 != null) {
                    c.drawBitmap(Assets.image530, scaleMatrix, p);
                }
                break;
            case 5:
                visL = false;
                visR = false;
                visC = true;
                // Screen 5 replaces its whole background on grid[1][2] instead of adding an
                // overlay on top.
                if (AppContext.GameState.grid[1][2] == 2) {
                    if (Assets.image532 != null) {
                        c.drawBitmap(Assets.image532, scaleMatrix, p);
                    }
                } else {
                    if (Assets.image531 != null) {
                        c.drawBitmap(Assets.image531, scaleMatrix, p);
                    }
                }
                break;
            case 6:
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image537 != null) {
                    c.drawBitmap(Assets.image537, scaleMatrix, p);
                }
                break;
            case 7:
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image533 != null) {
                    c.drawBitmap(Assets.image533, scaleMatrix, p);
                }
                break;
            case 8: {
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image536 != null) {
                    c.drawBitmap(Assets.image536, scaleMatrix, p);
                }

                // Same grid[1][2] condition as the screen 1 overlay. Here the region is the
                // 300x200 block at x 300 of image529's top row, placed at (63, 980).
                if (AppContext.GameState.grid[1][2] == 2) {
                    if (Assets.image529 != null) {
                        final Bitmap bitmapToDraw = Bitmap.createBitmap(Assets.image529, 300, 0, 300, 200,
                                panelScaleMatrixFrame, true);
                        c.drawBitmap(bitmapToDraw,
                                63.0F * designScale,
                                Layout.toScreenY(designBaseline, 980.0F, designScale, baselineY), p);
                    }
                }

                break;
            }
            case 9:
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image534 != null) {
                    c.drawBitmap(Assets.image534, scaleMatrix, p);
                }
                break;
            case 10:
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image535 != null) {
                    c.drawBitmap(Assets.image535, scaleMatrix, p);
                }
                break;

            case 12: {
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image513 != null) {
                    c.drawBitmap(Assets.image513, scaleMatrix, p);
                }

                // Both screen 12 overlays need grid[8][1] at 1 from the screen 16 combination. The
                // 400x300 region at (284, 858) is also drawn by screen 16 from mode 3 on, so the
                // two screens match after the sequence.
                if (AppContext.GameState.grid[8][1] == 1) {

                    if (Assets.image529 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image529, 0, 200, 400, 300,
                                        panelScaleMatrixFrame, true),
                                designScale * 284.0F,
                                Layout.toScreenY(designBaseline, 858.0F, designScale, baselineY), p);
                    }

                    // unlocks[15] picks between two 600x100 strips at the same spot: row 200 while
                    // it is 0, row 300 otherwise.
                    if (AppContext.GameState.unlocks[15] == 0) {
                        if (Assets.image529 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image529, 400, 200, 600, 100,
                                            panelScaleMatrixFrame, true),
                                    designScale * 255.0F,
                                    Layout.toScreenY(designBaseline, 1416.0F, designScale, baselineY), p);

                        }
                    } else {
                        if (Assets.image529 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image529, 400, 300, 600, 100,
                                            panelScaleMatrixFrame, true),
                                    designScale * 255.0F,
                                    Layout.toScreenY(designBaseline, 1416.0F, designScale, baselineY), p);

                        }
                    }
                }
                break;
            }
            case 13:

                visL = false;
                visR = false;
                visC = true;
                if (Assets.image518 != null) {
                    c.drawBitmap(Assets.image518, scaleMatrix, p);
                }

                // revealDone becomes 1 in update when the screens 13/14 sequence reaches mode 3.
                // Before that, no overlay is drawn here.
                if (revealDone == 1) {
                    // unlocks[6] picks between the left and right 512x512 halves of image529's row
                    // 512. hitSlotD on this screen reacts only while unlocks[6] is still 0.
                    if (AppContext.GameState.unlocks[6] == 0) {
                        if (Assets.image529 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image529, 0, 512, 512, 512,
                                            panelScaleMatrixFrame, true),
                                    designScale * 356.0F,
                                    Layout.toScreenY(designBaseline, 797.0F, designScale, baselineY), p);
                        }

                    } else {
                        if (Assets.image529 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image529, 512, 512, 512, 512,
                                            panelScaleMatrixFrame, true),
                                    designScale * 356.0F,
                                    Layout.toScreenY(designBaseline, 797.0F, designScale, baselineY), p);
                        }
                    }
                }
                break;
            case 14: {
                visL = false;
                visR = false;
                visC = true;
                if (Assets.image519 != null) {
                    c.drawBitmap(Assets.image519, scaleMatrix, p);
                }

                // Drei Drehscheiben, jede um ihren eigenen Mittelpunkt gedreht
                c.save();
                // Origins step by 136 or 137 while the sides shrink from 986 to 711 to 436, so in
                // layout units the centres nearly coincide. On x they are 108 + 493 = 601, 244 +
                // 355.5 = 599.5 and 381 + 218 = 599, and on y 603 + 493 = 1096, 740 + 355.5 =
                // 1095.5 and 877 + 218 = 1095.
                c.translate(108.0F * designScale,
                        Layout.toScreenY(designBaseline, 603.0F, designScale, baselineY));
                // The pivot is half of 986*designScale on both axes, the centre of a square of
                // that side at the translated origin. With designScale 0.5 that is (246.5, 246.5).
                // The bitmap is drawn at 0,0 without a matrix, so the pivot matches its centre
                // only if the bitmap already has that scaled size.
                c.rotate(dialAngleP,
                        986.0F * designScale * 0.5F,
                        986.0F * designScale * 0.5F);
                if (Assets.image520 != null) {
                    c.drawBitmap(Assets.image520, 0, 0, p);
                }
                c.restore();

                c.save();
                // The middle dial is drawn after the outer one, so it paints over the outer dial's
                // centre.
                c.translate(244.0F * designScale,
                        Layout.toScreenY(designBaseline, 740.0F, designScale, baselineY));
                // The same rule applies with a side of 711. With designScale 0.5 the pivot is
                // (177.75, 177.75).
                c.rotate(dialAngleQ,
                        711.0F * designScale * 0.5F,
                        711.0F * designScale * 0.5F);
                if (Assets.image521 != null) {
                    c.drawBitmap(Assets.image521, 0, 0, p);
                }
                c.restore();

                c.save();
                // The smallest dial is drawn last and lies on top of the other two.
                c.translate(381.0F * designScale,
                        Layout.toScreenY(designBaseline, 877.0F, designScale, baselineY));
                // The same rule applies with a side of 436, giving a pivot of (109, 109) at
                // designScale 0.5.
                c.rotate(dialAngleR,
                        designScale * 436.0F * 0.5F,
                        designScale * 436.0F * 0.5F);
                if (Assets.image522 != null) {
                    c.drawBitmap(Assets.image522, 0, 0, p);
                }
                c.restore();
                break;
            }
            // Screen 15 has no overlays. Its whole background is chosen by grid[8][0], which
            // update on screen 15 and the screen 17 counters advance.
            case 15:
                visL = false;
                visR = false;
                visC = true;

                // grid[8][0] has three states. Values 0 and 1 match directly, and every other
                // value, including 2 after screen 17, shows image525.
                if (AppContext.GameState.grid[8][0] == 0) {
                    if (Assets.image523 != null) {
                        c.drawBitmap(Assets.image523, scaleMatrix, p);
                    }
                } else if (AppContext.GameState.grid[8][0] == 1) {
                    if (Assets.image524 != null) {
                        c.drawBitmap(Assets.image524, scaleMatrix, p);
                    }
                } else {
                    if (Assets.image525 != null) {
                        c.drawBitmap(Assets.image525, scaleMatrix, p);
                    }
                }
                break;
            // Screen 16's draw depends on grid[8][1] and mode together, so the same screen shows
            // the slot puzzle, a transition image or the screen 12 scene.
            case 16:
                visL = false;
                visR = false;
                visC = true;
                // The slot view stays while the puzzle is unsolved or during mode 1 of the update
                // sequence. After that, modes 0 and 2 show image516, and mode 3 and up repeat the
                // screen 12 scene at the same coordinates. The lower strip appears only at mode 4.
                if (AppContext.GameState.grid[8][1] == 0 || mode == 1)  {
                    if (Assets.image515 != null) {
                        c.drawBitmap(Assets.image515, scaleMatrix, p);
                    }
                    // slotIndexS, T and U index frames514 directly. Touch keeps them in 0..9,
                    // and indices 10 and 11 are drawn separately below.
                    if (Assets.frames514[slotIndexS] != null) {
                        c.drawBitmap(Assets.frames514[slotIndexS],
                                218.0F * designScale,
                                Layout.toScreenY(designBaseline, 1015.0F, designScale, baselineY), p);
                    }
                    if (Assets.frames514[slotIndexT] != null) {
                        c.drawBitmap(Assets.frames514[slotIndexT],
                                538.0F * designScale,
                                Layout.toScreenY(designBaseline, 1015.0F, designScale, baselineY), p);
                    }
                    if (Assets.frames514[slotIndexU] != null) {
                        c.drawBitmap(Assets.frames514[slotIndexU],
                                854.0F * designScale,
                                Layout.toScreenY(designBaseline, 1015.0F, designScale, baselineY), p);
                    }

                    // Index 11 is drawn only while pressedId equals 26, the code hitSlotI stores
                    // on its preview tap, and index 10 otherwise.
                    if (AppContext.GameState.pressedId == 26) {
                        if (Assets.frames514[11] != null) {
                            c.drawBitmap(Assets.frames514[11],
                                    353.0F * designScale,
                                    Layout.toScreenY(designBaseline, 1383.0F, designScale, baselineY), p);
                        }
                    } else {
                        if (Assets.frames514[10] != null) {
                            c.drawBitmap(Assets.frames514[10],
                                    353.0F * designScale,
                                    Layout.toScreenY(designBaseline, 1383.0F, designScale, baselineY), p);
                        }
                    }

                } else if (mode <= 2) {
                    if (Assets.image516 != null) {
                        c.drawBitmap(Assets.image516, scaleMatrix, p);
                    }
                } else {
                    if (Assets.image513 != null) {
                        c.drawBitmap(Assets.image513, scaleMatrix, p);
                    }

                    if (Assets.image529 != null) {
                        c.drawBitmap(
                                Bitmap.createBitmap(Assets.image529, 0, 200, 400, 300,
                                        panelScaleMatrixFrame, true),
                                designScale * 284.0F,
                                Layout.toScreenY(designBaseline, 858.0F, designScale, baselineY), p);
                    }

                    if (mode == 4) {
                        if (Assets.image529 != null) {
                            c.drawBitmap(
                                    Bitmap.createBitmap(Assets.image529, 400, 200, 600, 100,
                                            panelScaleMatrixFrame, true),
                                    designScale * 255.0F,
                                    Layout.toScreenY(designBaseline, 1416.0F, designScale, baselineY), p);

                        }
                    }
                }
                break;
            case 17:
                visL = false;
                visR = false;
                visC = true;

                // Modes 0 and 1 show the counters. Mode 2 shows image524 and higher modes
                // image525, the same images screen 15 uses for grid[8][0] states 1 and 2.
                if (mode <= 1) {
                    if (Assets.image526 != null) {
                        c.drawBitmap(Assets.image526, scaleMatrix, p);
                    }

                    // The four counters form a 2x2 grid at x 411 and 634 and y 1001 and 1224.
                    // Their indices are read straight into frames527, which needs at least seven
                    // entries for the 0 to 6 range touch keeps.
                    if (Assets.frames527[counterV] != null) {
                        c.drawBitmap(Assets.frames527[counterV],
                                designScale * 411.0F,
                                Layout.toScreenY(designBaseline, 1001.0F, designScale, baselineY), p);
                    }
                    if (Assets.frames527[counterW] != null) {
                        c.drawBitmap(Assets.frames527[counterW],
                                designScale * 634.0F,
                                Layout.toScreenY(designBaseline, 1001.0F, designScale, baselineY), p);
                    }
                    if (Assets.frames527[counterX] != null) {
                        c.drawBitmap(Assets.frames527[counterX],
                                411.0F * designScale,
                                Layout.toScreenY(designBaseline, 1224.0F, designScale, baselineY), p);
                    }
                    if (Assets.frames527[counterY] != null) {
                        c.drawBitmap(Assets.frames527[counterY],
                                634.0F * designScale,
                                Layout.toScreenY(designBaseline, 1224.0F, designScale, baselineY), p);
                    }
                } else if (mode == 2) {
                    // Mode 2 is reached by update's first 900 step after the counters are solved.
                    if (Assets.image524 != null) {
                        c.drawBitmap(Assets.image524, scaleMatrix, p);
                    }
                } else {
                    if (Assets.image525 != null) {
                        c.drawBitmap(Assets.image525, scaleMatrix, p);
                    }
                }
                break;
            default:
                break;
        }

        // super.draw runs after every case, including default, so the inherited layer is painted
        // last and lies on top of the screen art.
        super.draw(c, p);

    }

    /**
     * Each screen tests its controls in a fixed order and returns on the first match, so where
     * areas overlap the earlier test wins. Areas use strict comparisons against left + right and
     * top + bottom. With left 100 and right 50, x must lie strictly between 100 and 150, so a
     * touch exactly on an edge misses. In the handshake a press stores a code in pressedId, and a
     * release acts only if that code is still stored.
     */
    @Override
    public final void handleTouch(float x, float y) {
        switch (AppContext.GameState.currentSub) {
            case 1:

                // On screen 1, hitTest(1) moves to screen 2 and hitTest(3) starts transition(7,
                // 1). Both are checked before the menu areas and do not use the pressedId
                // handshake in this method.
                if (hitTest(1, x, y)) {
                    AppContext.GameState.currentSub = 2;
                    return;
                }

                if (hitTest(3, x, y)) {
                    AppContext.GameState.transition(7, 1);
                    return;
                }

                // A press stores 2, and a release with 2 still stored opens screen 4. A release
                // while pressedId holds another code still returns here, so later areas are not
                // tested for that touch.
                if (x > menuAreaP.left && x < menuAreaP.left + menuAreaP.right) {
                    if (y > menuAreaP.top && y < menuAreaP.top + menuAreaP.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 2;
                        } else {
                            if (AppContext.GameState.pressedId == 2) {
                                AppContext.GameState.currentSub = 4;
                            }
                        }
                        return;
                    }
                }

                // Code 6 leads to screen 8, which in turn leads to screens 5, 6 and 7.
                if (x > menuAreaQ.left && x < menuAreaQ.left + menuAreaQ.right) {
                    if (y > menuAreaQ.top && y < menuAreaQ.top + menuAreaQ.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 6;
                        } else {
                            if (AppContext.GameState.pressedId == 6) {
                                AppContext.GameState.currentSub = 8;
                            }
                        }
                        return;
                    }
                }

                // Code 11 opens screen 13, whose menuAreaY leads on to the dial screen.
                if (x > menuAreaX.left && x < menuAreaX.left + menuAreaX.right) {
                    if (y > menuAreaX.top && y < menuAreaX.top + menuAreaX.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 11;
                        } else {
                            if (AppContext.GameState.pressedId == 11) {
                                AppContext.GameState.currentSub = 13;
                            }
                        }
                        return;
                    }
                }

                if (x > menuAreaZ.left && x < menuAreaZ.left + menuAreaZ.right) {
                    if (y > menuAreaZ.top && y < menuAreaZ.top + menuAreaZ.bottom) {
                        // This reacts only when unlocks[35] is 1. Otherwise the tap falls through
                        // to break and does nothing.
                        if (AppContext.GameState.unlocks[35] == 1) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 14;
                            } else {
                                if (AppContext.GameState.pressedId == 14) {
                                    AppContext.GameState.currentSub = 15;
                                }
                            }
                            return;
                        }
                    }
                }

                break;
            case 2:

                // Screen 2 mirrors screen 1. hitTest(2) goes back to screen 1 and hitTest(3)
                // starts the same transition(7, 1).
                if (hitTest(2, x, y)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }

                if (hitTest(3, x, y)) {
                    AppContext.GameState.transition(7, 1);
                    return;
                }

                // Code 1 opens screen 3, where item 5 is placed.
                if (x > menuAreaO.left && x < menuAreaO.left + menuAreaO.right) {
                    if (y > menuAreaO.top && y < menuAreaO.top + menuAreaO.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 1;
                        } else {
                            if (AppContext.GameState.pressedId == 1) {
                                AppContext.GameState.currentSub = 3;
                            }
                        }
                        return;
                    }
                }

                // Code 10 opens screen 12, the way to the slot puzzle on screen 16.
                if (x > menuAreaW.left && x < menuAreaW.left + menuAreaW.right) {
                    if (y > menuAreaW.top && y < menuAreaW.top + menuAreaW.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 10;
                        } else {
                            if (AppContext.GameState.pressedId == 10) {
                                AppContext.GameState.currentSub = 12;
                            }
                        }
                        return;
                    }
                }

                // Unlike the menu areas, the return sits inside the unlocks[29] check. Once
                // unlocks[29] is nonzero, a touch here falls through to break.
                if (x > hitSlotB.left && x < hitSlotB.left + hitSlotB.right) {
                    if (y > hitSlotB.top && y < hitSlotB.top + hitSlotB.bottom) {
                        if (AppContext.GameState.unlocks[29] == 0) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 16;
                            } else {
                                if (AppContext.GameState.pressedId == 16) {
                                    // This is reached only while unlocks[29] is still 0, the same
                                    // state in which draw on screen 2 shows this overlay.
                                    Widget.selectItem(29);
                                    // Widget.resetState runs only when GameBoardScreen.hintNumber
                                    // is 19. Items 15, 6 and the screen 15 and 17 steps use the
                                    // same check with their own numbers.
                                    if (GameBoardScreen.hintNumber == 19) {
                                        Widget.resetState();
                                    }
                                }
                            }
                            return;
                        }
                    }
                }

                break;
            case 3:

                // Screen 3's only other control is hitSlotC, so hitTest(3) back to screen 2 is
                // tested first.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 2;
                    return;
                }

                if (x > hitSlotC.left && x < hitSlotC.left + hitSlotC.right) {
                    if (y > hitSlotC.top && y < hitSlotC.top + hitSlotC.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 17;
                        } else {
                            if (AppContext.GameState.pressedId == 17) {
                                // This tap toggles. With heldItem 5 it sets grid[8][2] to 1 and
                                // resets heldItem to 0. Otherwise, if grid[8][2] is already 1, it
                                // clears it and sets mode 5, which starts the second screen 3
                                // sequence in update. With heldItem not 5 and grid[8][2] at 0, the
                                // confirmed tap does nothing.
                                if (AppContext.GameState.heldItem == 5) {
                                    // unlocks[5] records what happened here: 2 after placing item
                                    // 5 and 1 after taking it back.
                                    SoundPlayer.play(11);
                                    AppContext.GameState.unlocks[5] = 2;
                                    AppContext.GameState.heldItem = 0;
                                    AppContext.GameState.grid[8][2] = 1;
                                    deactivate();
                                } else {
                                    if (AppContext.GameState.grid[8][2] == 1) {
                                        SoundPlayer.play(11);
                                        AppContext.GameState.unlocks[5] = 1;
                                        // touchEnabled is cleared before mode 5 starts, so the
                                        // second sequence in update runs with touch off. This
                                        // class never sets touchEnabled back to true.
                                        AppContext.GameState.touchEnabled = false;
                                        this.mode = 5;
                                        AppContext.GameState.grid[8][2] = 0;
                                    }
                                }
                            }
                        }
                        return;
                    }
                }

                break;
            case 4:

                // Screen 4 goes back to screen 1, and its two areas open screens 9 and 10.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }

                if (x > menuAreaU.left && x < menuAreaU.left + menuAreaU.right) {
                    if (y > menuAreaU.top && y < menuAreaU.top + menuAreaU.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 7;
                        } else {
                            if (AppContext.GameState.pressedId == 7) {
                                AppContext.GameState.currentSub = 9;
                            }
                        }
                        return;
                    }
                }

                if (x > menuAreaV.left && x < menuAreaV.left + menuAreaV.right) {
                    if (y > menuAreaV.top && y < menuAreaV.top + menuAreaV.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 8;
                        } else {
                            if (AppContext.GameState.pressedId == 8) {
                                AppContext.GameState.currentSub = 10;
                            }
                        }
                        return;
                    }
                }

                break;
            case 5:

                // Screens 5, 6 and 7 have only a back control, and each leads to screen 8, which
                // opened them.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 8;
                    return;
                }

                break;
            case 6:

                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 8;
                    return;
                }

                break;
            case 7:

                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 8;
                    return;
                }

                break;
            case 8:

                // Screen 8 goes back to screen 1. Codes 3, 4 and 5 open screens 5, 6 and 7.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }

                if (x > menuAreaR.left && x < menuAreaR.left + menuAreaR.right) {
                    if (y > menuAreaR.top && y < menuAreaR.top + menuAreaR.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 3;
                        } else {
                            if (AppContext.GameState.pressedId == 3) {
                                AppContext.GameState.currentSub = 5;
                            }
                        }
                        return;
                    }
                }

                if (x > menuAreaS.left && x < menuAreaS.left + menuAreaS.right) {
                    if (y > menuAreaS.top && y < menuAreaS.top + menuAreaS.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 4;
                        } else {
                            if (AppContext.GameState.pressedId == 4) {
                                AppContext.GameState.currentSub = 6;
                            }
                        }
                        return;
                    }
                }

                if (x > menuAreaT.left && x < menuAreaT.left + menuAreaT.right) {
                    if (y > menuAreaT.top && y < menuAreaT.top + menuAreaT.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 5;
                        } else {
                            if (AppContext.GameState.pressedId == 5) {
                                AppContext.GameState.currentSub = 7;
                            }
                        }
                        return;
                    }
                }

                break;

            case 9:

                // Screens 9 and 10 go back to screen 4, which opened them.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 4;
                    return;
                }

                break;
            case 10:

                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 4;
                    return;
                }

                break;
            case 12:

                // Screen 12 goes back to screen 2, which opened it with menuAreaW.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 2;
                    return;
                }

                // hitSlotE opens screen 16 with no state condition, so the slot screen stays
                // reachable after the combination is solved.
                if (x > hitSlotE.left && x < hitSlotE.left + hitSlotE.right) {
                    if (y > hitSlotE.top && y < hitSlotE.top + hitSlotE.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 22;
                        } else {
                            if (AppContext.GameState.pressedId == 22) {
                                AppContext.GameState.currentSub = 16;
                            }
                        }
                        return;
                    }
                }

                if (x > hitSlotJ.left && x < hitSlotJ.left + hitSlotJ.right) {
                    if (y > hitSlotJ.top && y < hitSlotJ.top + hitSlotJ.bottom) {
                        // This needs grid[8][1] == 1, which the screen 16 combination sets, and
                        // unlocks[15] == 0. Draw on screen 12 switches its lower strip by the same
                        // flag.
                        if (AppContext.GameState.grid[8][1] == 1)
                            if (AppContext.GameState.unlocks[15] == 0) {

                                if (AppContext.GameState.touching) {
                                    AppContext.GameState.pressedId = 27;
                                } else {
                                    if (AppContext.GameState.pressedId == 27) {
                                        // selectItem(15) is reached only while unlocks[15] is 0.
                                        // The same flag makes draw on screen 12 pick the row 200
                                        // strip.
                                        Widget.selectItem(15);
                                        if (GameBoardScreen.hintNumber == 29) {
                                            Widget.resetState();
                                        }
                                    }
                                }
                                return;
                            }
                    }
                }

                break;
            case 13:

                // Screen 13 goes back to screen 1 before its two areas are tested.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }

                if (x > menuAreaY.left && x < menuAreaY.left + menuAreaY.right) {
                    if (y > menuAreaY.top && y < menuAreaY.top + menuAreaY.bottom) {
                        // While grid[8][3] is 0 this area opens the dial screen. Once the dials
                        // are solved the branch is skipped without returning, so the same touch
                        // goes on to the hitSlotD test.
                        if (AppContext.GameState.grid[8][3] == 0) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 13;
                            } else {
                                if (AppContext.GameState.pressedId == 13) {
                                    AppContext.GameState.currentSub = 14;
                                }
                            }
                            return;
                        }
                    }
                }

                if (x > hitSlotD.left && x < hitSlotD.left + hitSlotD.right) {
                    if (y > hitSlotD.top && y < hitSlotD.top + hitSlotD.bottom) {
                        // This needs unlocks[6] == 0 and grid[8][3] == 1. Screen 13's overlay in
                        // draw picks its image by the same unlocks[6].
                        if (AppContext.GameState.unlocks[6] == 0)
                            if (AppContext.GameState.grid[8][3] == 1) {

                                if (AppContext.GameState.touching) {
                                    AppContext.GameState.pressedId = 21;
                                } else {
                                    if (AppContext.GameState.pressedId == 21) {
                                        // Widget.resetState runs here only when hintNumber is 27.
                                        Widget.selectItem(6);
                                        if (GameBoardScreen.hintNumber == 27) {
                                            Widget.resetState();
                                        }
                                    }
                                }
                                return;
                            }
                    }
                }

                break;
            case 14:

                // Leaving screen 14 zeroes all three dials, so the next visit starts from 0, 0, 0.
                // The move to screen 13 in update does not reset them.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 13;
                    dialAngleR = 0;
                    dialAngleQ = 0;
                    dialAngleP = 0;
                    return;
                }

                // Der Abstand zum Mittelpunkt entscheidet, welcher Ring gedreht wird
                final float deltaX = touchCenterX - x;
                final float deltaY = touchCenterY - y;
                float ringRadius;

                // Rings are tested from the smallest radius outward, so a touch inside innerRadius
                // counts only for dialAngleR even though it also lies within the larger radii.
                // Distances are compared squared: with the centre at (500, 500), a touch at (530,
                // 540) gives 900 + 1600 = 2500, inside any radius of 50 or more.
                ringRadius = 0 + innerRadius;
                if (deltaX * deltaX + deltaY * deltaY <= ringRadius * ringRadius) {
                    // This branch and the outer one test the release first, while the middle ring
                    // tests the press first. All three store the code on press and rotate only on
                    // a matching release.
                    if (!AppContext.GameState.touching) {
                        if (AppContext.GameState.pressedId == 20) {
                            SoundPlayer.play(9);
                            // Each confirmed tap adds 45, and 360 wraps to 0, so 315 + 45 becomes
                            // 0 and eight taps bring a dial back to its start.
                            dialAngleR += 45;
                            if (dialAngleR >= 360)
                                dialAngleR = 0;
                        }
                    } else {
                        AppContext.GameState.pressedId = 20;
                    }
                } else {
                    ringRadius = 0 + middleRadius;
                    if (deltaX * deltaX + deltaY * deltaY <= ringRadius * ringRadius) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 19;
                        } else {
                            if (AppContext.GameState.pressedId == 19) {
                                SoundPlayer.play(9);
                                dialAngleQ += 45;
                                if (dialAngleQ >= 360)
                                    dialAngleQ = 0;
                            }
                        }
                    } else {
                        ringRadius = 0 + outerRadius;
                        if (deltaX * deltaX + deltaY * deltaY <= ringRadius * ringRadius) {
                            if (!AppContext.GameState.touching) {
                                if (AppContext.GameState.pressedId == 18) {
                                    SoundPlayer.play(9);
                                    dialAngleP += 45;
                                    if (dialAngleP >= 360)
                                        dialAngleP = 0;
                                }
                            } else {
                                AppContext.GameState.pressedId = 18;
                            }
                        }
                    }
                }

                // The solution check runs on every release on this screen, right after any
                // rotation above, so the tap that sets the last angle solves it at once. It also
                // needs grid[8][3] still 0 and unlocks[23] at 1. Otherwise a correct arrangement
                // is ignored.
                if (!AppContext.GameState.touching) {
                    if (dialAngleP == 0 && dialAngleQ == 225 && dialAngleR == 90) {
                        if (AppContext.GameState.grid[8][3] == 0) {
                            if (AppContext.GameState.unlocks[23] == 1) {
                                // grid[8][3] = 1 shows the screen 1 overlay, arms hitSlotD on
                                // screen 13 and stops menuAreaY from reopening this screen.
                                // deactivate and SaveManager.save with the activity and current
                                // scene follow.
                                AppContext.GameState.grid[8][3] = 1;

                                SoundPlayer.play(6);
                                deactivate();
                                SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                                return;
                            }
                        }
                    }
                }

                break;
            case 15:
                // Screen 15 goes back to screen 1 before its two areas are tested.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }

                if (x > hitSlotA.left && x < hitSlotA.left + hitSlotA.right) {
                    if (y > hitSlotA.top && y < hitSlotA.top + hitSlotA.bottom) {

                        // Only grid[8][0] states 0 and 2 react here, and state 1 is handled by
                        // hitSlotK below. In state 0, a confirmed tap does nothing unless
                        // unlocks[33] is 1. Inside this area the branch returns in both states, so
                        // hitSlotK is not tested.
                        if (AppContext.GameState.grid[8][0] == 0 || AppContext.GameState.grid[8][0] == 2) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 15;
                            } else {
                                if (AppContext.GameState.pressedId == 15) {
                                    // In state 0 the release plays sound 23 and calls deactivate,
                                    // but only if unlocks[33] is 1. In state 2 it starts
                                    // transition(9, 1) instead.
                                    if (AppContext.GameState.grid[8][0] == 0) {
                                        if (AppContext.GameState.unlocks[33] == 1) {
                                            SoundPlayer.play(23);
                                            deactivate();
                                            return;
                                        }
                                    } else if (AppContext.GameState.grid[8][0] == 2) {
                                        AppContext.GameState.transition(9, 1);
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }

                if (x > hitSlotK.left && x < hitSlotK.left + hitSlotK.right) {
                    if (y > hitSlotK.top && y < hitSlotK.top + hitSlotK.bottom) {
                        // State 1 is written by update on screen 15 after its 3000 ms step. Only
                        // then does this area open screen 17.
                        if (AppContext.GameState.grid[8][0] == 1) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 28;
                            } else {
                                if (AppContext.GameState.pressedId == 28) {
                                    AppContext.GameState.currentSub = 17;
                                }
                            }
                            return;
                        }
                    }
                }

                break;
            case 16:

                // Screen 16 goes back to screen 12, which opened it with hitSlotE.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 12;
                    return;
                }

                if (x > hitSlotF.left && x < hitSlotF.left + hitSlotF.right) {
                    if (y > hitSlotF.top && y < hitSlotF.top + hitSlotF.bottom) {
                        // All four slot controls need grid[8][1] at 0. Once the combination is
                        // accepted, the slots stay at 5, 3 and 8, and touches here fall through to
                        // break.
                        if (AppContext.GameState.grid[8][1] == 0) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 23;
                            } else {
                                if (AppContext.GameState.pressedId == 23) {
                                    SoundPlayer.play(24);
                                    // Each slot cycles 0 to 9 and back to 0, matching indices 0 to
                                    // 9 of frames514 used by draw.
                                    if (slotIndexS == 9) {
                                        slotIndexS = 0;
                                    } else {
                                        slotIndexS++;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }

                if (x > hitSlotG.left && x < hitSlotG.left + hitSlotG.right) {
                    if (y > hitSlotG.top && y < hitSlotG.top + hitSlotG.bottom) {
                        if (AppContext.GameState.grid[8][1] == 0) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 24;
                            } else {
                                if (AppContext.GameState.pressedId == 24) {
                                    SoundPlayer.play(24);
                                    // Reaching the target 3 on slot T takes three taps from 0. An
                                    // overshoot needs a full cycle through 9 and 0 to come back.
                                    if (slotIndexT == 9) {
                                        slotIndexT = 0;
                                    } else {
                                        slotIndexT++;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }

                if (x > hitSlotH.left && x < hitSlotH.left + hitSlotH.right) {
                    if (y > hitSlotH.top && y < hitSlotH.top + hitSlotH.bottom) {
                        if (AppContext.GameState.grid[8][1] == 0) {

                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 25;
                            } else {
                                if (AppContext.GameState.pressedId == 25) {
                                    SoundPlayer.play(24);
                                    // slotIndexU needs eight taps from 0 to reach 8. Once past it,
                                    // the only way back is through 9 and 0.
                                    if (slotIndexU == 9) {
                                        slotIndexU = 0;
                                    } else {
                                        slotIndexU++;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }

                if (x > hitSlotI.left && x < hitSlotI.left + hitSlotI.right) {
                    if (y > hitSlotI.top && y < hitSlotI.top + hitSlotI.bottom) {
                        if (AppContext.GameState.grid[8][1] == 0) {

                            // Code 26 is also read by draw to show frames514[11]. On a wrong
                            // combination pressedId stays 26, so that frame keeps showing until
                            // another press stores a different code.
                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 26;
                            } else {
                                if (AppContext.GameState.pressedId == 26) {
                                    SoundPlayer.play(24);
                                    // The combination is 5, 3, 8 on slots S, T, U, and it also
                                    // needs grid[1][2] == 2. A wrong combination only plays the
                                    // sound. Clearing pressedId on success means no control here
                                    // reacts until a new preview tap stores a code.
                                    if (slotIndexS == 5 && slotIndexT == 3 && slotIndexU == 8 && AppContext.GameState.grid[1][2] == 2) {
                                        AppContext.GameState.pressedId = 0;
                                        // grid[8][1] = 1 locks the slots, makes draw leave the
                                        // slot view once mode moves past 1, and arms the screen 12
                                        // overlays and hitSlotJ.
                                        AppContext.GameState.grid[8][1] = 1;

                                        deactivate();
                                        SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                break;
            case 17:

                // Screen 17 goes back to screen 15, which opened it with hitSlotK.
                if (hitTest(3, x, y)) {
                    AppContext.GameState.currentSub = 15;
                    return;
                }

                // The four counter areas have no return. After a counter step the method keeps
                // testing the other areas and then runs the solution check below in the same call.
                if (x > hitSlotL.left && x < hitSlotL.left + hitSlotL.right) {
                    if (y > hitSlotL.top && y < hitSlotL.top + hitSlotL.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 29;
                        } else {
                            if (AppContext.GameState.pressedId == 29) {
                                SoundPlayer.play(9);
                                // The counters cycle 0 to 6 and index frames527 on screen 17,
                                // so they must stay within that array's length.
                                if (counterV == 6) {
                                    counterV = 0;
                                } else {
                                    counterV++;
                                }
                            }
                        }
                    }
                }

                if (x > hitSlotM.left && x < hitSlotM.left + hitSlotM.right) {
                    if (y > hitSlotM.top && y < hitSlotM.top + hitSlotM.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 30;
                        } else {
                            if (AppContext.GameState.pressedId == 30) {
                                SoundPlayer.play(9);
                                if (counterW == 6) {
                                    counterW = 0;
                                } else {
                                    counterW++;
                                }
                            }
                        }
                    }
                }

                if (x > hitSlotN.left && x < hitSlotN.left + hitSlotN.right) {
                    if (y > hitSlotN.top && y < hitSlotN.top + hitSlotN.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 31;
                        } else {
                            if (AppContext.GameState.pressedId == 31) {
                                SoundPlayer.play(9);
                                if (counterX == 6) {
                                    counterX = 0;
                                } else {
                                    counterX++;
                                }
                            }
                        }
                    }
                }

                if (x > hitSlotO.left && x < hitSlotO.left + hitSlotO.right) {
                    if (y > hitSlotO.top && y < hitSlotO.top + hitSlotO.bottom) {

                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 32;
                        } else {
                            if (AppContext.GameState.pressedId == 32) {
                                SoundPlayer.play(9);
                                if (counterY == 6) {
                                    counterY = 0;
                                } else {
                                    counterY++;
                                }
                            }
                        }
                    }
                }

                if (!AppContext.GameState.touching) {
                    // The target is V 6, W 1, X 3 and Y 2, which from all zeros is six, one, three
                    // and two taps. The check runs on every release, so the tap that sets the last
                    // counter solves it at once. It also needs grid[8][0] at 1, which update
                    // writes on screen 15.
                    if (counterV == 6 && counterW == 1 && counterX == 3 && counterY == 2) {
                        if (AppContext.GameState.grid[8][0] == 1) {
                            SoundPlayer.play(6);

                            // State 2 makes screen 15 draw image525 and lets hitSlotA there start
                            // transition(9, 1). It also stops this check from firing again.
                            AppContext.GameState.grid[8][0] = 2;

                            // Widget.resetState runs here only when hintNumber is 41.
                            if (GameBoardScreen.hintNumber == 41) {
                                Widget.resetState();
                            }

                            deactivate();
                            SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                            return;
                        }
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Advances timed sequences by mode for screens 3, 13/14, 15, 16 and 17. Each step happens only
     * when throttle returns true for the given number of milliseconds.
     */
    @Override
    public final void update() {
        // SCREEN EVENTS UPDATE TRIGGER
        switch (AppContext.GameState.currentSub) {
            case 3:
                // Screen 3 runs two timed sequences. From mode 1: step 2 plays sound 24, step 3
                // plays sound 5 and calls activate, which puts mode back to 0. Taking item 5 back
                // starts the second sequence at mode 5: 6 plays sound 5 and 7 calls activate.
                if (this.mode >= 1 && this.mode <= 4) {
                    // Mode moves up by one per successful throttle(1000). Sounds and activate fire
                    // only on the exact values 2 and 3, and nothing else changes mode in this
                    // branch.
                    if (throttle(1000)) {
                        this.mode += 1;
                        if (this.mode == 2) {
                            SoundPlayer.play(24);
                        }
                        if (this.mode == 3) {
                            SoundPlayer.play(5);
                            this.activate();
                        }
                    }
                } else if (this.mode >= 5) {
                    if (throttle(1000)) {
                        this.mode += 1;
                        if (this.mode == 6) {
                            SoundPlayer.play(5);
                        }
                        if (this.mode == 7) {
                            this.activate();
                        }
                    }
                }
                break;
        }

        // This block is shared by screens 13 and 14. The step to mode 2 moves the view to screen
        // 13. The step to mode 3 plays sound 20, sets revealDone so screen 13 draws its overlay,
        // and clears ts. From mode 3 on, activate and sound 38 follow each time
        // throttle(500) returns true.
        if (AppContext.GameState.currentSub == 14 || AppContext.GameState.currentSub == 13) {
            if (this.mode >= 1 && this.mode <= 2) {
                if (throttle(900)) {
                    this.mode += 1;
                    if (this.mode == 2) {
                        // Setting currentSub to 13 here is why the enclosing test also accepts 13.
                        // The remaining steps keep running after the view has left screen 14.
                        AppContext.GameState.currentSub = 13;
                    }
                    if (this.mode == 3) {
                        SoundPlayer.play(20);
                        // With revealDone at 1, draw on screen 13 starts its overlay, chosen by
                        // unlocks[6].
                        revealDone = 1;
                        ts = 0L;
                    }
                }
            } else if (this.mode >= 3) {
                if (throttle(500)) {
                    this.activate();
                    SoundPlayer.play(38);
                }
            }
        }

        if (AppContext.GameState.currentSub == 16) {
            // Screen 16 waits throttle(600) only for the first step from mode 1, and every
            // later step uses 900. Mode 4 plays sound 20, and mode 5 calls activate and plays
            // sound 38.
            if (this.mode >= 1) {
                if (this.mode == 1) {
                    if (throttle(600)) {
                        this.mode += 1;
                        SoundPlayer.play(25);
                        ts = 0L;
                    }
                } else {
                    // The steps follow draw's screen 16 timeline. Mode 1 keeps the slot view for
                    // the 600 wait, mode 2 shows image516, mode 3 shows the screen 12 scene, and
                    // mode 4 adds its lower strip.
                    if (throttle(900)) {
                        this.mode += 1;
                        if (this.mode == 4) {
                            SoundPlayer.play(20);
                        }
                        if (this.mode == 5) {
                            this.activate();
                            SoundPlayer.play(38);
                        }
                    }
                }
            }
        }

        // This block advances only while grid[8][0] is 0. The step to mode 2 writes 1, so the
        // condition fails afterwards and mode stops advancing on this screen.
        if (AppContext.GameState.currentSub == 15) {
            if (this.mode >= 1) {
                if (AppContext.GameState.grid[8][0] == 0) {
                    if (throttle(3000)) {
                        this.mode += 1;
                        if (this.mode == 2) {
                            SoundPlayer.play(5);
                            // Writing 1 here is what lets hitSlotK on screen 15 open screen 17. It
                            // also switches screen 15 to image524 in draw.
                            AppContext.GameState.grid[8][0] = 1;
                            if (GameBoardScreen.hintNumber == 40) {
                                Widget.resetState();
                            }
                            // activate runs after grid[8][0] and the hint reset are written, so
                            // anything it reads sees the new state.
                            this.activate();
                        }
                    }
                }
            }
        }

        if (AppContext.GameState.currentSub == 17) {

            // Screen 17 takes two steps of 900. The step to mode 3 plays sound 5 and clears
            // ts. From mode 3 on, the next time throttle(500) returns true the view
            // goes back to screen 15.
            if (this.mode >= 1 && this.mode <= 2) {
                if (throttle(900)) {
                    this.mode += 1;
                    if (this.mode == 3) {
                        SoundPlayer.play(5);
                        ts = 0L;
                    }
                }
            } else if (this.mode >= 3) {
                if (throttle(500)) {
                    // Returning to screen 15 while grid[8][0] is 2 makes that screen draw image525
                    // and arms hitSlotA for transition(9, 1).
                    AppContext.GameState.currentSub = 15;
                    this.activate();
                    SoundPlayer.play(38);
                }
            }
        }
    }

}
