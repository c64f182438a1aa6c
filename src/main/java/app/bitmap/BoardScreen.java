/*
 * Runs fifteen linked scenes in which taps move between views, pick up and use items, place pieces
 * and enter two codes. handleTouch reads GameState.currentSub and the shared GameState arrays. On
 * a confirmed release it changes the scene, sets flags in grid[2], marks items in unlocks or
 * clears heldItem, and sometimes calls deactivate() and saves through SaveManager. update()
 * advances the inherited mode step for the active scene and calls activate() when that scene's
 * sequence ends. draw() renders the same state every frame, so a change made by one method shows
 * in the others on their next call.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.layout.Layout;
import storage.SaveManager;
import sound.SoundPlayer;
import AppContext.GameState;

/**
 * Draws and handles touch for scenes 1 to 15, selected by GameState.currentSub. Per-screen progress
 * sits in GameState.grid[2], item states in GameState.unlocks, where 0 means not yet taken and 2
 * means used. The inherited mode field is a step counter for timed sequences: update() advances it
 * and draw() picks frames from it.
 */
public final class BoardScreen extends Widget {
    /**
     * Local count of accepted pieces for scene 5. The constructor seeds it from grid[2][6], and
     * only update() raises it, at step 4 of the scene-5 sequence. draw() uses it to show pieces
     * while a sequence runs, and update() compares it with 3 to choose between ending the sequence
     * and running the finale. Example: with grid[2][6] at 1 on entry, placing item 32 raises
     * grid[2][6] to 2 at once, while this field stays 1 until step 4.
     */
    public int piecesPlaced;

    /**
     * Counts the correct keys entered so far in the scene-11 order, from 0 to 5. Key 4 sets it to
     * 1 from any value. Keys 7, 2, 5 and 1 move it on by one only from the step just before each
     * of them. Keys 3 and 6 set it to 0, and key 8 either solves the keypad or sets 0. Example: 4,
     * 7, 3 leaves 0, while 4, 7, 4, 7 leaves 2, because the second 4 restarts the run.
     */
    public int keySequenceStep;
    /**
     * Number of the last keypad key released in scene 11, from 1 to 8, or 0 for none. draw() shows
     * that key's pressed cell and every other key's idle cell. It is cleared when leaving through
     * hitTest 3 and at step 4 of the scene-11 sequence, so no key stays shown as pressed once that
     * sequence ends.
     */
    public int pressedKey;

    // Digit shown in each of the four code slots (0..3)
    public int slot0Index;
    public int slot1Index;
    public int slot2Index;
    public int slot3Index;

    /**
     * Scene 2 target with pressedId 1. Its release calls GameState.transition(1, 4), the only
     * target in this class that does not set currentSub directly.
     */
    public final Rect hitAreaA;
    /**
     * hitAreaB, hitAreaC and hitAreaE are the scene-1 exits to scenes 3, 4 and 6, with pressedId
     * 2, 3 and 5. Across handleTouch every target has its own pressedId, from 1 to 41, so a press
     * on one target followed by a release on another never passes the pressedId check.
     */
    public final Rect hitAreaB;
    public final Rect hitAreaC;
    /**
     * Scene 3 exit to scene 5, with pressedId 4. Its design rectangle, x 298 to 891 and y 519 to
     * 1577, contains collectArea's, and handleTouch tests collectArea first. So the shared spot
     * collects item 23 while that pick-up is available and opens scene 5 otherwise.
     */
    public final Rect hitAreaD;
    public final Rect hitAreaE;
    /**
     * Scene 6 target with pressedId 6 that opens the scene-7 code. It is accepted only while
     * grid[2][2] is 0; after the code is solved, hitAreaZ with pressedId 26 in the same scene
     * offers item 24 instead.
     */
    public final Rect hitAreaF;
    /**
     * hitAreaG, hitAreaI, hitAreaM and hitAreaQ are the scene-2 exits to scenes 8, 9, 13 and 14,
     * with pressedId 7, 8, 12 and 16.
     */
    public final Rect hitAreaG;
    /**
     * Scene 8 target with pressedId 13. It is tested only while heldItem is 26, so without that
     * item selected the touch falls through to hitAreaO and hitAreaP.
     */
    public final Rect hitAreaH;
    public final Rect hitAreaI;
    /**
     * hitAreaJ, hitAreaK and hitAreaL are the scene-9 exits to scenes 10, 11 and 12, with
     * pressedId 9, 10 and 11.
     */
    public final Rect hitAreaJ;
    public final Rect hitAreaK;
    public final Rect hitAreaL;
    /**
     * Scene 13 switch with pressedId 18 that flips grid[2][1] between 0 and 1. hitAreaS, with
     * pressedId 19 in the same scene, takes item 1 only while that flag is 1.
     */
    public final Rect hitAreaM;
    /**
     * Scene 8 targets. hitAreaO, with pressedId 14, sets grid[2][0], and hitAreaP, with pressedId
     * 15, picks up item 19 after that. In design units they do not overlap: hitAreaO spans x 136
     * to 449 and hitAreaP spans x 577 to 1136.
     */
    public final Rect hitAreaN;
    public final Rect hitAreaO;
    public final Rect hitAreaP;
    public final Rect hitAreaQ;
    /**
     * Scene 14 pick-up of item 27 with pressedId 17. It is gated on unlocks[27] being 0, the same
     * test draw() uses to show the item.
     */
    public final Rect hitAreaR;
    public final Rect hitAreaS;
    public final Rect hitAreaT;
    public final Rect hitAreaU;
    /**
     * Scene 15 pick-up of item 28 with pressedId 21. It is gated on unlocks[28] being 0, like the
     * cell draw() shows there.
     */
    public final Rect hitAreaV;
    /**
     * hitAreaV to hitAreaY are the four scene-7 slot buttons, with pressedId 22 to 25. They are
     * 279-by-279 squares placed side by side at design x 43, 322, 601 and 880, each start being
     * the previous one plus the 279 width. Each button advances one of slot0Index to slot3Index.
     */
    public final Rect hitAreaW;
    public final Rect hitAreaX;
    public final Rect hitAreaY;
    public final Rect hitAreaZ;
    /**
     * Scene 3 pick-up of item 12 with pressedId 27. Its design rectangle, x 104 to 270 and y 1380
     * to 1512, lies within hitAreaA0's, x 0 to 289 and y 1064 to 1540. The two never compete,
     * because hitAreaA0 needs grid[2][3] at 0 and this area needs it at 1. So the first tap on the
     * spot opens the part and a later tap takes the item.
     */
    public final Rect hitAreaZ2;

    /**
     * Scene 3 target with pressedId 28 that sets grid[2][3] to 1. That flag reveals the image421
     * part that draw() shows in scenes 3 and 5.
     */
    public final Rect hitAreaA0;

    /**
     * Scene 4 target with pressedId 29, used twice in turn. With item 29 held, it takes the item,
     * sets grid[2][4] and saves. After that, while unlocks[30] is 0, it picks up item 30.
     */
    public final Rect hitAreaB0;
    public final Rect keypadButton1;

    public final Rect keypadButton2;
    public final Rect keypadButton3;
    public final Rect keypadButton4;
    public final Rect keypadButton5;
    public final Rect keypadButton6;
    public final Rect keypadButton7;
    public final Rect keypadButton8;
    /**
     * Scene 10 target with pressedId 38. It reacts only while item 28 is held.
     */
    public final Rect useItemArea;
    /**
     * Scene 12 pick-up of item 31 with pressedId 39. It is gated on grid[2][5] being 1 and
     * unlocks[31] being 0, the same pair draw() tests for the cell.
     */
    public final Rect pickUpArea;
    /**
     * Scene 5 drop zone with pressedId 40. Its design rectangle, x 375 to 827 and y 904 to 1204,
     * nearly matches the 398-by-248 overlay that draw() places at (376, 908).
     */
    public final Rect placeItemArea;
    /**
     * Scene 3 pick-up of item 23 with pressedId 41. handleTouch tests it before hitAreaD.
     */
    public final Rect collectArea;

    /**
     * Builds every hit rect once from design coordinates. The left edge and both sizes are
     * multiplied by designScale, and the top goes through Layout.toScreenY with designBaseline and
     * baselineY. These values must therefore be set before this body runs, and the final rects
     * keep the values they had here. Example: with designScale 0.5, hitAreaB gets left 246 and
     * right 114, because 229 times 0.5 is 114.5 and the int cast truncates it.
     */
    public BoardScreen() {
        // Rects hold left, top, width and height (the width/height sit in right/bottom)
        hitAreaA = new Rect((int) (444f * designScale), (int) Layout.toScreenY(designBaseline, 913f, designScale, baselineY), (int) (227f * designScale), (int) (413f * designScale));
        hitAreaB = new Rect((int) (492f * designScale), (int) Layout.toScreenY(designBaseline, 878f, designScale, baselineY), (int) (229f * designScale), (int) (383f * designScale));
        hitAreaC = new Rect((int) (196f * designScale), (int) Layout.toScreenY(designBaseline, 1040f, designScale, baselineY), (int) (204f * designScale), (int) (295f * designScale));
        hitAreaD = new Rect((int) (298f * designScale), (int) Layout.toScreenY(designBaseline, 519f, designScale, baselineY), (int) (593f * designScale), (int) (1058f * designScale));
        hitAreaE = new Rect((int) (983f * designScale), (int) Layout.toScreenY(designBaseline, 1171f, designScale, baselineY), (int) (190f * designScale), (int) (149f * designScale));
        hitAreaF = new Rect((int) (342f * designScale), (int) Layout.toScreenY(designBaseline, 964f, designScale, baselineY), (int) (636f * designScale), (int) (432f * designScale));
        hitAreaG = new Rect((int) (279f * designScale), (int) Layout.toScreenY(designBaseline, 1362f, designScale, baselineY), (int) (319f * designScale), (int) (264f * designScale));
        hitAreaH = new Rect((int) (527f * designScale), (int) Layout.toScreenY(designBaseline, 1219f, designScale, baselineY), (int) (231f * designScale), (int) (206f * designScale));
        hitAreaI = new Rect((int) (61f * designScale), (int) Layout.toScreenY(designBaseline, 805f, designScale, baselineY), (int) (367f * designScale), (int) (541f * designScale));
        hitAreaJ = new Rect((int) (759f * designScale), (int) Layout.toScreenY(designBaseline, 1085f, designScale, baselineY), (int) (189f * designScale), (int) (152f * designScale));
        hitAreaK = new Rect((int) (205f * designScale), (int) Layout.toScreenY(designBaseline, 541f, designScale, baselineY), (int) (748f * designScale), (int) (533f * designScale));
        hitAreaL = new Rect((int) (200f * designScale), (int) Layout.toScreenY(designBaseline, 1384f, designScale, baselineY), (int) (605f * designScale), (int) (247f * designScale));
        hitAreaM = new Rect((int) (1043f * designScale), (int) Layout.toScreenY(designBaseline, 1067f, designScale, baselineY), (int) (157f * designScale), (int) (265f * designScale));
        hitAreaN = new Rect((int) (568f * designScale), (int) Layout.toScreenY(designBaseline, 699f, designScale, baselineY), (int) (230f * designScale), (int) (246f * designScale));
        hitAreaO = new Rect((int) (136f * designScale), (int) Layout.toScreenY(designBaseline, 1124f, designScale, baselineY), (int) (313f * designScale), (int) (315f * designScale));
        hitAreaP = new Rect((int) (577f * designScale), (int) Layout.toScreenY(designBaseline, 883f, designScale, baselineY), (int) (559f * designScale), (int) (543f * designScale));
        hitAreaQ = new Rect((int) (737f * designScale), (int) Layout.toScreenY(designBaseline, 1050f, designScale, baselineY), (int) (183f * designScale), (int) (267f * designScale));
        hitAreaR = new Rect((int) (327f * designScale), (int) Layout.toScreenY(designBaseline, 794f, designScale, baselineY), (int) (601f * designScale), (int) (531f * designScale));
        hitAreaS = new Rect((int) (514f * designScale), (int) Layout.toScreenY(designBaseline, 1084f, designScale, baselineY), (int) (196f * designScale), (int) (259f * designScale));
        hitAreaT = new Rect((int) (0f * designScale), (int) Layout.toScreenY(designBaseline, 938f, designScale, baselineY), (int) (144f * designScale), (int) (400f * designScale));
        hitAreaU = new Rect((int) (718f * designScale), (int) Layout.toScreenY(designBaseline, 931f, designScale, baselineY), (int) (220f * designScale), (int) (179f * designScale));
        hitAreaV = new Rect((int) (43f * designScale), (int) Layout.toScreenY(designBaseline, 950f, designScale, baselineY), (int) (279f * designScale), (int) (279f * designScale));
        hitAreaW = new Rect((int) (322f * designScale), (int) Layout.toScreenY(designBaseline, 950f, designScale, baselineY), (int) (279f * designScale), (int) (279f * designScale));
        hitAreaX = new Rect((int) (601f * designScale), (int) Layout.toScreenY(designBaseline, 950f, designScale, baselineY), (int) (279f * designScale), (int) (279f * designScale));
        hitAreaY = new Rect((int) (880f * designScale), (int) Layout.toScreenY(designBaseline, 950f, designScale, baselineY), (int) (279f * designScale), (int) (279f * designScale));
        hitAreaZ = new Rect((int) (497f * designScale), (int) Layout.toScreenY(designBaseline, 1034f, designScale, baselineY), (int) (286f * designScale), (int) (301f * designScale));
        hitAreaZ2 = new Rect((int) (104f * designScale), (int) Layout.toScreenY(designBaseline, 1380f, designScale, baselineY), (int) (166f * designScale), (int) (132f * designScale));
        hitAreaA0 = new Rect((int) (0f * designScale), (int) Layout.toScreenY(designBaseline, 1064f, designScale, baselineY), (int) (289f * designScale), (int) (476f * designScale));
        hitAreaB0 = new Rect((int) (369f * designScale), (int) Layout.toScreenY(designBaseline, 644f, designScale, baselineY), (int) (434f * designScale), (int) (875f * designScale));
        // keypadButton1 is key 1 of the scene-11 keypad, and keypadButton2 to 8 are the rest: four
        // keys at y 746 and four at 1276, all 150 by 94. draw() places the matching sprites at x
        // 98, 371, 642 and 914.
        keypadButton1 = new Rect((int) (98f * designScale), (int) Layout.toScreenY(designBaseline, 746f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton2 = new Rect((int) (369f * designScale), (int) Layout.toScreenY(designBaseline, 746f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton3 = new Rect((int) (640f * designScale), (int) Layout.toScreenY(designBaseline, 746f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton4 = new Rect((int) (913f * designScale), (int) Layout.toScreenY(designBaseline, 746f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton5 = new Rect((int) (98f * designScale), (int) Layout.toScreenY(designBaseline, 1276f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton6 = new Rect((int) (369f * designScale), (int) Layout.toScreenY(designBaseline, 1276f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton7 = new Rect((int) (641f * designScale), (int) Layout.toScreenY(designBaseline, 1276f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        keypadButton8 = new Rect((int) (914f * designScale), (int) Layout.toScreenY(designBaseline, 1276f, designScale, baselineY), (int) (150f * designScale), (int) (94f * designScale));
        useItemArea = new Rect((int) (655f * designScale), (int) Layout.toScreenY(designBaseline, 795f, designScale, baselineY), (int) (357f * designScale), (int) (364f * designScale));
        pickUpArea = new Rect((int) (429f * designScale), (int) Layout.toScreenY(designBaseline, 1156f, designScale, baselineY), (int) (395f * designScale), (int) (202f * designScale));
        placeItemArea = new Rect((int) (375f * designScale), (int) Layout.toScreenY(designBaseline, 904f, designScale, baselineY), (int) (452f * designScale), (int) (300f * designScale));
        collectArea = new Rect((int) (462f * designScale), (int) Layout.toScreenY(designBaseline, 611f, designScale, baselineY), (int) (226f * designScale), (int) (178f * designScale));

        // This is the same array object as GameState.grid[2], so the write to index 3 lands in
        // shared game state.
        int[] flags = GameState.grid[2];
        // Seeds the local count from the saved one. On re-entry to scene 5, draw() and update()
        // then start from the pieces already placed instead of 0.
        piecesPlaced = flags[6];
        // Clearing this hides the image421 part in scenes 3 and 5 on every new screen. hitAreaA0
        // must then be tapped again before hitAreaZ2 responds.
        flags[3] = 0;
    }

    /**
     * Each case sets visL, visR and visC and draws its background through panelScaleMatrix. It
     * then adds overlays cut from sprite sheets and placed at design positions converted with
     * designScale and Layout.toScreenY. Every asset is null-checked, so a null bitmap just leaves
     * its layer out. Only scenes 1 and 2 set visL and visR, which matches the hitTest 1 and 2
     * checks that handleTouch makes there; every other scene sets visC and handleTouch tests
     * hitTest 3.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Bitmap dest;
        float posX = 0;
        float posY = 0;
        switch (GameState.currentSub) {
            case 1:
                visL = true;
                visR = true;
                visC = false;
                dest = Assets.image415;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }

                // unlocks[30] is set to 2 when item 30 is placed in scene 5, and any value other
                // than 0 shows this cell.
                if (GameState.unlocks[30] != 0) {
                    dest = Assets.image417;
                    if (dest != null) {
                        // createBitmap cuts the 128-by-128 cell at (384, 768) from the sheet and
                        // applies panelScaleMatrixFrame with filtering. It makes a new bitmap on
                        // every frame.
                        dest = Bitmap.createBitmap(dest, 384, 768, 128, 128, panelScaleMatrixFrame, true);
                        posX = 216f * designScale;
                        posY = Layout.toScreenY(designBaseline, 1050f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                // grid[2][6] counts pieces placed in scene 5, so 3 means all of them are in.
                if (GameState.grid[2][6] == 3) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 768, 128, 128, panelScaleMatrixFrame, true);
                        posX = 530f * designScale;
                        posY = Layout.toScreenY(designBaseline, 950f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 2:
                visL = true;
                visR = true;
                visC = false;
                dest = Assets.image406;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }
                // The overlay appears only after grid[2][0] is set in scene 8. unlocks[19] still
                // at 0 selects the lower row of image407 (y 300), and any other value selects the
                // top row.
                if (GameState.grid[2][0] == 1) {
                    if (GameState.unlocks[19] == 0) {
                        dest = Assets.image407;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 300, 512, 300, panelScaleMatrixFrame, true);
                            posX = 70f * designScale;
                            posY = Layout.toScreenY(designBaseline, 1337f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.image407;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 0, 512, 300, panelScaleMatrixFrame, true);
                            posX = 70f * designScale;
                            posY = Layout.toScreenY(designBaseline, 1337f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 3:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image419;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }
                // The part opened by hitAreaA0 shows the left 280-wide column of image421 while
                // unlocks[12] is 0, before item 12 is taken through hitAreaZ2. After that it shows
                // the right column, at sheet x 280. Scene 5's finale repeats this block.
                if (GameState.grid[2][3] == 1) {
                    if (GameState.unlocks[12] == 0) {
                        dest = Assets.image421;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 0, 280, 650, panelScaleMatrixFrame, true);
                            posX = designScale * 0f;
                            posY = Layout.toScreenY(designBaseline, 760f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.image421;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 280, 0, 280, 650, panelScaleMatrixFrame, true);
                            posX = designScale * 0f;
                            posY = Layout.toScreenY(designBaseline, 760f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }

                // The saved piece count builds the picture up step by step. A count of 1 draws the
                // first small cell, 2 adds the second, and 3 adds the large cell and the item
                // above it. Example: at 2, only the two 62-by-62 cells at x 490 and x 607 appear.
                if (GameState.grid[2][6] >= 1) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 896, 62, 62, panelScaleMatrixFrame, true);
                        posX = designScale * 490f;
                        posY = Layout.toScreenY(designBaseline, 856f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                if (GameState.grid[2][6] >= 2) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 320, 896, 62, 62, panelScaleMatrixFrame, true);
                        posX = designScale * 607f;
                        posY = Layout.toScreenY(designBaseline, 856f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                if (GameState.grid[2][6] == 3) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 1, 1, 255, 255, panelScaleMatrixFrame, true);
                        posX = 439f * designScale;
                        posY = Layout.toScreenY(designBaseline, 936f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    // The item at (438, 514) changes frame once unlocks[23] leaves 0, that is,
                    // after collectArea in this scene is used.
                    if (GameState.unlocks[23] == 0) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 256, 256, 256, panelScaleMatrixFrame, true);
                            posX = designScale * 438f;
                            posY = Layout.toScreenY(designBaseline, 514f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 512, 256, 256, panelScaleMatrixFrame, true);
                            posX = designScale * 438f;
                            posY = Layout.toScreenY(designBaseline, 514f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 4:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image413;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }
                // Frames follow the step count from update(): step 1, step 2, steps 3 to 5 and
                // steps 6 to 7 each take one 512 quadrant of image416. Step 0, and any step from
                // 8 up, falls through to the resting view.
                if (mode == 1) {
                    dest = Assets.image416;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 0, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 270f;
                        posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.image416;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 0, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 270f;
                        posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 3 || mode == 4 || mode == 5) {
                    dest = Assets.image416;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 512, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 270f;
                        posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 6 || mode == 7) {
                    dest = Assets.image416;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 270f;
                        posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else {
                    // The resting view shows the item only after item 29 is used on hitAreaB0. It
                    // uses the left half of the cell while unlocks[30] is 0 and the right half
                    // once item 30 is taken.
                    if (GameState.grid[2][4] == 1) {
                        if (GameState.unlocks[30] == 0) {
                            dest = Assets.image418;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 0, 0, 512, 512, panelScaleMatrixFrame, true);
                                posX = designScale * 270f;
                                posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image418;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 0, 512, 512, panelScaleMatrixFrame, true);
                                posX = designScale * 270f;
                                posY = Layout.toScreenY(designBaseline, 582f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }
                }
                break;
            case 5:
                visL = false;
                visR = false;
                visC = true;
                // Steps 6 and 7 are the finale after piecesPlaced reaches 3. They reuse scene 3's
                // background and draw all pieces without checking flags. Step 7 adds the cell that
                // scene 3 shows while unlocks[23] is 0.
                if (mode == 6 || mode == 7) {
                    dest = Assets.image419;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }

                    if (GameState.grid[2][3] == 1) {
                        if (GameState.unlocks[12] == 0) {
                            dest = Assets.image421;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 0, 0, 280, 650, panelScaleMatrixFrame, true);
                                posX = designScale * 0f;
                                posY = Layout.toScreenY(designBaseline, 760f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image421;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 280, 0, 280, 650, panelScaleMatrixFrame, true);
                                posX = designScale * 0f;
                                posY = Layout.toScreenY(designBaseline, 760f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }

                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 896, 62, 62, panelScaleMatrixFrame, true);
                        posX = designScale * 490f;
                        posY = Layout.toScreenY(designBaseline, 856f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 320, 896, 62, 62, panelScaleMatrixFrame, true);
                        posX = designScale * 607f;
                        posY = Layout.toScreenY(designBaseline, 856f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 0, 256, 256, panelScaleMatrixFrame, true);
                        posX = designScale * 438f;
                        posY = Layout.toScreenY(designBaseline, 935f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    if (mode == 7) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 256, 256, 256, panelScaleMatrixFrame, true);
                            posX = designScale * 438f;
                            posY = Layout.toScreenY(designBaseline, 514f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                } else {
                    // Outside the finale, image422 is the background, and the pieces placed so far
                    // are drawn over it.
                    dest = Assets.image422;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }

                    // The && binds tighter than ||, so this reads (grid[2][6] >= 1 && mode == 0) ||
                    // piecesPlaced >= 1. The saved count is used only while no sequence runs.
                    // During a sequence the local piecesPlaced decides, and it lags grid[2][6]
                    // until update() reaches step 4.
                    if (GameState.grid[2][6] >= 1 && mode == 0 || piecesPlaced >= 1) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 512, 256, 148, 148, panelScaleMatrixFrame, true);
                            posX = 348f * designScale;
                            posY = Layout.toScreenY(designBaseline, 698f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    if (GameState.grid[2][6] >= 2 && mode == 0 || piecesPlaced >= 2) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 662, 256, 148, 148, panelScaleMatrixFrame, true);
                            posX = 682f * designScale;
                            posY = Layout.toScreenY(designBaseline, 698f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    // Once all three pieces are in, this also draws the 398-by-248 cell at (376,
                    // 908), the same cell that steps 1 and 3 show below. The finished view
                    // therefore keeps it in place.
                    if (GameState.grid[2][6] == 3 && mode == 0 || piecesPlaced == 3) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 812, 256, 199, 199, panelScaleMatrixFrame, true);
                            posX = 492f * designScale;
                            posY = Layout.toScreenY(designBaseline, 1445f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }

                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 513, 557, 398, 248, panelScaleMatrixFrame, true);
                            posX = designScale * 376f;
                            posY = Layout.toScreenY(designBaseline, 908f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    // During a placement sequence this cell shows at steps 1 and 3 but not at step
                    // 2, a blink before step 4 in update() settles the held item. update() plays
                    // sound 28 at step 3.
                    if (mode == 1 || mode == 3) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 513, 557, 398, 248, panelScaleMatrixFrame, true);
                            posX = designScale * 376f;
                            posY = Layout.toScreenY(designBaseline, 908f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;

            case 6:
                visL = false;
                visR = false;
                visC = true;
                // The background switches once the scene-7 code is solved. The item stays drawn
                // until unlocks[24] leaves 0.
                if (GameState.grid[2][2] == 0) {
                    dest = Assets.image423;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                } else {
                    dest = Assets.image424;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                    if (GameState.unlocks[24] == 0) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 256, 256, 256, 256, panelScaleMatrixFrame, true);
                            posX = designScale * 488f;
                            posY = Layout.toScreenY(designBaseline, 1037f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 7:
                visL = false;
                visR = false;
                visC = true;
                // Steps 0 and 1 show the code. Step 2 shows image423 and step 3 shows image424 with
                // the item, and at step 4 update() moves to scene 6.
                if (mode <= 1) {
                    dest = Assets.image425;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                    // Each slot index picks its bitmap from frames337. handleTouch keeps every
                    // index within 0 to 3, so the array needs at least four entries.
                    dest = Assets.frames337[slot0Index];
                    if (dest != null) {
                        // The four digits sit on row 966 at design x 60, 338, 615 and 894, each a
                        // little right of the left edge of its touch column at 43, 322, 601 and
                        // 880.
                        canvas.drawBitmap(dest, 60f * designScale, Layout.toScreenY(designBaseline, 966f, designScale, baselineY), paint);
                    }

                    dest = Assets.frames337[slot1Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 338f * designScale, Layout.toScreenY(designBaseline, 966f, designScale, baselineY), paint);
                    }

                    dest = Assets.frames337[slot2Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 615f * designScale, Layout.toScreenY(designBaseline, 966f, designScale, baselineY), paint);
                    }

                    dest = Assets.frames337[slot3Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 894f * designScale, Layout.toScreenY(designBaseline, 966f, designScale, baselineY), paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.image423;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.image424;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 256, 256, 256, panelScaleMatrixFrame, true);
                        posX = designScale * 488f;
                        posY = Layout.toScreenY(designBaseline, 1037f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                }
                break;
            case 8:
                visL = false;
                visR = false;
                visC = true;
                // unlocks[26] becomes 2 when item 26 is used on hitAreaH. Until then only
                // image408 is drawn.
                if (GameState.unlocks[26] == 2) {
                    int state = GameState.grid[2][0];
                    // With grid[2][0] set, the steps map to backgrounds as follows: 1 and 2 use
                    // image409, 3 to 6 use image410, 7 to 10 use image411, and 0 (flag at 1) or 11
                    // use image412. With the flag clear, image409 is drawn.
                    if (state != 0 && mode != 1 && mode != 2) {
                        if (mode >= 3 && mode <= 6) {
                            dest = Assets.image410;
                            if (dest != null) {
                                canvas.drawBitmap(dest, panelScaleMatrix, paint);
                            }
                        } else if (mode < 7 || mode > 10) {
                            // This is reached only for mode 0 or from mode 11 up. The && binds
                            // first, so mode 11 draws image412 whatever value state holds, while
                            // mode 0 needs state to be exactly 1. The item cell on top stays until
                            // unlocks[19] leaves 0, that is, after hitAreaP is used.
                            if (state == 1 && mode == 0 || mode == 11) {
                                dest = Assets.image412;
                                if (dest != null) {
                                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                                }
                                if (GameState.unlocks[19] == 0) {
                                    dest = Assets.image418;
                                    if (dest != null) {
                                        dest = Bitmap.createBitmap(dest, 0, 512, 512, 512, panelScaleMatrixFrame, true);
                                        posX = 527f * designScale;
                                        posY = Layout.toScreenY(designBaseline, 837f, designScale, baselineY);
                                        canvas.drawBitmap(dest, posX, posY, paint);
                                    }
                                }
                            }
                        } else {
                            dest = Assets.image411;
                            if (dest != null) {
                                canvas.drawBitmap(dest, panelScaleMatrix, paint);
                            }
                        }
                    } else {
                        dest = Assets.image409;
                        if (dest != null) {
                            canvas.drawBitmap(dest, panelScaleMatrix, paint);
                        }
                    }
                    // The item cell at (129, 1130) is drawn on odd steps 1 to 9 and hidden on the
                    // even ones. update() pairs this blink with sound 21 at steps 3, 5, 7 and 9.
                    if (mode == 1 || mode == 3 || mode == 5 || mode == 7 || mode == 9) {
                        dest = Assets.image417;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 256, 0, 256, 256, panelScaleMatrixFrame, true);
                            posX = 129f * designScale;
                            posY = Layout.toScreenY(designBaseline, 1130f, designScale, baselineY);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                } else {
                    dest = Assets.image408;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                }
                break;
            case 9:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image426;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }
                // unlocks[28] becomes 2 when item 28 is used in scene 10.
                if (GameState.unlocks[28] == 2) {
                    dest = Assets.image418;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 272f;
                        posY = Layout.toScreenY(designBaseline, 460f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 10:
                visL = false;
                visR = false;
                visC = true;
                // Scene 10 shows image428 at rest and while mode is 1. Steps 2 and 3 switch to
                // scene 9's background, and step 3 adds the cell that scene 9 draws once
                // unlocks[28] is 2. The sequence therefore ends on the view that scene 9 then
                // shows.
                if (mode <= 1) {
                    dest = Assets.image428;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.image426;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.image426;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                    dest = Assets.image418;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, panelScaleMatrixFrame, true);
                        posX = designScale * 272f;
                        posY = Layout.toScreenY(designBaseline, 460f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 11:
                visL = false;
                visR = false;
                visC = true;
                // The keypad view stays up through step 1. Step 2 switches to image429, scene 12's
                // background, and step 3 adds the item cell that scene 12 shows while unlocks[31]
                // is 0.
                if (mode <= 1) {
                    dest = Assets.image427;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                    // The keypad is drawn only after unlocks[28] is 2. Each key has an idle cell
                    // and a pressed cell 128 pixels lower in the sheet: key 6 idles at (640, 64)
                    // and shows pressed at (640, 192).
                    if (GameState.unlocks[28] == 2) {
                        if (pressedKey == 1) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 128, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 98f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 0, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 98f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 2) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 128, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 371f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 0, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 371f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 3) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 128, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 642f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 0, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 642f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 4) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 128, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 914f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 0, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 914f;
                                posY = Layout.toScreenY(designBaseline, 755f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        // The lower row of keys uses cells 64 pixels further down the sheet than
                        // the upper row: idle at y 64 and pressed at y 192, against y 0 and y 128
                        // for the upper keys.
                        if (pressedKey == 5) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 192, 128, 64, panelScaleMatrixFrame, true);
                                posX = 98f * designScale;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 64, 128, 64, panelScaleMatrixFrame, true);
                                posX = 98f * designScale;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 6) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 192, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 371f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 64, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 371f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 7) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 192, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 642f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 64, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 642f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (pressedKey == 8) {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 192, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 914f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.image417;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 64, 128, 64, panelScaleMatrixFrame, true);
                                posX = designScale * 914f;
                                posY = Layout.toScreenY(designBaseline, 1287f, designScale, baselineY);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }
                } else if (mode == 2) {
                    dest = Assets.image429;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.image429;
                    if (dest != null) {
                        canvas.drawBitmap(dest, panelScaleMatrix, paint);
                    }

                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 406, 300, 150, panelScaleMatrixFrame, true);
                        posX = designScale * 451f;
                        posY = Layout.toScreenY(designBaseline, 1179f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                break;
            case 12:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image429;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }
                // The item appears once the keypad is solved (grid[2][5] == 1) and stays until
                // unlocks[31] leaves 0.
                if (GameState.grid[2][5] == 1 && GameState.unlocks[31] == 0) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 406, 300, 150, panelScaleMatrixFrame, true);
                        posX = designScale * 451f;
                        posY = Layout.toScreenY(designBaseline, 1179f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 13:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image430;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }

                // grid[2][1] is toggled by hitAreaN in scene 13.
                if (GameState.grid[2][1] == 1) {
                    dest = Assets.image421;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 560, 0, 300, 600, panelScaleMatrixFrame, true);
                        posX = 473f * designScale;
                        posY = Layout.toScreenY(designBaseline, 666f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 14:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image414;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }

                // Drawn while unlocks[27] is still 0, that is, before the item is picked up in
                // this scene.
                if (GameState.unlocks[27] == 0) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 512, 256, 256, panelScaleMatrixFrame, true);
                        posX = 579f * designScale;
                        posY = Layout.toScreenY(designBaseline, 879f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 15:
                visL = false;
                visR = false;
                visC = true;
                dest = Assets.image420;
                if (dest != null) {
                    canvas.drawBitmap(dest, panelScaleMatrix, paint);
                }

                // Drawn while unlocks[28] is still 0, that is, before the item is picked up in
                // this scene.
                if (GameState.unlocks[28] == 0) {
                    dest = Assets.image417;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 768, 256, 256, panelScaleMatrixFrame, true);
                        posX = 680f * designScale;
                        posY = Layout.toScreenY(designBaseline, 869f, designScale, baselineY);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            default:
                break;
        }

        // This runs after the switch, including the default case, so a currentSub outside 1 to 15
        // still gets the inherited drawing.
        super.draw(canvas, paint);
    }

    // A press marks the touched target as pending; the following release on it acts.
    @Override
    public final void handleTouch(float touchX, float touchY) {
        // Hit tests use strict comparisons against left plus width and top plus height, so a touch
        // exactly on a rect's edge misses it. Each scene checks its hitTest exit before its own
        // targets. That exit acts on any event for which hitTest returns true, without the
        // pressedId press-and-release handshake. In else-if chains the first matching target wins,
        // and when a gating condition such as an item flag fails, the touch falls through to the
        // next target.
        switch (GameState.currentSub) {
            case 1:
                if (hitTest(1, touchX, touchY) || hitTest(2, touchX, touchY)) {
                    GameState.currentSub = 2;
                    // Leaving scene 1 clears grid[2][3], as the constructor does, so the scene-3
                    // part is closed again on return.
                    GameState.grid[2][3] = 0;
                } else if (touchX > hitAreaB.left && touchX < hitAreaB.left + hitAreaB.right
                        && touchY > hitAreaB.top && touchY < hitAreaB.top + hitAreaB.bottom) {
                    // A press over hitAreaB only records pressedId 2. Scene 3 opens only when the
                    // later release also lands inside hitAreaB while pressedId still holds 2.
                    if (GameState.touching) {
                        GameState.pressedId = 2;
                    } else if (GameState.pressedId == 2) {
                        GameState.currentSub = 3;
                    }
                } else if (touchX > hitAreaC.left && touchX < hitAreaC.left + hitAreaC.right
                        && touchY > hitAreaC.top && touchY < hitAreaC.top + hitAreaC.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 3;
                    } else if (GameState.pressedId == 3) {
                        GameState.currentSub = 4;
                    }
                } else if (touchX > hitAreaE.left && touchX < hitAreaE.left + hitAreaE.right
                        && touchY > hitAreaE.top && touchY < hitAreaE.top + hitAreaE.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 5;
                    } else if (GameState.pressedId == 5) {
                        GameState.currentSub = 6;
                    }
                } else if (touchX > hitAreaT.left && touchX < hitAreaT.left + hitAreaT.right
                        && touchY > hitAreaT.top && touchY < hitAreaT.top + hitAreaT.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 20;
                    } else if (GameState.pressedId == 20) {
                        GameState.currentSub = 15;
                    }
                }
                break;
            case 2:
                if (hitTest(1, touchX, touchY) || hitTest(2, touchX, touchY)) {
                    GameState.currentSub = 1;
                    break;
                }
                // These are independent ifs rather than an else-if chain. On a press, every area
                // hit overwrites pressedId, so the later check wins where areas overlap. The
                // breaks stop further checks once the scene has changed.
                if (touchX > hitAreaA.left && touchX < hitAreaA.left + hitAreaA.right
                        && touchY > hitAreaA.top && touchY < hitAreaA.top + hitAreaA.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 1;
                    } else if (GameState.pressedId == 1) {
                        // The break keeps the remaining scene-2 checks from running after this
                        // hand-off.
                        GameState.transition(1, 4);
                        break;
                    }
                }
                if (touchX > hitAreaG.left && touchX < hitAreaG.left + hitAreaG.right
                        && touchY > hitAreaG.top && touchY < hitAreaG.top + hitAreaG.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 7;
                    } else if (GameState.pressedId == 7) {
                        GameState.currentSub = 8;
                        break;
                    }
                }
                if (touchX > hitAreaI.left && touchX < hitAreaI.left + hitAreaI.right
                        && touchY > hitAreaI.top && touchY < hitAreaI.top + hitAreaI.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 8;
                    } else if (GameState.pressedId == 8) {
                        GameState.currentSub = 9;
                        break;
                    }
                }
                if (touchX > hitAreaM.left && touchX < hitAreaM.left + hitAreaM.right
                        && touchY > hitAreaM.top && touchY < hitAreaM.top + hitAreaM.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 12;
                    } else if (GameState.pressedId == 12) {
                        GameState.currentSub = 13;
                        break;
                    }
                }
                if (touchX > hitAreaQ.left && touchX < hitAreaQ.left + hitAreaQ.right
                        && touchY > hitAreaQ.top && touchY < hitAreaQ.top + hitAreaQ.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 16;
                    } else if (GameState.pressedId == 16) {
                        // No break is needed here, because this is the last check in the case.
                        GameState.currentSub = 14;
                    }
                }
                break;
            case 3:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                    // Like leaving scene 1, going back from here clears the flag, so the image421
                    // part starts closed on the next visit.
                    GameState.grid[2][3] = 0;
                } else if (touchX > collectArea.left && touchX < collectArea.left + collectArea.right
                        && touchY > collectArea.top && touchY < collectArea.top + collectArea.bottom
                        && GameState.grid[2][6] == 3 && GameState.unlocks[23] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 41;
                    } else if (GameState.pressedId == 41) {
                        // resetState runs only when GameBoardScreen.hintNumber holds the value
                        // paired with this item, here 26. The same pattern repeats below with
                        // other values.
                        Widget.selectItem(23);
                        if (GameBoardScreen.hintNumber == 26) {
                            Widget.resetState();
                        }
                    }
                } else if (touchX > hitAreaD.left && touchX < hitAreaD.left + hitAreaD.right
                        && touchY > hitAreaD.top && touchY < hitAreaD.top + hitAreaD.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 4;
                    } else if (GameState.pressedId == 4) {
                        GameState.currentSub = 5;
                    }
                } else if (touchX > hitAreaA0.left && touchX < hitAreaA0.left + hitAreaA0.right
                        && touchY > hitAreaA0.top && touchY < hitAreaA0.top + hitAreaA0.bottom
                        && GameState.grid[2][3] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 28;
                    } else if (GameState.pressedId == 28) {
                        GameState.grid[2][3] = 1;
                    }
                } else if (touchX > hitAreaZ2.left && touchX < hitAreaZ2.left + hitAreaZ2.right
                        && touchY > hitAreaZ2.top && touchY < hitAreaZ2.top + hitAreaZ2.bottom
                        && GameState.unlocks[12] == 0 && GameState.grid[2][3] == 1) {
                    if (GameState.touching) {
                        GameState.pressedId = 27;
                    } else if (GameState.pressedId == 27) {
                        Widget.selectItem(12);
                        if (GameBoardScreen.hintNumber == 30) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            case 4:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                } else if (touchX > hitAreaB0.left && touchX < hitAreaB0.left + hitAreaB0.right
                        && touchY > hitAreaB0.top && touchY < hitAreaB0.top + hitAreaB0.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                    } else if (GameState.pressedId == 29) {
                        // Using item 29 records the change in unlocks[29] and grid[2][4] before
                        // saving, so the save holds both. Afterwards the same area picks up item
                        // 30 while unlocks[30] is 0.
                        if (GameState.heldItem == 29) {
                            SoundPlayer.play(11);
                            // deactivate() pairs with the activate() that update() calls at step 8
                            // of the scene-4 sequence. Sounds 10, 11 and 23 play at steps 2 to 4.
                            deactivate();
                            GameState.heldItem = 0;
                            GameState.unlocks[29] = 2;
                            GameState.grid[2][4] = 1;
                            SaveManager.save(GameState.activity, GameState.currentScene);
                        } else if (GameState.grid[2][4] == 1 && GameState.unlocks[30] == 0) {
                            Widget.selectItem(30);
                            if (GameBoardScreen.hintNumber == 20) {
                                Widget.resetState();
                            }
                        }
                    }
                }
                break;
            case 5:
                if (hitTest(3, touchX, touchY)) {
                    // Scene 5 goes back to scene 3, not scene 1, because it is entered from scene
                    // 3 through hitAreaD.
                    GameState.currentSub = 3;
                } else if (touchX > placeItemArea.left && touchX < placeItemArea.left + placeItemArea.right
                        && touchY > placeItemArea.top && touchY < placeItemArea.top + placeItemArea.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 40;
                    } else if (GameState.pressedId == 40) {
                        // Items 27, 30 and 32 are the accepted pieces: each raises grid[2][6] and
                        // sets its counter to 2. Items 29 and 31 start the sequence but change no
                        // count. The hint flag cleared here is set again at step 4 in update().
                        if (GameState.heldItem == 27
                                || GameState.heldItem == 30
                                || GameState.heldItem == 29
                                || GameState.heldItem == 31
                                || GameState.heldItem == 32) {
                            // Sound 28 plays for all five items, whether they are accepted or not.
                            // Any other held item, or none, gets no sound and no effect beyond the
                            // pressedId set on the press.
                            SoundPlayer.play(28);
                        }
                        // Each item handled here disables one BoardRenderer slot, and the step-4
                        // code in update() enables the same slot again. Item 27 uses
                        // slotSevenEnabled, items 31 and 32 use slotSixEnabled, and items 29 and
                        // 30 use slotEightEnabled.
                        if (GameState.heldItem == 27) {
                            BoardRenderer.slotSevenEnabled = false;
                            GameState.unlocks[27] = 2;
                            // The saved count rises here, at the touch. The local piecesPlaced
                            // rises only at step 4 in update(). draw() relies on that gap and uses
                            // grid[2][6] only while mode is 0.
                            GameState.grid[2][6] += 1;
                            deactivate();
                            SaveManager.save(GameState.activity, GameState.currentScene);
                        } else if (GameState.heldItem == 31
                                || GameState.heldItem == 32) {
                            BoardRenderer.slotSixEnabled = false;
                            deactivate();
                            // Item 31 goes through the sequence but leaves unlocks[31] and the
                            // count unchanged. Only item 32 is marked used, counted and saved.
                            if (GameState.heldItem == 32) {
                                GameState.unlocks[32] = 2;
                                GameState.grid[2][6] += 1;
                                SaveManager.save(GameState.activity, GameState.currentScene);
                            }
                        } else if (GameState.heldItem == 30
                                || GameState.heldItem == 29) {
                            BoardRenderer.slotEightEnabled = false;
                            deactivate();
                            // As with 31 and 32, only item 30 is counted and saved. Item 29 only
                            // runs the sequence.
                            if (GameState.heldItem == 30) {
                                GameState.unlocks[30] = 2;
                                GameState.grid[2][6] += 1;
                                SaveManager.save(GameState.activity, GameState.currentScene);
                            }
                        }
                    }
                }
                break;
            case 6:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                } else if (touchX > hitAreaF.left && touchX < hitAreaF.left + hitAreaF.right
                        && touchY > hitAreaF.top && touchY < hitAreaF.top + hitAreaF.bottom
                        && GameState.grid[2][2] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 6;
                    } else if (GameState.pressedId == 6) {
                        GameState.currentSub = 7;
                    }
                } else if (touchX > hitAreaZ.left && touchX < hitAreaZ.left + hitAreaZ.right
                        && touchY > hitAreaZ.top && touchY < hitAreaZ.top + hitAreaZ.bottom
                        && GameState.grid[2][2] == 1
                        && GameState.unlocks[24] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 26;
                    } else if (GameState.pressedId == 26) {
                        Widget.selectItem(24);
                        if (GameBoardScreen.hintNumber == 3) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            case 7:
                if (hitTest(3, touchX, touchY)) {
                    // Scene 7 returns to scene 6, from which hitAreaF opens it. The break also
                    // skips the solve check below.
                    GameState.currentSub = 6;
                    break;
                }
                if (touchX > hitAreaV.left && touchX < hitAreaV.left + hitAreaV.right
                        && touchY > hitAreaV.top && touchY < hitAreaV.top + hitAreaV.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 22;
                    } else if (GameState.pressedId == 22) {
                        SoundPlayer.play(9);
                        // Each tap advances the slot 0, 1, 2, 3 and then back to 0, keeping it a
                        // valid frames337 index.
                        if (slot0Index == 3) {
                            slot0Index = 0;
                        } else {
                            slot0Index += 1;
                        }
                    }
                }
                if (touchX > hitAreaW.left && touchX < hitAreaW.left + hitAreaW.right
                        && touchY > hitAreaW.top && touchY < hitAreaW.top + hitAreaW.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 23;
                    } else if (GameState.pressedId == 23) {
                        SoundPlayer.play(9);
                        if (slot1Index == 3) {
                            slot1Index = 0;
                        } else {
                            slot1Index += 1;
                        }
                    }
                }
                if (touchX > hitAreaX.left && touchX < hitAreaX.left + hitAreaX.right
                        && touchY > hitAreaX.top && touchY < hitAreaX.top + hitAreaX.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 24;
                    } else if (GameState.pressedId == 24) {
                        SoundPlayer.play(9);
                        if (slot2Index == 3) {
                            slot2Index = 0;
                        } else {
                            slot2Index += 1;
                        }
                    }
                }
                if (touchX > hitAreaY.left && touchX < hitAreaY.left + hitAreaY.right
                        && touchY > hitAreaY.top && touchY < hitAreaY.top + hitAreaY.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 25;
                    } else if (GameState.pressedId == 25) {
                        SoundPlayer.play(9);
                        if (slot3Index == 3) {
                            slot3Index = 0;
                        } else {
                            slot3Index += 1;
                        }
                    }
                }

                // Solved once the slots read 0, 1, 2, 3
                if (!GameState.touching && slot0Index == 0 && slot1Index == 1 && slot2Index == 2 && slot3Index == 3
                        && mode == 0 && GameState.grid[2][2] == 0) {
                    // The check runs on every scene-7 event except the back tap, but only a
                    // release with mode at 0 and grid[2][2] still 0 gets here. The slots start at
                    // 0, so from a fresh BoardScreen slot 1 needs one tap, slot 2 two taps and
                    // slot 3 three. The release that completes the pattern passes at once.
                    // deactivate() pairs with the activate() at step 4 of the scene-7 sequence.
                    SoundPlayer.play(6);
                    GameState.grid[2][2] = 1;
                    deactivate();
                    SaveManager.save(GameState.activity, GameState.currentScene);
                }
                break;
            case 8:
                if (hitTest(3, touchX, touchY)) {
                    // Scenes 8, 9, 13 and 14 go back to scene 2, scene 15 goes back to scene 1,
                    // and scenes 10 to 12 go back to scene 9, mirroring the exits that opened
                    // them.
                    GameState.currentSub = 2;
                } else if (touchX > hitAreaH.left && touchX < hitAreaH.left + hitAreaH.right
                        && touchY > hitAreaH.top && touchY < hitAreaH.top + hitAreaH.bottom
                        && GameState.heldItem == 26) {
                    // hitAreaH reacts only while item 26 is selected. The use sets unlocks[26] to
                    // 2 and clears the selection.
                    if (GameState.touching) {
                        GameState.pressedId = 13;
                    } else if (GameState.pressedId == 13) {
                        SoundPlayer.play(11);
                        GameState.unlocks[26] = 2;
                        GameState.heldItem = 0;
                    }
                } else if (touchX > hitAreaO.left && touchX < hitAreaO.left + hitAreaO.right
                        && touchY > hitAreaO.top && touchY < hitAreaO.top + hitAreaO.bottom
                        && GameState.unlocks[26] == 2 && GameState.grid[2][0] == 0) {
                    // hitAreaO is available once item 26 is used and only until grid[2][0] is
                    // set. The flag is saved at once, and update() then runs the scene-8 sequence.
                    if (GameState.touching) {
                        GameState.pressedId = 14;
                    } else if (GameState.pressedId == 14) {
                        SoundPlayer.play(21);
                        GameState.grid[2][0] = 1;
                        // deactivate() pairs with the activate() that update() calls at step 12 of
                        // the scene-8 sequence. Saving right after the flag is set means
                        // grid[2][0] is already stored while that sequence runs.
                        deactivate();
                        SaveManager.save(GameState.activity, GameState.currentScene);
                    }
                } else if (touchX > hitAreaP.left && touchX < hitAreaP.left + hitAreaP.right
                        && touchY > hitAreaP.top && touchY < hitAreaP.top + hitAreaP.bottom
                        && GameState.unlocks[19] == 0 && GameState.grid[2][0] == 1) {
                    if (GameState.touching) {
                        GameState.pressedId = 15;
                    } else if (GameState.pressedId == 15) {
                        Widget.selectItem(19);
                        if (GameBoardScreen.hintNumber == 5) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            case 9:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                } else if (touchX > hitAreaJ.left && touchX < hitAreaJ.left + hitAreaJ.right
                        && touchY > hitAreaJ.top && touchY < hitAreaJ.top + hitAreaJ.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 9;
                    } else if (GameState.pressedId == 9) {
                        GameState.currentSub = 10;
                    }
                } else if (touchX > hitAreaK.left && touchX < hitAreaK.left + hitAreaK.right
                        && touchY > hitAreaK.top && touchY < hitAreaK.top + hitAreaK.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 10;
                    } else if (GameState.pressedId == 10) {
                        GameState.currentSub = 11;
                    }
                } else if (touchX > hitAreaL.left && touchX < hitAreaL.left + hitAreaL.right
                        && touchY > hitAreaL.top && touchY < hitAreaL.top + hitAreaL.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 11;
                    } else if (GameState.pressedId == 11) {
                        GameState.currentSub = 12;
                    }
                }
                break;
            case 10:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 9;
                } else if (touchX > useItemArea.left && touchX < useItemArea.left + useItemArea.right
                        && touchY > useItemArea.top && touchY < useItemArea.top + useItemArea.bottom
                        && GameState.heldItem == 28) {
                    if (GameState.touching) {
                        GameState.pressedId = 38;
                    } else if (GameState.pressedId == 38) {
                        // The use sets unlocks[28] to 2. That value makes scene 9 draw its cell
                        // and lets the scene-11 keypad draw and respond. deactivate() pairs with
                        // the activate() at step 4 of the scene-10 sequence.
                        SoundPlayer.play(11);
                        GameState.unlocks[28] = 2;
                        GameState.heldItem = 0;
                        deactivate();
                    }
                }
                break;
            case 11:
                // The keys must be pressed in the order 4, 7, 2, 5, 1, 8
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 9;
                    // Leaving clears both the keypad run and the pressed-key display, so a partial
                    // entry does not carry over to the next visit.
                    pressedKey = 0;
                    keySequenceStep = 0;
                } else if (touchX > keypadButton1.left && touchX < keypadButton1.left + keypadButton1.right
                        && touchY > keypadButton1.top && touchY < keypadButton1.top + keypadButton1.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    // Every key needs unlocks[28] at 2 and grid[2][5] at 0. Before item 28 is
                    // used, and after the keypad is solved, touches on the keys fall through every
                    // branch and set no pressedId.
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                    } else if (GameState.pressedId == 30) {
                        SoundPlayer.play(24);
                        pressedKey = 1;
                        if (keySequenceStep == 4) {
                            keySequenceStep = 5;
                        } else {
                            keySequenceStep = 0;
                        }
                    }
                } else if (touchX > keypadButton2.left && touchX < keypadButton2.left + keypadButton2.right
                        && touchY > keypadButton2.top && touchY < keypadButton2.top + keypadButton2.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                    } else if (GameState.pressedId == 31) {
                        SoundPlayer.play(24);
                        pressedKey = 2;
                        if (keySequenceStep == 2) {
                            keySequenceStep = 3;
                        } else {
                            keySequenceStep = 0;
                        }
                    }
                } else if (touchX > keypadButton3.left && touchX < keypadButton3.left + keypadButton3.right
                        && touchY > keypadButton3.top && touchY < keypadButton3.top + keypadButton3.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                    } else if (GameState.pressedId == 32) {
                        SoundPlayer.play(24);
                        pressedKey = 3;
                        keySequenceStep = 0;
                    }
                } else if (touchX > keypadButton4.left && touchX < keypadButton4.left + keypadButton4.right
                        && touchY > keypadButton4.top && touchY < keypadButton4.top + keypadButton4.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                    } else if (GameState.pressedId == 33) {
                        SoundPlayer.play(24);
                        pressedKey = 4;
                        // Key 4 restarts the run at 1 from any step, so a new attempt can begin
                        // mid-run without first pressing a wrong key.
                        keySequenceStep = 1;
                    }
                } else if (touchX > keypadButton5.left && touchX < keypadButton5.left + keypadButton5.right
                        && touchY > keypadButton5.top && touchY < keypadButton5.top + keypadButton5.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 34;
                    } else if (GameState.pressedId == 34) {
                        SoundPlayer.play(24);
                        pressedKey = 5;
                        if (keySequenceStep == 3) {
                            keySequenceStep = 4;
                        } else {
                            keySequenceStep = 0;
                        }
                    }
                } else if (touchX > keypadButton6.left && touchX < keypadButton6.left + keypadButton6.right
                        && touchY > keypadButton6.top && touchY < keypadButton6.top + keypadButton6.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 35;
                    } else if (GameState.pressedId == 35) {
                        SoundPlayer.play(24);
                        pressedKey = 6;
                        keySequenceStep = 0;
                    }
                } else if (touchX > keypadButton7.left && touchX < keypadButton7.left + keypadButton7.right
                        && touchY > keypadButton7.top && touchY < keypadButton7.top + keypadButton7.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 36;
                    } else if (GameState.pressedId == 36) {
                        SoundPlayer.play(24);
                        pressedKey = 7;
                        if (keySequenceStep == 1) {
                            keySequenceStep = 2;
                        } else {
                            keySequenceStep = 0;
                        }
                    }
                } else if (touchX > keypadButton8.left && touchX < keypadButton8.left + keypadButton8.right
                        && touchY > keypadButton8.top && touchY < keypadButton8.top + keypadButton8.bottom
                        && GameState.unlocks[28] == 2 && GameState.grid[2][5] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 37;
                    } else if (GameState.pressedId == 37) {
                        SoundPlayer.play(24);
                        pressedKey = 8;
                        // Solving also needs grid[1][1] == 1 from another row of GameState.grid.
                        // Without it, even a correct run ends here with keySequenceStep reset to 0.
                        if (keySequenceStep == 5 && GameState.grid[1][1] == 1) {
                            // Sound 25 marks success. grid[2][5] at 1 stops the keys from
                            // responding and lets scene 12 offer item 31. deactivate() pairs with
                            // the activate() at step 4 of the scene-11 sequence.
                            SoundPlayer.play(25);
                            GameState.grid[2][5] = 1;
                            deactivate();
                            SaveManager.save(GameState.activity, GameState.currentScene);
                        } else {
                            keySequenceStep = 0;
                        }
                    }
                }
                break;
            case 12:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 9;
                } else if (touchX > pickUpArea.left && touchX < pickUpArea.left + pickUpArea.right
                        && touchY > pickUpArea.top && touchY < pickUpArea.top + pickUpArea.bottom
                        && GameState.grid[2][5] == 1 && GameState.unlocks[31] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 39;
                    } else if (GameState.pressedId == 39) {
                        Widget.selectItem(31);
                        if (GameBoardScreen.hintNumber == 22) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            case 13:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                } else if (touchX > hitAreaN.left && touchX < hitAreaN.left + hitAreaN.right
                        && touchY > hitAreaN.top && touchY < hitAreaN.top + hitAreaN.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 18;
                    } else if (GameState.pressedId == 18) {
                        // Opening plays sound 26, and closing plays no sound.
                        if (GameState.grid[2][1] == 0) {
                            SoundPlayer.play(26);
                            GameState.grid[2][1] = 1;
                        } else {
                            GameState.grid[2][1] = 0;
                        }
                    }
                } else if (touchX > hitAreaS.left && touchX < hitAreaS.left + hitAreaS.right
                        && touchY > hitAreaS.top && touchY < hitAreaS.top + hitAreaS.bottom
                        && GameState.grid[2][1] == 1 && GameState.heldItem == 1) {
                    if (GameState.touching) {
                        GameState.pressedId = 19;
                    } else if (GameState.pressedId == 19) {
                        // hitAreaS takes the selected item 1 only while grid[2][1] is set, marks
                        // it used and selects item 2.
                        GameState.unlocks[1] = 2;
                        Widget.selectItem(2);
                    }
                }
                break;
            case 14:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 2;
                } else if (touchX > hitAreaR.left && touchX < hitAreaR.left + hitAreaR.right
                        && touchY > hitAreaR.top && touchY < hitAreaR.top + hitAreaR.bottom
                        && GameState.unlocks[27] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 17;
                    } else if (GameState.pressedId == 17) {
                        Widget.selectItem(27);
                        if (GameBoardScreen.hintNumber == 25) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            case 15:
                if (hitTest(3, touchX, touchY)) {
                    GameState.currentSub = 1;
                } else if (touchX > hitAreaU.left && touchX < hitAreaU.left + hitAreaU.right
                        && touchY > hitAreaU.top && touchY < hitAreaU.top + hitAreaU.bottom
                        && GameState.unlocks[28] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 21;
                    } else if (GameState.pressedId == 21) {
                        Widget.selectItem(28);
                        if (GameBoardScreen.hintNumber == 21) {
                            Widget.resetState();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each block advances the inherited step by one when throttle(800) passes while that
     * scene's sequence runs (mode >= 1). Each scene ends its sequence with activate() at a fixed
     * step, pairing with the deactivate() call made in handleTouch.
     */
    @Override
    public final void update() {
        // The blocks run in a fixed order: scenes 8, 7, 4, 10 and 11, then two blocks for scene 5.
        // Each block is guarded by currentSub, so only the active scene's steps move. Scene 8 runs
        // steps 1 to 12, with sound 21 on steps 3, 5, 7 and 9, matching the blink in draw(), and
        // sound 22 on step 11. At step 12 it calls activate() and plays sound 38.
        if (GameState.currentSub == 8 && mode >= 1 && throttle(800)) {
            mode += 1;
            if (mode == 3 || mode == 5 || mode == 7 || mode == 9) {
                SoundPlayer.play(21);
            }
            if (mode == 11) {
                SoundPlayer.play(22);
            }
            if (mode == 12) {
                activate();
                SoundPlayer.play(38);
            }
        }

        // Scene 7 runs steps 1 to 4. Sound 20 plays at step 3, when draw() shows image424 with the
        // item.
        if (GameState.currentSub == 7 && mode >= 1 && throttle(800)) {
            mode += 1;
            if (mode == 3) {
                SoundPlayer.play(20);
            }
            if (mode == 4) {
                // The switch to scene 6 happens before the later blocks run. None of them tests
                // for scene 6, so the step is not advanced again in this call, and scene 6 then
                // draws from grid[2][2], which is already set.
                GameState.currentSub = 6;
                activate();
                SoundPlayer.play(38);
            }
        }
        // Scene 4 runs steps 1 to 8, with sounds 10, 11 and 23 at steps 2, 3 and 4. draw() shows
        // image416 frames through step 7. At step 8 it falls back to the resting view, where
        // grid[2][4] is now set, while activate() is called here.
        if (GameState.currentSub == 4 && mode >= 1 && throttle(800)) {
            mode += 1;
            if (mode == 2) {
                SoundPlayer.play(10);
            }
            if (mode == 3) {
                SoundPlayer.play(11);
            }
            if (mode == 4) {
                SoundPlayer.play(23);
            }
            if (mode == 8) {
                SoundPlayer.play(38);
                activate();
            }
        }
        // Scene 10 runs steps 1 to 4. Sound 24 plays at step 3, when draw() adds the cell, and
        // activate() is called at step 4.
        if (GameState.currentSub == 10 && mode >= 1 && throttle(800)) {
            mode += 1;
            if (mode == 3) {
                SoundPlayer.play(24);
            }
            if (mode == 4) {
                activate();
            }
        }
        if (GameState.currentSub == 11) {
            // Unlike the blocks for scenes 8, 7, 4 and 10, this one advances only from steps 1 to
            // 3, so mode cannot pass 4 here. Step 3 plays sound 10 as draw() shows the item over
            // scene 12's background. Step 4 clears pressedKey before activate(), so the keypad
            // then draws with every key idle.
            if (mode >= 1 && mode <= 3 && throttle(800)) {
                mode += 1;
                if (mode == 3) {
                    SoundPlayer.play(10);
                }
                if (mode == 4) {
                    pressedKey = 0;
                    activate();
                    SoundPlayer.play(38);
                }
            }
        }
        if (GameState.currentSub == 5) {
            // This is the first part of the scene-5 sequence, stepping up to 4. At step 4 it
            // settles the held item, then either ends the sequence or jumps to the finale in the
            // next block.
            if (mode >= 1 && mode <= 3 && throttle(800)) {
                mode += 1;
                if (mode == 1 || mode == 3) {
                    SoundPlayer.play(28);
                }
                if (mode == 4) {
                    // Only accepted pieces raise piecesPlaced and clear the selection. Items 29 and
                    // 31 play sound 27 and keep the item selected.
                    int selected = GameState.heldItem;
                    if (selected == 27) {
                        SoundPlayer.play(25);
                        piecesPlaced++;
                        GameState.heldItem = 0;
                        BoardRenderer.slotSevenEnabled = true;
                    } else if (selected == 30) {
                        SoundPlayer.play(25);
                        piecesPlaced++;
                        GameState.heldItem = 0;
                        BoardRenderer.slotEightEnabled = true;
                    } else if (selected == 32) {
                        SoundPlayer.play(25);
                        piecesPlaced++;
                        GameState.heldItem = 0;
                        BoardRenderer.slotSixEnabled = true;
                    } else if (selected == 29) {
                        SoundPlayer.play(27);
                        BoardRenderer.slotEightEnabled = true;
                    } else if (selected == 31) {
                        SoundPlayer.play(27);
                        BoardRenderer.slotSixEnabled = true;
                    }
                    // Example: with piecesPlaced at 2, accepting item 27 makes it 3, so mode jumps
                    // to 5 and the next block runs the finale. With only one piece placed, or
                    // after item 29 or 31, activate() ends the sequence at step 4 instead.
                    if (piecesPlaced != 3) {
                        activate();
                    } else {
                        mode = 5;
                    }
                }
            }
        }
        if (GameState.currentSub == 5) {
            // Finale steps 5 to 8. draw() shows the finished scene-3 view at steps 6 and 7, sound
            // 20 marks step 7, where the extra cell appears, and step 8 calls activate(). Because
            // this block comes after the first, a mode just set to 5 can advance again in the same
            // call when throttle(800) returns true here.
            if ((mode == 5 || mode == 6 || mode == 7) && throttle(800)) {
                mode += 1;
                if (mode == 7) {
                    SoundPlayer.play(20);
                }
                if (mode == 8) {
                    activate();
                    SoundPlayer.play(38);
                }
            }
        }
    }

}
