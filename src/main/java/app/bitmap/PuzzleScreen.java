/*
 * Runs one puzzle room whose screens 1 to 7 are picked by AppContext.GameState.currentSub, shared
 * with the rest of the game. handleTouch turns taps into screen changes, puzzle moves and item
 * pickups. It uses GameState.touching and pressedId as a press and release pair. update steps
 * short animations through the mode counter and throttle, and draw paints the background and
 * sprite cuts that match the current screen and puzzle state. Progress lives in grid[5]: index 1
 * for the slot code, 2 for the screen 2 overlay, 3 for the hatches and 4 for the rotors.
 * SaveManager.save runs right after each of the three puzzles is solved, while hatch, rotor and
 * slot positions stay in this object's fields.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import sound.SoundPlayer;
import app.layout.Layout;
import storage.SaveManager;

/**
 * Room of seven screens holding three puzzles: nine hatches on screen 4, six rotors on screen 5 and
 * a three-digit slot code on screen 7. The slot code only takes taps once grid[5][4] is 1, so the
 * rotors must be solved first. Solved state is kept in AppContext.GameState.grid[5], and the
 * current puzzle positions in the fields below. Every Rect here stores left, top, width and height
 * instead of right and bottom. Hit tests add the last two to the first two, so Rect.contains,
 * width() and height() do not describe these touch areas. The rectangles are built once by field
 * initializers, which run after the Widget constructor. designScale, designBaseline and baselineY
 * must already hold their final values by then, and later changes to them move no touch area.
 */
public final class PuzzleScreen extends Widget {

    // Touch areas of screens 1, 2, 3 and the item 36 area
    public final Rect toScreen2Area     = new Rect((int)(6 * designScale),   (int) Layout.toScreenY(designBaseline, 739.0f,  designScale, baselineY), (int)(278 * designScale),  (int)(318 * designScale));
    /**
     * In layout units this spans x 0 to 281 and y 1299 to 1490 (1299 + 191). It sits wholly below
     * toScreen2Area, which ends at 739 + 318 = 1057, so on screen 1 the two never share a point in
     * layout units.
     */
    public final Rect toScreen3Area     = new Rect((int)(0 * designScale),   (int) Layout.toScreenY(designBaseline, 1299.0f, designScale, baselineY), (int)(281 * designScale),  (int)(191 * designScale));
    /**
     * Used on screen 3 only. In layout units it spans x 205 to 989 and y 789 to 1561. That
     * overlaps boardCloseArea in the band y 789 to 892 and fully contains boardArea; handleTouch
     * decides which test wins in each case.
     */
    public final Rect boardOpenArea     = new Rect((int)(205 * designScale), (int) Layout.toScreenY(designBaseline, 789.0f,  designScale, baselineY), (int)(784 * designScale),  (int)(772 * designScale));
    /**
     * Spans x 175 to 1015 and y 488 to 892 (488 + 404) in layout units. Only the part above 789 is
     * free of boardOpenArea. A tap there while the board is closed fails every screen 3 test and
     * changes nothing.
     */
    public final Rect boardCloseArea    = new Rect((int)(175 * designScale), (int) Layout.toScreenY(designBaseline, 488.0f,  designScale, baselineY), (int)(840 * designScale),  (int)(404 * designScale));
    /**
     * Screen 1 shortcut to the rotor screen, spanning x 852 to 1055 and y 947 to 1178 in layout
     * units. It stays clear of item36Area, whose top is lower at 1279.
     */
    public final Rect toScreen5Area     = new Rect((int)(852 * designScale), (int) Layout.toScreenY(designBaseline, 947.0f,  designScale, baselineY), (int)(203 * designScale),  (int)(231 * designScale));
    /**
     * The only local area on screen 2. In layout units it spans x 425 to 771 and y 1255 to 1610,
     * and it flips grid[5][2]. That is the flag draw() reads to paint the close-up from layout y
     * 1212.
     */
    public final Rect overlayToggleArea = new Rect((int)(425 * designScale), (int) Layout.toScreenY(designBaseline, 1255.0f, designScale, baselineY), (int)(346 * designScale),  (int)(355 * designScale));
    /**
     * Spans x 1034 to 1200 and y 1279 to 1429 in layout units. draw() places the item sprite from
     * its own origin (900, 1265), so moving this touch area does not move the sprite, or the
     * reverse.
     */
    public final Rect item36Area        = new Rect((int)(1034 * designScale), (int) Layout.toScreenY(designBaseline, 1279.0f, designScale, baselineY), (int)(166 * designScale), (int)(150 * designScale));

    // Hatch toggles
    public final Rect hatchArea1             = new Rect((int)(156 * designScale), (int) Layout.toScreenY(designBaseline, 657.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    /**
     * The hatches form a grid of three columns (x 156, 486, 827) by three rows. Hatches 1 to 3 sit
     * at layout y 657, 4 to 6 at 981 and 7 to 9 at 1321, matching hatchOpen1 to hatchOpen9 in that
     * order.
     */
    public final Rect hatchArea2             = new Rect((int)(486 * designScale), (int) Layout.toScreenY(designBaseline, 657.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea3             = new Rect((int)(827 * designScale), (int) Layout.toScreenY(designBaseline, 657.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    /**
     * Rows and columns leave gaps in layout units: columns end at 369 and 699, before the next
     * ones start at 486 and 827, and rows end at 870 and 1194, before 981 and 1321. So one tap can
     * match at most one hatch even though handleTouch tests all nine.
     */
    public final Rect hatchArea4             = new Rect((int)(156 * designScale), (int) Layout.toScreenY(designBaseline, 981.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea5             = new Rect((int)(486 * designScale), (int) Layout.toScreenY(designBaseline, 981.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea6             = new Rect((int)(827 * designScale), (int) Layout.toScreenY(designBaseline, 981.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea7             = new Rect((int)(156 * designScale), (int) Layout.toScreenY(designBaseline, 1321.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea8             = new Rect((int)(486 * designScale), (int) Layout.toScreenY(designBaseline, 1321.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect hatchArea9             = new Rect((int)(827 * designScale), (int) Layout.toScreenY(designBaseline, 1321.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));

    // Board / rotor panels
    public final Rect boardArea      = new Rect((int)(484 * designScale), (int) Layout.toScreenY(designBaseline, 1117.0f, designScale, baselineY), (int)(211 * designScale), (int)(161 * designScale));
    /**
     * Rotor areas 1 to 6 pair with spinStateA to spinStateF in order, and draw() paints each
     * rotor's sprite from the same layout x. All six are 213 square. The closest neighbours leave
     * 9 to 11 layout units between them: rotor 1 ends at 375 and rotor 2 starts at 386, rotor 3
     * ends at y 1322 and rotor 4 starts at 1331.
     */
    public final Rect rotorArea1     = new Rect((int)(162 * designScale), (int) Layout.toScreenY(designBaseline, 662.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect rotorArea2     = new Rect((int)(386 * designScale), (int) Layout.toScreenY(designBaseline, 662.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect rotorArea3     = new Rect((int)(386 * designScale), (int) Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect rotorArea4     = new Rect((int)(386 * designScale), (int) Layout.toScreenY(designBaseline, 1331.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect rotorArea5     = new Rect((int)(608 * designScale), (int) Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));
    public final Rect rotorArea6     = new Rect((int)(832 * designScale), (int) Layout.toScreenY(designBaseline, 885.0f,  designScale, baselineY), (int)(213 * designScale), (int)(213 * designScale));

    // Panel, drawers and slots
    public final Rect panelArea      = new Rect((int)(615 * designScale), (int) Layout.toScreenY(designBaseline, 632.0f,  designScale, baselineY), (int)(585 * designScale), (int)(779 * designScale));
    /**
     * Screen 6 splits into this left area (x 0 to 593) and panelArea on the right (x 615 to 1200).
     * The drawer leads to screen 5 and the panel to screen 7, and a tap in the 22-unit strip
     * between them matches neither.
     */
    public final Rect drawerArea     = new Rect((int)(0   * designScale), (int) Layout.toScreenY(designBaseline, 651.0f,  designScale, baselineY), (int)(593 * designScale), (int)(782 * designScale));
    /**
     * Slot areas 1 to 3 map to slotIndex1 to slotIndex3, left to right: x 134 to 404, 470 to 740
     * and 805 to 1075, all from layout y 1119 to 1454. draw() paints the matching digits at x 185,
     * 521 and 857 and y 1148, so each digit's origin falls inside its own slot area.
     */
    public final Rect slotArea1      = new Rect((int)(134 * designScale), (int) Layout.toScreenY(designBaseline, 1119.0f, designScale, baselineY), (int)(270 * designScale), (int)(335 * designScale));
    public final Rect slotArea2      = new Rect((int)(470 * designScale), (int) Layout.toScreenY(designBaseline, 1119.0f, designScale, baselineY), (int)(270 * designScale), (int)(335 * designScale));
    public final Rect slotArea3      = new Rect((int)(805 * designScale), (int) Layout.toScreenY(designBaseline, 1119.0f, designScale, baselineY), (int)(270 * designScale), (int)(335 * designScale));

    // Per-rotor spin state, 0 to 3
    public int      spinStateA   = 0;
    /**
     * Starting values set how far the rotors are from solved. A begins at 0, already correct. B
     * begins at 2 and needs two accepted taps, 2 to 3 and then the wrap to 0.
     */
    public int      spinStateB   = 2;
    /**
     * C begins at 1. One tap takes it to 2, which the solution check accepts just like 0.
     */
    public int      spinStateC   = 1;
    /**
     * D begins at 3, so a single tap wraps it to 0.
     */
    public int      spinStateD   = 3;
    /**
     * E begins at 1 and needs three taps, through 2 and 3 to 0.
     */
    public int      spinStateE   = 1;
    /**
     * F begins at 2 and needs two taps. With A already at 0, the shortest solve is 0 + 2 + 1 + 1 +
     * 3 + 2 = 9 accepted rotor taps.
     */
    public int      spinStateF   = 2;
    // Hatch toggle flags (9 hatches total)
    public boolean  hatchOpen1   = false;
    /**
     * All hatches start closed, so the shortest solve is four accepted taps, on hatches 1, 3, 4
     * and 9. An extra tap on any other hatch opens it, and it must be tapped again to close before
     * the check can pass.
     */
    public boolean  hatchOpen2   = false;
    public boolean  hatchOpen3   = false;
    public boolean  hatchOpen4   = false;
    public boolean  hatchOpen5   = false;
    public boolean  hatchOpen6   = false;
    public boolean  hatchOpen7   = false;
    public boolean  hatchOpen8   = false;
    public boolean  hatchOpen9   = false;
    // Set by the first tap on boardOpenArea of screen 3
    public boolean  boardOpen    = false;
    // Rotor puzzle, 1 once its animation has finished
    public int      revealDone   = AppContext.GameState.grid[5][4];
    // For slot puzzles
    public int      slotIndex1;
    /**
     * Each slot index runs 0 to 9 and starts at 0, Java's default. The code is 9, 6, 5, which
     * takes 9, 6 and 5 taps from a fresh screen. The indices select from Assets.frames465
     * directly, so that array needs at least ten entries.
     */
    public int      slotIndex2;
    /**
     * Wraps from 9 to 0 like the other two slots, so overshooting costs nine more taps. For
     * example, going from 6 back to the target 5 takes 7, 8, 9, 0, 1, 2, 3, 4, 5, which is nine
     * taps.
     */
    public int      slotIndex3;

    /**
     * Dispatches a tap on the current screen. Every tap area follows the same two-step rule. While
     * GameState.touching is set, a tap only stores that area's code in pressedId. Once touching is
     * clear, a tap runs the effect only if pressedId still holds the same code. Each area has
     * its own code, so a stored code cannot fire a different area; reusing a code would link two
     * areas. This method never resets pressedId, so while touching stays clear, each further tap
     * on the same area repeats its effect.
     */
    @Override
    public final void handleTouch(float x, float y) {
        // Exactly one branch runs per call, chosen by currentSub. In each branch the hitTest calls
        // come first and win over the local Rect areas. A currentSub outside 1 to 7 matches no
        // branch, so the call does nothing.
        if (AppContext.GameState.currentSub == 1) {
            // hitTest(3) is tested before every other area on each screen and wins any overlap. On
            // screen 1 it calls transition(4, 2) instead of setting the screen directly.
            if (hitTest(3, x, y)) {
                AppContext.GameState.transition(4, 2);
            } else {
                // Bounds are exclusive on all four sides, so a tap exactly on an edge misses. At
                // scale 1, toScreen2Area accepts x from 7 to 283, because left is 6 and 6 + 278 =
                // 284. The areas on screen 1 form an else-if chain (play, options, exit menu, then
                // the item), so the first match wins.
                int rx1 = toScreen2Area.left, rx2 = rx1 + toScreen2Area.right;
                int ry1 = toScreen2Area.top, ry2 = ry1 + toScreen2Area.bottom;
                if (x > rx1 && x < rx2 && y > ry1 && y < ry2) {
                    if (AppContext.GameState.touching) {
                        // Codes 1 to 28 are each used by exactly one area in this method, so a new
                        // area needs a code of 29 or above to stay independent.
                        AppContext.GameState.pressedId = 1;
                    } else if (AppContext.GameState.pressedId == 1) {
                        // pressedId still holds 1 after this switch. Screen 2's only local area
                        // checks code 5, so the stale code cannot trigger anything there.
                        AppContext.GameState.currentSub = 2;
                    }
                } else {
                    int ox1 = toScreen3Area.left, ox2 = ox1 + toScreen3Area.right;
                    int oy1 = toScreen3Area.top, oy2 = oy1 + toScreen3Area.bottom;
                    if (x > ox1 && x < ox2 && y > oy1 && y < oy2) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 2;
                        } else if (AppContext.GameState.pressedId == 2) {
                            // boardOpen starts false and the screen 3 exit clears it. Coming back
                            // from screen 4 keeps it set, though, so screen 3 then opens with the
                            // open board already shown.
                            AppContext.GameState.currentSub = 3;
                        }
                    } else {
                        int qx1 = toScreen5Area.left, qx2 = qx1 + toScreen5Area.right;
                        int qy1 = toScreen5Area.top, qy2 = qy1 + toScreen5Area.bottom;
                        if (x > qx1 && x < qx2 && y > qy1 && y < qy2) {
                            if (AppContext.GameState.touching) {
                                AppContext.GameState.pressedId = 23;
                            } else if (AppContext.GameState.pressedId == 23) {
                                // Screen 5 can also be reached from screen 6's drawer area and
                                // from screen 7 through hitTest(1).
                                AppContext.GameState.currentSub = 5;
                            }
                        } else {
                            // Last link of the chain, so this area is tested only when all three
                            // navigation areas miss the tap.
                            int tx1 = item36Area.left, tx2 = tx1 + item36Area.right;
                            int ty1 = item36Area.top, ty2 = ty1 + item36Area.bottom;
                            // The item tap is live only while unlocks[36] is 0, the same test draw()
                            // uses to show its sprite on screen 1.
                            if (x > tx1 && x < tx2 && y > ty1 && y < ty2
                                && AppContext.GameState.unlocks[36] == 0) {
                                if (AppContext.GameState.touching) {
                                    AppContext.GameState.pressedId = 27;
                                } else if (AppContext.GameState.pressedId == 27) {
                                    selectItem(36);
                                    // resetState runs only when selectItem leaves
                                    // GameBoardScreen.hintNumber at 17. Any other code returns
                                    // without it.
                                    if (GameBoardScreen.hintNumber != 17) return;
                                    resetState();
                                }
                            }
                        }
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 2) {
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 1;
                // Leaving screen 2 clears grid[5][2], so the overlay that draw() shows for value
                // 1 is hidden on the next visit.
                AppContext.GameState.grid[5][2] = 0;
            } else {
                int rx1 = overlayToggleArea.left, rx2 = rx1 + overlayToggleArea.right;
                int ry1 = overlayToggleArea.top, ry2 = ry1 + overlayToggleArea.bottom;
                if (x > rx1 && x < rx2 && y > ry1 && y < ry2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 5;
                    } else if (AppContext.GameState.pressedId == 5) {
                        // Flips grid[5][2] between 0 and 1. Sound 20 plays when it turns on and
                        // sound 11 when it turns off. draw() shows the close-up overlay only for
                        // 1.
                        if (AppContext.GameState.grid[5][2] == 0) {
                            SoundPlayer.play(20);
                            AppContext.GameState.grid[5][2] = 1;
                        } else {
                            SoundPlayer.play(11);
                            AppContext.GameState.grid[5][2] = 0;
                        }
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 3) {
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 1;
                // Leaving screen 3 also drops boardOpen, so the next visit starts on the closed
                // board and needs the first level tap again.
                boardOpen = false;
            } else {
                // Worked case: boardOpen is true, grid[5][3] is 0, and a tap lands at layout y
                // 850. It lies in both boardCloseArea (488 to 892) and boardOpenArea (789 to
                // 1561). This test runs first, so the board closes and screen 4 is not entered.
                int rx1 = boardCloseArea.left, rx2 = rx1 + boardCloseArea.right;
                int ry1 = boardCloseArea.top, ry2 = ry1 + boardCloseArea.bottom;
                // This area is tested before boardOpenArea. While boardOpen is set and the hatches
                // are unsolved, it takes any tap where the two overlap, closing the open board
                // instead of entering screen 4.
                if (x > rx1 && x < rx2 && y > ry1 && y < ry2
                    && boardOpen && AppContext.GameState.grid[5][3] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 28;
                    } else if (AppContext.GameState.pressedId == 28) {
                        SoundPlayer.play(11);
                        boardOpen = false;
                    }
                } else {
                    // Once the hatch puzzle is solved and grid[5][3] is 1, this area stops
                    // matching. From then on, screen 4 cannot be entered from screen 3.
                    int ox1 = boardOpenArea.left, ox2 = ox1 + boardOpenArea.right;
                    int oy1 = boardOpenArea.top, oy2 = oy1 + boardOpenArea.bottom;
                    if (x > ox1 && x < ox2 && y > oy1 && y < oy2
                        && AppContext.GameState.grid[5][3] == 0) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 3;
                        } else if (AppContext.GameState.pressedId == 3) {
                            // The first accepted tap only sets boardOpen, which draw() shows as the
                            // open board. The next accepted tap enters screen 4. Both need
                            // grid[5][3] to be 0 still.
                            if (!boardOpen) {
                                // Sound 14 marks opening. Closing through boardCloseArea plays 11,
                                // the same sound as turning the screen 2 overlay off.
                                boardOpen = true;
                                SoundPlayer.play(14);
                            } else {
                                // boardOpen stays true on the way to screen 4. Back on screen 3,
                                // the open board shows and the next accepted tap here goes
                                // straight to screen 4 again.
                                AppContext.GameState.currentSub = 4;
                            }
                        }
                    } else {
                        // boardArea lies wholly inside boardOpenArea: x 484 to 695 within 205 to
                        // 989, and y 1117 to 1278 within 789 to 1561. The two never compete,
                        // because boardOpenArea needs grid[5][3] at 0 and this test needs it at 1.
                        int bx1 = boardArea.left, bx2 = bx1 + boardArea.right;
                        int by1 = boardArea.top, by2 = by1 + boardArea.bottom;
                        // The board item is tappable only after the hatch puzzle is solved and
                        // while unlocks[13] is 0. That is the same condition draw() uses for its
                        // sprite.
                        if (x > bx1 && x < bx2 && y > by1 && y < by2
                            && AppContext.GameState.grid[5][3] == 1
                            && AppContext.GameState.unlocks[13] == 0) {
                            if (AppContext.GameState.touching) {
                                // Code 15 sits between the hatch codes 6 to 14 and the rotor codes
                                // 16 to 21.
                                AppContext.GameState.pressedId = 15;
                            } else if (AppContext.GameState.pressedId == 15) {
                                selectItem(13);
                                // Same pattern as on screen 1, but resetState runs only when
                                // hintNumber is 31.
                                if (GameBoardScreen.hintNumber != 31) return;
                                resetState();
                            }
                        }
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 4) {
            // Leaving screen 4 keeps all nine hatch flags, so partial progress survives a trip
            // back to screen 3 and in again.
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 3;
            } else {
                // hatch 1
                int h1x1 = hatchArea1.left, h1x2 = h1x1 + hatchArea1.right;
                int h1y1 = hatchArea1.top, h1y2 = h1y1 + hatchArea1.bottom;
                if (x > h1x1 && x < h1x2 && y > h1y1 && y < h1y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 6;
                    } else if (AppContext.GameState.pressedId == 6) {
                        SoundPlayer.play(24);
                        // The if/else just inverts the flag. Hatch taps have no grid[5][3] guard,
                        // so the flags still change after a solve; only the solution check below
                        // is guarded against firing twice.
                        if (hatchOpen1) hatchOpen1 = false; else hatchOpen1 = true;
                    }
                }
                // hatch 2
                int h2x1 = hatchArea2.left, h2x2 = h2x1 + hatchArea2.right;
                int h2y1 = hatchArea2.top, h2y2 = h2y1 + hatchArea2.bottom;
                if (x > h2x1 && x < h2x2 && y > h2y1 && y < h2y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 7;
                    } else if (AppContext.GameState.pressedId == 7) {
                        SoundPlayer.play(24);
                        if (hatchOpen2) hatchOpen2 = false; else hatchOpen2 = true;
                    }
                }
                // hatch 3
                int h3x1 = hatchArea3.left, h3x2 = h3x1 + hatchArea3.right;
                int h3y1 = hatchArea3.top, h3y2 = h3y1 + hatchArea3.bottom;
                if (x > h3x1 && x < h3x2 && y > h3y1 && y < h3y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 8;
                    } else if (AppContext.GameState.pressedId == 8) {
                        SoundPlayer.play(24);
                        if (hatchOpen3) hatchOpen3 = false; else hatchOpen3 = true;
                    }
                }
                // hatch 4
                int h4x1 = hatchArea4.left, h4x2 = h4x1 + hatchArea4.right;
                int h4y1 = hatchArea4.top, h4y2 = h4y1 + hatchArea4.bottom;
                if (x > h4x1 && x < h4x2 && y > h4y1 && y < h4y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 9;
                    } else if (AppContext.GameState.pressedId == 9) {
                        SoundPlayer.play(24);
                        if (hatchOpen4) hatchOpen4 = false; else hatchOpen4 = true;
                    }
                }
                // hatch 5
                int h5x1 = hatchArea5.left, h5x2 = h5x1 + hatchArea5.right;
                int h5y1 = hatchArea5.top, h5y2 = h5y1 + hatchArea5.bottom;
                if (x > h5x1 && x < h5x2 && y > h5y1 && y < h5y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 10;
                    } else if (AppContext.GameState.pressedId == 10) {
                        SoundPlayer.play(24);
                        if (hatchOpen5) hatchOpen5 = false; else hatchOpen5 = true;
                    }
                }
                // hatch 6
                int h6x1 = hatchArea6.left, h6x2 = h6x1 + hatchArea6.right;
                int h6y1 = hatchArea6.top, h6y2 = h6y1 + hatchArea6.bottom;
                if (x > h6x1 && x < h6x2 && y > h6y1 && y < h6y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 11;
                    } else if (AppContext.GameState.pressedId == 11) {
                        SoundPlayer.play(24);
                        if (hatchOpen6) hatchOpen6 = false; else hatchOpen6 = true;
                    }
                }
                // hatch 7
                int h7x1 = hatchArea7.left, h7x2 = h7x1 + hatchArea7.right;
                int h7y1 = hatchArea7.top, h7y2 = h7y1 + hatchArea7.bottom;
                if (x > h7x1 && x < h7x2 && y > h7y1 && y < h7y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 12;
                    } else if (AppContext.GameState.pressedId == 12) {
                        SoundPlayer.play(24);
                        if (hatchOpen7) hatchOpen7 = false; else hatchOpen7 = true;
                    }
                }
                // hatch 8
                int h8x1 = hatchArea8.left, h8x2 = h8x1 + hatchArea8.right;
                int h8y1 = hatchArea8.top, h8y2 = h8y1 + hatchArea8.bottom;
                if (x > h8x1 && x < h8x2 && y > h8y1 && y < h8y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 13;
                    } else if (AppContext.GameState.pressedId == 13) {
                        SoundPlayer.play(24);
                        if (hatchOpen8) hatchOpen8 = false; else hatchOpen8 = true;
                    }
                }
                // hatch 9
                int h9x1 = hatchArea9.left, h9x2 = h9x1 + hatchArea9.right;
                int h9y1 = hatchArea9.top, h9y2 = h9y1 + hatchArea9.bottom;
                if (x > h9x1 && x < h9x2 && y > h9y1 && y < h9y2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 14;
                    } else if (AppContext.GameState.pressedId == 14) {
                        SoundPlayer.play(24);
                        if (hatchOpen9) hatchOpen9 = false; else hatchOpen9 = true;
                    }
                }
                // The solution check runs after every accepted tap on screen 4 that is not the
                // back area, whatever was hit. Solved means hatches 1, 3, 4 and 9 open and the
                // other five closed. The grid[5][3] guard makes it fire once, and the stage is
                // set before deactivate and the save.
                if (!AppContext.GameState.touching) {
                    // Example: hatches 1, 3, 4 and 9 are open but 5 is open too, so the check
                    // fails at !hatchOpen5. Tapping hatch 5 again closes it, and the check on that
                    // release passes.
                    if (hatchOpen1 && !hatchOpen2 && hatchOpen3 && hatchOpen4
                            && !hatchOpen5 && !hatchOpen6 && !hatchOpen7 && !hatchOpen8 && hatchOpen9
                            && AppContext.GameState.grid[5][3] == 0) {
                        AppContext.GameState.grid[5][3] = 1;
                        SoundPlayer.play(6);
                        deactivate();
                        SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 5) {
            // Screen 5 has two hitTest exits, 3 back to screen 1 and 2 on to screen 7. Both are
            // checked before any rotor.
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 1;
            } else if (hitTest(2, x, y)) {
                // Screen 7 can be opened this way before the rotors are solved. Its slot taps then
                // do nothing, and draw() shows only the image374 background.
                AppContext.GameState.currentSub = 7;
            } else {
                int r1x1 = rotorArea1.left, r1x2 = r1x1 + rotorArea1.right;
                int r1y1 = rotorArea1.top, r1y2 = r1y1 + rotorArea1.bottom;
                // Rotor taps are ignored once grid[5][4] is 1.
                if (x > r1x1 && x < r1x2 && y > r1y1 && y < r1y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 16;
                    } else if (AppContext.GameState.pressedId == 16) {
                        // Each accepted rotor tap plays sound 9 and moves the state one step,
                        // wrapping 3 to 0. Four taps on one rotor bring it back to where it
                        // started.
                        SoundPlayer.play(9);
                        if (spinStateA == 3) spinStateA = 0; else spinStateA++;
                    }
                }
                int r2x1 = rotorArea2.left, r2x2 = r2x1 + rotorArea2.right;
                int r2y1 = rotorArea2.top, r2y2 = r2y1 + rotorArea2.bottom;
                if (x > r2x1 && x < r2x2 && y > r2y1 && y < r2y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 17;
                    } else if (AppContext.GameState.pressedId == 17) {
                        SoundPlayer.play(9);
                        if (spinStateB == 3) spinStateB = 0; else spinStateB++;
                    }
                }
                int r3x1 = rotorArea3.left, r3x2 = r3x1 + rotorArea3.right;
                int r3y1 = rotorArea3.top, r3y2 = r3y1 + rotorArea3.bottom;
                if (x > r3x1 && x < r3x2 && y > r3y1 && y < r3y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 18;
                    } else if (AppContext.GameState.pressedId == 18) {
                        SoundPlayer.play(9);
                        if (spinStateC == 3) spinStateC = 0; else spinStateC++;
                    }
                }
                int r4x1 = rotorArea4.left, r4x2 = r4x1 + rotorArea4.right;
                int r4y1 = rotorArea4.top, r4y2 = r4y1 + rotorArea4.bottom;
                if (x > r4x1 && x < r4x2 && y > r4y1 && y < r4y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 19;
                    } else if (AppContext.GameState.pressedId == 19) {
                        SoundPlayer.play(9);
                        if (spinStateD == 3) spinStateD = 0; else spinStateD++;
                    }
                }
                int r5x1 = rotorArea5.left, r5x2 = r5x1 + rotorArea5.right;
                int r5y1 = rotorArea5.top, r5y2 = r5y1 + rotorArea5.bottom;
                if (x > r5x1 && x < r5x2 && y > r5y1 && y < r5y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 20;
                    } else if (AppContext.GameState.pressedId == 20) {
                        SoundPlayer.play(9);
                        if (spinStateE == 3) spinStateE = 0; else spinStateE++;
                    }
                }
                int r6x1 = rotorArea6.left, r6x2 = r6x1 + rotorArea6.right;
                int r6y1 = rotorArea6.top, r6y2 = r6y1 + rotorArea6.bottom;
                if (x > r6x1 && x < r6x2 && y > r6y1 && y < r6y2 && AppContext.GameState.grid[5][4] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 21;
                    } else if (AppContext.GameState.pressedId == 21) {
                        SoundPlayer.play(9);
                        if (spinStateF == 3) spinStateF = 0; else spinStateF++;
                    }
                }
                // As on screen 4, the check runs on every release that reaches this branch,
                // including one that hit no rotor at all.
                if (!AppContext.GameState.touching) {
                    // Rotor C is accepted at 0 or 2, the others only at 0. The grid[5][4] guard
                    // makes this fire once, and setting that stage also unlocks the slot areas on
                    // screen 7.
                    if (spinStateA == 0 && spinStateB == 0
                            && (spinStateC == 0 || spinStateC == 2)
                            && spinStateD == 0 && spinStateE == 0 && spinStateF == 0
                            && AppContext.GameState.grid[5][4] == 0) {
                        SoundPlayer.play(12);
                        // Once grid[5][4] is 1, every rotor test above fails and the slot areas on
                        // screen 7 start taking taps. revealDone stays 0 until update() finishes
                        // the screen 5 animation.
                        AppContext.GameState.grid[5][4] = 1;
                        deactivate();
                        SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 6) {
            // Screen 6 has no background or sprites in draw(); it only routes taps to screens 5
            // and 7. None of the branches here sets currentSub to 6.
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 1;
            } else {
                int dx1 = drawerArea.left, dx2 = dx1 + drawerArea.right;
                int dy1 = drawerArea.top, dy2 = dy1 + drawerArea.bottom;
                if (x > dx1 && x < dx2 && y > dy1 && y < dy2) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 4;
                    } else if (AppContext.GameState.pressedId == 4) {
                        AppContext.GameState.currentSub = 5;
                    }
                } else {
                    int px1 = panelArea.left, px2 = px1 + panelArea.right;
                    int py1 = panelArea.top, py2 = py1 + panelArea.bottom;
                    if (x > px1 && x < px2 && y > py1 && y < py2) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 22;
                        } else if (AppContext.GameState.pressedId == 22) {
                            AppContext.GameState.currentSub = 7;
                        }
                    }
                }
            }
        } else if (AppContext.GameState.currentSub == 7) {
            // Screen 7's exits are hitTest(3) to screen 1 and hitTest(1) back to screen 5, both
            // tested before the slots. Together with hitTest(2) on screen 5, they link screens 5
            // and 7 both ways.
            if (hitTest(3, x, y)) {
                AppContext.GameState.currentSub = 1;
            } else if (hitTest(1, x, y)) {
                AppContext.GameState.currentSub = 5;
            } else {
                int s1x1 = slotArea1.left, s1x2 = s1x1 + slotArea1.right;
                int s1y1 = slotArea1.top, s1y2 = s1y1 + slotArea1.bottom;
                // Slot digits accept taps only after the rotor puzzle is done (grid[5][4] is 1)
                // and until the code is accepted (grid[5][1] becomes 1).
                if (x > s1x1 && x < s1x2 && y > s1y1 && y < s1y2
                    && AppContext.GameState.grid[5][4] == 1 && AppContext.GameState.grid[5][1] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 24;
                    } else if (AppContext.GameState.pressedId == 24) {
                        SoundPlayer.play(24);
                        // Counts 0 to 9 and wraps. Keeping the value inside 0..9 keeps the
                        // frames465 lookup in draw() in range.
                        if (slotIndex1 == 9) slotIndex1 = 0; else slotIndex1++;
                    }
                }
                int s2x1 = slotArea2.left, s2x2 = s2x1 + slotArea2.right;
                int s2y1 = slotArea2.top, s2y2 = s2y1 + slotArea2.bottom;
                if (x > s2x1 && x < s2x2 && y > s2y1 && y < s2y2
                    && AppContext.GameState.grid[5][4] == 1 && AppContext.GameState.grid[5][1] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 25;
                    } else if (AppContext.GameState.pressedId == 25) {
                        SoundPlayer.play(24);
                        // Same wrap as slot 1. From the starting 0, six taps reach the target 6.
                        if (slotIndex2 == 9) slotIndex2 = 0; else slotIndex2++;
                    }
                }
                int s3x1 = slotArea3.left, s3x2 = s3x1 + slotArea3.right;
                int s3y1 = slotArea3.top, s3y2 = s3y1 + slotArea3.bottom;
                if (x > s3x1 && x < s3x2 && y > s3y1 && y < s3y2
                    && AppContext.GameState.grid[5][4] == 1 && AppContext.GameState.grid[5][1] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 26;
                    } else if (AppContext.GameState.pressedId == 26) {
                        SoundPlayer.play(24);
                        // From the starting 0, five taps reach the target 5.
                        if (slotIndex3 == 9) slotIndex3 = 0; else slotIndex3++;
                    }
                }
                // Worked case: the digits read 9, 6, 4. One release on slot 3 makes it 5, and the
                // check in that same call sees 9, 6, 5 and fires.
                if (!AppContext.GameState.touching) {
                    // The code 9-6-5 is checked after every accepted tap on screen 7. Setting
                    // grid[5][1] makes it fire once and freezes the slots.
                    if (slotIndex1 == 9 && slotIndex2 == 6 && slotIndex3 == 5
                            && AppContext.GameState.grid[5][1] == 0) {
                        AppContext.GameState.grid[5][1] = 1;
                        SoundPlayer.play(25);
                        // After this, the digits can no longer change, so the screen 7 block in
                        // update() keeps its digit test true and can run whenever mode is 1 to 5.
                        deactivate();
                        SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                    }
                }
            }
        }
    }

    /**
     * Steps the timed animations that run while mode is inside each screen's range; mode is set
     * elsewhere. Each block moves one frame when throttle allows it, with 800 on screen 4 and
     * 900 on screens 5 and 7. The three blocks are independent ifs, checked in order.
     */
    @Override
    public final void update() {
        // Screen 4: step the animation; on the last frame go back to screen 3
        if (AppContext.GameState.currentSub == 4 && mode >= 1 && mode <= 3) {
            // Each throttle(800) success is one step. Entering at mode 1, the steps go 1 to 2, 2
            // to 3 and 3 to 4, so three successes end the animation.
            if (throttle(800)) {
                mode++;
                // Frame 3 is where draw() shows image475 with the board item sprite, the same
                // picture screen 3 shows after the solve.
                if (mode == 3) SoundPlayer.play(20);
                if (mode == 4) {
                    // Switching to screen 3 ends this block, which needs currentSub 4. mode stays
                    // at 4 and no later call steps it here.
                    AppContext.GameState.currentSub = 3;
                    activate();
                    SoundPlayer.play(38);
                }
            }
        }

        // Screen 5: step the animation; on the last frame mark the rotor puzzle done
        if (AppContext.GameState.currentSub == 5 && mode >= 1 && mode <= 3) {
            // The same three steps as on screen 4, but gated at 900 and with no screen change at
            // the end, so the player stays on screen 5.
            if (throttle(900)) {
                mode++;
                // Frame 3 is the one where draw() adds the image467 cut and three frames465[0]
                // digits over image374.
                if (mode == 3) SoundPlayer.play(25);
                if (mode == 4) {
                    // With revealDone at 1, draw() stops showing the rotor sprites on screen 5,
                    // even after mode goes back to 0.
                    revealDone = 1;
                    activate();
                    SoundPlayer.play(38);
                }
            }
        }

        // Screen 7: once the slot code is set, step the animation
        if (AppContext.GameState.currentSub == 7
                && slotIndex1 == 9 && slotIndex2 == 6 && slotIndex3 == 5
                && mode >= 1 && mode <= 5) {
            // Runs only while the digits read 9, 6, 5, and taps cannot change them once
            // grid[5][1] is 1. mode climbs to 6, with sound 12 at frames 3 and 5.
            if (throttle(900)) {
                // Five steps take mode from 1 to 6. draw() has screen 7 branches for mode 0 to 5
                // only, so at 6 it paints nothing of its own and only super.draw runs.
                mode++;
                if (mode == 3 || mode == 5) SoundPlayer.play(12);
                if (mode == 6) {
                    activate();
                    SoundPlayer.play(38);
                    // resetState runs only when hintNumber is 14 at the last frame.
                    if (GameBoardScreen.hintNumber == 14) {
                        resetState();
                    }
                }
            }
        }
    }

    /**
     * Paints the background for the current screen, then sprites cut from sheets with
     * Bitmap.createBitmap. Any null asset is skipped, not drawn. visL, visR and
     * visC are set again for each screen on every frame. createBitmap throws
     * IllegalArgumentException when the cut reaches past the sheet, so each sheet must cover its
     * largest region. That means image467 at least 1024 by 1024 (from the 0, 512, 1024, 512 cut),
     * image471 1024 by 910 (842 + 182 wide, 728 + 182 tall), image385 1174 by 1174 and
     * image468 1024 by 62.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // bmp and sprite are reused for every cut. Each createBitmap call with
        // panelScaleMatrixFrame builds a new scaled Bitmap from the sheet region, and the cut is
        // made again on each call.
        Bitmap bmp;
        Bitmap sprite;

        // Values outside 1 to 7 fall to default and paint nothing of their own, so only super.draw
        // runs.
        switch (AppContext.GameState.currentSub) {

            case 1:
                // Screens 1, 2, 3, 4 and 6 all set the same flags: only visC is true.
                visL = false; visR = false; visC = true;
                bmp = Assets.image464;
                // Backgrounds go through panelScaleMatrix. Sprites are placed at designScale times
                // their layout x and at Layout.toScreenY of their layout y, the same mapping the
                // touch areas use.
                if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                if (AppContext.GameState.unlocks[36] == 0) {
                    sprite = Assets.image467;
                    if (sprite != null) {
                        // The top row of image467 is packed edge to edge: 0 to 256 for this item,
                        // 256 to 384 for the board item, 384 to 534 and 534 to 684 for the two
                        // screen 7 sprites, and 684 to 824 for an open hatch.
                        bmp = Bitmap.createBitmap(sprite, 0, 0, 256, 256, panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bmp, designScale * 900, Layout.toScreenY(designBaseline, 1265.0f, designScale, baselineY), paint);
                    }
                }
                break;

            case 2:
                visL = false; visR = false; visC = true;
                bmp = Assets.image469;
                if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                // grid[5][2] is set only by the screen 2 toggle and cleared when leaving screen 2,
                // so this overlay lasts for one visit at most.
                if (AppContext.GameState.grid[5][2] == 1) {
                    sprite = Assets.image467;
                    if (sprite != null) {
                        // This is the lower half of image467, rows 512 to 1024, at full width
                        // 1024.
                        bmp = Bitmap.createBitmap(sprite, 0, 512, 1024, 512, panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bmp, designScale * 0, Layout.toScreenY(designBaseline, 1212.0f, designScale, baselineY), paint);
                    }
                }
                break;

            case 3:
                visL = false; visR = false; visC = true;
                // Three looks: closed board (image472) or open board (image473) before the hatch
                // solve, and image475 after. image473 and image475 are also frames 2 and 3 of the
                // screen 4 animation, which therefore ends on the picture screen 3 then keeps.
                if (AppContext.GameState.grid[5][3] == 0) {
                    if (!boardOpen) {
                        bmp = Assets.image472;
                        if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    } else {
                        bmp = Assets.image473;
                        if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    }
                } else {
                    bmp = Assets.image475;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    if (AppContext.GameState.unlocks[13] == 0) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            // The origin (513, 1121) falls inside boardArea (484 to 695, 1117 to
                            // 1278 in layout units), so the sprite appears where the tap that
                            // picks it up is taken.
                            bmp = Bitmap.createBitmap(sprite, 256, 0, 128, 128, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 513, Layout.toScreenY(designBaseline, 1121.0f, designScale, baselineY), paint);
                        }
                    }
                }
                break;

            case 4:
                visL = false; visR = false; visC = true;
                // Modes 0 and 1 both show the hatch view, and 2 and 3 show the animation frames.
                // Mode 4 or higher matches no branch, so only super.draw paints on screen 4.
                if (mode <= 1) {
                    bmp = Assets.image474;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    if (hatchOpen1) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            // Every open hatch uses the same 140-square cut at x 684; only the
                            // position changes. Each origin is its touch area's corner moved in by
                            // 24 to 26 layout units, for example 180 = 156 + 24 and 681 = 657 +
                            // 24.
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 180, Layout.toScreenY(designBaseline, 681.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen2) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 512, Layout.toScreenY(designBaseline, 681.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen3) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 852, Layout.toScreenY(designBaseline, 681.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen4) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 180, Layout.toScreenY(designBaseline, 1006.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen5) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 512, Layout.toScreenY(designBaseline, 1006.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen6) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 852, Layout.toScreenY(designBaseline, 1006.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen7) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 180, Layout.toScreenY(designBaseline, 1346.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen8) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 512, Layout.toScreenY(designBaseline, 1346.0f, designScale, baselineY), paint);
                        }
                    }
                    if (hatchOpen9) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 684, 0, 140, 140, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 852, Layout.toScreenY(designBaseline, 1346.0f, designScale, baselineY), paint);
                        }
                    }
                } else if (mode == 2) {
                    bmp = Assets.image473;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                } else if (mode == 3) {
                    bmp = Assets.image475;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    sprite = Assets.image467;
                    if (sprite != null) {
                        bmp = Bitmap.createBitmap(sprite, 256, 0, 128, 128, panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bmp, designScale * 513, Layout.toScreenY(designBaseline, 1121.0f, designScale, baselineY), paint);
                    }
                }
                break;

            case 5:
                // This is the only screen with visR set, and its handleTouch also accepts
                // hitTest(2), which leads to screen 7.
                visL = false; visR = true; visC = true;
                // revealDone is seeded from grid[5][4] when this widget is built. A save with the
                // rotors already solved therefore skips straight to the finished background.
                if (mode == 0 && revealDone == 0) {
                    bmp = Assets.image470;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    // State 0 draws no sprite for that rotor, so only the image470 background
                    // shows in its place.
                    if (spinStateA == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            // image471 holds rotors A to E in rows 0, 182, 364, 546 and 728, with
                            // states 1 to 3 in columns 0, 182 and 364. Rotor F uses the column at
                            // 842 instead, with its states in rows 0, 182 and 364.
                            bmp = Bitmap.createBitmap(sprite, 0, 0, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 162, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateA == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 182, 0, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 162, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateA == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 364, 0, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 162, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    }
                    if (spinStateB == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 0, 182, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateB == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 182, 182, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateB == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 364, 182, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 662.0f, designScale, baselineY), paint);
                        }
                    }
                    if (spinStateC == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 0, 364, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateC == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 182, 364, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateC == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 364, 364, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    }
                    if (spinStateD == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 0, 546, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1332.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateD == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 182, 546, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1332.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateD == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 364, 546, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 386, Layout.toScreenY(designBaseline, 1332.0f, designScale, baselineY), paint);
                        }
                    }
                    if (spinStateE == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 0, 728, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 608, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateE == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 182, 728, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 608, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateE == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 364, 728, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 608, Layout.toScreenY(designBaseline, 1109.0f, designScale, baselineY), paint);
                        }
                    }
                    if (spinStateF == 1) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 842, 0, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 832, Layout.toScreenY(designBaseline, 886.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateF == 2) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 842, 182, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 832, Layout.toScreenY(designBaseline, 886.0f, designScale, baselineY), paint);
                        }
                    } else if (spinStateF == 3) {
                        sprite = Assets.image471;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 842, 364, 182, 182, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 832, Layout.toScreenY(designBaseline, 886.0f, designScale, baselineY), paint);
                        }
                    }
                } else if (mode == 1) {
                    bmp = Assets.image466;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                } else if (mode == 2 || mode == 3) {
                    // Frames 2 and 3 borrow screen 7's background, image374. Frame 3 adds the
                    // screen 7 sprite at (325, 748) and three digit frames at the slot positions
                    // 185, 521 and 857.
                    bmp = Assets.image374;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    if (mode == 3) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 384, 0, 150, 150, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 325, Layout.toScreenY(designBaseline, 748.0f, designScale, baselineY), paint);
                        }
                        // Always frames465[0] for all three positions, whatever the slotIndex
                        // fields hold.
                        bmp = Assets.frames465[0];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 185, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                        bmp = Assets.frames465[0];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 521, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                        bmp = Assets.frames465[0];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 857, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                    }
                } else {
                    // Reached for mode 4 or higher, and for mode 0 once revealDone is 1. After the
                    // animation, or when loaded already solved, screen 5 keeps the image466
                    // background with no rotors.
                    bmp = Assets.image466;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                }
                break;

            case 6:
                visL = false; visR = false; visC = true;
                break;

            case 7:
                // Only screen 7 sets visL, and its handleTouch accepts hitTest(1), which leads
                // back to screen 5.
                visL = true; visR = false; visC = true;
                if (mode <= 1) {
                    bmp = Assets.image374;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    // Before the rotors are solved, screen 7 shows only image374. The slot taps
                    // test the same grid[5][4] value, so the digits appear exactly when they can
                    // be changed.
                    if (AppContext.GameState.grid[5][4] == 1) {
                        sprite = Assets.image467;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 384, 0, 150, 150, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 325, Layout.toScreenY(designBaseline, 748.0f, designScale, baselineY), paint);
                        }
                        bmp = Assets.frames465[slotIndex1];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 185, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                        bmp = Assets.frames465[slotIndex2];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 521, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                        bmp = Assets.frames465[slotIndex3];
                        if (bmp != null) canvas.drawBitmap(bmp, designScale * 857, Layout.toScreenY(designBaseline, 1148.0f, designScale, baselineY), paint);
                        // The cut at x 534 shows at mode 1, and at mode 0 once grid[5][1] is 1, so
                        // it stays visible after the code is accepted.
                        if (mode == 1 || AppContext.GameState.grid[5][1] == 1) {
                            sprite = Assets.image467;
                            if (sprite != null) {
                                bmp = Bitmap.createBitmap(sprite, 534, 0, 150, 150, panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bmp, designScale * 659, Layout.toScreenY(designBaseline, 748.0f, designScale, baselineY), paint);
                            }
                        }
                    }
                } else if (mode == 2 || mode == 3) {
                    // Frames 2 and 3 use image391, and frame 3 adds the 150-square image385 cut at
                    // (1024, 1024).
                    bmp = Assets.image391;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    if (mode == 3) {
                        sprite = Assets.image385;
                        if (sprite != null) {
                            bmp = Bitmap.createBitmap(sprite, 1024, 1024, 150, 150, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bmp, designScale * 512, Layout.toScreenY(designBaseline, 695.0f, designScale, baselineY), paint);
                        }
                    }
                } else if (mode == 4 || mode == 5) {
                    // Frames 4 and 5 use image388. Frame 5 adds the last 64 by 62 cell of
                    // image468, where 960 + 64 = 1024.
                    bmp = Assets.image388;
                    if (bmp != null) canvas.drawBitmap(bmp, panelScaleMatrix, paint);
                    if (mode == 5) {
                        bmp = Assets.image468;
                        if (bmp != null) {
                            // The roles of the two locals are swapped here: bmp holds the sheet
                            // and sprite holds the cut.
                            sprite = Bitmap.createBitmap(bmp, 960, 0, 64, 62, panelScaleMatrixFrame, true);
                            canvas.drawBitmap(sprite, designScale * 727, Layout.toScreenY(designBaseline, 1384.0f, designScale, baselineY), paint);
                        }
                    }
                }
                break;

            default:
                break;
        }
        // super.draw runs after every case, including default, so anything it paints lands on top
        // of this screen's content. visL, visR and visC are already set for the frame by then.
        super.draw(canvas, paint);
    }
}
