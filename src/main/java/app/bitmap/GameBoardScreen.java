/*
 * Draws one board scene from Assets bitmaps and runs its timing and touch logic, sharing state
 * through AppContext.GameState and a few static fields. Each call of updateAnimation advances two
 * things. One is a four-phase fade for held items 19, 37, 23 and 33. The other, while the
 * how-to-play panel is open, is a step counter that moves a piece from posX/posY toward
 * targetX/targetY. drawScene reads variant, step and the mover position, so it shows whatever
 * updateAnimation or onTouch last set. onTouch acts on a release only after a matching press, and
 * switches layouts through resetLayoutZero and resetLayoutOne. Every timed wait goes through
 * isIntervalElapsed and its single lastTickMs timer, which the fade and the panel steps share.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;

/**
 * Draws and drives one board scene: two layout variants animated step by step while the panel is
 * open, a fade sequence for four screens, and the touch handling for its buttons and overlays.
 * Layout values are in layout units, scaled by scale and shifted by designBaseline and baselineY.
 */
public final class GameBoardScreen {

    /**
     * Set true when the fade enters phase 1 and cleared once the emitter has started in phase 3,
     * so world.start and sound 35 run only once per fade sequence.
     */
    public boolean animating;
    /**
     * Chosen in phase 2 of updateAnimation. For heldItem 37 it is 1 if unlocks[19] is 0, else 3;
     * for 19 it is 2 if unlocks[37] is 0, else 3; it is 4 for 23 and 5 for 33.
     */
    public static int animMode;
    /**
     * Fade phase. 0 waits 1000 ms, 1 raises alpha, 2 waits 600 ms, and 3 lowers alpha and waits
     * 2000 ms before going back to 0.
     */
    public int animPhase;
    /**
     * Fade level, kept within 0 to 255 by the clamps in phases 1 and 3 of updateAnimation.
     */
    public int alpha;

    public static int hintFrames;
    public static int hintNumber;

    /**
     * A value of 0 means no wait is running; the next isIntervalElapsed call starts timing from
     * that moment. Callers set it back to 0 after each step so the next wait counts from its own
     * first call.
     */
    public long lastTickMs;

    public RectF boardRectF;
    public RectF infoRect;

    public Matrix transform;

    /**
     * Multiplier from layout units to pixels, used by drawScene, both reset methods and
     * updateAnimation. posX, posY, targetX and targetY already hold values multiplied by it.
     */
    public float scale;
    public RectF bannerRect;
    public RectF footerRect;

    /**
     * Layout row that maps to baselineY. A row above it is drawn (designBaseline - row) * scale
     * pixels above baselineY, and a row below it is drawn the same distance below.
     */
    public int designBaseline;
    public int baselineY;

    /**
     * Only one layer takes touches at a time: the title dialog first, then the hint dialog, then
     * the how-to-play pages. The main buttons act only when all three are closed.
     */
    public boolean titleDialogOpen;
    public boolean hintDialogOpen;
    /**
     * onTouch hit-tests each of these Rects by adding right to left and bottom to top, so right
     * and bottom act as a width and a height there.
     */
    public Rect showHintRect;
    public Rect titleYesRect;
    public Rect backRect;
    public Rect backToTitleRect;
    public Rect hintRect;
    public Rect closeRect;

    /**
     * 0 or 1. It picks the piece layout in drawScene and the step table in updateAnimation. Only
     * resetLayoutZero and resetLayoutOne change it.
     */
    public int variant;
    public Rect howToPlayRect;
    public Rect soundToggleRect;
    public Rect howToCloseRect;
    public Rect nextPageRect;
    public Rect prevPageRect;
    public Rect unusedRect;
    public Rect hintCloseRect;

    /**
     * Index into the step table of the current variant: 0 to 9 in variant 0 and 0 to 11 in variant
     * 1. Each table's last step resets the layout, which starts it over at 0.
     */
    public int step;
    /**
     * Mover position in pixels. updateAnimation moves it toward targetX/targetY by fixed amounts
     * per call and snaps onto the target on overshoot.
     */
    public int posX;
    public int posY;
    public int targetX;
    public int targetY;

    /**
     * These fields are static, so every instance shares the panel state and the hintShown flag.
     */
    public static boolean howToPlayOpen;
    public static boolean hintShown;

    public final void drawScene(Canvas canvas, Paint paint) {
        // Background, drawn first so every piece lands over it. Its top edge is layout row 470 and
        // its left edge column 0.
        Bitmap bitmap = Assets.image342;
        int designBaseline = this.designBaseline;
        int baselineY = this.baselineY;
        float scale = this.scale;

        if (bitmap != null) {
            // Every y position follows baselineY - (designBaseline - k) * scale, where k is a
            // layout row. With baselineY 1000, designBaseline 1480 and scale 0.5, row 690 lands at
            // 1000 - 790 * 0.5 = 605. Every x position is the layout column times scale.
            canvas.drawBitmap(bitmap, scale * 0.0f, baselineY - ((designBaseline - 470) * scale), paint);
        }

        // Three pieces at row 690, in columns 418, 540 and 784, appear in both variants. Variant 0
        // adds a fourth in column 662, and variant 1 draws other pieces there depending on step.
        Bitmap bitmapS52 = Assets.piece343X512Y768;

        if (bitmapS52 != null) {
            canvas.drawBitmap(bitmapS52, 418.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
        }
        if (bitmapS52 != null) {
            canvas.drawBitmap(bitmapS52, 540.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
        }
        if (bitmapS52 != null) {
            canvas.drawBitmap(bitmapS52, 784.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
        }
        Bitmap bitmapS53;
        Bitmap bitmapS54;
        // Pieces are drawn back to front, so a later draw at the same spot covers an earlier one.
        // The step checks below rely on that order.
        if (this.variant == 0) {
            Bitmap bitmapS55 = Assets.piece343X512Y768;
            if (bitmapS55 != null) {
                canvas.drawBitmap(bitmapS55, 662.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
            }
            // From step 8 on, piece343X512Y0 replaces piece343X0Y0 at the same spot.
            if (this.step >= 8) {
                bitmapS53 = Assets.piece343X512Y0;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, 300.0f * scale, baselineY - ((designBaseline - 830) * scale), paint);
                }
            } else {
                bitmapS53 = Assets.piece343X0Y0;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, 300.0f * scale, baselineY - ((designBaseline - 830) * scale), paint);
                }
            }
            // Steps 5 to 7 draw piece343X612Y768 in place of piece343X512Y768 at column 298. From
            // step 2 to step 7, piece343X768Y512 is then drawn over it.
            if (step < 5 || step > 7) {
                bitmapS54 = Assets.piece343X512Y768;
                if (bitmapS54 != null) {
                    canvas.drawBitmap(bitmapS54, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            } else {
                Bitmap bitmapU5 = Assets.piece343X612Y768;
                if (bitmapU5 != null) {
                    canvas.drawBitmap(bitmapU5, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            }
            if (step >= 2 && step <= 7) {
                Bitmap bitmapT5 = Assets.piece343X768Y512;
                if (bitmapT5 != null) {
                    canvas.drawBitmap(bitmapT5, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            }
            // Row 1480 is designBaseline in the worked example, so with those numbers these pieces
            // land exactly on baselineY. Variant 1 uses piece343X612Y868 and piece343X812Y768 in
            // the same two columns.
            Bitmap bitmapX5 = Assets.piece343X512Y868;
            if (bitmapX5 != null) {
                canvas.drawBitmap(bitmapX5, 542.0f * scale, baselineY - ((designBaseline - 1480) * scale), paint);
            }
            Bitmap bitmapA5 = Assets.piece343X712Y768;
            if (bitmapA5 != null) {
                canvas.drawBitmap(bitmapA5, 841.0f * scale, baselineY - ((designBaseline - 1480) * scale), paint);
            }
            // piece343X768Y512Alt shows only at steps 0 and 1, until the first move ends.
            if (this.step <= 1 && (bitmapS53 = Assets.piece343X768Y512Alt) != null) {
                canvas.drawBitmap(bitmapS53, 393.0f * scale, baselineY - ((designBaseline - 1116) * scale), paint);
            }
            // Steps 2, 5 and 8 are the pauses after each move in variant 0. During them
            // piece343X256Y768Alt replaces piece343X256Y768, shifted 12 scaled units right and
            // down. posX and posY are already in pixels, so only that offset is scaled.
            if (step == 2 || step == 5 || step == 8) {
                bitmapS53 = Assets.piece343X256Y768Alt;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, this.posX + (12.0f * scale), this.posY + (scale * 12.0f), paint);
                }
            } else {
                // During moves and the other waits, the plain mover is drawn at its exact pixel
                // position with no offset.
                bitmapS53 = Assets.piece343X256Y768;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, this.posX, this.posY, paint);
                }
            }
        } else {
            // In variant 1, piece343X0Y0 stays in column 300 at every step. Unlike variant 0, it
            // has no switch at step 8.
            Bitmap bitmapS55 = Assets.piece343X0Y0;
            if (bitmapS55 != null) {
                canvas.drawBitmap(bitmapS55, 300.0f * scale, baselineY - ((designBaseline - 830) * scale), paint);
            }
            Bitmap bitmapY5 = Assets.piece343X612Y868;
            if (bitmapY5 != null) {
                canvas.drawBitmap(bitmapY5, 542.0f * scale, baselineY - ((designBaseline - 1480) * scale), paint);
            }
            Bitmap bitmapC5 = Assets.piece343X812Y768;
            if (bitmapC5 != null) {
                canvas.drawBitmap(bitmapC5, 841.0f * scale, baselineY - ((designBaseline - 1480) * scale), paint);
            }
            // At column 662, piece343X512Y768 is drawn at steps 0, 1 and from 10 on, and
            // piece343X612Y768 at steps 2 to 9.
            if (step == 0 || step == 1 || step >= 10) {
                bitmapS53 = Assets.piece343X512Y768;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, 662.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            } else {
                Bitmap bitmapU52 = Assets.piece343X612Y768;
                if (bitmapU52 != null) {
                    canvas.drawBitmap(bitmapU52, 662.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            }
            // Column 298 shows piece343X612Y768 only at steps 7 to 9, the three steps after the
            // mover's second move in variant 1.
            if (step >= 7 && step <= 9) {
                Bitmap bitmapU53 = Assets.piece343X612Y768;
                if (bitmapU53 != null) {
                    canvas.drawBitmap(bitmapU53, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            } else {
                Bitmap bitmapS56 = Assets.piece343X512Y768;
                if (bitmapS56 != null) {
                    canvas.drawBitmap(bitmapS56, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            }
            // piece343X256Y512 and piece343X0Y512 cover both columns only until step 10.
            if (this.step < 10) {
                Bitmap bitmapE5 = Assets.piece343X256Y512;
                if (bitmapE5 != null) {
                    canvas.drawBitmap(bitmapE5, 662.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
                Bitmap bitmapF5 = Assets.piece343X0Y512;
                if (bitmapF5 != null) {
                    canvas.drawBitmap(bitmapF5, 298.0f * scale, baselineY - ((designBaseline - 690) * scale), paint);
                }
            }
            // piece343X0Y768 appears from step 4 on. piece343X256Y512Alt is drawn over it before
            // step 10 and piece343X512Y512 from step 10 on.
            if (this.step >= 4) {
                // Layout column 470 at row 1000. In the worked example, 1000 - (1480 - 1000) * 0.5
                // puts its top at y 760.
                Bitmap bitmapI5 = Assets.piece343X0Y768;
                if (bitmapI5 != null) {
                    canvas.drawBitmap(bitmapI5, 470.0f * scale, baselineY - ((designBaseline - 1000) * scale), paint);
                }
                if (this.step < 10) {
                    Bitmap bitmapG5 = Assets.piece343X256Y512Alt;
                    if (bitmapG5 != null) {
                        canvas.drawBitmap(bitmapG5, 470.0f * scale, baselineY - ((designBaseline - 1000) * scale), paint);
                    }
                } else {
                    Bitmap bitmapH5 = Assets.piece343X512Y512;
                    if (bitmapH5 != null) {
                        canvas.drawBitmap(bitmapH5, 470.0f * scale, baselineY - ((designBaseline - 1000) * scale), paint);
                    }
                }
            }
            // In variant 1, steps 2, 4, 7 and 10 draw piece343X256Y768Alt in place of
            // piece343X256Y768, with the same offset as in variant 0.
            if (step == 2 || step == 4 || step == 7 || step == 10) {
                bitmapS53 = Assets.piece343X256Y768Alt;
                if (bitmapS53 != null) {
                    canvas.drawBitmap(bitmapS53, this.posX + (12.0f * scale), this.posY + (scale * 12.0f), paint);
                }
            } else {
                bitmapS54 = Assets.piece343X256Y768;
                if (bitmapS54 != null) {
                    canvas.drawBitmap(bitmapS54, this.posX, this.posY, paint);
                }
            }
        }
        // Drawn in both variants. Row 1680 lies 200 units below designBaseline, so with baselineY
        // 1000 and scale 0.5 its top is at 1000 + 100 = 1100.
        Bitmap bitmapD5 = Assets.piece343X712Y868;
        if (bitmapD5 != null) {
            canvas.drawBitmap(bitmapD5, 425.0f * scale, baselineY - ((designBaseline - 1680) * scale), paint);
        }
        Bitmap bitmapB5;
        // The last draw of the scene. Variant 0 uses piece343X812Y768Rot180 and variant 1 uses
        // piece343X712Y768Rot180. The early returns on null skip only this draw, because nothing
        // follows it.
        if (this.variant == 0) {
            bitmapB5 = Assets.piece343X812Y768Rot180;
            if (bitmapB5 == null) {
                return;
            }
        } else {
            bitmapB5 = Assets.piece343X712Y768Rot180;
            if (bitmapB5 == null) {
                return;
            }
        }
        canvas.drawBitmap(bitmapB5, 242.0f * scale, baselineY - ((designBaseline - 1480) * scale), paint);
    }

    /**
     * Starts variant 0 from step 0. The mover begins at column 770, row 1250 and aims first at
     * column 375, row 1164. Values are truncated to int: with scale 0.75, posX is (int) 577.5 =
     * 577. Clearing lastTickMs makes the 700 ms wait of step 0 count from the next updateAnimation
     * call.
     */
    public final void resetLayoutZero() {
        this.variant = 0;
        this.step = 0;
        float scale = this.scale;
        int baselineY = this.baselineY;
        this.posX = (int) (770.0f * scale);
        this.posY = (int) (baselineY - ((this.designBaseline - 1250) * scale));
        this.targetX = (int) (375.0f * scale);
        this.targetY = (int) (baselineY - ((this.designBaseline - 1164) * scale));
        this.lastTickMs = 0L;
    }

    /**
     * Starts variant 1 from step 0. The mover begins at column 520, row 1150 and aims first at
     * column 652, row 749. Step 7 of this variant sets the target back to column 520, row 1150, so
     * the loop restarts from where the mover ends.
     */
    public final void resetLayoutOne() {
        this.variant = 1;
        this.step = 0;
        float scale = this.scale;
        int baselineY = this.baselineY;
        this.posX = (int) (520.0f * scale);
        this.posY = (int) (baselineY - ((this.designBaseline - 1150) * scale));
        this.targetX = (int) (652.0f * scale);
        this.targetY = (int) (baselineY - ((this.designBaseline - 749) * scale));
        this.lastTickMs = 0L;
    }

    /**
     * AppContext.GameState.touching tells a press from a release. Only one layer takes input. The
     * main buttons act when no overlay is open; otherwise the title dialog, the hint dialog and the
     * how-to-play pages are checked in that order.
     */
    public final void onTouch(float touchX, float touchY) {
        // The four held items below are the ones whose fade runs in updateAnimation.
        // GameState.heldItem goes back to 0 at the end of phase 3, and only then do touches reach
        // the buttons here.
        int heldItem = AppContext.GameState.heldItem;
        // these screens run their timed sequence in updateAnimation and take no touches
        if (heldItem == 19 || heldItem == 37 || heldItem == 23 || heldItem == 33) {
            return;
        }
        // Taken before any button is tested. When all overlays are closed, the main-button block
        // returns at its end. A release that opens a dialog there therefore has its dialog buttons
        // tested only on the next call.
        boolean optionOne = this.titleDialogOpen;
        if (!optionOne && !this.hintDialogOpen && !howToPlayOpen) {
            Rect rect = this.backRect;
            // The bounds are strict, so a touch on the edge misses. With left 100 and right 80,
            // only x strictly between 100 and 180 counts. Each main button is tested in turn, so
            // if two areas overlap, the later one's id ends up in pressedId.
            if (touchX > rect.left && touchX < rect.left + rect.right && touchY > rect.top && touchY < rect.top + rect.bottom) {
                // A button acts over two calls. While pressing, the call records the button's id in
                // GameState.pressedId. The release call acts only if that id is still recorded,
                // so both press and release must land on this button.
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 1;
                } else if (AppContext.GameState.pressedId == 1) {
                    sound.SoundPlayer.play(3);
                    // Hides the panel and plays sound 3. Asset group 105, recycled on the next
                    // line, is the group that showHintRect loads in the hint dialog.
                    AppContext.GameState.panelVisible = false;
                    // Bitmaps are recycled only when loaded is 1 and hintShown is false.
                    if (Assets.loaded == 1 && !hintShown) {
                        Assets.recycleBitmaps(105);
                    }
                }
            }
            Rect rect2 = this.backToTitleRect;
            boolean present2 = touchX > rect2.left && touchX < rect2.left + rect2.right && touchY > rect2.top && touchY < rect2.top + rect2.bottom;
            if (present2) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 2;
                } else if (AppContext.GameState.pressedId == 2) {
                    // Opens the title dialog without a sound. Its own closeRect plays sound 3 when
                    // it closes.
                    this.titleDialogOpen = true;
                }
            }
            Rect rect3 = this.hintRect;
            boolean present3 = touchX > rect3.left && touchX < rect3.left + rect3.right && touchY > rect3.top && touchY < rect3.top + rect3.bottom;
            if (present3) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 3;
                } else if (AppContext.GameState.pressedId == 3) {
                    // Opening the hint dialog leaves hintShown unchanged. That flag decides
                    // whether the dialog offers showHintRect or only hintCloseRect.
                    this.hintDialogOpen = true;
                }
            }
            Rect rect4 = this.howToPlayRect;
            boolean inButton = touchX > rect4.left && touchX < rect4.left + rect4.right && touchY > rect4.top && touchY < rect4.top + rect4.bottom;
            if (inButton) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 4;
                } else if (AppContext.GameState.pressedId == 4) {
                    // variant and step are not reset here, so updateAnimation resumes from
                    // whatever they hold. After a close through howToCloseRect, that is variant 0
                    // at step 0.
                    howToPlayOpen = true;
                }
            }
            Rect rect5 = this.soundToggleRect;
            boolean hit5 = touchX > rect5.left && touchX < rect5.left + rect5.right && touchY > rect5.top && touchY < rect5.top + rect5.bottom;
            if (hit5) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 5;
                } else if (AppContext.GameState.pressedId == 5) {
                    // GameState.soundMode switches between 0 and 1, together with volume and the
                    // music player's volume. With currentScene 7 and currentSub 4, or with
                    // deviceRunning set, the pool stream is stopped on mute and sound 33 is played
                    // again on unmute.
                    if (AppContext.GameState.soundMode == 0) {
                        AppContext.GameState.soundMode = 1;
                        AppContext.GameState.volume = 0.0f;
                        MediaPlayer mediaPlayer = sound.SoundPlayer.musicPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0.0f, 0.0f);
                        }
                        // The same scene 7, sub 4 or deviceRunning check guards the loop-stream
                        // stop in the title dialog's Yes path.
                        if ((AppContext.GameState.currentScene == 7 && AppContext.GameState.currentSub == 4) || AppContext.GameState.deviceRunning) {
                            sound.SoundPlayer.soundPool.stop(sound.SoundPlayer.loopStreamId);
                        }
                    } else {
                        AppContext.GameState.soundMode = 0;
                        AppContext.GameState.volume = 1.0f;
                        MediaPlayer mediaPlayer2 = sound.SoundPlayer.musicPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.setVolume(1.0f, 1.0f);
                        }
                        if ((AppContext.GameState.currentScene == 7 && AppContext.GameState.currentSub == 4) || AppContext.GameState.deviceRunning) {
                            sound.SoundPlayer.play(33);
                        }
                    }
                }
            }
            int unusedLeft = this.unusedRect.left;
            return;
        }
        if (optionOne) {
            // Title dialog: Yes ends the session on release, and closeRect, tested after it, only
            // closes the dialog.
            Rect rect6 = this.titleYesRect;
            boolean hit6 = touchX > rect6.left && touchX < rect6.left + rect6.right && touchY > rect6.top && touchY < rect6.top + rect6.bottom;
            if (hit6) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 7;
                } else if (AppContext.GameState.pressedId == 7) {
                    // Yes stops all sounds, clears touchEnabled, sets fading and fadeMode 1, and
                    // saves progress. It then posts to the view's handler, and tutorialStep is set
                    // after the post.
                    sound.SoundPlayer.stopMusic();
                    if ((AppContext.GameState.currentScene == 7 && AppContext.GameState.currentSub == 4) || AppContext.GameState.deviceRunning) {
                        sound.SoundPlayer.soundPool.stop(sound.SoundPlayer.loopStreamId);
                    }
                    AppContext.GameState.touchEnabled = false;
                    AppContext.GameState.fading = true;
                    AppContext.GameState.fadeMode = 1;
                    storage.SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                    AppContext.GameState.activity.handler.post(new androidx.emoji2.text.UiTask(4));
                    AppContext.GameState.tutorialStep = 1;
                }
            }
            // closeRect and pressedId 6 serve both the title dialog and the hint dialog. This
            // causes no clash, because each call handles only one dialog.
            Rect rect7 = this.closeRect;
            boolean hitClose = touchX > rect7.left && touchX < rect7.left + rect7.right && touchY > rect7.top && touchY < rect7.top + rect7.bottom;
            if (!hitClose) {
                return;
            }
            if (AppContext.GameState.touching) {
                AppContext.GameState.pressedId = 6;
            } else if (AppContext.GameState.pressedId == 6) {
                sound.SoundPlayer.play(3);
                this.titleDialogOpen = false;
            }
            return;
        } else if (this.hintDialogOpen) {
            // While hintShown, the hint dialog tests only hintCloseRect, which closes it.
            // showHintRect and closeRect are not tested.
            if (hintShown) {
                Rect rect9 = this.hintCloseRect;
                boolean hit9 = touchX > rect9.left && touchX < rect9.left + rect9.right && touchY > rect9.top && touchY < rect9.top + rect9.bottom;
                if (!hit9) {
                    return;
                }
                // Pressing records 9, and the release closes the dialog with sound 3. A release
                // after a press elsewhere does nothing.
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 9;
                    return;
                } else if (AppContext.GameState.pressedId == 9) {
                    sound.SoundPlayer.play(3);
                    this.hintDialogOpen = false;
                    return;
                } else {
                    return;
                }
            }
            // Shown while hintShown is false. Release loads asset group 105 and posts UiTask(5).
            // This branch does not set hintShown or close the dialog itself.
            Rect rect10 = this.showHintRect;
            boolean hit10 = touchX > rect10.left && touchX < rect10.left + rect10.right && touchY > rect10.top && touchY < rect10.top + rect10.bottom;
            if (hit10) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 8;
                } else if (AppContext.GameState.pressedId == 8) {
                    AppContext.GameState.activity.gameView.loadAssets(105);
                    AppContext.GameState.activity.handler.post(new androidx.emoji2.text.UiTask(5));
                }
            }
            // Closes the hint dialog with sound 3, using the same id 6 as the title dialog's
            // close.
            Rect rect11 = this.closeRect;
            boolean hit11 = touchX > rect11.left && touchX < rect11.left + rect11.right && touchY > rect11.top && touchY < rect11.top + rect11.bottom;
            if (!hit11) {
                return;
            }
            if (AppContext.GameState.touching) {
                AppContext.GameState.pressedId = 6;
                return;
            } else if (AppContext.GameState.pressedId == 6) {
                sound.SoundPlayer.play(3);
                this.hintDialogOpen = false;
                return;
            } else {
                return;
            }
        } else if (!howToPlayOpen) {
            return;
        } else {
            // How-to-play pages: close, next and previous are tested in that order in the same
            // call.
            Rect rect12 = this.howToCloseRect;
            boolean hit12 = touchX > rect12.left && touchX < rect12.left + rect12.right && touchY > rect12.top && touchY < rect12.top + rect12.bottom;
            if (hit12) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 10;
                } else if (AppContext.GameState.pressedId == 10) {
                    // Closing the pages closes the panel and puts the scene back to variant 0 at step 0.
                    sound.SoundPlayer.play(3);
                    howToPlayOpen = false;
                    resetLayoutZero();
                }
            }
            // Next page applies only in variant 0. It switches to variant 1 at step 0 through
            // resetLayoutOne.
            Rect rect13 = this.nextPageRect;
            boolean hit13 = touchX > rect13.left && touchX < rect13.left + rect13.right && touchY > rect13.top && touchY < rect13.top + rect13.bottom;
            if (hit13 && this.variant == 0) {
                if (AppContext.GameState.touching) {
                    AppContext.GameState.pressedId = 12;
                } else if (AppContext.GameState.pressedId == 12) {
                    // After the switch to variant 1, the previous-page test below passes its variant
                    // check. GameState.pressedId still holds 12, not 11, so the same release
                    // cannot chain back to variant 0.
                    resetLayoutOne();
                }
            }
            Rect rect14 = this.prevPageRect;
            boolean hit14 = touchX > rect14.left && touchX < rect14.left + rect14.right && touchY > rect14.top && touchY < rect14.top + rect14.bottom;
            // The previous page applies only in variant 1 and restores variant 0.
            if (!hit14 || this.variant != 1) {
                return;
            }
            if (AppContext.GameState.touching) {
                AppContext.GameState.pressedId = 11;
                return;
            } else if (AppContext.GameState.pressedId == 11) {
                // Returns to variant 0 at step 0. Like the next-page switch, it plays no sound,
                // whereas howToCloseRect plays sound 3.
                resetLayoutZero();
                return;
            } else {
                return;
            }
        }
    }

    public final boolean isIntervalElapsed(int intervalMs) {
        // The first call after a reset only starts the timer. With lastTickMs 0 and a call at
        // t=5000, it stores 5000 and returns false. For 500 ms, a call at 5500 still returns
        // false, because the test is strictly greater, and a call at 5501 or later returns true. A
        // true result restarts the timer from now.
        if (this.lastTickMs == 0) {
            this.lastTickMs = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        if (now - this.lastTickMs > ((long) intervalMs)) {
            this.lastTickMs = now;
            return true;
        }
        return false;
    }

    public final void updateAnimation() {
        // Runs both the held-item fade and the how-to-play steps in one call. The fade block has
        // no return, so the panel steps below can advance in the same call.
        int heldItem = AppContext.GameState.heldItem;
        int designBaseline = this.designBaseline;
        int baselineY = this.baselineY;
        float scale = this.scale;
        boolean dialogOpen = false;
        boolean dialogShown = (heldItem == 19 || heldItem == 37 || heldItem == 23 || heldItem == 33);
        if (dialogShown) {
            dialogOpen = dialogShown;
        }
        if (dialogOpen) {
            // Phase 0 waits 1000 ms after the first call that sees one of the four held items,
            // then starts the fade from alpha 0.
            if (this.animPhase == 0) {
                if (isIntervalElapsed(1000)) {
                    this.alpha = 0;
                    this.animPhase = 1;
                    this.animating = true;
                    this.lastTickMs = 0L;
                }
            } else if (this.animPhase == 1) {
                // Alpha rises by 8 per call and is clamped at 255. From 0, the 32nd call goes from
                // 248 to 256, which is clamped to 255. The 33rd call finds it above 254 and moves
                // to phase 2.
                if (this.alpha <= 254) {
                    this.alpha += 8;
                    if (this.alpha >= 255) {
                        this.alpha = 255;
                    }
                } else {
                    this.animPhase = 2;
                }
            } else if (this.animPhase == 2) {
                // Phase 2 holds full alpha for 600 ms, then picks animMode. It reads
                // GameState.heldItem again, which matches the local value within this call.
                if (isIntervalElapsed(600)) {
                    if (AppContext.GameState.heldItem == 37) {
                        if (AppContext.GameState.unlocks[19] == 0) {
                            animMode = 1;
                        } else {
                            animMode = 3;
                        }
                    } else if (AppContext.GameState.heldItem == 19) {
                        if (AppContext.GameState.unlocks[37] == 0) {
                            animMode = 2;
                        } else {
                            animMode = 3;
                        }
                    } else if (AppContext.GameState.heldItem == 23) {
                        animMode = 4;
                    } else if (AppContext.GameState.heldItem == 33) {
                        animMode = 5;
                    }
                    this.animPhase = 3;
                    this.lastTickMs = 0L;
                }
            } else if (this.animPhase == 3) {

                // Alpha falls by 98 per call: 255, 157, 59, then below 0, which is clamped to 0.
                // The emitter starts on the second call, when alpha first drops under 100. Its
                // start point depends on heldItem: column 535 row 700 for 37, 535/1200 for 19,
                // 600/900 for 23 and 360/1080 for 33.
                this.alpha -= 98;
                if (this.animating && this.alpha < 100) {
                    if (heldItem == 37) {
                        AppContext.GameState.activity.gameView.world.start(535.0f * scale, baselineY - ((designBaseline - 700) * scale));
                    } else if (heldItem == 19) {
                        AppContext.GameState.activity.gameView.world.start(535.0f * scale, baselineY - ((designBaseline - 1200) * scale));
                    } else if (heldItem == 23) {
                        AppContext.GameState.activity.gameView.world.start(600.0f * scale, baselineY - ((designBaseline - 900) * scale));
                    } else if (heldItem == 33) {
                        AppContext.GameState.activity.gameView.world.start(360.0f * scale, baselineY - ((designBaseline - 1080) * scale));
                    }
                    sound.SoundPlayer.play(35);
                    this.animating = false;
                }
                // Every later call subtracts 98 again and clamps back to 0. The 2000 ms wait
                // begins on the first call that reaches 0, since lastTickMs was cleared when phase
                // 3 began.
                if (this.alpha <= 0) {
                    this.alpha = 0;
                    // Returning GameState.heldItem to 0 ends the sequence and lets onTouch take
                    // touches again. The emitter is reset for the next sequence.
                    if (isIntervalElapsed(2000)) {
                        AppContext.GameState.heldItem = 0;
                        this.animPhase = 0;
                        AppContext.GameState.darkScreen = false;
                        AppContext.GameState.activity.gameView.world.reset();
                        this.lastTickMs = 0L;
                    }
                }
            }
        }
        // Each case returns after at most one step change, so a call advances the step table by
        // one step at most. Variant 0 steps 0 to 9 all return, so the variant 1 table runs only
        // when variant is 1.
        if (howToPlayOpen) {
            if (this.variant == 0) {
                switch (this.step) {
                    case 0:
                        // Step 0 holds the starting layout for 700 ms before the first move. Steps
                        // 2, 5 and 8 are the pauses in which drawScene shows the offset mover.
                        if (isIntervalElapsed(700)) {
                            this.step = 1;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 1:
                        // The mover goes only left and up, by fixed pixels per call that are not
                        // scaled by scale, and snaps onto the target on overshoot. The step ends
                        // only when both axes equal the target and a further 500 ms have passed.
                        // With scale 1, x goes from 770 to 375 in 44 calls at 9 pixels, and y
                        // closes 86 at 2 pixels in 43 calls.
                        if (this.posX > this.targetX) {
                            this.posX -= 9;
                            if (this.posX <= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY > this.targetY) {
                            this.posY -= 2;
                            if (this.posY <= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 2;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    // Sets the second target, column 285 at row 749. The target is set while
                    // pausing at step 2, and step 4 then moves toward it after a further 500 ms at
                    // step 3.
                    case 2:
                        if (isIntervalElapsed(500)) {
                            this.step = 3;
                            this.targetX = (int) (285.0f * scale);
                            this.targetY = (int) (baselineY - ((designBaseline - 749) * scale));
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 3:
                        if (isIntervalElapsed(500)) {
                            this.step = 4;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 4:
                        // The move goes left 2 and up 9 pixels per call. With scale 1, x closes 90
                        // in 45 calls, but y has 415 to cover and takes 47 calls with the snap, so
                        // the vertical movement finishes last. Because of the short-circuit in the
                        // check below, the 500 ms wait starts only after both axes have arrived.
                        if (this.posX > this.targetX) {
                            this.posX -= 2;
                            if (this.posX <= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY > this.targetY) {
                            this.posY -= 9;
                            if (this.posY <= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 5;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 5:
                        if (isIntervalElapsed(500)) {
                            this.step = 6;
                            // The third target, column 690 at row 1190, lies right of and below
                            // the mover. That is why step 7 increases posX and posY instead of
                            // decreasing them.
                            this.targetX = (int) (690.0f * scale);
                            this.targetY = (int) (baselineY - ((designBaseline - 1190) * scale));
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 6:
                        if (isIntervalElapsed(500)) {
                            this.step = 7;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 7:
                        // Each axis moves only toward larger values, so the step can end only if
                        // both axes start at or below their targets. With scale 1, x goes from 285
                        // to 690 in 51 calls at 8 pixels (the last snaps), and y covers 441 in
                        // exactly 49 calls at 9.
                        if (this.posX < this.targetX) {
                            this.posX += 8;
                            if (this.posX >= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY < this.targetY) {
                            this.posY += 9;
                            if (this.posY >= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 8;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 8:
                        if (isIntervalElapsed(500)) {
                            this.step = 9;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 9:
                        if (isIntervalElapsed(500)) {
                            // Loops back to step 0 with the mover at its start position.
                            // resetLayoutZero already clears lastTickMs, so the next line changes
                            // nothing.
                            resetLayoutZero();
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                }
            }
            if (this.variant == 1) {
                switch (this.step) {
                    case 0:
                        if (isIntervalElapsed(700)) {
                            this.step = 1;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 1:
                        // The first variant 1 move goes right 3 and up 9 per call. With scale 1, x
                        // goes from 520 to 652 in 44 calls, and y closes 401 in 45 calls with the
                        // snap.
                        if (this.posX < this.targetX) {
                            this.posX += 3;
                            if (this.posX >= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY > this.targetY) {
                            this.posY -= 9;
                            if (this.posY <= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 2;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 2:
                        // Steps 2 to 5 are four 500 ms waits in a row. The target for the next
                        // move is set at step 4, and step 5 adds one more wait before the move.
                        if (isIntervalElapsed(500)) {
                            this.step = 3;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 3:
                        if (isIntervalElapsed(500)) {
                            this.step = 4;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 4:
                        if (isIntervalElapsed(500)) {
                            this.step = 5;
                            this.lastTickMs = 0L;
                            this.targetX = (int) (285.0f * scale);
                            this.targetY = (int) (baselineY - ((designBaseline - 749) * scale));
                            return;
                        }
                        return;
                    case 5:
                        if (isIntervalElapsed(500)) {
                            this.step = 6;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 6:
                        // At this point the mover and the new target are both on row 749, so only
                        // x moves. With scale 1, x goes from 652 to 285 in 41 calls at 9 pixels,
                        // the last one snapping.
                        if (this.posX > this.targetX) {
                            this.posX -= 9;
                            if (this.posX <= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY > this.targetY) {
                            this.posY -= 1;
                            if (this.posY <= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 7;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 7:
                        if (isIntervalElapsed(500)) {
                            this.step = 8;
                            this.lastTickMs = 0L;
                            // The last target, column 520 at row 1150, is the start position set
                            // by resetLayoutOne, so the closing move returns the mover to where it
                            // started.
                            this.targetX = (int) (520.0f * scale);
                            this.targetY = (int) (baselineY - ((designBaseline - 1150) * scale));
                            return;
                        }
                        return;
                    case 8:
                        if (isIntervalElapsed(500)) {
                            this.step = 9;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 9:
                        // With scale 1, x goes from 285 to 520 in 47 calls at 5 pixels, and y
                        // closes 401 in 45 calls at 9 with the snap.
                        if (this.posX < this.targetX) {
                            this.posX += 5;
                            if (this.posX >= this.targetX) {
                                this.posX = this.targetX;
                            }
                        }
                        if (this.posY < this.targetY) {
                            this.posY += 9;
                            if (this.posY >= this.targetY) {
                                this.posY = this.targetY;
                            }
                        }
                        if (this.posX == this.targetX && this.posY == this.targetY && isIntervalElapsed(500)) {
                            this.step = 10;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 10:
                        if (isIntervalElapsed(500)) {
                            this.step = 11;
                            this.lastTickMs = 0L;
                            return;
                        }
                        return;
                    case 11:
                        if (isIntervalElapsed(500)) {
                            // Restarts variant 1 at step 0. The panel keeps cycling through this
                            // variant until onTouch switches it back to variant 0 or closes the
                            // panel.
                            resetLayoutOne();
                            return;
                        }
                        return;
                }
            }
        }
    }
}
