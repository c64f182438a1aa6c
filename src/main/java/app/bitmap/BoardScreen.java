package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.layout.Layout;
import app.save.SaveManager;
import app.sound.SoundPlayer;
import app.state.GameState;

/**
 * Draws and handles touch for scenes 1 to 15, selected by GameState.mode. Per-screen progress sits
 * in GameState.flags[2], item states in GameState.counters, where 0 means not yet taken and 2
 * means used. The inherited mode field is a step counter for timed sequences: update() advances it
 * and draw() picks frames from it.
 */
public final class BoardScreen extends Widget {
    /**
     * Number of correct pieces accepted in scene 5, from 0 to 3. Reaching 3 switches the scene-5
     * sequence into its finale.
     */
    public int progress;

    /**
     * Count of keypad keys entered in the right order in scene 11, from 0 to 5. It is reset to 0
     * on leaving the scene and by any key out of order.
     */
    public int stepCounter;
    /**
     * Last keypad key pressed in scene 11, from 1 to 8, or 0 for none. draw() shows that key
     * pressed. It is cleared on leaving and when the scene-11 sequence reaches step 4.
     */
    public int selectedPiece;

    // Digit shown in each of the four code slots (0..3)
    public int slot0Index;
    public int slot1Index;
    public int slot2Index;
    public int slot3Index;

    /**
     * Touch targets for handleTouch. Each scene tests only its own subset, so areas from different
     * scenes may overlap freely.
     */
    public final Rect hitAreaA;
    public final Rect hitAreaB;
    public final Rect hitAreaC;
    public final Rect hitAreaD;
    public final Rect hitAreaE;
    public final Rect hitAreaF;
    public final Rect hitAreaG;
    public final Rect hitAreaH;
    public final Rect hitAreaI;
    public final Rect hitAreaJ;
    public final Rect hitAreaK;
    public final Rect hitAreaL;
    public final Rect hitAreaM;
    public final Rect hitAreaN;
    public final Rect hitAreaO;
    public final Rect hitAreaP;
    public final Rect hitAreaQ;
    public final Rect hitAreaR;
    public final Rect hitAreaS;
    public final Rect hitAreaT;
    public final Rect hitAreaU;
    public final Rect hitAreaV;
    public final Rect hitAreaW;
    public final Rect hitAreaX;
    public final Rect hitAreaY;
    public final Rect hitAreaZ;
    public final Rect hitAreaZ2;

    public final Rect hitAreaA0;

    public final Rect hitAreaB0;
    public final Rect hitAreaC0;

    public final Rect keypadButton2;
    public final Rect keypadButton3;
    public final Rect keypadButton4;
    public final Rect keypadButton5;
    public final Rect keypadButton6;
    public final Rect keypadButton7;
    public final Rect keypadButton8;
    public final Rect useItemArea;
    public final Rect pickUpArea;
    public final Rect placeItemArea;
    public final Rect collectArea;

    public BoardScreen() {
        // Rects hold left, top, width and height (the width/height sit in right/bottom)
        hitAreaA = new Rect((int) (444f * scale), (int) Layout.toScreenY(offsetY, 913f, scale, heightRatio), (int) (227f * scale), (int) (413f * scale));
        hitAreaB = new Rect((int) (492f * scale), (int) Layout.toScreenY(offsetY, 878f, scale, heightRatio), (int) (229f * scale), (int) (383f * scale));
        hitAreaC = new Rect((int) (196f * scale), (int) Layout.toScreenY(offsetY, 1040f, scale, heightRatio), (int) (204f * scale), (int) (295f * scale));
        hitAreaD = new Rect((int) (298f * scale), (int) Layout.toScreenY(offsetY, 519f, scale, heightRatio), (int) (593f * scale), (int) (1058f * scale));
        hitAreaE = new Rect((int) (983f * scale), (int) Layout.toScreenY(offsetY, 1171f, scale, heightRatio), (int) (190f * scale), (int) (149f * scale));
        hitAreaF = new Rect((int) (342f * scale), (int) Layout.toScreenY(offsetY, 964f, scale, heightRatio), (int) (636f * scale), (int) (432f * scale));
        hitAreaG = new Rect((int) (279f * scale), (int) Layout.toScreenY(offsetY, 1362f, scale, heightRatio), (int) (319f * scale), (int) (264f * scale));
        hitAreaH = new Rect((int) (527f * scale), (int) Layout.toScreenY(offsetY, 1219f, scale, heightRatio), (int) (231f * scale), (int) (206f * scale));
        hitAreaI = new Rect((int) (61f * scale), (int) Layout.toScreenY(offsetY, 805f, scale, heightRatio), (int) (367f * scale), (int) (541f * scale));
        hitAreaJ = new Rect((int) (759f * scale), (int) Layout.toScreenY(offsetY, 1085f, scale, heightRatio), (int) (189f * scale), (int) (152f * scale));
        hitAreaK = new Rect((int) (205f * scale), (int) Layout.toScreenY(offsetY, 541f, scale, heightRatio), (int) (748f * scale), (int) (533f * scale));
        hitAreaL = new Rect((int) (200f * scale), (int) Layout.toScreenY(offsetY, 1384f, scale, heightRatio), (int) (605f * scale), (int) (247f * scale));
        hitAreaM = new Rect((int) (1043f * scale), (int) Layout.toScreenY(offsetY, 1067f, scale, heightRatio), (int) (157f * scale), (int) (265f * scale));
        hitAreaN = new Rect((int) (568f * scale), (int) Layout.toScreenY(offsetY, 699f, scale, heightRatio), (int) (230f * scale), (int) (246f * scale));
        hitAreaO = new Rect((int) (136f * scale), (int) Layout.toScreenY(offsetY, 1124f, scale, heightRatio), (int) (313f * scale), (int) (315f * scale));
        hitAreaP = new Rect((int) (577f * scale), (int) Layout.toScreenY(offsetY, 883f, scale, heightRatio), (int) (559f * scale), (int) (543f * scale));
        hitAreaQ = new Rect((int) (737f * scale), (int) Layout.toScreenY(offsetY, 1050f, scale, heightRatio), (int) (183f * scale), (int) (267f * scale));
        hitAreaR = new Rect((int) (327f * scale), (int) Layout.toScreenY(offsetY, 794f, scale, heightRatio), (int) (601f * scale), (int) (531f * scale));
        hitAreaS = new Rect((int) (514f * scale), (int) Layout.toScreenY(offsetY, 1084f, scale, heightRatio), (int) (196f * scale), (int) (259f * scale));
        hitAreaT = new Rect((int) (0f * scale), (int) Layout.toScreenY(offsetY, 938f, scale, heightRatio), (int) (144f * scale), (int) (400f * scale));
        hitAreaU = new Rect((int) (718f * scale), (int) Layout.toScreenY(offsetY, 931f, scale, heightRatio), (int) (220f * scale), (int) (179f * scale));
        // The four code slots of scene 7 are equal 279-wide squares placed edge to edge at 43,
        // 322, 601 and 880, so each shares a border with the next. The digits drawn at 60, 338,
        // 615 and 894 sit inside them.
        hitAreaV = new Rect((int) (43f * scale), (int) Layout.toScreenY(offsetY, 950f, scale, heightRatio), (int) (279f * scale), (int) (279f * scale));
        hitAreaW = new Rect((int) (322f * scale), (int) Layout.toScreenY(offsetY, 950f, scale, heightRatio), (int) (279f * scale), (int) (279f * scale));
        hitAreaX = new Rect((int) (601f * scale), (int) Layout.toScreenY(offsetY, 950f, scale, heightRatio), (int) (279f * scale), (int) (279f * scale));
        hitAreaY = new Rect((int) (880f * scale), (int) Layout.toScreenY(offsetY, 950f, scale, heightRatio), (int) (279f * scale), (int) (279f * scale));
        hitAreaZ = new Rect((int) (497f * scale), (int) Layout.toScreenY(offsetY, 1034f, scale, heightRatio), (int) (286f * scale), (int) (301f * scale));
        hitAreaZ2 = new Rect((int) (104f * scale), (int) Layout.toScreenY(offsetY, 1380f, scale, heightRatio), (int) (166f * scale), (int) (132f * scale));
        hitAreaA0 = new Rect((int) (0f * scale), (int) Layout.toScreenY(offsetY, 1064f, scale, heightRatio), (int) (289f * scale), (int) (476f * scale));
        hitAreaB0 = new Rect((int) (369f * scale), (int) Layout.toScreenY(offsetY, 644f, scale, heightRatio), (int) (434f * scale), (int) (875f * scale));
        // hitAreaC0 is key 1 of the scene-11 keypad, and keypadButton2 to 8 are the rest: four
        // keys at y 746 and four at 1276, all 150 by 94. draw() places the matching sprites at x
        // 98, 371, 642 and 914.
        hitAreaC0 = new Rect((int) (98f * scale), (int) Layout.toScreenY(offsetY, 746f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton2 = new Rect((int) (369f * scale), (int) Layout.toScreenY(offsetY, 746f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton3 = new Rect((int) (640f * scale), (int) Layout.toScreenY(offsetY, 746f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton4 = new Rect((int) (913f * scale), (int) Layout.toScreenY(offsetY, 746f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton5 = new Rect((int) (98f * scale), (int) Layout.toScreenY(offsetY, 1276f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton6 = new Rect((int) (369f * scale), (int) Layout.toScreenY(offsetY, 1276f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton7 = new Rect((int) (641f * scale), (int) Layout.toScreenY(offsetY, 1276f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        keypadButton8 = new Rect((int) (914f * scale), (int) Layout.toScreenY(offsetY, 1276f, scale, heightRatio), (int) (150f * scale), (int) (94f * scale));
        useItemArea = new Rect((int) (655f * scale), (int) Layout.toScreenY(offsetY, 795f, scale, heightRatio), (int) (357f * scale), (int) (364f * scale));
        pickUpArea = new Rect((int) (429f * scale), (int) Layout.toScreenY(offsetY, 1156f, scale, heightRatio), (int) (395f * scale), (int) (202f * scale));
        placeItemArea = new Rect((int) (375f * scale), (int) Layout.toScreenY(offsetY, 904f, scale, heightRatio), (int) (452f * scale), (int) (300f * scale));
        collectArea = new Rect((int) (462f * scale), (int) Layout.toScreenY(offsetY, 611f, scale, heightRatio), (int) (226f * scale), (int) (178f * scale));

        // This is the same array object as GameState.flags[2], so the write to index 3 lands in
        // shared game state.
        int[] flags = GameState.flags[2];
        // The local copy starts equal to the saved count; update() advances it separately as
        // pieces are accepted.
        progress = flags[6];
        // Clearing this hides the tallSheet part in scenes 3 and 5 on every new screen. hitAreaA0
        // must then be tapped again before hitAreaZ2 responds.
        flags[3] = 0;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Bitmap dest;
        float posX = 0;
        float posY = 0;
        switch (GameState.mode) {
            case 1:
                leftVisible = true;
                rightVisible = true;
                centerVisible = false;
                dest = Assets.bgOne;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }

                if (GameState.counters[30] != 0) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        // createBitmap cuts the 128-by-128 cell at (384, 768) from the sheet and
                        // applies secondMatrix with filtering. It makes a new bitmap on every
                        // frame.
                        dest = Bitmap.createBitmap(dest, 384, 768, 128, 128, secondMatrix, true);
                        posX = 216f * scale;
                        posY = Layout.toScreenY(offsetY, 1050f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                // flags[2][6] counts pieces placed in scene 5, so 3 means all of them are in.
                if (GameState.flags[2][6] == 3) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 768, 128, 128, secondMatrix, true);
                        posX = 530f * scale;
                        posY = Layout.toScreenY(offsetY, 950f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 2:
                leftVisible = true;
                rightVisible = true;
                centerVisible = false;
                dest = Assets.bgTwo;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }
                // The overlay appears only after flags[2][0] is set in scene 8. counters[19] still
                // at 0 selects the lower row of wideSheet (y 300), and any other value selects the
                // top row.
                if (GameState.flags[2][0] == 1) {
                    if (GameState.counters[19] == 0) {
                        dest = Assets.wideSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 300, 512, 300, secondMatrix, true);
                            posX = 70f * scale;
                            posY = Layout.toScreenY(offsetY, 1337f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.wideSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 0, 512, 300, secondMatrix, true);
                            posX = 70f * scale;
                            posY = Layout.toScreenY(offsetY, 1337f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 3:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgThree;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }
                if (GameState.flags[2][3] == 1) {
                    if (GameState.counters[12] == 0) {
                        dest = Assets.tallSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 0, 280, 650, secondMatrix, true);
                            posX = scale * 0f;
                            posY = Layout.toScreenY(offsetY, 760f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.tallSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 280, 0, 280, 650, secondMatrix, true);
                            posX = scale * 0f;
                            posY = Layout.toScreenY(offsetY, 760f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }

                // These tiers are cumulative: 1 shows the first piece, 2 adds the second, and 3
                // adds the large piece and the item above it.
                if (GameState.flags[2][6] >= 1) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 896, 62, 62, secondMatrix, true);
                        posX = scale * 490f;
                        posY = Layout.toScreenY(offsetY, 856f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                if (GameState.flags[2][6] >= 2) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 320, 896, 62, 62, secondMatrix, true);
                        posX = scale * 607f;
                        posY = Layout.toScreenY(offsetY, 856f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                if (GameState.flags[2][6] == 3) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 1, 1, 255, 255, secondMatrix, true);
                        posX = 439f * scale;
                        posY = Layout.toScreenY(offsetY, 936f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    // The item at (438, 514) changes frame once counters[23] leaves 0, that is,
                    // after collectArea in this scene is used.
                    if (GameState.counters[23] == 0) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 256, 256, 256, secondMatrix, true);
                            posX = scale * 438f;
                            posY = Layout.toScreenY(offsetY, 514f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    } else {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 512, 256, 256, secondMatrix, true);
                            posX = scale * 438f;
                            posY = Layout.toScreenY(offsetY, 514f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 4:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgFour;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }
                // Frames follow the step count from update(): step 1, step 2, steps 3 to 5 and
                // steps 6 to 7 each take one 512 quadrant of frameSheet. Step 0, and any step from
                // 8 up, falls through to the resting view.
                if (mode == 1) {
                    dest = Assets.frameSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 0, 512, 512, secondMatrix, true);
                        posX = scale * 270f;
                        posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.frameSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 0, 512, 512, secondMatrix, true);
                        posX = scale * 270f;
                        posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 3 || mode == 4 || mode == 5) {
                    dest = Assets.frameSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 512, 512, 512, secondMatrix, true);
                        posX = scale * 270f;
                        posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else if (mode == 6 || mode == 7) {
                    dest = Assets.frameSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, secondMatrix, true);
                        posX = scale * 270f;
                        posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                } else {
                    // The resting view shows the item only after item 29 is used on hitAreaB0. It
                    // uses the left half of the cell while counters[30] is 0 and the right half
                    // once item 30 is taken.
                    if (GameState.flags[2][4] == 1) {
                        if (GameState.counters[30] == 0) {
                            dest = Assets.itemSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 0, 0, 512, 512, secondMatrix, true);
                                posX = scale * 270f;
                                posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.itemSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 0, 512, 512, secondMatrix, true);
                                posX = scale * 270f;
                                posY = Layout.toScreenY(offsetY, 582f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }
                }
                break;
            case 5:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // Steps 6 and 7 are the finale after progress reaches 3. They reuse scene 3's
                // background and draw all pieces without checking flags. Step 7 adds the cell that
                // scene 3 shows while counters[23] is 0.
                if (mode == 6 || mode == 7) {
                    dest = Assets.bgThree;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }

                    if (GameState.flags[2][3] == 1) {
                        if (GameState.counters[12] == 0) {
                            dest = Assets.tallSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 0, 0, 280, 650, secondMatrix, true);
                                posX = scale * 0f;
                                posY = Layout.toScreenY(offsetY, 760f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.tallSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 280, 0, 280, 650, secondMatrix, true);
                                posX = scale * 0f;
                                posY = Layout.toScreenY(offsetY, 760f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }

                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 896, 62, 62, secondMatrix, true);
                        posX = scale * 490f;
                        posY = Layout.toScreenY(offsetY, 856f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 320, 896, 62, 62, secondMatrix, true);
                        posX = scale * 607f;
                        posY = Layout.toScreenY(offsetY, 856f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 0, 256, 256, secondMatrix, true);
                        posX = scale * 438f;
                        posY = Layout.toScreenY(offsetY, 935f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                    if (mode == 7) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 0, 256, 256, 256, secondMatrix, true);
                            posX = scale * 438f;
                            posY = Layout.toScreenY(offsetY, 514f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                } else {
                    dest = Assets.bgFive;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }

                    // The && binds tighter than ||, so this reads (flags[2][6] >= 1 && mode == 0)
                    // || progress >= 1. The saved count is used only while no sequence runs.
                    // During a sequence the local progress decides, and it lags flags[2][6] until
                    // update() reaches step 4.
                    if (GameState.flags[2][6] >= 1 && mode == 0 || progress >= 1) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 512, 256, 148, 148, secondMatrix, true);
                            posX = 348f * scale;
                            posY = Layout.toScreenY(offsetY, 698f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    if (GameState.flags[2][6] >= 2 && mode == 0 || progress >= 2) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 662, 256, 148, 148, secondMatrix, true);
                            posX = 682f * scale;
                            posY = Layout.toScreenY(offsetY, 698f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    // Same precedence as above. The 398-by-248 cell drawn here is also the one
                    // shown at steps 1 and 3 below.
                    if (GameState.flags[2][6] == 3 && mode == 0 || progress == 3) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 812, 256, 199, 199, secondMatrix, true);
                            posX = 492f * scale;
                            posY = Layout.toScreenY(offsetY, 1445f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }

                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 513, 557, 398, 248, secondMatrix, true);
                            posX = scale * 376f;
                            posY = Layout.toScreenY(offsetY, 908f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }

                    // Shown only on steps 1 and 3, so the cell blinks while update() moves through
                    // steps 1 to 4.
                    if (mode == 1 || mode == 3) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 513, 557, 398, 248, secondMatrix, true);
                            posX = scale * 376f;
                            posY = Layout.toScreenY(offsetY, 908f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;

            case 6:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // The background switches once the scene-7 code is solved. The item stays drawn
                // until counters[24] leaves 0.
                if (GameState.flags[2][2] == 0) {
                    dest = Assets.bgSixA;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                } else {
                    dest = Assets.bgSixB;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                    if (GameState.counters[24] == 0) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 256, 256, 256, 256, secondMatrix, true);
                            posX = scale * 488f;
                            posY = Layout.toScreenY(offsetY, 1037f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                }
                break;
            case 7:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // Steps 0 and 1 show the code. Step 2 shows bgSixA and step 3 shows bgSixB with
                // the item, and at step 4 update() moves to scene 6.
                if (mode <= 1) {
                    dest = Assets.bgSeven;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                    // Each slot index picks its bitmap from digitBitmaps. handleTouch keeps every
                    // index within 0 to 3, so the array needs at least four entries.
                    dest = Assets.digitBitmaps[slot0Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 60f * scale, Layout.toScreenY(offsetY, 966f, scale, heightRatio), paint);
                    }

                    dest = Assets.digitBitmaps[slot1Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 338f * scale, Layout.toScreenY(offsetY, 966f, scale, heightRatio), paint);
                    }

                    dest = Assets.digitBitmaps[slot2Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 615f * scale, Layout.toScreenY(offsetY, 966f, scale, heightRatio), paint);
                    }

                    dest = Assets.digitBitmaps[slot3Index];
                    if (dest != null) {
                        canvas.drawBitmap(dest, 894f * scale, Layout.toScreenY(offsetY, 966f, scale, heightRatio), paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.bgSixA;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.bgSixB;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 256, 256, 256, secondMatrix, true);
                        posX = scale * 488f;
                        posY = Layout.toScreenY(offsetY, 1037f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }

                }
                break;
            case 8:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // counters[26] becomes 2 when item 26 is used on hitAreaH. Until then only
                // bgEightA is drawn.
                if (GameState.counters[26] == 2) {
                    int state = GameState.flags[2][0];
                    // With flags[2][0] set, the steps map to backgrounds as follows: 1 and 2 use
                    // bgEightB, 3 to 6 use bgEightC, 7 to 10 use bgEightD, and 0 (flag at 1) or 11
                    // use bgEightE. With the flag clear, bgEightB is drawn.
                    if (state != 0 && mode != 1 && mode != 2) {
                        if (mode >= 3 && mode <= 6) {
                            dest = Assets.bgEightC;
                            if (dest != null) {
                                canvas.drawBitmap(dest, scaleMatrix, paint);
                            }
                        } else if (mode < 7 || mode > 10) {
                            // Read as (state == 1 && mode == 0) || mode == 11. The resting view
                            // needs the flag at exactly 1, while step 11 of the sequence shows the
                            // same background regardless.
                            if (state == 1 && mode == 0 || mode == 11) {
                                dest = Assets.bgEightE;
                                if (dest != null) {
                                    canvas.drawBitmap(dest, scaleMatrix, paint);
                                }
                                if (GameState.counters[19] == 0) {
                                    dest = Assets.itemSheet;
                                    if (dest != null) {
                                        dest = Bitmap.createBitmap(dest, 0, 512, 512, 512, secondMatrix, true);
                                        posX = 527f * scale;
                                        posY = Layout.toScreenY(offsetY, 837f, scale, heightRatio);
                                        canvas.drawBitmap(dest, posX, posY, paint);
                                    }
                                }
                            }
                        } else {
                            dest = Assets.bgEightD;
                            if (dest != null) {
                                canvas.drawBitmap(dest, scaleMatrix, paint);
                            }
                        }
                    } else {
                        dest = Assets.bgEightB;
                        if (dest != null) {
                            canvas.drawBitmap(dest, scaleMatrix, paint);
                        }
                    }
                    // The odd steps add this sprite, so it flickers once per update() step.
                    if (mode == 1 || mode == 3 || mode == 5 || mode == 7 || mode == 9) {
                        dest = Assets.mainSheet;
                        if (dest != null) {
                            dest = Bitmap.createBitmap(dest, 256, 0, 256, 256, secondMatrix, true);
                            posX = 129f * scale;
                            posY = Layout.toScreenY(offsetY, 1130f, scale, heightRatio);
                            canvas.drawBitmap(dest, posX, posY, paint);
                        }
                    }
                } else {
                    dest = Assets.bgEightA;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                }
                break;
            case 9:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgNineTen;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }
                // counters[28] becomes 2 when item 28 is used in scene 10.
                if (GameState.counters[28] == 2) {
                    dest = Assets.itemSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, secondMatrix, true);
                        posX = scale * 272f;
                        posY = Layout.toScreenY(offsetY, 460f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 10:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // Step 2 shows the plain background, and step 3 adds the item that update()
                // completes at step 4.
                if (mode <= 1) {
                    dest = Assets.bgTenA;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                } else if (mode == 2) {
                    dest = Assets.bgNineTen;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.bgNineTen;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                    dest = Assets.itemSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 512, 512, 512, secondMatrix, true);
                        posX = scale * 272f;
                        posY = Layout.toScreenY(offsetY, 460f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 11:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (mode <= 1) {
                    dest = Assets.bgElevenA;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                    // The keypad is drawn only after counters[28] is 2. Each key has an idle cell
                    // and a pressed cell 128 pixels lower in the sheet: key 6 idles at (640, 64)
                    // and shows pressed at (640, 192).
                    if (GameState.counters[28] == 2) {
                        if (selectedPiece == 1) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 128, 128, 64, secondMatrix, true);
                                posX = scale * 98f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 0, 128, 64, secondMatrix, true);
                                posX = scale * 98f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 2) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 128, 128, 64, secondMatrix, true);
                                posX = scale * 371f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 0, 128, 64, secondMatrix, true);
                                posX = scale * 371f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 3) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 128, 128, 64, secondMatrix, true);
                                posX = scale * 642f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 0, 128, 64, secondMatrix, true);
                                posX = scale * 642f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 4) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 128, 128, 64, secondMatrix, true);
                                posX = scale * 914f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 0, 128, 64, secondMatrix, true);
                                posX = scale * 914f;
                                posY = Layout.toScreenY(offsetY, 755f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 5) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 192, 128, 64, secondMatrix, true);
                                posX = 98f * scale;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 512, 64, 128, 64, secondMatrix, true);
                                posX = 98f * scale;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 6) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 192, 128, 64, secondMatrix, true);
                                posX = scale * 371f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 640, 64, 128, 64, secondMatrix, true);
                                posX = scale * 371f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 7) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 192, 128, 64, secondMatrix, true);
                                posX = scale * 642f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 768, 64, 128, 64, secondMatrix, true);
                                posX = scale * 642f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }

                        if (selectedPiece == 8) {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 192, 128, 64, secondMatrix, true);
                                posX = scale * 914f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        } else {
                            dest = Assets.mainSheet;
                            if (dest != null) {
                                dest = Bitmap.createBitmap(dest, 896, 64, 128, 64, secondMatrix, true);
                                posX = scale * 914f;
                                posY = Layout.toScreenY(offsetY, 1287f, scale, heightRatio);
                                canvas.drawBitmap(dest, posX, posY, paint);
                            }
                        }
                    }
                } else if (mode == 2) {
                    dest = Assets.bgTwelve;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }
                } else if (mode == 3) {
                    dest = Assets.bgTwelve;
                    if (dest != null) {
                        canvas.drawBitmap(dest, scaleMatrix, paint);
                    }

                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 406, 300, 150, secondMatrix, true);
                        posX = scale * 451f;
                        posY = Layout.toScreenY(offsetY, 1179f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }

                break;
            case 12:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgTwelve;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }
                // The item appears once the keypad is solved (flags[2][5] == 1) and stays until
                // counters[31] leaves 0.
                if (GameState.flags[2][5] == 1 && GameState.counters[31] == 0) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 512, 406, 300, 150, secondMatrix, true);
                        posX = scale * 451f;
                        posY = Layout.toScreenY(offsetY, 1179f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 13:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgThirteen;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }

                // flags[2][1] is toggled by hitAreaN in scene 13.
                if (GameState.flags[2][1] == 1) {
                    dest = Assets.tallSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 560, 0, 300, 600, secondMatrix, true);
                        posX = 473f * scale;
                        posY = Layout.toScreenY(offsetY, 666f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 14:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgFourteen;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }

                // Drawn while counters[27] is still 0, that is, before the item is picked up in
                // this scene.
                if (GameState.counters[27] == 0) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 256, 512, 256, 256, secondMatrix, true);
                        posX = 579f * scale;
                        posY = Layout.toScreenY(offsetY, 879f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            case 15:
                leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                dest = Assets.bgFifteen;
                if (dest != null) {
                    canvas.drawBitmap(dest, scaleMatrix, paint);
                }

                // Drawn while counters[28] is still 0, that is, before the item is picked up in
                // this scene.
                if (GameState.counters[28] == 0) {
                    dest = Assets.mainSheet;
                    if (dest != null) {
                        dest = Bitmap.createBitmap(dest, 0, 768, 256, 256, secondMatrix, true);
                        posX = 680f * scale;
                        posY = Layout.toScreenY(offsetY, 869f, scale, heightRatio);
                        canvas.drawBitmap(dest, posX, posY, paint);
                    }
                }
                break;
            default:
                break;
        }

        // Called last so anything the base class paints lands above the scene.
        super.draw(canvas, paint);
    }

    // A press marks the touched target as pending; the following release on it acts.
    @Override
    public final void handleTouch(float touchX, float touchY) {
        // Hit tests use strict < and >, so a touch exactly on an edge misses. With scale 1,
        // hitAreaB accepts x only in the open range 492 to 721, because right holds the width 229.
        switch (GameState.mode) {
            case 1:
                // The navigation areas are tested first and act on any event, without the
                // press-then-release handshake the other targets use.
                if (hitArea(1, touchX, touchY) || hitArea(2, touchX, touchY)) {
                    GameState.mode = 2;
                    // Leaving scene 1 clears flags[2][3], as the constructor does, so the scene-3
                    // part is closed again on return.
                    GameState.flags[2][3] = 0;
                } else if (touchX > hitAreaB.left && touchX < hitAreaB.left + hitAreaB.right
                        && touchY > hitAreaB.top && touchY < hitAreaB.top + hitAreaB.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 2;
                    } else if (GameState.pending == 2) {
                        GameState.mode = 3;
                    }
                } else if (touchX > hitAreaC.left && touchX < hitAreaC.left + hitAreaC.right
                        && touchY > hitAreaC.top && touchY < hitAreaC.top + hitAreaC.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 3;
                    } else if (GameState.pending == 3) {
                        GameState.mode = 4;
                    }
                } else if (touchX > hitAreaE.left && touchX < hitAreaE.left + hitAreaE.right
                        && touchY > hitAreaE.top && touchY < hitAreaE.top + hitAreaE.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 5;
                    } else if (GameState.pending == 5) {
                        GameState.mode = 6;
                    }
                } else if (touchX > hitAreaT.left && touchX < hitAreaT.left + hitAreaT.right
                        && touchY > hitAreaT.top && touchY < hitAreaT.top + hitAreaT.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 20;
                    } else if (GameState.pending == 20) {
                        GameState.mode = 15;
                    }
                }
                break;
            case 2:
                if (hitArea(1, touchX, touchY) || hitArea(2, touchX, touchY)) {
                    GameState.mode = 1;
                    break;
                }
                // These are independent ifs rather than an else-if chain. On a press, every area
                // hit overwrites pending, so the later check wins where areas overlap. The breaks
                // stop further checks once the scene has changed.
                if (touchX > hitAreaA.left && touchX < hitAreaA.left + hitAreaA.right
                        && touchY > hitAreaA.top && touchY < hitAreaA.top + hitAreaA.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 1;
                    } else if (GameState.pending == 1) {
                        GameState.switchScene(1, 4);
                        break;
                    }
                }
                if (touchX > hitAreaG.left && touchX < hitAreaG.left + hitAreaG.right
                        && touchY > hitAreaG.top && touchY < hitAreaG.top + hitAreaG.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 7;
                    } else if (GameState.pending == 7) {
                        GameState.mode = 8;
                        break;
                    }
                }
                if (touchX > hitAreaI.left && touchX < hitAreaI.left + hitAreaI.right
                        && touchY > hitAreaI.top && touchY < hitAreaI.top + hitAreaI.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 8;
                    } else if (GameState.pending == 8) {
                        GameState.mode = 9;
                        break;
                    }
                }
                if (touchX > hitAreaM.left && touchX < hitAreaM.left + hitAreaM.right
                        && touchY > hitAreaM.top && touchY < hitAreaM.top + hitAreaM.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 12;
                    } else if (GameState.pending == 12) {
                        GameState.mode = 13;
                        break;
                    }
                }
                if (touchX > hitAreaQ.left && touchX < hitAreaQ.left + hitAreaQ.right
                        && touchY > hitAreaQ.top && touchY < hitAreaQ.top + hitAreaQ.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 16;
                    } else if (GameState.pending == 16) {
                        GameState.mode = 14;
                    }
                }
                break;
            case 3:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 1;
                    GameState.flags[2][3] = 0;
                } else if (touchX > collectArea.left && touchX < collectArea.left + collectArea.right
                        && touchY > collectArea.top && touchY < collectArea.top + collectArea.bottom
                        && GameState.flags[2][6] == 3 && GameState.counters[23] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 41;
                    } else if (GameState.pending == 41) {
                        // confirmSelection runs only when Progress.code holds the value paired
                        // with this item, here 26. The same pattern repeats below with other
                        // values.
                        Widget.selectItem(23);
                        if (Progress.code == 26) {
                            Widget.confirmSelection();
                        }
                    }
                } else if (touchX > hitAreaD.left && touchX < hitAreaD.left + hitAreaD.right
                        && touchY > hitAreaD.top && touchY < hitAreaD.top + hitAreaD.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 4;
                    } else if (GameState.pending == 4) {
                        GameState.mode = 5;
                    }
                } else if (touchX > hitAreaA0.left && touchX < hitAreaA0.left + hitAreaA0.right
                        && touchY > hitAreaA0.top && touchY < hitAreaA0.top + hitAreaA0.bottom
                        && GameState.flags[2][3] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 28;
                    } else if (GameState.pending == 28) {
                        GameState.flags[2][3] = 1;
                    }
                } else if (touchX > hitAreaZ2.left && touchX < hitAreaZ2.left + hitAreaZ2.right
                        && touchY > hitAreaZ2.top && touchY < hitAreaZ2.top + hitAreaZ2.bottom
                        && GameState.counters[12] == 0 && GameState.flags[2][3] == 1) {
                    if (GameState.hover) {
                        GameState.pending = 27;
                    } else if (GameState.pending == 27) {
                        Widget.selectItem(12);
                        if (Progress.code == 30) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            case 4:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 1;
                } else if (touchX > hitAreaB0.left && touchX < hitAreaB0.left + hitAreaB0.right
                        && touchY > hitAreaB0.top && touchY < hitAreaB0.top + hitAreaB0.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 29;
                    } else if (GameState.pending == 29) {
                        // Using item 29 records the change in counters[29] and flags[2][4] before
                        // saving, so the save holds both. Afterwards the same area picks up item
                        // 30 while counters[30] is 0.
                        if (GameState.selected == 29) {
                            SoundPlayer.play(11);
                            deactivate();
                            GameState.selected = 0;
                            GameState.counters[29] = 2;
                            GameState.flags[2][4] = 1;
                            SaveManager.save(GameState.slot, GameState.data);
                        } else if (GameState.flags[2][4] == 1 && GameState.counters[30] == 0) {
                            Widget.selectItem(30);
                            if (Progress.code == 20) {
                                Widget.confirmSelection();
                            }
                        }
                    }
                }
                break;
            case 5:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 3;
                } else if (touchX > placeItemArea.left && touchX < placeItemArea.left + placeItemArea.right
                        && touchY > placeItemArea.top && touchY < placeItemArea.top + placeItemArea.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 40;
                    } else if (GameState.pending == 40) {
                        // Items 27, 30 and 32 are the accepted pieces: each raises flags[2][6] and
                        // sets its counter to 2. Items 29 and 31 start the sequence but change no
                        // count. The hint flag cleared here is set again at step 4 in update().
                        if (GameState.selected == 27
                                || GameState.selected == 30
                                || GameState.selected == 29
                                || GameState.selected == 31
                                || GameState.selected == 32) {
                            SoundPlayer.play(28);
                        }
                        if (GameState.selected == 27) {
                            Tutorial.hintOne = false;
                            GameState.counters[27] = 2;
                            // The saved count rises here, at the touch. The local progress rises
                            // only at step 4 in update(). draw() relies on that gap and uses
                            // flags[2][6] only while mode is 0.
                            GameState.flags[2][6] += 1;
                            deactivate();
                            SaveManager.save(GameState.slot, GameState.data);
                        } else if (GameState.selected == 31
                                || GameState.selected == 32) {
                            Tutorial.hintThree = false;
                            deactivate();
                            if (GameState.selected == 32) {
                                GameState.counters[32] = 2;
                                GameState.flags[2][6] += 1;
                                SaveManager.save(GameState.slot, GameState.data);
                            }
                        } else if (GameState.selected == 30
                                || GameState.selected == 29) {
                            Tutorial.hintTwo = false;
                            deactivate();
                            if (GameState.selected == 30) {
                                GameState.counters[30] = 2;
                                GameState.flags[2][6] += 1;
                                SaveManager.save(GameState.slot, GameState.data);
                            }
                        }
                    }
                }
                break;
            case 6:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 1;
                } else if (touchX > hitAreaF.left && touchX < hitAreaF.left + hitAreaF.right
                        && touchY > hitAreaF.top && touchY < hitAreaF.top + hitAreaF.bottom
                        && GameState.flags[2][2] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 6;
                    } else if (GameState.pending == 6) {
                        GameState.mode = 7;
                    }
                } else if (touchX > hitAreaZ.left && touchX < hitAreaZ.left + hitAreaZ.right
                        && touchY > hitAreaZ.top && touchY < hitAreaZ.top + hitAreaZ.bottom
                        && GameState.flags[2][2] == 1
                        && GameState.counters[24] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 26;
                    } else if (GameState.pending == 26) {
                        Widget.selectItem(24);
                        if (Progress.code == 3) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            case 7:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 6;
                    break;
                }
                if (touchX > hitAreaV.left && touchX < hitAreaV.left + hitAreaV.right
                        && touchY > hitAreaV.top && touchY < hitAreaV.top + hitAreaV.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 22;
                    } else if (GameState.pending == 22) {
                        SoundPlayer.play(9);
                        // Each tap advances the slot 0, 1, 2, 3 and then back to 0, keeping it a
                        // valid digitBitmaps index.
                        if (slot0Index == 3) {
                            slot0Index = 0;
                        } else {
                            slot0Index += 1;
                        }
                    }
                }
                if (touchX > hitAreaW.left && touchX < hitAreaW.left + hitAreaW.right
                        && touchY > hitAreaW.top && touchY < hitAreaW.top + hitAreaW.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 23;
                    } else if (GameState.pending == 23) {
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
                    if (GameState.hover) {
                        GameState.pending = 24;
                    } else if (GameState.pending == 24) {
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
                    if (GameState.hover) {
                        GameState.pending = 25;
                    } else if (GameState.pending == 25) {
                        SoundPlayer.play(9);
                        if (slot3Index == 3) {
                            slot3Index = 0;
                        } else {
                            slot3Index += 1;
                        }
                    }
                }

                // Solved once the slots read 0, 1, 2, 3
                if (!GameState.hover && slot0Index == 0 && slot1Index == 1 && slot2Index == 2 && slot3Index == 3
                        && mode == 0 && GameState.flags[2][2] == 0) {
                    SoundPlayer.play(6);
                    GameState.flags[2][2] = 1;
                    deactivate();
                    SaveManager.save(GameState.slot, GameState.data);
                }
                break;
            case 8:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 2;
                } else if (touchX > hitAreaH.left && touchX < hitAreaH.left + hitAreaH.right
                        && touchY > hitAreaH.top && touchY < hitAreaH.top + hitAreaH.bottom
                        && GameState.selected == 26) {
                    // hitAreaH reacts only while item 26 is selected. The use sets counters[26] to
                    // 2 and clears the selection.
                    if (GameState.hover) {
                        GameState.pending = 13;
                    } else if (GameState.pending == 13) {
                        SoundPlayer.play(11);
                        GameState.counters[26] = 2;
                        GameState.selected = 0;
                    }
                } else if (touchX > hitAreaO.left && touchX < hitAreaO.left + hitAreaO.right
                        && touchY > hitAreaO.top && touchY < hitAreaO.top + hitAreaO.bottom
                        && GameState.counters[26] == 2 && GameState.flags[2][0] == 0) {
                    // hitAreaO is available once item 26 is used and only until flags[2][0] is
                    // set. The flag is saved at once, and update() then runs the scene-8 sequence.
                    if (GameState.hover) {
                        GameState.pending = 14;
                    } else if (GameState.pending == 14) {
                        SoundPlayer.play(21);
                        GameState.flags[2][0] = 1;
                        deactivate();
                        SaveManager.save(GameState.slot, GameState.data);
                    }
                } else if (touchX > hitAreaP.left && touchX < hitAreaP.left + hitAreaP.right
                        && touchY > hitAreaP.top && touchY < hitAreaP.top + hitAreaP.bottom
                        && GameState.counters[19] == 0 && GameState.flags[2][0] == 1) {
                    if (GameState.hover) {
                        GameState.pending = 15;
                    } else if (GameState.pending == 15) {
                        Widget.selectItem(19);
                        if (Progress.code == 5) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            case 9:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 2;
                } else if (touchX > hitAreaJ.left && touchX < hitAreaJ.left + hitAreaJ.right
                        && touchY > hitAreaJ.top && touchY < hitAreaJ.top + hitAreaJ.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 9;
                    } else if (GameState.pending == 9) {
                        GameState.mode = 10;
                    }
                } else if (touchX > hitAreaK.left && touchX < hitAreaK.left + hitAreaK.right
                        && touchY > hitAreaK.top && touchY < hitAreaK.top + hitAreaK.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 10;
                    } else if (GameState.pending == 10) {
                        GameState.mode = 11;
                    }
                } else if (touchX > hitAreaL.left && touchX < hitAreaL.left + hitAreaL.right
                        && touchY > hitAreaL.top && touchY < hitAreaL.top + hitAreaL.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 11;
                    } else if (GameState.pending == 11) {
                        GameState.mode = 12;
                    }
                }
                break;
            case 10:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 9;
                } else if (touchX > useItemArea.left && touchX < useItemArea.left + useItemArea.right
                        && touchY > useItemArea.top && touchY < useItemArea.top + useItemArea.bottom
                        && GameState.selected == 28) {
                    if (GameState.hover) {
                        GameState.pending = 38;
                    } else if (GameState.pending == 38) {
                        SoundPlayer.play(11);
                        GameState.counters[28] = 2;
                        GameState.selected = 0;
                        deactivate();
                    }
                }
                break;
            case 11:
                // The keys must be pressed in the order 4, 7, 2, 5, 1, 8
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 9;
                    selectedPiece = 0;
                    stepCounter = 0;
                } else if (touchX > hitAreaC0.left && touchX < hitAreaC0.left + hitAreaC0.right
                        && touchY > hitAreaC0.top && touchY < hitAreaC0.top + hitAreaC0.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 30;
                    } else if (GameState.pending == 30) {
                        SoundPlayer.play(24);
                        selectedPiece = 1;
                        if (stepCounter == 4) {
                            stepCounter = 5;
                        } else {
                            stepCounter = 0;
                        }
                    }
                } else if (touchX > keypadButton2.left && touchX < keypadButton2.left + keypadButton2.right
                        && touchY > keypadButton2.top && touchY < keypadButton2.top + keypadButton2.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 31;
                    } else if (GameState.pending == 31) {
                        SoundPlayer.play(24);
                        selectedPiece = 2;
                        if (stepCounter == 2) {
                            stepCounter = 3;
                        } else {
                            stepCounter = 0;
                        }
                    }
                } else if (touchX > keypadButton3.left && touchX < keypadButton3.left + keypadButton3.right
                        && touchY > keypadButton3.top && touchY < keypadButton3.top + keypadButton3.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 32;
                    } else if (GameState.pending == 32) {
                        SoundPlayer.play(24);
                        selectedPiece = 3;
                        stepCounter = 0;
                    }
                } else if (touchX > keypadButton4.left && touchX < keypadButton4.left + keypadButton4.right
                        && touchY > keypadButton4.top && touchY < keypadButton4.top + keypadButton4.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 33;
                    } else if (GameState.pending == 33) {
                        SoundPlayer.play(24);
                        selectedPiece = 4;
                        stepCounter = 1;
                    }
                } else if (touchX > keypadButton5.left && touchX < keypadButton5.left + keypadButton5.right
                        && touchY > keypadButton5.top && touchY < keypadButton5.top + keypadButton5.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 34;
                    } else if (GameState.pending == 34) {
                        SoundPlayer.play(24);
                        selectedPiece = 5;
                        if (stepCounter == 3) {
                            stepCounter = 4;
                        } else {
                            stepCounter = 0;
                        }
                    }
                } else if (touchX > keypadButton6.left && touchX < keypadButton6.left + keypadButton6.right
                        && touchY > keypadButton6.top && touchY < keypadButton6.top + keypadButton6.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 35;
                    } else if (GameState.pending == 35) {
                        SoundPlayer.play(24);
                        selectedPiece = 6;
                        stepCounter = 0;
                    }
                } else if (touchX > keypadButton7.left && touchX < keypadButton7.left + keypadButton7.right
                        && touchY > keypadButton7.top && touchY < keypadButton7.top + keypadButton7.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 36;
                    } else if (GameState.pending == 36) {
                        SoundPlayer.play(24);
                        selectedPiece = 7;
                        if (stepCounter == 1) {
                            stepCounter = 2;
                        } else {
                            stepCounter = 0;
                        }
                    }
                } else if (touchX > keypadButton8.left && touchX < keypadButton8.left + keypadButton8.right
                        && touchY > keypadButton8.top && touchY < keypadButton8.top + keypadButton8.bottom
                        && GameState.counters[28] == 2 && GameState.flags[2][5] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 37;
                    } else if (GameState.pending == 37) {
                        SoundPlayer.play(24);
                        selectedPiece = 8;
                        // Solving also needs flags[1][1] == 1 from another row of GameState.flags.
                        // Without it, even a correct run ends here with stepCounter reset to 0.
                        if (stepCounter == 5 && GameState.flags[1][1] == 1) {
                            SoundPlayer.play(25);
                            GameState.flags[2][5] = 1;
                            deactivate();
                            SaveManager.save(GameState.slot, GameState.data);
                        } else {
                            stepCounter = 0;
                        }
                    }
                }
                break;
            case 12:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 9;
                } else if (touchX > pickUpArea.left && touchX < pickUpArea.left + pickUpArea.right
                        && touchY > pickUpArea.top && touchY < pickUpArea.top + pickUpArea.bottom
                        && GameState.flags[2][5] == 1 && GameState.counters[31] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 39;
                    } else if (GameState.pending == 39) {
                        Widget.selectItem(31);
                        if (Progress.code == 22) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            case 13:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 2;
                } else if (touchX > hitAreaN.left && touchX < hitAreaN.left + hitAreaN.right
                        && touchY > hitAreaN.top && touchY < hitAreaN.top + hitAreaN.bottom) {
                    if (GameState.hover) {
                        GameState.pending = 18;
                    } else if (GameState.pending == 18) {
                        // The sound plays only when opening. Closing clears the flag silently, and
                        // that also disables hitAreaS.
                        if (GameState.flags[2][1] == 0) {
                            SoundPlayer.play(26);
                            GameState.flags[2][1] = 1;
                        } else {
                            GameState.flags[2][1] = 0;
                        }
                    }
                } else if (touchX > hitAreaS.left && touchX < hitAreaS.left + hitAreaS.right
                        && touchY > hitAreaS.top && touchY < hitAreaS.top + hitAreaS.bottom
                        && GameState.flags[2][1] == 1 && GameState.selected == 1) {
                    if (GameState.hover) {
                        GameState.pending = 19;
                    } else if (GameState.pending == 19) {
                        // hitAreaS takes the selected item 1 only while flags[2][1] is set, marks
                        // it used and selects item 2.
                        GameState.counters[1] = 2;
                        Widget.selectItem(2);
                    }
                }
                break;
            case 14:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 2;
                } else if (touchX > hitAreaR.left && touchX < hitAreaR.left + hitAreaR.right
                        && touchY > hitAreaR.top && touchY < hitAreaR.top + hitAreaR.bottom
                        && GameState.counters[27] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 17;
                    } else if (GameState.pending == 17) {
                        Widget.selectItem(27);
                        if (Progress.code == 25) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            case 15:
                if (hitArea(3, touchX, touchY)) {
                    GameState.mode = 1;
                } else if (touchX > hitAreaU.left && touchX < hitAreaU.left + hitAreaU.right
                        && touchY > hitAreaU.top && touchY < hitAreaU.top + hitAreaU.bottom
                        && GameState.counters[28] == 0) {
                    if (GameState.hover) {
                        GameState.pending = 21;
                    } else if (GameState.pending == 21) {
                        Widget.selectItem(28);
                        if (Progress.code == 21) {
                            Widget.confirmSelection();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each block advances the inherited step by one when checkInterval(800) passes while that
     * scene's sequence runs (mode >= 1). Each scene ends its sequence with activate() at a fixed
     * step, pairing with the deactivate() call made in handleTouch.
     */
    @Override
    public final void update() {
        // The scene-8 sequence ends at step 12. Odd steps 3 to 9 play sound 21 and step 11 plays
        // sound 22, matching the backgrounds chosen in draw().
        if (GameState.mode == 8 && mode >= 1 && checkInterval(800)) {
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

        // At step 4 the scene itself changes to 6, so none of the later blocks in this call
        // matches scene 7 again.
        if (GameState.mode == 7 && mode >= 1 && checkInterval(800)) {
            mode += 1;
            if (mode == 3) {
                SoundPlayer.play(20);
            }
            if (mode == 4) {
                GameState.mode = 6;
                activate();
                SoundPlayer.play(38);
            }
        }
        // Steps 2 to 4 each play a sound and steps 5 to 7 are silent frames. activate() comes at
        // step 8.
        if (GameState.mode == 4 && mode >= 1 && checkInterval(800)) {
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
        if (GameState.mode == 10 && mode >= 1 && checkInterval(800)) {
            mode += 1;
            if (mode == 3) {
                SoundPlayer.play(24);
            }
            if (mode == 4) {
                activate();
            }
        }
        if (GameState.mode == 11) {
            // The upper bound of 3 stops this block once step 4 is reached, unlike the scene-8, 7,
            // 4 and 10 blocks.
            if (mode >= 1 && mode <= 3 && checkInterval(800)) {
                mode += 1;
                if (mode == 3) {
                    SoundPlayer.play(10);
                }
                if (mode == 4) {
                    selectedPiece = 0;
                    activate();
                    SoundPlayer.play(38);
                }
            }
        }
        if (GameState.mode == 5) {
            // The first phase covers steps 1 to 4. The bound of 3 leaves steps 5 and up to the
            // finale block below.
            if (mode >= 1 && mode <= 3 && checkInterval(800)) {
                mode += 1;
                if (mode == 1 || mode == 3) {
                    SoundPlayer.play(28);
                }
                if (mode == 4) {
                    // Only accepted pieces raise progress and clear the selection. Items 29 and 31
                    // play sound 27 and keep the item selected.
                    int selected = GameState.selected;
                    if (selected == 27) {
                        SoundPlayer.play(25);
                        progress++;
                        GameState.selected = 0;
                        Tutorial.hintOne = true;
                    } else if (selected == 30) {
                        SoundPlayer.play(25);
                        progress++;
                        GameState.selected = 0;
                        Tutorial.hintTwo = true;
                    } else if (selected == 32) {
                        SoundPlayer.play(25);
                        progress++;
                        GameState.selected = 0;
                        Tutorial.hintThree = true;
                    } else if (selected == 29) {
                        SoundPlayer.play(27);
                        Tutorial.hintTwo = true;
                    } else if (selected == 31) {
                        SoundPlayer.play(27);
                        Tutorial.hintThree = true;
                    }
                    // Below 3 the sequence ends here. At 3 it jumps to step 5 and the finale block
                    // takes over.
                    if (progress != 3) {
                        activate();
                    } else {
                        mode = 5;
                    }
                }
            }
        }
        if (GameState.mode == 5) {
            // The finale runs steps 5 to 8: draw() shows steps 6 and 7, sound 20 plays at step 7,
            // and activate() comes at step 8.
            if ((mode == 5 || mode == 6 || mode == 7) && checkInterval(800)) {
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
