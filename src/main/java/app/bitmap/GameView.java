/*
 * Runs the game's presentation layer on one SurfaceView: it decodes and frees bitmaps per screen,
 * builds the gameplay Widget for each scene with its touch rectangles, routes touches, and paces a
 * drawing loop at about sixty frames a second. Scene changes hinge on the gameplay fade: once a
 * fade-out reports done, run calls switchScene, which frees bitmaps keyed by
 * GameState.currentScene and only then copies GameState.scene into it. Menu hand-offs follow
 * MenuScreen.screenState, and entering gameplay calls refreshView, loadAssets(150),
 * loadAssets(104) and switchScene in that order. The loop in run exits at once unless running is
 * true, and resetGame is where this class sets it. resetGame also dereferences panel and world
 * without checks, so both must be assigned before the first reset.
 */
package app.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import AppContext.GameState;
import sound.SoundPlayer;
import app.layout.Layout;

/**
 * A full-screen game surface. The loop in run runs on its own thread, started from surfaceChanged,
 * and draws every layer each frame. Touch events arrive on the UI thread and mostly set GameState
 * fields that the loop reads. Most state is held in static fields, which all instances share.
 * A frame is drawn while holding this view's lock, and the UI thread takes the same lock to
 * handle a touch or an end dialog's button, so what those free, load or set never changes in the
 * middle of a frame.
 */
public final class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    // Display metrics
    public static float screenWidth;
    /**
     * Together with screenWidth, bounds the full-canvas fade wash drawn near the end of each
     * frame; screenWidth alone also sets the width of the gameplay wash and of both white bars.
     */
    public static float screenHeight;
    /**
     * Multiplies the squared-distance slop in onTouchEvent, so a larger design scale tolerates a
     * longer drag before a press is cancelled.
     */
    public static float designScale;
    public static float unitScale;
    public static float overlayScale;

    /**
     * overlayTop and overlayBottom are the vertical extent of the gameplay fade wash in run; that
     * wash spans the full width. The panel and menu drawing in run read the same-named
     * designBaseline and baselineY fields of those screen objects, not these statics.
     */
    public static int designBaseline, baselineY, overlayTop, overlayBottom;
    // Alpha step per frame, derived from the measured frame rate
    public static int alphaStep;
    /**
     * One options object shared by every decode in this class and passed to Assets.loadSprites; it
     * is static final and configured once in the static block, so changing a flag here changes how
     * every sprite set and icon decodes.
     */
    public static final BitmapFactory.Options decodeOptions;

    static {
        // Built in a static initializer, so the options are ready before any instance calls
        // loadAssets or refreshView.
        decodeOptions = new BitmapFactory.Options();
        // With inScaled false each resource decodes at the pixel size stored in the file, so
        // bitmap dimensions do not change with the device's screen density.
        decodeOptions.inScaled = false;
        // ARGB_8888 keeps four bytes per pixel with a full alpha channel; a 512 × 512 decode
        // therefore takes 512 × 512 × 4 = 1,048,576 bytes, which is the memory the recycle calls
        // in switchScene and run hand back.
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    /**
     * The single Paint handed to the scene, the board, the panel, the menu and the overlay. Each
     * step in run that sets a color, alpha or stroke style calls reset afterwards, so the next
     * drawBitmap starts from default settings; a new step that changes this paint should do the
     * same.
     */
    public Paint paint;
    /**
     * Loop condition of run, read at the top of each pass; resetGame sets it true, and once it
     * reads false the loop returns after the current frame and its sleep have finished.
     */
    public boolean running;
    /**
     * Null until the first surfaceChanged, which creates and starts it; this class never clears
     * it, so later surface changes do not start a second loop.
     */
    public Thread thread;
    /**
     * Read by run on every frame with no null check, so it must be assigned before surfaceChanged
     * starts the thread.
     */
    public SurfaceHolder holder;

    // Scene timing / render accumulators
    public long lastFpsTime;
    /**
     * frameCounter counts frames drawn since lastFpsTime and is turned into alphaStep once a
     * second. fadeAlpha is the gameplay fade's current opacity, held within 0 to 255 by the clamps
     * in run and used by both fade washes.
     */
    public int frameCounter, fadeAlpha;

    // Game screens and helpers
    public FadeTimer splash;
    /**
     * resetGame writes titleDialogOpen on it without a null check, so it must be assigned before
     * the first reset; run and onTouchEvent check it for null before drawing or forwarding to it.
     */
    public GameBoardScreen panel;
    /**
     * Driven by run while GameState.menuRequested is set; refreshView resets its screenState and
     * alpha each time the menu sprite set loads.
     */
    public MenuScreen menu;
    /**
     * Drawn last in each frame while GameState.overlayActive is set, and given taps only when
     * gameplay, the panel and the menu do not take them.
     */
    public GameConfig overlay;
    /**
     * Cleared by every resetGame. The panel drawing in run reads the emitter of
     * GameState.activity.gameView, which is this field only when that view is this instance.
     */
    public ParticleEmitter world;
    /**
     * Current gameplay Widget built by switchScene, or null for a scene id outside 1 to 9. run and
     * onTouchEvent both copy it to a local and test it for null, so they never call through a
     * missing scene.
     */
    public Widget scene;
    // Touch input state
    public int touchX, touchY;
    /**
     * Position of the last press; moves measure their distance from here to decide whether to
     * cancel it.
     */
    public float downX, downY;
    // Bounds of the white bars drawn over the play area
    public float topBarTop, topBarBottom, bottomBarTop, bottomBarBottom;
    /**
     * resetGame reads it to choose the splash path, which loads sets 0, 106 and 107, and clears it
     * afterwards, so later resets take the menu path unless it is set true again.
     */
    public boolean firstLoad;

    /**
     * None of the fields is set here, so holder, paint and the screen objects must be assigned
     * before resetGame or the first surfaceChanged use them.
     */
    public GameView(Context context) {
        super(context);
    }

    /**
     * Maps a screen id to sprite sets and returns at once. Id 1 is remapped to set 101, ids 0 and
     * 102 to 107 pass through unchanged, and 150 decodes the icons of unlocked items. Any other
     * id, including 100 and 101 themselves, matches no case and loads nothing, so callers reach
     * set 101 only through id 1.
     */
    public final void loadAssets(int screenId) {
        switch (screenId) {
            case 0:
                Assets.loadSprites(0, getResources(), decodeOptions);
                return;
            case 1:
                Assets.loadSprites(101, getResources(), decodeOptions);
                return;
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
                Assets.loadSprites(screenId, getResources(), decodeOptions);
                return;
            case 150:
                // The numeric first arguments are resource ids passed straight to decodeResource,
                // and each unlocked slot below writes a full-size field and an alt field in
                // Assets. Every slot is tested with == 1 except slot 5, which loads for any
                // nonzero value, so a slot holding 2 counts as unlocked only at index 5. Slots 0,
                // 19, 23, 33, 37 and 40 load no icon here, and slot 26 only shares icon267.
                Resources res = getResources();
                BitmapFactory.Options opts = decodeOptions;

                // Decode the full-size and thumbnail icons of every unlocked item
                int[] unlocks = GameState.unlocks;
                if (unlocks[1] == 1) {
                    // Each icon is decoded once, and the thumbnail is scaled from that original
                    // before the same field is overwritten by the full-size copy. Swapping the two
                    // scaled lines would build the thumbnail from the already resized image. Both
                    // copies are square, altIconSize or iconSize on a side, whatever the source's
                    // aspect ratio.
                    Assets.icon320 = BitmapFactory.decodeResource(res, 2131165320, opts);
                    Assets.altIcon320 = Bitmap.createScaledBitmap(Assets.icon320, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon320 = Bitmap.createScaledBitmap(Assets.icon320, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[2] == 1) {
                    Assets.icon321 = BitmapFactory.decodeResource(res, 2131165321, opts);
                    Assets.altIcon321 = Bitmap.createScaledBitmap(Assets.icon321, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon321 = Bitmap.createScaledBitmap(Assets.icon321, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[3] == 1) {
                    Assets.icon345 = BitmapFactory.decodeResource(res, 2131165345, opts);
                    Assets.altIcon345 = Bitmap.createScaledBitmap(Assets.icon345, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon345 = Bitmap.createScaledBitmap(Assets.icon345, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[4] == 1) {
                    Assets.icon361 = BitmapFactory.decodeResource(res, 2131165361, opts);
                    Assets.altIcon361 = Bitmap.createScaledBitmap(Assets.icon361, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon361 = Bitmap.createScaledBitmap(Assets.icon361, Assets.iconSize, Assets.iconSize, true);
                }
                // The one test in this case that accepts any nonzero value instead of exactly 1.
                if (unlocks[5] != 0) {
                    Assets.icon314 = BitmapFactory.decodeResource(res, 2131165314, opts);
                    Assets.altIcon314 = Bitmap.createScaledBitmap(Assets.icon314, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon314 = Bitmap.createScaledBitmap(Assets.icon314, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[6] == 1) {
                    Assets.icon362 = BitmapFactory.decodeResource(res, 2131165362, opts);
                    Assets.altIcon362 = Bitmap.createScaledBitmap(Assets.icon362, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon362 = Bitmap.createScaledBitmap(Assets.icon362, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[7] == 1) {
                    Assets.icon619 = BitmapFactory.decodeResource(res, 2131165619, opts);
                    Assets.altIcon619 = Bitmap.createScaledBitmap(Assets.icon619, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon619 = Bitmap.createScaledBitmap(Assets.icon619, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[8] == 1) {
                    Assets.icon624 = BitmapFactory.decodeResource(res, 2131165624, opts);
                    Assets.altIcon624 = Bitmap.createScaledBitmap(Assets.icon624, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon624 = Bitmap.createScaledBitmap(Assets.icon624, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[9] == 1) {
                    // Item 9 loads three icons. icon622 and icon623 are also loaded by
                    // item 38, and icon623 by item 11, so with several of these unlocked the
                    // same icon is decoded again and the last assignment stays.
                    Assets.icon344 = BitmapFactory.decodeResource(res, 2131165344, opts);
                    Assets.altIcon344 = Bitmap.createScaledBitmap(Assets.icon344, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon344 = Bitmap.createScaledBitmap(Assets.icon344, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon622 = BitmapFactory.decodeResource(res, 2131165622, opts);
                    Assets.altIcon622 = Bitmap.createScaledBitmap(Assets.icon622, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon622 = Bitmap.createScaledBitmap(Assets.icon622, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon623 = BitmapFactory.decodeResource(res, 2131165623, opts);
                    Assets.altIcon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[10] == 1) {
                    Assets.icon338 = BitmapFactory.decodeResource(res, 2131165338, opts);
                    Assets.altIcon338 = Bitmap.createScaledBitmap(Assets.icon338, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon338 = Bitmap.createScaledBitmap(Assets.icon338, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[11] == 1) {
                    Assets.icon623 = BitmapFactory.decodeResource(res, 2131165623, opts);
                    Assets.altIcon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[12] == 1) {
                    Assets.icon313 = BitmapFactory.decodeResource(res, 2131165313, opts);
                    Assets.altIcon313 = Bitmap.createScaledBitmap(Assets.icon313, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon313 = Bitmap.createScaledBitmap(Assets.icon313, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[13] == 1) {
                    Assets.icon310 = BitmapFactory.decodeResource(res, 2131165310, opts);
                    Assets.altIcon310 = Bitmap.createScaledBitmap(Assets.icon310, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon310 = Bitmap.createScaledBitmap(Assets.icon310, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[14] == 1) {
                    Assets.icon308 = BitmapFactory.decodeResource(res, 2131165308, opts);
                    Assets.altIcon308 = Bitmap.createScaledBitmap(Assets.icon308, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon308 = Bitmap.createScaledBitmap(Assets.icon308, Assets.iconSize, Assets.iconSize, true);
                }
                // Slots 15 to 18 nest: 15 loads icon309, icon312, icon311 and icon307, 16 loads
                // the last three, 17 the last two and 18 only icon307. With all four unlocked,
                // icon307 is decoded and scaled four times and the last pass's bitmaps are the
                // ones kept.
                if (unlocks[15] == 1) {
                    Assets.icon309 = BitmapFactory.decodeResource(res, 2131165309, opts);
                    Assets.altIcon309 = Bitmap.createScaledBitmap(Assets.icon309, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon309 = Bitmap.createScaledBitmap(Assets.icon309, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon312 = BitmapFactory.decodeResource(res, 2131165312, opts);
                    Assets.altIcon312 = Bitmap.createScaledBitmap(Assets.icon312, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon312 = Bitmap.createScaledBitmap(Assets.icon312, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon311 = BitmapFactory.decodeResource(res, 2131165311, opts);
                    Assets.altIcon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon307 = BitmapFactory.decodeResource(res, 2131165307, opts);
                    Assets.altIcon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[16] == 1) {
                    Assets.icon312 = BitmapFactory.decodeResource(res, 2131165312, opts);
                    Assets.altIcon312 = Bitmap.createScaledBitmap(Assets.icon312, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon312 = Bitmap.createScaledBitmap(Assets.icon312, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon311 = BitmapFactory.decodeResource(res, 2131165311, opts);
                    Assets.altIcon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon307 = BitmapFactory.decodeResource(res, 2131165307, opts);
                    Assets.altIcon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[17] == 1) {
                    Assets.icon311 = BitmapFactory.decodeResource(res, 2131165311, opts);
                    Assets.altIcon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon311 = Bitmap.createScaledBitmap(Assets.icon311, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon307 = BitmapFactory.decodeResource(res, 2131165307, opts);
                    Assets.altIcon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[18] == 1) {
                    Assets.icon307 = BitmapFactory.decodeResource(res, 2131165307, opts);
                    Assets.altIcon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon307 = Bitmap.createScaledBitmap(Assets.icon307, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[20] == 1) {
                    Assets.icon634 = BitmapFactory.decodeResource(res, 2131165634, opts);
                    Assets.altIcon634 = Bitmap.createScaledBitmap(Assets.icon634, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon634 = Bitmap.createScaledBitmap(Assets.icon634, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[21] == 1) {
                    Assets.icon359 = BitmapFactory.decodeResource(res, 2131165359, opts);
                    Assets.altIcon359 = Bitmap.createScaledBitmap(Assets.icon359, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon359 = Bitmap.createScaledBitmap(Assets.icon359, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[22] == 1) {
                    Assets.icon360 = BitmapFactory.decodeResource(res, 2131165360, opts);
                    Assets.altIcon360 = Bitmap.createScaledBitmap(Assets.icon360, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon360 = Bitmap.createScaledBitmap(Assets.icon360, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[24] == 1) {
                    Assets.icon268 = BitmapFactory.decodeResource(res, 2131165268, opts);
                    Assets.altIcon268 = Bitmap.createScaledBitmap(Assets.icon268, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon268 = Bitmap.createScaledBitmap(Assets.icon268, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[25] == 1) {
                    Assets.icon350 = BitmapFactory.decodeResource(res, 2131165350, opts);
                    Assets.altIcon350 = Bitmap.createScaledBitmap(Assets.icon350, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon350 = Bitmap.createScaledBitmap(Assets.icon350, Assets.iconSize, Assets.iconSize, true);
                }
                // icon267 is shared by items 24, 25 and 26. It is decoded only while the field is
                // null, so it loads once per load pass.
                if (((unlocks[26] == 1) || (unlocks[24] == 1)) || (unlocks[25] == 1)) {

                    if (Assets.icon267 == null) {
                        Assets.icon267 = BitmapFactory.decodeResource(res, 2131165267, opts);
                        Assets.altIcon267 = Bitmap.createScaledBitmap(Assets.icon267, Assets.altIconSize, Assets.altIconSize, true);
                        Assets.icon267 = Bitmap.createScaledBitmap(Assets.icon267, Assets.iconSize, Assets.iconSize, true);
                    }
                }
                if (unlocks[27] == 1) {
                    Assets.icon277 = BitmapFactory.decodeResource(res, 2131165277, opts);
                    Assets.altIcon277 = Bitmap.createScaledBitmap(Assets.icon277, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon277 = Bitmap.createScaledBitmap(Assets.icon277, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[28] == 1) {
                    Assets.icon287 = BitmapFactory.decodeResource(res, 2131165287, opts);
                    Assets.altIcon287 = Bitmap.createScaledBitmap(Assets.icon287, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon287 = Bitmap.createScaledBitmap(Assets.icon287, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[29] == 1) {
                    Assets.icon271 = BitmapFactory.decodeResource(res, 2131165271, opts);
                    Assets.altIcon271 = Bitmap.createScaledBitmap(Assets.icon271, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon271 = Bitmap.createScaledBitmap(Assets.icon271, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[30] == 1) {
                    Assets.icon272 = BitmapFactory.decodeResource(res, 2131165272, opts);
                    Assets.altIcon272 = Bitmap.createScaledBitmap(Assets.icon272, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon272 = Bitmap.createScaledBitmap(Assets.icon272, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[31] == 1) {
                    Assets.icon548 = BitmapFactory.decodeResource(res, 2131165548, opts);
                    Assets.altIcon548 = Bitmap.createScaledBitmap(Assets.icon548, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon548 = Bitmap.createScaledBitmap(Assets.icon548, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[32] == 1) {
                    Assets.icon549 = BitmapFactory.decodeResource(res, 2131165549, opts);
                    Assets.altIcon549 = Bitmap.createScaledBitmap(Assets.icon549, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon549 = Bitmap.createScaledBitmap(Assets.icon549, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[34] == 1) {
                    Assets.icon318 = BitmapFactory.decodeResource(res, 2131165318, opts);
                    Assets.altIcon318 = Bitmap.createScaledBitmap(Assets.icon318, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon318 = Bitmap.createScaledBitmap(Assets.icon318, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[35] == 1) {
                    Assets.icon620 = BitmapFactory.decodeResource(res, 2131165620, opts);
                    Assets.altIcon620 = Bitmap.createScaledBitmap(Assets.icon620, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon620 = Bitmap.createScaledBitmap(Assets.icon620, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[36] == 1) {
                    Assets.icon363 = BitmapFactory.decodeResource(res, 2131165363, opts);
                    Assets.altIcon363 = Bitmap.createScaledBitmap(Assets.icon363, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon363 = Bitmap.createScaledBitmap(Assets.icon363, Assets.iconSize, Assets.iconSize, true);
                }
                // Repeats the icon622 and icon623 loads of slot 9; with both slots set, the fields
                // end holding this block's copies.
                if (unlocks[38] == 1) {
                    Assets.icon622 = BitmapFactory.decodeResource(res, 2131165622, opts);
                    Assets.altIcon622 = Bitmap.createScaledBitmap(Assets.icon622, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon622 = Bitmap.createScaledBitmap(Assets.icon622, Assets.iconSize, Assets.iconSize, true);
                    Assets.icon623 = BitmapFactory.decodeResource(res, 2131165623, opts);
                    Assets.altIcon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon623 = Bitmap.createScaledBitmap(Assets.icon623, Assets.iconSize, Assets.iconSize, true);
                }
                if (unlocks[39] == 1) {
                    Assets.icon547 = BitmapFactory.decodeResource(res, 2131165547, opts);
                    Assets.altIcon547 = Bitmap.createScaledBitmap(Assets.icon547, Assets.altIconSize, Assets.altIconSize, true);
                    Assets.icon547 = Bitmap.createScaledBitmap(Assets.icon547, Assets.iconSize, Assets.iconSize, true);
                }
                // Each icon here costs one decode and two createScaledBitmap calls, so the work of
                // this case grows with the number of unlocked slots and with the repeated loads
                // noted above.
                return;
            // Unlisted ids fall here and leave every Assets field unchanged.
            default:
                return;
        }
    }

    // Tear down the current game and reset all state to a fresh start
    public final void resetGame() {
        // Set first so that, when resetGame runs before the thread starts, the loop in run finds a
        // true condition; when resetGame runs from run's fade handler the flag is already true and
        // this write changes nothing.
        running = true;

        // currentScene and currentSub describe the scene on screen, scene and sub the one to
        // enter. Zeroing scene makes refreshView take its scene-0 branch, and with inGame cleared
        // below, that branch loads menu set 100.
        GameState.currentScene = 0;
        GameState.currentSub = 0;
        GameState.scene = 0;
        GameState.sub = 1;
        // With heldItem 0 the main pause panel draws its back, home and sound pieces, since 0 is
        // not one of the held items that hide them.
        GameState.heldItem = 0;
        GameState.bonus = 0;

        // The gameplay fade wash starts transparent.
        fadeAlpha = 0;
        GameState.panelVisible = false;
        GameState.inGame = false;

        // These GameBoardScreen fields are static, so they are reset on the class; animMode 0
        // makes the panel show boxes552, and hintFrames 0 draws no hint frames.
        GameBoardScreen.hintShown = false;
        GameBoardScreen.hintNumber = 0;
        GameBoardScreen.animMode = 0;
        GameBoardScreen.hintFrames = 0;

        // panel is dereferenced without a null check. With ending 0, a fade draws the banded wash
        // and adds the full-screen wash only while the panel is visible.
        panel.titleDialogOpen = false;
        GameConfig.ending = 0;

        GameState.hints = 0;
        GameState.buttonsHidden = false;
        // locked false lets onTouchEvent pass presses to the scene Widget again.
        GameState.locked = false;

        // Clears a 10 × 8 block of GameState.grid; switchScene later copies grid[8][3] and
        // grid[9][0] into the two puzzle scenes, so after a reset those start from 0. The array
        // needs at least ten rows of eight ints or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 8; j++) {
                GameState.grid[i][j] = 0;
            }
        }
        // Clears all 41 unlock slots, so a loadAssets(150) after this reset decodes no icons until
        // slots are set again.
        int unlockIndex = 0;
        while (unlockIndex < 41) {
            GameState.unlocks[unlockIndex] = 0;
            unlockIndex++;
        }
        // world has no null check here, so it must be assigned before the first reset.
        world.reset();
        // Only the first load brings in base set 0 and set 106, plus set 107 with splashRunning
        // raised, which starts the splash sequence in run. Later resets go straight to the menu.
        if (firstLoad) {
            loadAssets(0);
            loadAssets(106);
            if (!GameState.inGame) {
                loadAssets(107);
                GameState.splashRunning = true;
            }
            firstLoad = false;
        } else {
            if (!GameState.inGame) {
                GameState.menuRequested = true;
            }
        }
        // With scene 0 and inGame false, this loads menu set 100 and, when the menu exists, puts
        // it in screenState 0 at alpha 255, the state run fades the menu in from.
        refreshView();
        // The same four GameConfig values the overlay branches in run write before raising
        // overlayActive, so the overlay opens at its first page on either route. They are static,
        // but are written here only when an overlay object exists.
        if (overlay != null) {
            GameConfig.fadeValue = 0;
            GameConfig.fadeTarget = 255;
            GameConfig.shownAt = 0;
            GameConfig.page = 0;
        }
    }

    // Load bitmaps appropriate for the current scene
    public final void refreshView() {
        Resources res = getResources();
        BitmapFactory.Options opts = decodeOptions;
        // At scene 0 in game, the sprites of currentScene load together with set 104. At scene 0
        // outside the game, the menu set 100 loads. Any other scene loads its own id.
        if (GameState.scene == 0) {
            if (GameState.inGame) {
                Assets.loadSprites(GameState.currentScene, res, opts);
                Assets.loadSprites(104, res, opts);
            } else {
                Assets.loadSprites(100, res, opts);
                MenuScreen menu = this.menu;
                if (menu != null) {
                    // screenState 0 sends run to its fade-in branch, and alpha 255 starts the menu
                    // fully covered by its own wash; run calls adjustAlpha(2) each frame until it
                    // returns 2 and then moves the menu to state 1.
                    menu.screenState = 0;
                    menu.alpha = 255;
                    // Needs image629 from set 100, which is loaded just above. Example: screenWidth
                    // 1080 and a 1200 px wide bitmap give a scale of 0.9.
                    float bitmapWidth = Assets.image629.getWidth();
                    MenuScreen.scale = menu.screenWidth / bitmapWidth;
                }
            }
        } else {
            // Scenes 1 to 9 load the sprite set with the same id as the scene. This method frees
            // nothing, so an earlier set stays in memory until recycleBitmaps or switchScene
            // releases it.
            Assets.loadSprites(GameState.scene, res, opts);
        }
    }

    // Create the new scene and clean up old bitmaps keyed by the previous scene id
    public final void switchScene() {
        // Cleared first, so an id outside 1 to 9 leaves the view with no gameplay Widget, which
        // run and onTouchEvent skip. Each case builds the new Widget, then frees bitmaps chosen by
        // the pair of new id and currentScene; each recycled field is set to null so later null
        // checks skip it and no bitmap is recycled twice.
        scene = null;
        switch (GameState.scene) {
            // Entering scene 1 frees bitmaps left over from scene 4, 3, 2 or 7; arriving from any
            // other scene frees nothing.
            case 1:
                scene = new LevelScene();
                if (GameState.currentScene == 4) {
                    Bitmap old = Assets.image440;
                    if (old != null) {
                        old.recycle();
                        Assets.image440 = null;
                    }
                } else if (GameState.currentScene == 3) {
                    Bitmap old = Assets.image368;
                    if (old != null) {
                        old.recycle();
                        Assets.image368 = null;
                    }
                    old = Assets.image369;
                    if (old != null) {
                        old.recycle();
                        Assets.image369 = null;
                    }
                } else if (GameState.currentScene == 2) {
                    Bitmap old = Assets.image407;
                    if (old != null) {
                        old.recycle();
                        Assets.image407 = null;
                    }
                    old = Assets.image406;
                    if (old != null) {
                        old.recycle();
                        Assets.image406 = null;
                    }
                } else if (GameState.currentScene == 7) {
                    Bitmap old = Assets.image486;
                    if (old != null) {
                        old.recycle();
                        Assets.image486 = null;
                    }
                    old = Assets.image505;
                    if (old != null) {
                        old.recycle();
                        Assets.image505 = null;
                    }
                }
                break;
            // Entering scene 2 frees image381, and only when coming from scene 1.
            case 2:
                scene = new BoardScreen();
                if (GameState.currentScene == 1) {
                    Bitmap old = Assets.image381;
                    if (old != null) {
                        old.recycle();
                        Assets.image381 = null;
                    }
                }
                break;
            // Entering scene 3 frees one bitmap after scene 1, or two after scene 6.
            case 3:
                scene = new MapScene();
                if (GameState.currentScene == 1) {
                    Bitmap old = Assets.image378;
                    if (old != null) {
                        old.recycle();
                        Assets.image378 = null;
                    }
                } else if (GameState.currentScene == 6) {
                    Bitmap old = Assets.image477;
                    if (old != null) {
                        old.recycle();
                        Assets.image477 = null;
                    }
                    old = Assets.image484;
                    if (old != null) {
                        old.recycle();
                        Assets.image484 = null;
                    }
                }
                break;
            // Entering scene 4 frees one bitmap after scene 1, or two after scene 5.
            case 4:
                scene = new StageScene();
                if (GameState.currentScene == 1) {
                    Bitmap old = Assets.image367;
                    if (old != null) {
                        old.recycle();
                        Assets.image367 = null;
                    }
                } else if (GameState.currentScene == 5) {
                    Bitmap old = Assets.image464;
                    if (old != null) {
                        old.recycle();
                        Assets.image464 = null;
                    }
                    old = Assets.image467;
                    if (old != null) {
                        old.recycle();
                        Assets.image467 = null;
                    }
                }
                break;
            // Entering scene 5 frees two bitmaps, and only when coming from scene 4.
            case 5:
                scene = new PuzzleScreen();
                if (GameState.currentScene == 4) {
                    Bitmap old = Assets.image441;
                    if (old != null) {
                        old.recycle();
                        Assets.image441 = null;
                    }
                    old = Assets.image451;
                    if (old != null) {
                        old.recycle();
                        Assets.image451 = null;
                    }
                }
                break;
            case 6:
                // The hit areas are built right after construction, so the ToolPanel constructor
                // must already have set designScale, baselineY and designBaseline. Before each
                // rectangle the scale and baseline are read again into the locals.
                ToolPanel tool = new ToolPanel();
                float toolScale = tool.designScale;
                float toolBaselineY = tool.baselineY;
                // Only the top coordinate goes through Layout.toScreenY, with designBaseline,
                // design y, scale and baselineY. The other three values are design units times
                // scale, truncated to int. Example at scale 0.5: 854 becomes 427.
                tool.slotRect0 = new Rect((int) (854.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 483.0f, toolScale, toolBaselineY), (int) (190.0f * toolScale), (int) (176.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                tool.slotRect1 = new Rect((int) (826.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 1085.0f, toolScale, toolBaselineY), (int) (170.0f * toolScale), (int) (197.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                tool.slotRect2 = new Rect((int) (0.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 1148.0f, toolScale, toolBaselineY), (int) (216.0f * toolScale), (int) (340.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                tool.slotRect3 = new Rect((int) (329.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 1049.0f, toolScale, toolBaselineY), (int) (125.0f * toolScale), (int) (143.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                // Worked at scale 0.5 for item35Area: the plain products are (int)153.5 = 153,
                // (int)287.0 = 287 and (int)453.0 = 453; the casts truncate half pixels rather
                // than round them.
                tool.item33Area = new Rect((int) (377.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 1021.0f, toolScale, toolBaselineY), (int) (448.0f * toolScale), (int) (307.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                tool.item34Area = new Rect((int) (305.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 770.0f, toolScale, toolBaselineY), (int) (580.0f * toolScale), (int) (464.0f * toolScale));
                toolScale = tool.designScale;
                toolBaselineY = tool.baselineY;
                tool.item35Area = new Rect((int) (307.0f * toolScale), (int) Layout.toScreenY(tool.designBaseline, 582.0f, toolScale, toolBaselineY), (int) (574.0f * toolScale), (int) (906.0f * toolScale));
                // Published as scene only after every rectangle exists, so nothing reads a partly
                // built ToolPanel through this field.
                scene = tool;
                if (GameState.currentScene == 3) {
                    Bitmap old = Assets.image431;
                    if (old != null) {
                        old.recycle();
                        Assets.image431 = null;
                    }
                    old = Assets.image439;
                    if (old != null) {
                        old.recycle();
                        Assets.image439 = null;
                    }
                }
                break;
            case 7:
                // Two separate tests, for scenes 1 and 8, since entering scene 7 can free bitmaps
                // from either; one currentScene value cannot match both.
                scene = new StageScreen();
                if (GameState.currentScene == 1) {
                    Bitmap old = Assets.image399;
                    if (old != null) {
                        old.recycle();
                        Assets.image399 = null;
                    }
                }
                if (GameState.currentScene == 8) {
                    // currentSub picks which sub-specific bitmap to free. Any other currentSub
                    // value frees only the two shared bitmaps below.
                    int currentSub = GameState.currentSub;
                    if (currentSub == 1) {
                        Bitmap old = Assets.image511;
                        if (old != null) {
                            old.recycle();
                            Assets.image511 = null;
                        }
                    } else if (currentSub == 2) {
                        Bitmap old = Assets.image512;
                        if (old != null) {
                            old.recycle();
                            Assets.image512 = null;
                        }
                    }
                    Bitmap old = Assets.image529;
                    if (old != null) {
                        old.recycle();
                        Assets.image529 = null;
                    }
                    old = Assets.image528;
                    if (old != null) {
                        old.recycle();
                        Assets.image528 = null;
                    }
                }
                break;
            case 8:
                // PuzzleScreen2 receives twelve menu areas, fifteen hit slots and its dial
                // geometry before it is published as scene, all from the same scale and baseline
                // pair.
                PuzzleScreen2 puzzle2 = new PuzzleScreen2();
                float puzzleScale = puzzle2.designScale;
                float puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaO = new Rect((int) (217.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 908.0f, puzzleScale, puzzleBaselineY), (int) (407.0f * puzzleScale), (int) (466.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaP = new Rect((int) (429.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 940.0f, puzzleScale, puzzleBaselineY), (int) (315.0f * puzzleScale), (int) (171.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaQ = new Rect((int) (946.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 911.0f, puzzleScale, puzzleBaselineY), (int) (248.0f * puzzleScale), (int) (278.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaR = new Rect((int) (64.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 991.0f, puzzleScale, puzzleBaselineY), (int) (336.0f * puzzleScale), (int) (219.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaS = new Rect((int) (408.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 754.0f, puzzleScale, puzzleBaselineY), (int) (357.0f * puzzleScale), (int) (234.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaT = new Rect((int) (768.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 749.0f, puzzleScale, puzzleBaselineY), (int) (390.0f * puzzleScale), (int) (239.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaU = new Rect((int) (79.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 810.0f, puzzleScale, puzzleBaselineY), (int) (364.0f * puzzleScale), (int) (226.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaV = new Rect((int) (799.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1037.0f, puzzleScale, puzzleBaselineY), (int) (332.0f * puzzleScale), (int) (216.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaW = new Rect((int) (914.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 933.0f, puzzleScale, puzzleBaselineY), (int) (272.0f * puzzleScale), (int) (334.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaX = new Rect((int) (18.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1144.0f, puzzleScale, puzzleBaselineY), (int) (606.0f * puzzleScale), (int) (165.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaY = new Rect((int) (628.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1092.0f, puzzleScale, puzzleBaselineY), (int) (359.0f * puzzleScale), (int) (311.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.menuAreaZ = new Rect((int) (266.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 933.0f, puzzleScale, puzzleBaselineY), (int) (155.0f * puzzleScale), (int) (203.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotA = new Rect((int) (145.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 852.0f, puzzleScale, puzzleBaselineY), (int) (885.0f * puzzleScale), (int) (735.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotB = new Rect((int) (1008.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1268.0f, puzzleScale, puzzleBaselineY), (int) (138.0f * puzzleScale), (int) (115.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotC = new Rect((int) (462.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1173.0f, puzzleScale, puzzleBaselineY), (int) (270.0f * puzzleScale), (int) (199.0f * puzzleScale));
                // These three rectangles are built but not kept
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                // The last two values here and in the next two rectangles, 986, 711 and 436, equal
                // twice the outer, middle and inner radii in design units.
                new Rect((int) (108.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 603.0f, puzzleScale, puzzleBaselineY), (int) (986.0f * puzzleScale), (int) (986.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                new Rect((int) (244.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 740.0f, puzzleScale, puzzleBaselineY), (int) (711.0f * puzzleScale), (int) (711.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                new Rect((int) (381.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 877.0f, puzzleScale, puzzleBaselineY), (int) (436.0f * puzzleScale), (int) (436.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotD = new Rect((int) (718.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1186.0f, puzzleScale, puzzleBaselineY), (int) (196.0f * puzzleScale), (int) (135.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotE = new Rect((int) (288.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 829.0f, puzzleScale, puzzleBaselineY), (int) (458.0f * puzzleScale), (int) (418.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                // hitSlotF, G and H share design y 967 and the same last two values 278 and 314,
                // differing only in x: 144, 462 and 779, steps of 318 and 317.
                puzzle2.hitSlotF = new Rect((int) (144.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 967.0f, puzzleScale, puzzleBaselineY), (int) (278.0f * puzzleScale), (int) (314.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotG = new Rect((int) (462.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 967.0f, puzzleScale, puzzleBaselineY), (int) (278.0f * puzzleScale), (int) (314.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotH = new Rect((int) (779.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 967.0f, puzzleScale, puzzleBaselineY), (int) (278.0f * puzzleScale), (int) (314.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotI = new Rect((int) (334.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1370.0f, puzzleScale, puzzleBaselineY), (int) (533.0f * puzzleScale), (int) (162.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotJ = new Rect((int) (382.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1438.0f, puzzleScale, puzzleBaselineY), (int) (450.0f * puzzleScale), (int) (121.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotK = new Rect((int) (254.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 866.0f, puzzleScale, puzzleBaselineY), (int) (689.0f * puzzleScale), (int) (444.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                // hitSlotL to O form a two-by-two block: x 376 or 600, design y 967 or 1190, and
                // 218 for both last values; the x step of 224 and y step of 223 are a few units
                // more than 218.
                puzzle2.hitSlotL = new Rect((int) (376.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 967.0f, puzzleScale, puzzleBaselineY), (int) (218.0f * puzzleScale), (int) (218.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotM = new Rect((int) (600.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 967.0f, puzzleScale, puzzleBaselineY), (int) (218.0f * puzzleScale), (int) (218.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotN = new Rect((int) (376.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1190.0f, puzzleScale, puzzleBaselineY), (int) (218.0f * puzzleScale), (int) (218.0f * puzzleScale));
                puzzleScale = puzzle2.designScale;
                puzzleBaselineY = puzzle2.baselineY;
                puzzle2.hitSlotO = new Rect((int) (600.0f * puzzleScale), (int) Layout.toScreenY(puzzle2.designBaseline, 1190.0f, puzzleScale, puzzleBaselineY), (int) (218.0f * puzzleScale), (int) (218.0f * puzzleScale));
                // The three dial angles, three slot indexes and four counters start at zero on
                // every entry to this scene; only revealDone carries over, from the grid.
                puzzle2.dialAngleP = 0;
                puzzle2.dialAngleQ = 0;
                puzzle2.dialAngleR = 0;
                puzzle2.slotIndexS = 0;
                puzzle2.slotIndexT = 0;
                puzzle2.slotIndexU = 0;
                puzzle2.counterV = 0;
                puzzle2.counterW = 0;
                puzzle2.counterX = 0;
                puzzle2.counterY = 0;
                // Dial centre at design (601, 1096). Only y goes through Layout.toScreenY; x is a
                // plain product, so at designScale 0.5 the centre x is 300.5.
                puzzle2.touchCenterX = puzzle2.designScale * 601.0f;
                float centerBaselineY = puzzle2.baselineY;
                puzzle2.touchCenterY = Layout.toScreenY(puzzle2.designBaseline, 1096.0f, puzzle2.designScale, centerBaselineY);
                // Radii in screen pixels. middleRadius is the midpoint of the other two, (493 +
                // 218) / 2 = 355.5; at designScale 0.5 the three are 246.5, 177.75 and 109.
                puzzle2.outerRadius = puzzle2.designScale * 493.0f;
                puzzle2.middleRadius = puzzle2.designScale * 355.5f;
                puzzle2.innerRadius = puzzle2.designScale * 218.0f;
                // Copied from a grid cell that resetGame clears, so after a reset this scene
                // starts with revealDone 0.
                puzzle2.revealDone = GameState.grid[8][3];
                scene = puzzle2;
                // Coming from scene 7 frees two bitmaps and from scene 9 two others; the two tests
                // are separate but cannot both match.
                if (GameState.currentScene == 7) {
                    Bitmap old = Assets.image485;
                    if (old != null) {
                        old.recycle();
                        Assets.image485 = null;
                    }
                    old = Assets.image505;
                    if (old != null) {
                        old.recycle();
                        Assets.image505 = null;
                    }
                }
                if (GameState.currentScene == 9) {
                    Bitmap old = Assets.image538;
                    if (old != null) {
                        old.recycle();
                        Assets.image538 = null;
                    }
                    old = Assets.image539;
                    if (old != null) {
                        old.recycle();
                        Assets.image539 = null;
                    }
                }
                break;
            case 9:
                // CounterPanel gets eleven tile rectangles and zeroed digits before it is
                // published as scene, following the same pattern as the two panels above.
                CounterPanel counter = new CounterPanel();
                float counterScale = counter.designScale;
                float counterBaselineY = counter.baselineY;
                counter.tileRect0 = new Rect((int) (466.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 817.0f, counterScale, counterBaselineY), (int) (245.0f * counterScale), (int) (248.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect1 = new Rect((int) (96.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 688.0f, counterScale, counterBaselineY), (int) (326.0f * counterScale), (int) (588.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect2 = new Rect((int) (238.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 625.0f, counterScale, counterBaselineY), (int) (730.0f * counterScale), (int) (641.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect3 = new Rect((int) (723.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 817.0f, counterScale, counterBaselineY), (int) (131.0f * counterScale), (int) (289.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect4 = new Rect((int) (270.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 646.0f, counterScale, counterBaselineY), (int) (650.0f * counterScale), (int) (587.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect5 = new Rect((int) (369.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 830.0f, counterScale, counterBaselineY), (int) (458.0f * counterScale), (int) (335.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                // tileRect6 to 9 share design y 1108 and the same last two values 184 and 243,
                // with x at 149, 389, 629 and 870, steps of 240, 240 and 241.
                counter.tileRect6 = new Rect((int) (149.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 1108.0f, counterScale, counterBaselineY), (int) (184.0f * counterScale), (int) (243.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect7 = new Rect((int) (389.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 1108.0f, counterScale, counterBaselineY), (int) (184.0f * counterScale), (int) (243.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect8 = new Rect((int) (629.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 1108.0f, counterScale, counterBaselineY), (int) (184.0f * counterScale), (int) (243.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect9 = new Rect((int) (870.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 1108.0f, counterScale, counterBaselineY), (int) (184.0f * counterScale), (int) (243.0f * counterScale));
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                counter.tileRect10 = new Rect((int) (348.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 544.0f, counterScale, counterBaselineY), (int) (511.0f * counterScale), (int) (784.0f * counterScale));
                // This rectangle is built but not kept
                counterScale = counter.designScale;
                counterBaselineY = counter.baselineY;
                new Rect((int) (69.0f * counterScale), (int) Layout.toScreenY(counter.designBaseline, 722.0f, counterScale, counterBaselineY), (int) (1059.0f * counterScale), (int) (639.0f * counterScale));
                // All four digits start at zero on every entry; only revealDone comes from saved
                // grid state, read from grid[9][0].
                counter.digit0 = 0;
                counter.digit1 = 0;
                counter.digit2 = 0;
                counter.digit3 = 0;
                counter.revealDone = GameState.grid[9][0];
                scene = counter;
                // Coming from scene 8 frees image525; any other previous scene frees nothing here.
                if (GameState.currentScene == 8) {
                    Bitmap old = Assets.image525;
                    if (old != null) {
                        old.recycle();
                        Assets.image525 = null;
                    }
                }
                break;
            default:
                break;
        }
        // These are recorded last, after the frees above have read the old values. From here until
        // the next switch, currentScene equals the scene on screen, and the fade handler in run
        // relies on that.
        GameState.currentScene = GameState.scene;
        GameState.currentSub = GameState.sub;
    }

    // Handle finger events and forward them to either the scene, menu, panel, or overlay
    @Override
    public final synchronized boolean onTouchEvent(MotionEvent event) {
        // getAction is compared with MotionEvent's down (0), up (1) and move (2) values. It keeps
        // the pointer-index bits, so a second finger's pointer events carry other values, reach
        // default and are ignored.
        int action = event.getAction();
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        GameConfig overlay = this.overlay;
        MenuScreen menu = this.menu;
        GameBoardScreen panel = this.panel;
        switch (action) {
            case 0:
                // touching is set before the handlers run on a press and cleared before they run
                // on a release, so handlers that receive the same arguments on both can tell them
                // apart by this flag.
                GameState.touching = true;
                downX = touchX;
                downY = touchY;
                // With touchEnabled false, touching and the press point are still updated, but no
                // handler sees the event.
                if (GameState.touchEnabled) {
                    // Gameplay gets the touch only with no fade, no panel, no overlay and inGame
                    // set. The scene is skipped while locked, but BoardRenderer receives the touch
                    // either way. Otherwise at most one of panel, menu or overlay is tried, in
                    // that order.
                    if (!GameState.fading && !GameState.panelVisible && GameState.inGame && !GameState.overlayActive) {
                        if (!GameState.locked) {
                            Widget scene = this.scene;
                            if (scene != null) {
                                scene.handleTouch(touchX, touchY);
                            }
                        }
                        BoardRenderer.onTouch(touchX, touchY);
                    } else {
                        if (GameState.panelVisible) {
                            if (panel != null) {
                                panel.onTouch(touchX, touchY);
                            }
                        } else if (GameState.menuRequested) {
                            if (menu != null) {
                                menu.onTouch(touchX, touchY);
                            }
                        } else if (GameState.overlayActive && overlay != null) {
                            overlay.handleTap(touchX, touchY);
                        }
                    }
                }
                break;
            case 1:
                GameState.touching = false;
                if (GameState.touchEnabled) {
                    if (!GameState.fading && !GameState.panelVisible && GameState.inGame && !GameState.overlayActive) {
                        if (!GameState.locked) {
                            Widget scene = this.scene;
                            if (scene != null) {
                                scene.handleTouch(touchX, touchY);
                            }
                        }
                        BoardRenderer.onTouch(touchX, touchY);
                    } else {
                        if (GameState.panelVisible) {
                            if (panel != null) {
                                panel.onTouch(touchX, touchY);
                            }
                        } else if (GameState.menuRequested) {
                            if (menu != null) {
                                menu.onTouch(touchX, touchY);
                            }
                        } else if (GameState.overlayActive && overlay != null) {
                            overlay.handleTap(touchX, touchY);
                        }
                    }
                    // Cleared after the handlers, so they still see the pressed control's id on
                    // release. The test is on scene, not on which handler ran, so while no Widget
                    // exists the id survives the release.
                    if (this.scene != null) {
                        GameState.pressedId = 0;
                    }
                }
                break;
            case 2:
                float deltaX = touchX - downX;
                float deltaY = touchY - downY;
                // Compares the squared distance from the press point with designScale × 10000. With
                // designScale 1, a move of 60 px across and 80 px down gives 3600 + 6400 = 10000
                // and cancels the press. Moves are never forwarded to any handler.
                float maxSlop = designScale * 10000.0f;
                // A drag beyond the slop cancels the current press
                if (Math.abs(deltaX * deltaX + deltaY * deltaY) >= maxSlop) {
                    GameState.touching = false;
                    GameState.pressedId = 0;
                }
                break;
            default:
                break;
        }
        // Returning true for every event, the press included, keeps Android sending the rest of
        // the gesture to this view.
        return true;
    }

    // Main render loop: frame rate bookkeeping, game state, drawing, and frame sleep in one pass
    @Override
    public final void run() {
        // Frame start clock time in 16.16 fixed point
        long frameClock = System.currentTimeMillis() << 16L;

        // Sleep error carried to the next frame
        long sleepAdjust = 0L;
        // Frame period of about 16.67 ms in 16.16 fixed point
        long targetMillis = 1092266;

        // Each pass measures the frame rate, draws one frame under the view lock, then sleeps to
        // fill the rest of the frame period.
        while (running) {
            long sleepInterval;
            long overshoot;
            long frameEnd;
            // Opens the first one-second window when the loop first runs.
            if (lastFpsTime == 0) {
                lastFpsTime = System.currentTimeMillis();
            }
            long now = System.currentTimeMillis();
            // Once more than 1000 ms pass, the frames counted become alphaStep. Example: 60 frames
            // give (int)(255 / 60) = (int)4.25 = 4, so a fade from 0 needs 64 steps to clamp at
            // 255, about 1.07 s at that rate. The frame that closes a window is not counted, since
            // the counter restarts at 0.
            if (now - lastFpsTime > 1000) {
                lastFpsTime = now;
                // Alpha step that spreads a full fade over about one second
                alphaStep = (int) (1.0f / frameCounter * 255.0f);
                frameCounter = 0;
            } else {
                frameCounter = frameCounter + 1;
            }

            SurfaceHolder holder = this.holder;
            // lockCanvas returns null when the surface cannot be drawn; the frame is then skipped,
            // but the timing code below still runs, so the loop keeps its pace.
            Canvas canvas = holder.lockCanvas();
            float barWidth;

            // The lock covers drawing and every state change of the frame, including switchScene
            // and resetGame called from the fade handler, and is released only after the canvas is
            // posted.
            if (null != canvas) synchronized (this) {

                // Gameplay drawing needs inGame and no how-to-play screen; otherwise the else
                // branch fills the canvas and draws only how-to-play when it is open. The menu,
                // splash, washes and overlay further down are drawn in both cases.
                if (!GameBoardScreen.howToPlayOpen && GameState.inGame) {
                    // darkScreen replaces the scene, fade, board and bars with a single fill; a
                    // visible panel still draws on top of it.
                    if (!GameState.darkScreen) {
                        canvas.drawColor(-7829368);
                        if (GameState.inGame) {
                            canvas.save();
                            canvas.setDrawFilter(new PaintFlagsDrawFilter(1, 4));
                            Widget current = scene;
                            if (current != null) {
                                // The scene is drawn before update, so each frame shows the state
                                // from the previous update and changes made by update appear one
                                // frame later.
                                current.draw(canvas, this.paint);
                            }
                            canvas.restore();

                            current = scene;
                            if (current != null) {
                                current.update();
                            }
                        }
                        if (GameState.fading) {
                            int mode = GameState.fadeMode;
                            // 1 once fully faded out, 2 once fully faded in, -1 while fading
                            int fadeResult;
                            step:
                            {
                                // Fade out raises fadeAlpha by alphaStep each frame and clamps it
                                // at 255. The frame that reaches 255 still reports -1. The result 1
                                // comes on the next frame, when alpha is already 255, so at least
                                // one fully dark frame is drawn before the scene change runs.
                                if (mode == 1) {
                                    int alpha = this.fadeAlpha;
                                    if (alpha >= 255) {
                                        fadeResult = 1;
                                        break step;
                                    }
                                    int fadeStep = alpha + GameView.alphaStep;
                                    this.fadeAlpha = fadeStep;
                                    if (fadeStep >= 255) {
                                        this.fadeAlpha = 255;
                                    }
                                }
                                // Fade in lowers fadeAlpha by alphaStep and clamps it at 0,
                                // reporting 2 on the frame after it reaches 0. A fadeMode other
                                // than 1 or 2 leaves alpha unchanged and always reports -1, so such
                                // a fade never ends on its own.
                                if (mode == 2) {
                                    int alphaVal = this.fadeAlpha;
                                    if (alphaVal <= 0) {
                                        fadeResult = 2;
                                    } else {
                                        int minusStep = alphaVal - GameView.alphaStep;
                                        this.fadeAlpha = minusStep;
                                        if (minusStep <= 0) {
                                            this.fadeAlpha = 0;
                                        }
                                        fadeResult = -1;
                                    }
                                } else {
                                    fadeResult = -1;
                                }
                            }
                            // Result -1 changes nothing; 2 ends the fade and turns touch back on.
                            if (fadeResult != 1) {
                                if (fadeResult == 2) {
                                    GameState.touchEnabled = true;
                                    GameState.fading = false;
                                }
                            } else {
                                // This path leaves the game from the panel. The bitmaps are freed
                                // while GameState.currentScene still holds the shown scene's id,
                                // before resetGame zeroes it. resetGame also sets fadeAlpha to 0,
                                // so the fade in that follows reports done on the next frame.
                                if (GameState.panelVisible) {
                                    // inGame is cleared before the frees, so the board and bars
                                    // further down this frame are skipped rather than drawn from
                                    // freed bitmaps.
                                    GameState.inGame = false;
                                    Assets.recycleBitmaps(GameState.currentScene);
                                    Assets.recycleBitmaps(104);
                                    Assets.recycleBitmaps(105);
                                    Assets.recycleAll();
                                    resetGame();
                                } else {
                                    // switchScene stores the scene it built into currentScene, so
                                    // here currentScene names the scene being left and
                                    // GameState.scene the one to enter. Scene 3 with sub 11, and
                                    // scene 9 with sub 2, leave gameplay for the overlay instead
                                    // of entering a new scene.
                                    int currentScene = GameState.currentScene;
                                    if (currentScene == 3 && GameState.currentSub == 11) {
                                        GameConfig.fadeValue = 0;
                                        GameConfig.fadeTarget = 255;
                                        GameConfig.shownAt = 0;
                                        GameConfig.page = 0;

                                        // With inGame cleared, the old Widget still held in scene
                                        // is neither drawn nor given touches, even though
                                        // switchScene does not run on this path.
                                        GameState.inGame = false;
                                        Bitmap bitmap = Assets.image370;
                                        if (bitmap != null) {
                                            bitmap.recycle();
                                            Assets.image370 = null;
                                        }
                                        bitmap = Assets.image388;
                                        if (bitmap != null) {
                                            bitmap.recycle();
                                            Assets.image388 = null;
                                        }
                                        // Zeroing currentScene means the next switchScene frees
                                        // nothing for a previous scene, since none of its cases
                                        // tests currentScene 0.
                                        GameState.currentScene = 0;
                                        GameState.currentSub = 0;
                                        GameState.overlayActive = true;
                                    } else if (currentScene != 9 || GameState.currentSub != 2) {
                                        switchScene();
                                    } else {
                                        GameConfig.fadeValue = 0;
                                        GameConfig.fadeTarget = 255;
                                        GameConfig.shownAt = 0;
                                        GameConfig.page = 0;

                                        GameState.inGame = false;
                                        Bitmap bitmap = Assets.image540;
                                        if (bitmap != null) {
                                            bitmap.recycle();
                                            Assets.image540 = null;
                                        }
                                        GameState.currentScene = 0;
                                        GameState.currentSub = 0;
                                        GameState.overlayActive = true;
                                    }
                                }
                                // Every completed fade-out starts a fade in. Example with
                                // alphaStep 4 from 255: 63 steps bring alpha to 3, the 64th clamps
                                // it to 0, and the frame after that reports 2.
                                GameState.fadeMode = 2;
                            }
                            // This wash and the full-screen wash near the end of the frame have
                            // opposite conditions on panelVisible and ending. This one covers
                            // only overlayTop to overlayBottom and lies under the board and the
                            // white bars.
                            if (!GameState.panelVisible || GameConfig.ending == 0) {
                                this.paint.setColor(-16777216);
                                this.paint.setAlpha(this.fadeAlpha);
                                canvas.drawRect(0.0f, overlayTop, screenWidth, overlayBottom, this.paint);
                                this.paint.reset();
                            }
                        }
                        canvas.save();
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(1, 4));
                        if (GameState.inGame) {
                            BoardRenderer.drawBoard(canvas, this.paint);
                        }
                        canvas.restore();
                        // The white bars go on last within gameplay, over both the scene and the
                        // board, between the topBar and bottomBar bounds.
                        if (GameState.inGame) {
                            this.paint.setColor(-1);
                            barWidth = GameView.screenWidth;
                            canvas.drawRect(0.0f, topBarTop, barWidth, this.topBarBottom, this.paint);
                            barWidth = GameView.screenWidth;
                            canvas.drawRect(0.0f, bottomBarTop, barWidth, bottomBarBottom, this.paint);
                            this.paint.reset();
                        }
                    } else {
                        // The darkScreen path: one fill in place of every gameplay layer.
                        canvas.drawColor(-16777216);
                    }
                    if (GameState.panelVisible && panel != null) {
                        // A black wash at alpha 180 leaves what was drawn so far at about 29
                        // percent of its brightness, (255 - 180) / 255, before the panel pieces go
                        // on top.
                        canvas.drawColor(Color.argb(180, 0, 0, 0));
                        canvas.save();
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(1, 4));
                        boolean titleDialogOpen = panel.titleDialogOpen;
                        Rect showHintArea = panel.showHintRect;
                        Rect titleYesArea = panel.titleYesRect;
                        Rect closeArea = panel.closeRect;
                        // Panel items are placed at baselineY - (designBaseline - designY) × scale.
                        // Example: with baselineY 1920, designBaseline 1500 and scale 0.5, design y
                        // 1500 lands at 1920, and the badge's 600 lands at 1920 - 450 = 1470.
                        int designBaseline = panel.designBaseline;
                        int baselineY = panel.baselineY;
                        float scale = panel.scale;

                        // Four views that exclude each other: the main panel when neither dialog
                        // is open, the title dialog, the hint view once hintShown is set, and
                        // otherwise the hint prompt with its show-hint and close buttons.
                        if (!titleDialogOpen && !panel.hintDialogOpen) {
                            int heldItem = GameState.heldItem;
                            // These variants draw none of piece551X384Y384, piece551X0Y0, piece551X210Y768.
                            if (heldItem != 19 && heldItem != 37 && heldItem != 23 && heldItem != 33) {
                                Bitmap bmp = Assets.piece551X384Y384;
                                if (bmp != null) {
                                    Rect backArea = panel.backRect;
                                    canvas.drawBitmap(bmp, backArea.left, backArea.top, this.paint);
                                }
                                bmp = Assets.piece551X0Y0;
                                if (bmp != null) {
                                    // Worked with baselineY 1920, designBaseline 1500 and scale
                                    // 0.5: this piece sits at x 25, y 1920, and the sound piece
                                    // below at design y 1526 lands 13 px lower, at 1920 + 13 =
                                    // 1933.
                                    canvas.drawBitmap(bmp, 50.0f * scale, baselineY - (designBaseline - 1500) * scale, this.paint);
                                }
                                // The extra sound piece is drawn only when soundMode is 1, over
                                // the normal buttons.
                                if (GameState.soundMode == 1) {
                                    bmp = Assets.piece551X210Y768;
                                    if (bmp != null) {
                                        canvas.drawBitmap(bmp, scale * 598.0f, baselineY - (designBaseline - 1526) * scale, this.paint);
                                    }
                                }
                            }
                            Bitmap badge = Assets.image550;
                            if (badge != null) {
                                canvas.drawBitmap(badge, 175.0f * scale, baselineY - (designBaseline - 600) * scale, this.paint);
                            }
                            Bitmap animFrame;
                            // animMode 0 to 5 picks boxes552 to boxes557; any other value draws no
                            // frame at this spot.
                            switch (GameBoardScreen.animMode) {
                                case 0:
                                    animFrame = Assets.boxes552;
                                    break;
                                case 1:
                                    animFrame = Assets.boxes553;
                                    break;
                                case 2:
                                    animFrame = Assets.boxes554;
                                    break;
                                case 3:
                                    animFrame = Assets.boxes555;
                                    break;
                                case 4:
                                    animFrame = Assets.boxes556;
                                    break;
                                case 5:
                                    animFrame = Assets.boxes557;
                                    break;
                                default:
                                    animFrame = null;
                                    break;
                            }
                            if (animFrame != null) {
                                canvas.drawBitmap(animFrame, 317.0f * scale, baselineY - (designBaseline - 638) * scale, this.paint);
                            }
                            // Particles from the activity's GameView are drawn over the panel only
                            // while darkScreen is set and the emitter has started.
                            if (GameState.darkScreen) {
                                ParticleEmitter emitter = GameState.activity.gameView.world;
                                if (emitter.started) {
                                    for (Particle particle : emitter.floaters) {
                                        Particle.draw(particle, canvas, this.paint);
                                    }
                                }
                            }
                        } else if (titleDialogOpen) {
                            // The title dialog shows its yes and close buttons at the panel's own
                            // rects, with no design-unit math here.
                            Bitmap bmp = Assets.piece551X0Y256;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, titleYesArea.left, titleYesArea.top, this.paint);
                            }
                            bmp = Assets.piece551X0Y384;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, closeArea.left, closeArea.top, this.paint);
                            }
                        } else if (GameBoardScreen.hintShown) {
                            // Outline the element the current hint step points at
                            this.paint.setStyle(Paint.Style.STROKE);
                            this.paint.setColor(-65536);
                            // Stroke width follows the panel scale: at 0.5 the outlines are 3.5 px
                            // wide.
                            this.paint.setStrokeWidth(7.0f * scale);
                            this.paint.setAntiAlias(true);
                            Bitmap closeIcon = Assets.piece551X384Y384;
                            if (closeIcon != null) {
                                canvas.drawBitmap(closeIcon, panel.hintCloseRect.left, panel.hintCloseRect.top, this.paint);
                            }
                            Matrix frameMatrix = panel.transform;

                            // hintFrames selects one frame (1) or two stacked frames (2); any
                            // other value draws only the close icon.
                            if (GameBoardScreen.hintFrames == 1) {
                                int code = GameBoardScreen.hintNumber;
                                float frameAScale;
                                // Eight codes draw frameA at a quarter of the usual size: 1.5 ×
                                // scale instead of 6 × scale.
                                if (code != 5 && code != 13 && code != 20 && code != 23 && code != 26 && code != 33 && code != 34 && code != 37) {
                                    frameAScale = scale * 6.0f;
                                } else {
                                    frameAScale = scale * 1.5f;
                                }
                                // preScale applies the size before postTranslate moves the result,
                                // so the frame's top-left corner lands exactly on the translate
                                // point. At scale 0.5 a 100 px wide frameA is drawn 300 px wide,
                                // with its corner at x 108.
                                frameMatrix.preScale(frameAScale, frameAScale);
                                frameMatrix.postTranslate(scale * 216.0f, baselineY - (designBaseline - 786) * scale);
                                Bitmap bmp = Assets.frameA;
                                if (bmp != null) {
                                    canvas.drawBitmap(bmp, frameMatrix, this.paint);
                                }
                                // The matrix belongs to panel and pre and post operations
                                // accumulate on it, so it is reset after each use; without that
                                // the next draw would scale and move it again.
                                frameMatrix.reset();

                                int hintNumber = GameBoardScreen.hintNumber;
                                // Each listed code outlines its target with a circle at a design
                                // position and radius, or with an oval for one of the panel's
                                // RectF areas; codes with no branch get the frame alone.
                                if (hintNumber == 1) {
                                    canvas.drawCircle(330.0f * scale, baselineY - (designBaseline - 1212) * scale, 90.0f * scale, this.paint);
                                } else if (hintNumber == 4) {
                                    canvas.drawCircle(scale * 600.0f, baselineY - (designBaseline - 1218) * scale, 90.0f * scale, this.paint);
                                } else if (hintNumber == 6) {
                                    canvas.drawCircle(330.0f * scale, baselineY - (designBaseline - 1086) * scale, 90.0f * scale, this.paint);
                                } else if (hintNumber == 9) {
                                    // Radii differ per target, from 60 to 108 design units, all
                                    // multiplied by the same scale as the centres.
                                    canvas.drawCircle(scale * 900.0f, baselineY - (designBaseline - 1110) * scale, 78.0f * scale, this.paint);
                                } else if (hintNumber == 11) {
                                    canvas.drawCircle(564.0f * scale, baselineY - (designBaseline - 1122) * scale, scale * 90.0f, this.paint);
                                } else if (hintNumber == 15) {
                                    float circleRadius = 90.0f * scale;
                                    canvas.drawCircle(444.0f * scale, baselineY - (designBaseline - 1182) * scale, circleRadius, this.paint);
                                    canvas.drawCircle(882.0f * scale, baselineY - (designBaseline - 1260) * scale, circleRadius, this.paint);
                                } else if (hintNumber == 16) {
                                    // Codes 16, 17, 21 and 39 outline a panel RectF as an oval,
                                    // used as stored with no scaling applied here.
                                    RectF titleHighlight = panel.bannerRect;
                                    canvas.drawOval(titleHighlight, this.paint);
                                } else if (hintNumber == 17) {
                                    RectF boardHighlight = panel.boardRectF;
                                    canvas.drawOval(boardHighlight, this.paint);
                                } else if (hintNumber == 19) {
                                    canvas.drawCircle(906.0f * scale, baselineY - (designBaseline - 1212) * scale, 72.0f * scale, this.paint);
                                } else if (hintNumber == 21) {
                                    RectF ovalHighlight = panel.footerRect;
                                    canvas.drawOval(ovalHighlight, this.paint);
                                } else if (hintNumber == 24) {
                                    canvas.drawCircle(804.0f * scale, baselineY - (designBaseline - 936) * scale, scale * 90.0f, this.paint);
                                } else if (hintNumber == 25) {
                                    canvas.drawCircle(744.0f * scale, baselineY - (designBaseline - 1038) * scale, scale * 90.0f, this.paint);
                                } else if (hintNumber == 28) {
                                    canvas.drawCircle(294.0f * scale, baselineY - (designBaseline - 1056) * scale, scale * 66.0f, this.paint);
                                } else if (hintNumber == 30) {
                                    canvas.drawCircle(486.0f * scale, baselineY - (designBaseline - 1122) * scale, scale * 60.0f, this.paint);
                                } else if (hintNumber == 32) {
                                    canvas.drawCircle(570.0f * scale, baselineY - (designBaseline - 1098) * scale, 108.0f * scale, this.paint);
                                } else if (hintNumber == 35) {
                                    canvas.drawCircle(798.0f * scale, baselineY - (designBaseline - 1146) * scale, 78.0f * scale, this.paint);
                                } else if (hintNumber == 36) {
                                    canvas.drawCircle(scale * 792.0f, baselineY - (designBaseline - 1056) * scale, 84.0f * scale, this.paint);
                                } else if (hintNumber == 38) {
                                    canvas.drawCircle(462.0f * scale, baselineY - (designBaseline - 1110) * scale, scale * 66.0f, this.paint);
                                } else if (hintNumber == 39) {
                                    RectF infoHighlight = panel.infoRect;
                                    canvas.drawOval(infoHighlight, this.paint);
                                } else if (hintNumber == 40) {
                                    canvas.drawCircle(474.0f * scale, baselineY - (designBaseline - 1122) * scale, scale * 66.0f, this.paint);
                                }
                            } else if (GameBoardScreen.hintFrames == 2) {
                                float frameAScale;
                                if (GameBoardScreen.hintNumber == 7) {
                                    frameAScale = scale * 1.5f;
                                } else {
                                    frameAScale = scale * 6.0f;
                                }
                                // The two frames share x 216 and sit 620 design units apart, at
                                // design y 586 and 1206; at scale 0.5 that gap is 310 px.
                                frameMatrix.preScale(frameAScale, frameAScale);
                                float frameLeft = scale * 216.0f;
                                frameMatrix.postTranslate(frameLeft, baselineY - (designBaseline - 586) * scale);
                                Bitmap bmp = Assets.frameA;
                                if (bmp != null) {
                                    canvas.drawBitmap(bmp, frameMatrix, this.paint);
                                }
                                frameMatrix.reset();
                                float frameBScale;
                                int hintNumber = GameBoardScreen.hintNumber;
                                // Codes 3 and 27 shrink frameB in the same way that hintNumber 7
                                // shrinks frameA above.
                                if (hintNumber != 3 && hintNumber != 27) {
                                    frameBScale = scale * 6.0f;
                                } else {
                                    frameBScale = scale * 1.5f;
                                }
                                frameMatrix.preScale(frameBScale, frameBScale);
                                frameMatrix.postTranslate(frameLeft, baselineY - (designBaseline - 1206) * scale);
                                bmp = Assets.frameB;
                                if (bmp != null) {
                                    canvas.drawBitmap(bmp, frameMatrix, this.paint);
                                }
                                frameMatrix.reset();
                                // Separate tests on distinct codes, so at most one of them draws
                                // for a given hintNumber.
                                if (GameBoardScreen.hintNumber == 22) {
                                    canvas.drawCircle(888.0f * scale, baselineY - (designBaseline - 1470) * scale, scale * 66.0f, this.paint);
                                }
                                if (GameBoardScreen.hintNumber == 29) {
                                    canvas.drawCircle(scale * 900.0f, baselineY - (designBaseline - 1470) * scale, scale * 66.0f, this.paint);
                                }
                                if (GameBoardScreen.hintNumber == 41) {
                                    canvas.drawCircle(324.0f * scale, baselineY - (designBaseline - 1326) * scale, 84.0f * scale, this.paint);
                                }
                                if (GameBoardScreen.hintNumber == 42) {
                                    float circleRadius = scale * 60.0f;
                                    canvas.drawCircle(438.0f * scale, baselineY - (designBaseline - 1278) * scale, circleRadius, this.paint);
                                    canvas.drawCircle(792.0f * scale, baselineY - (designBaseline - 1506) * scale, circleRadius, this.paint);
                                }
                                if (GameBoardScreen.hintNumber == 31) {
                                    // Code 31 adds a bitmap instead of an outline.
                                    bmp = Assets.scaledFrame;
                                    if (bmp != null) {
                                        canvas.drawBitmap(bmp, scale * 600.0f, baselineY - (designBaseline - 1302) * scale, this.paint);
                                    }
                                }
                            }
                            // Restores fill style, default color and no anti-aliasing after the
                            // outline settings, so later draws with this paint are not stroked.
                            this.paint.reset();
                        } else {
                            // Hint prompt: show-hint and close buttons drawn at the panel's rects.
                            Bitmap bmp = Assets.piece551X512Y256;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, showHintArea.left, showHintArea.top, this.paint);
                            }
                            bmp = Assets.piece551X0Y384;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, closeArea.left, closeArea.top, this.paint);
                            }
                        }
                        // Highlights the pressed control. Tabs 2-5 share piece551X0Y768 at four x
                        // positions on one row; tabs 6 to 8 use closeRect, titleYesRect and
                        // showHintRect.
                        int pressedId = GameState.pressedId;
                        // Drawn after the dialog content, so the pressed image covers the normal
                        // button at the same place.
                        if (pressedId == 2) {
                            Bitmap bmp = Assets.piece551X0Y768;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, 163.0f * scale, baselineY - (designBaseline - 1526) * scale, this.paint);
                            }
                        } else if (pressedId == 4) {
                            Bitmap bmp = Assets.piece551X0Y768;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, 382.0f * scale, baselineY - (designBaseline - 1526) * scale, this.paint);
                            }
                        } else if (pressedId == 5) {
                            Bitmap bmp = Assets.piece551X0Y768;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, 598.0f * scale, baselineY - (designBaseline - 1526) * scale, this.paint);
                            }
                        } else if (pressedId == 3) {
                            Bitmap bmp = Assets.piece551X0Y768;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, 816.0f * scale, baselineY - (designBaseline - 1526) * scale, this.paint);
                            }
                        } else if (pressedId == 6) {
                            Bitmap bmp = Assets.piece551X0Y640;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, closeArea.left, closeArea.top, this.paint);
                            }
                        } else if (pressedId == 7) {
                            Bitmap bmp = Assets.piece551X0Y512;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, titleYesArea.left, titleYesArea.top, this.paint);
                            }
                        } else if (pressedId == 8) {
                            Bitmap bmp = Assets.piece551X0Y512;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, showHintArea.left, showHintArea.top, this.paint);
                            }
                        }
                        canvas.restore();
                        // A white flash over the whole canvas, drawn only while animPhase and
                        // alpha are both at least 1.
                        if (panel.animPhase >= 1) {
                            int alpha = panel.alpha;
                            if (alpha >= 1) {
                                canvas.drawColor(Color.argb(alpha, 255, 255, 255));
                            }
                        }
                        // updateAnimation runs after drawing, so its changes show on the next
                        // frame.
                        panel.updateAnimation();
                    }
                } else {
                    canvas.drawColor(-16777216);
                    // With how-to-play closed and inGame false, this branch leaves only the fill,
                    // for the menu, splash and overlay below to cover.
                    if (GameBoardScreen.howToPlayOpen) {
                        canvas.save();
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(1, 4));
                        if (panel != null) {
                            panel.drawScene(canvas, this.paint);
                        }
                        canvas.restore();
                        if (panel != null) {
                            panel.updateAnimation();
                        }
                    }
                }
                // The menu draws after gameplay, over it. State 0 waits for adjustAlpha(2), states
                // 2 and 3 for adjustAlpha(1), state 4 for adjustAlpha(2); state 1 matches no case
                // and only draws.
                if (GameState.menuRequested) {
                    MenuScreen menu2 = this.menu;
                    if (menu2 != null) {
                        int screenState = menu2.screenState;
                        if (screenState != 0) {
                            switch (screenState) {
                                case 2:
                                    // Touch is switched off on each frame of this fade; the
                                    // overlay takes taps once overlayActive is set.
                                    GameState.touchEnabled = false;
                                    if (menu2.adjustAlpha(1) == 1) {
                                        menu2.screenState = 1;
                                        GameState.menuRequested = false;
                                        GameState.overlayActive = true;
                                        // Frees menu set 100, then loads screen 1, which
                                        // loadAssets maps to sprite set 101, on the activity's
                                        // view.
                                        Assets.recycleBitmaps(100);
                                        GameState.activity.gameView.loadAssets(1);
                                    }
                                    break;
                                case 3:
                                    // The order matters here. The menu set is freed first, then
                                    // refreshView and the icon and 104 sets load. switchScene runs
                                    // last because it frees bitmaps by currentScene and then
                                    // overwrites it. inGame is raised only after all of this, so
                                    // the gameplay branch of this loop never draws a partly loaded
                                    // scene.
                                    if (menu2.adjustAlpha(1) == 1) {
                                        menu2.screenState = 4;
                                        Assets.recycleBitmaps(100);
                                        GameState.activity.gameView.refreshView();
                                        GameState.activity.gameView.loadAssets(150);
                                        GameState.activity.gameView.loadAssets(104);
                                        GameState.activity.gameView.switchScene();
                                        // post only queues the task on the activity's handler; it
                                        // runs later on that handler's thread, not inside this
                                        // frame's lock.
                                        GameState.activity.handler.post(new androidx.emoji2.text.UiTask(6));
                                        GameState.inGame = true;
                                    }
                                    break;
                                case 4:
                                    // State 4 skips the menu art below, so the only menu drawing
                                    // is its alpha wash over the newly loaded scene until
                                    // adjustAlpha(2) returns 2.
                                    if (menu2.adjustAlpha(2) == 2) {
                                        GameState.menuRequested = false;
                                        GameState.touchEnabled = true;
                                        menu2.screenState = 1;
                                        MediaPlayer media = SoundPlayer.musicPlayer;
                                        if (media != null) {
                                            // The only place in this class that starts music,
                                            // reached when the menu hands over to gameplay; the
                                            // overlay route in state 2 does not reach it.
                                            media.start();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (menu2.adjustAlpha(2) == 2) {
                            menu2.screenState = 1;
                            GameState.touchEnabled = true;
                            if (menu2.reloadSaved) {
                                // getInt returns 0 when the Saved key has never been written.
                                GameState.saved = PreferenceManager.getDefaultSharedPreferences(GameState.activity).getInt("Saved", 0);
                                menu2.reloadSaved = false;
                            }
                            if (GameState.tutorialStep == 1) {
                                GameState.tutorialStep = 0;
                            }

                            Assets.recycleBitmaps(107);
                        }
                        // Menu art draws in every state except 4, over whatever gameplay drew this
                        // frame.
                        if (menu2.screenState != 4) {
                            Bitmap background = Assets.image629;
                            float designScale = menu2.designScale;
                            if (background != null) {
                                canvas.save();
                                // MenuScreen.scale is screenWidth divided by the image629 width,
                                // set in refreshView, so the scaled background spans exactly
                                // screenWidth.
                                canvas.scale(MenuScreen.scale, MenuScreen.scale);
                                // The canvas is scaled, so this y is multiplied by
                                // MenuScreen.scale too: with scale 0.9 a computed y of 100 lands
                                // at 90 px, while the x of 0 stays 0.
                                canvas.drawBitmap(Assets.image629, 0.0f, (int) (menu2.baselineY - (menu2.designBaseline + 250) * designScale), this.paint);
                                canvas.restore();
                            }
                            Bitmap bmp = Assets.piece630X0Y0;
                            if (bmp != null) {
                                // designScale × 0 makes this piece's x 0, so it sits at the left
                                // edge, 170 unit-scale units down.
                                canvas.drawBitmap(bmp, (int) (designScale * 0.0f), (int) (menu2.unitScale * 170.0f), this.paint);
                            }
                            // Each button swaps to its pressed image while pressedId holds its
                            // number: 1 new game, 2 continue, 3 privacy, 4 share, 6 more apps, 5
                            // rate and 7 sound.
                            if (GameState.pressedId == 1) {
                                bmp = Assets.piece630X0Y700;
                            } else {
                                bmp = Assets.piece630X0Y400;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.newGameRect.left, menu2.newGameRect.top, this.paint);
                            }
                            if (GameState.pressedId == 2) {
                                bmp = Assets.piece630X0Y850;
                            } else {
                                bmp = Assets.piece630X0Y550;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.continueRect.left, menu2.continueRect.top, this.paint);
                            }
                            if (GameState.pressedId == 3) {
                                bmp = Assets.piece630X650Y400;
                            } else {
                                bmp = Assets.piece630X450Y400;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.privacyRect.left, menu2.privacyRect.top, this.paint);
                            }
                            if (GameState.pressedId == 4) {
                                bmp = Assets.piece630X650Y600;
                            } else {
                                bmp = Assets.piece630X450Y600;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.shareRect.left, menu2.shareRect.top, this.paint);
                            }
                            if (GameState.pressedId == 6) {
                                bmp = Assets.piece628X200Y0;
                            } else {
                                bmp = Assets.piece628X0Y0;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.moreAppsRect.left, menu2.moreAppsRect.top, this.paint);
                            }
                            if (GameState.pressedId == 5) {
                                bmp = Assets.piece630X650Y800;
                            } else {
                                bmp = Assets.piece630X450Y800;
                            }
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, menu2.rateRect.left, menu2.rateRect.top, this.paint);
                            }
                            // The sound button stacks up to three images at one rect: the base, a
                            // second when soundMode is 1, and the pressed image on top.
                            bmp = Assets.image273;
                            Rect soundRect = menu2.soundRect;
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, soundRect.left, soundRect.top, this.paint);
                            }
                            if (GameState.soundMode == 1) {
                                bmp = Assets.image275;
                                if (bmp != null) {
                                    canvas.drawBitmap(bmp, soundRect.left, soundRect.top, this.paint);
                                }
                            }
                            if (GameState.pressedId == 7) {
                                bmp = Assets.image274;
                                if (bmp != null) {
                                    canvas.drawBitmap(bmp, soundRect.left, soundRect.top, this.paint);
                                }
                            }
                        }
                        // The menu's own wash covers menu.screenWidth by menu.screenHeight and is
                        // drawn whenever alpha is nonzero, including in state 4.
                        int alpha = menu2.alpha;
                        if (alpha != 0) {
                            this.paint.setColor(-16777216);
                            this.paint.setAlpha(alpha);
                            canvas.drawRect(0.0f, 0.0f, menu2.screenWidth, menu2.screenHeight, this.paint);
                            this.paint.reset();
                        }
                    }
                }
                // Splash modes: 0 waits 1000 ms. 1 waits for adjustAlpha(2) and 1500 ms. 2 waits
                // 1500 ms. 3 waits for adjustAlpha(1) and 600 ms, then clears splashRunning and
                // requests the menu. Modes 0 and 1 show piece626X0Y0; later modes show
                // piece626X512Y0 and piece626X0Y512.
                if (GameState.splashRunning) {
                    FadeTimer timer = this.splash;
                    if (timer != null) {
                        if (timer.mode <= 1) {
                            Bitmap splashImage = Assets.piece626X0Y0;
                            if (splashImage != null) {
                                canvas.drawBitmap(splashImage, timer.logoX, timer.logoY, this.paint);
                            }
                        } else {
                            Bitmap splashImage = Assets.piece626X512Y0;
                            if (splashImage != null) {
                                canvas.drawBitmap(splashImage, timer.logoX, timer.logoY, this.paint);
                            }
                            splashImage = Assets.piece626X0Y512;
                            if (splashImage != null) {
                                canvas.drawBitmap(splashImage, timer.titleX, timer.titleY, this.paint);
                            }
                        }
                        int splashAlpha = timer.alpha;
                        if (splashAlpha >= 1) {
                            // The splash wash covers the whole canvas at the timer's alpha, over
                            // the logo and title.
                            canvas.drawColor(Color.argb(splashAlpha, 0, 0, 0));
                        }
                        FadeTimer current = this.splash;
                        switch (current.mode) {
                            case 0:
                                if (current.hasElapsed(1000)) {
                                    current.mode = 1;
                                    current.lastTime = 0L;
                                }
                                break;
                            case 1:
                                // && short-circuits, so hasElapsed(1500) is not called until
                                // adjustAlpha(2) has returned 2; the 600 ms wait in mode 3 works
                                // the same way.
                                if (current.adjustAlpha(2) == 2 && current.hasElapsed(1500)) {
                                    current.mode = 2;
                                    current.lastTime = 0L;
                                }
                                break;
                            case 2:
                                if (current.hasElapsed(1500)) {
                                    current.mode = 3;
                                    current.lastTime = 0L;
                                }
                                break;
                            case 3:
                                if (current.adjustAlpha(1) == 1 && current.hasElapsed(600)) {
                                    current.mode = 4;
                                    // Mode 4 has no case, and clearing splashRunning stops this
                                    // block; menuRequested hands the following frames to the menu
                                    // in whatever screenState it holds.
                                    GameState.splashRunning = false;
                                    GameState.menuRequested = true;
                                    current.lastTime = 0L;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (GameState.fading && (GameState.panelVisible || GameConfig.ending != 0)) {
                    this.paint.setColor(-16777216);
                    this.paint.setAlpha(this.fadeAlpha);
                    canvas.drawRect(0.0f, 0.0f, GameView.screenWidth, GameView.screenHeight, this.paint);
                    this.paint.reset();
                }
                // Drawn last, above both fade washes and the menu, so no wash in this method
                // darkens the overlay.
                if (GameState.overlayActive && overlay != null) {
                    overlay.drawOverlay(canvas, this.paint);
                }
                // Posted inside the lock and only for a canvas that lockCanvas returned, so each
                // successful lock is paired with exactly one post.
                holder.unlockCanvasAndPost(canvas);
            }

            // Times are shifted left 16 bits into 16.16 fixed point so fractions of a millisecond
            // survive from frame to frame.
            frameEnd = System.currentTimeMillis() << 16;
            overshoot = frameEnd - frameClock;
            // Example: a 10 ms frame gives overshoot 655360; with sleepAdjust 0, sleepInterval is
            // 1092266 - 655360 = 436906, which is 6.67 ms.
            sleepInterval = targetMillis - overshoot - sleepAdjust;

            // A frame longer than the period still sleeps at least 2 ms, 131072 in fixed point, so
            // the loop always yields the processor.
            if (sleepInterval < 2 << 16) {
                sleepInterval = 2 << 16;
            }
            try {
                // The shift drops the fraction: 436906 >> 16 sleeps 6 ms.
                Thread.sleep(sleepInterval >> 16);
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; the loop carries on, and only running stops
                // it.
                e.printStackTrace();
            }
            frameClock = System.currentTimeMillis() << 16;
            // The sleep error carries into the next frame. If the 6 ms sleep above took exactly 6
            // ms, sleepAdjust is 393216 - 436906 = -43690, so the next frame sleeps about 0.67 ms
            // longer.
            sleepAdjust = frameClock - frameEnd - sleepInterval;
        }
    }

    // Start the game loop the first time the surface changes
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Starts the loop on the first surface change only. The thread is never cleared, so later
        // changes such as a resize, or a loop that has already ended, do not start another one.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Nothing happens on creation; the loop starts from surfaceChanged instead.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    /**
     * The loop is not stopped here; while no surface exists lockCanvas returns null, so run skips
     * drawing but keeps its frame timing.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
