/*
 * Sets up a full-screen game on one activity. onCreate measures the display once and derives scale
 * factors from that size. It stores those factors and the layout rectangles in static fields of
 * the rendering classes, then builds the game view, loads sounds, layers a hidden banner above the
 * view and requests ads. Those statics are shared state computed in a fixed order: the board
 * layout must exist before the panel and bar values anchored to its bandBottom. The lifecycle
 * callbacks pause and resume music and one looping sound stream, and onDestroy recycles bitmaps
 * and releases the audio pool.
 */
package com.pelrevio.trashdoll;

import config.AdConfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import ui.DialogButtonListener;

import java.util.Random;

import app.bitmap.AdCallback;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.ButtonListener;
import app.bitmap.FadeTimer;
import app.bitmap.GameBoardScreen;
import app.bitmap.GameConfig;
import app.bitmap.GameView;
import app.bitmap.MenuScreen;
import app.bitmap.Particle;
import app.bitmap.ParticleEmitter;
import app.bitmap.Widget;

import ads.AdRequest;

import sound.SoundPlayer;

public class MainActivity
    extends Activity {

    public AdRequest adRequest;
    public AdView adView;
    /**
     * Holds the most recently built end dialog; each showEndDialog call overwrites the reference.
     */
    public AlertDialog dialog;
    public Handler handler;
    public InterstitialAdImpl interstitialAd;
    public View bannerLayer;
    /**
     * Display size in pixels from onCreate; copied into GameView's statics, from which every
     * layout value is derived.
     */
    public float screenHeight;
    public float screenWidth;
    /**
     * Stays null until the very end of onCreate, because onCreate builds the view in a local of
     * the same name; onDestroy reads this field.
     */
    public GameView gameView;

    public static final int DEFAULT_STATE = 0;

    /**
     * ACTION_VIEW hands the URL to whatever app handles it; startActivity throws
     * ActivityNotFoundException when no app does.
     */
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Endings 1 and 2 pick the image; any other number only shows a toast with the number and
     * returns without a dialog. Each call builds a new dialog with that ending's image.
     */
    public final void showEndDialog(int ending) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);

        // Inflated with a null parent; the dialog builder attaches it through setView below.
        View endLayout = getLayoutInflater().inflate(R.layout.end_dialog, null);

        ImageView endImage = endLayout.findViewById(R.id.error_image);
        if (ending == 1) {
            endImage.setImageResource(2131165322);
        } else if (ending == 2) {
            endImage.setImageResource(2131165331);
        } else {
            // The toast shows the unexpected ending number, and the early return means no dialog
            // is built or stored.
            Toast.makeText(this, "エンドNoが「" + Integer.toString(ending) + "」になっています。", Toast.LENGTH_SHORT).show();
            return;
        }

        Button titleButton = endLayout.findViewById(R.id.retry_button);
        // The title button gets DialogButtonListener with this activity, while the other two get
        // ButtonListener with only a code.
        titleButton.setOnClickListener(new DialogButtonListener(this, 2));

        Button quitButton = endLayout.findViewById(R.id.error_end_button);
        quitButton.setOnClickListener(new ButtonListener(0));

        Button continueButton = endLayout.findViewById(R.id.retry2_button);
        continueButton.setOnClickListener(new ButtonListener(1));

        builder.setView(endLayout);

        // ダイアログの作成
        dialog = builder.create();

        // ダイアログを表示
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove the status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every layout value in this method derives from this single measurement of the window's
        // display.
        Point size = new Point();
        getWindow()
            .getWindowManager()
            .getDefaultDisplay()
            .getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        float w = screenWidth;
        float h = screenHeight;

        // Shadows the gameView field; all setup below works on this local, and the field is
        // assigned only after resetGame.
        GameView gameView = new GameView(this);

        // The view registers itself as its own surface callback, so its surface lifecycle events
        // go to it.
        gameView.holder = gameView.getHolder();
        gameView.holder.addCallback(gameView);
        // Focus lets key events reach the view.
        gameView.setFocusable(true);
        gameView.requestFocus();

        // Layout statics come from the measured display size. Horizontal sizes below scale by
        // designScale (w / 1200) and vertical positions by unitScale (h / 1824); a 1080×1920 screen
        // gives 0.9 and about 1.053, so 527 units become 474 px.
        GameView.screenWidth = w;
        GameView.screenHeight = h;
        GameView.designScale = w / 1200f;
        GameView.unitScale = h / 1824f;

        // For 1080×1920: 960 − 540 − 99 = 321. overlayScale is w / 1024, about 1.055, which gives
        // overlayBottom 321 + 1350 = 1671.
        GameView.overlayTop = (int) (h / 2.0f - w / 2.0f - 110.0f * GameView.designScale);
        GameView.overlayScale = w / 1024f;

        // Integer vertical center: 1920 gives 960, and an odd 1921 also truncates to 960.
        GameView.baselineY = (int) (h / 2.0f);
        GameView.overlayBottom = (int) (GameView.overlayTop + 1280.0f * GameView.overlayScale);

        // Panel positions below use centerY − (designBaseline − N) × scale, so with 1022 any N
        // above 1022 lands below the vertical center: N = 1526 gives center + 504 scaled units, and
        // N = 450 gives center − 572.
        GameView.designBaseline = 1022;

        gameView.paint = new Paint();
        gameView.scene = new Widget();

        // Menu screen layout
        MenuScreen menu = new MenuScreen();
        menu.screenWidth = GameView.screenWidth;
        menu.screenHeight = GameView.screenHeight;
        menu.designBaseline = GameView.designBaseline;
        menu.baselineY = GameView.baselineY;
        menu.designScale = GameView.designScale;
        menu.unitScale = GameView.unitScale;
        menu.context = this;
        // Menu x positions and sizes scale by designScale, y positions by unitScale.
        int menuButtonLeft = (int) (336.0f * GameView.designScale);
        int menuButtonWidth = (int) (527.0f * GameView.designScale);
        int menuButtonHeight = (int) (176.0f * GameView.designScale);
        menu.newGameRect = new Rect(menuButtonLeft, (int) (1170.0f * GameView.unitScale), menuButtonWidth, menuButtonHeight);
        menu.continueRect = new Rect(menuButtonLeft, (int) (1346.0f * GameView.unitScale), menuButtonWidth, menuButtonHeight);
        // Four icons sit 250 units apart from x = 125, each 200 units square; at 0.9 their lefts
        // are 112, 337, 562, 787 and their size 180.
        int iconTop = (int) (1540.0f * GameView.unitScale);
        int iconSize = (int) (GameView.designScale * 200.0f);
        menu.privacyRect = new Rect((int) (125.0f * GameView.designScale), iconTop, iconSize, iconSize);
        menu.shareRect = new Rect((int) (375.0f * GameView.designScale), iconTop, iconSize, iconSize);
        menu.rateRect = new Rect((int) (625.0f * GameView.designScale), iconTop, iconSize, iconSize);
        menu.moreAppsRect = new Rect((int) (875.0f * GameView.designScale), iconTop, iconSize, iconSize);
        int sideButtonSize = (int) (GameView.designScale * 170.0f);
        // The sound button sits 1000 units from the left, 900 px at scale 0.9, with its top on the
        // height scale.
        menu.soundRect = new Rect((int) (1000.0f * GameView.designScale), (int) (GameView.unitScale * 1260.0f), sideButtonSize, sideButtonSize);
        menu.reloadSaved = true;
        gameView.menu = menu;

        // Overlay layout
        GameConfig overlay = new GameConfig();
        overlay.screenWidth = GameView.screenWidth;
        overlay.screenHeight = GameView.screenHeight;
        overlay.scaleX = GameView.designScale;
        overlay.scaleY = GameView.unitScale;
        float overlayCenterY = GameView.screenHeight / 2.0f;
        // pageTop = center − 600 − 35 scaled units; endingTop = center − 1200, half of 2400
        // scaled units.
        overlay.pageTop = (int) (overlayCenterY - 1200.0f * GameView.designScale / 2.0f - 35.0f * GameView.designScale);
        overlay.endingTop = (int) (overlayCenterY - 2400.0f * GameView.designScale / 2.0f);
        // The skip top is derived from pageTop: at 1080×1920 pageTop is 960 − 540 − 31.5 = 388, so
        // the top is 1.17 × 0.9 × 388 − 126 ≈ 282. At that size endingTop is 960 − 1080 = −120,
        // above the screen.
        overlay.skipRect = new Rect((int) (860.0f * GameView.designScale),
            (int) (1.17f * GameView.designScale * overlay.pageTop - 140.0f * GameView.designScale),
            (int) (300.0f * GameView.designScale), (int) (GameView.designScale * 100.0f));
        gameView.overlay = overlay;

        // Splash layout, starting fully opaque
        FadeTimer splash = new FadeTimer();
        gameView.splash = splash;
        splash.mode = 0;
        // The splash starts at alpha 255, fully opaque, with touchEnabled cleared.
        splash.alpha = 255;
        AppContext.GameState.touchEnabled = false;
        // The 512-unit logo is centered on both axes and the 1024-unit title is centered
        // horizontally, 320 units below the logo top. At 1080×1920: logo at (309, 729), title at
        // (79, 1017).
        float splashCenterX = GameView.screenWidth / 2.0f;
        float logoHalfSize = 512.0f * GameView.designScale / 2.0f;
        splash.logoX = (int) (splashCenterX - logoHalfSize);
        splash.logoY = (int) (GameView.screenHeight / 2.0f - logoHalfSize);
        splash.titleX = (int) (splashCenterX - 1024.0f * GameView.designScale / 2.0f);
        splash.titleY = (int) (320.0f * GameView.designScale + splash.logoY);

        // Only empty arrays are created here, so every slot is null until a bitmap is stored in
        // it.
        Assets.scale = GameView.designScale;
        Assets.pageImages = new Bitmap[52];
        Assets.endingImages = new Bitmap[10];
        Assets.frames384 = new Bitmap[10];
        Assets.frames269 = new Bitmap[4];
        Assets.frames337 = new Bitmap[4];
        Assets.frames465 = new Bitmap[10];
        Assets.frames621 = new Bitmap[10];
        Assets.frames494 = new Bitmap[10];
        Assets.frames514 = new Bitmap[12];
        Assets.frames527 = new Bitmap[7];
        // At scale 0.9, iconSize is 810 and altIconSize is 119.
        Assets.iconSize = (int) (GameView.designScale * 900.0f);
        Assets.altIconSize = (int) (GameView.designScale * 133.0f);

        // Board layout: header, two rows of five slots, and the board area below them
        BoardRenderer.scale = GameView.designScale;
        int boardCell = (int) (BoardRenderer.scale * 150.0f);
        // The board's vertical anchor is read from a static on Widget rather than from the display
        // size.
        int anchorY = Widget.offsetY;
        // 299 + 7 units is 275.3 px at scale 0.9, so any anchorY of 283 or less drops below 8 and
        // is clamped. With anchorY 300 the result is 300 − 269 − 6.3 = 24.7, which truncates to
        // 24.
        BoardRenderer.offsetY = (int) (anchorY - (int) (BoardRenderer.scale * 299.0f) - 7.0f * BoardRenderer.scale);
        if (BoardRenderer.offsetY < 8) {
            BoardRenderer.offsetY = 8;
        }
        // Two cells plus 10 units above the anchor, clamped to 5; at scale 0.9 any anchorY below
        // 284 ends at 5.
        BoardRenderer.upperRowTop = (int) (anchorY - boardCell * 2 - 10.0f * BoardRenderer.scale);
        if (BoardRenderer.upperRowTop < 5) {
            BoardRenderer.upperRowTop = 5;
        }
        float rowGap = BoardRenderer.scale * 5.0f;
        // Rows stack one cell plus a 5-unit gap apart. At scale 0.9 with upperRowTop clamped to 5:
        // cell 135, lowerRowTop 144, bandBottom 283, closeUpTop 463.
        BoardRenderer.lowerRowTop = (int) (BoardRenderer.upperRowTop + boardCell + rowGap);
        BoardRenderer.bandBottom = (int) (BoardRenderer.lowerRowTop + boardCell + rowGap);
        BoardRenderer.closeUpTop = (int) (BoardRenderer.scale * 200.0f + BoardRenderer.bandBottom);
        // The close-up starts one cell in from the left edge.
        BoardRenderer.closeUpLeft = boardCell;
        BoardRenderer.startBounds = new Rect((int) (60.0f * BoardRenderer.scale), BoardRenderer.offsetY,
            (int) (230.0f * BoardRenderer.scale), (int) (BoardRenderer.scale * 299.0f));
        // The cancel square sits in the close-up's bottom-right corner: its left, 930, equals 150
        // + 900 − 120. At scale 0.9, cornerBottom is 463 + 810 = 1273, which puts its top at 1165.
        float cornerBottom = BoardRenderer.scale * 900.0f + BoardRenderer.closeUpTop;
        float cornerSize = BoardRenderer.scale * 120.0f;
        BoardRenderer.cancelBounds = new Rect((int) (930.0f * BoardRenderer.scale), (int) (cornerBottom - cornerSize),
            (int) cornerSize, (int) cornerSize);
        // Slot lefts step 160 units, one 150-unit slot plus a 10-unit gap. Slots six to ten repeat
        // the x positions of slots one to five on the lower row.
        int slotSize = (int) (BoardRenderer.scale * 150.0f);
        BoardRenderer.slotOneBounds = new Rect((int) (BoardRenderer.scale * 350.0f), BoardRenderer.upperRowTop, slotSize, slotSize);
        BoardRenderer.slotTwoBounds = new Rect((int) (BoardRenderer.scale * 510.0f), BoardRenderer.upperRowTop, slotSize, slotSize);
        BoardRenderer.slotThreeBounds = new Rect((int) (BoardRenderer.scale * 670.0f), BoardRenderer.upperRowTop, slotSize, slotSize);
        BoardRenderer.slotFourBounds = new Rect((int) (BoardRenderer.scale * 830.0f), BoardRenderer.upperRowTop, slotSize, slotSize);
        BoardRenderer.slotFiveBounds = new Rect((int) (BoardRenderer.scale * 990.0f), BoardRenderer.upperRowTop, slotSize, slotSize);
        BoardRenderer.slotSixBounds = new Rect((int) (350.0f * BoardRenderer.scale), BoardRenderer.lowerRowTop, slotSize, slotSize);
        BoardRenderer.slotSevenBounds = new Rect((int) (510.0f * BoardRenderer.scale), BoardRenderer.lowerRowTop, slotSize, slotSize);
        BoardRenderer.slotEightBounds = new Rect((int) (670.0f * BoardRenderer.scale), BoardRenderer.lowerRowTop, slotSize, slotSize);
        BoardRenderer.slotNineBounds = new Rect((int) (830.0f * BoardRenderer.scale), BoardRenderer.lowerRowTop, slotSize, slotSize);
        BoardRenderer.slotTenBounds = new Rect((int) (990.0f * BoardRenderer.scale), BoardRenderer.lowerRowTop, slotSize, slotSize);
        int boardSize = (int) (BoardRenderer.scale * 900.0f);
        BoardRenderer.closeUpBounds = new Rect(BoardRenderer.closeUpLeft, BoardRenderer.closeUpTop, boardSize, boardSize);
        // Column and row origins are the slot edges pushed 9 units inward; at scale 0.9, columnA =
        // 315 + 8.1 = 323.1.
        float slotInset = BoardRenderer.scale * 9.0f;
        BoardRenderer.columnA = BoardRenderer.slotOneBounds.left + slotInset;
        BoardRenderer.columnB = BoardRenderer.slotTwoBounds.left + slotInset;
        BoardRenderer.columnC = BoardRenderer.slotThreeBounds.left + slotInset;
        BoardRenderer.columnD = BoardRenderer.slotFourBounds.left + slotInset;
        BoardRenderer.columnE = BoardRenderer.slotFiveBounds.left + slotInset;
        BoardRenderer.rowA = BoardRenderer.upperRowTop + slotInset;
        BoardRenderer.rowB = slotInset + BoardRenderer.lowerRowTop;
        // Only slots four, six, seven and eight are switched on in this method.
        BoardRenderer.slotFourEnabled = true;
        BoardRenderer.slotSixEnabled = true;
        BoardRenderer.slotSevenEnabled = true;
        BoardRenderer.slotEightEnabled = true;

        // Game board screen layout, positioned relative to the vertical center
        float panelScale = GameView.designScale;
        int panelBaseline = GameView.designBaseline;
        int panelBaselineY = GameView.baselineY;
        GameBoardScreen panel = new GameBoardScreen();
        panel.scale = panelScale;
        panel.designBaseline = panelBaseline;
        panel.baselineY = panelBaselineY;
        panel.hintDialogOpen = false;
        panel.animating = false;
        GameBoardScreen.hintShown = false;
        panel.animPhase = 0;
        GameBoardScreen.hintNumber = 0;
        GameBoardScreen.animMode = 0;
        GameBoardScreen.hintFrames = 0;
        panel.resetLayoutZero();
        // A new Matrix starts as the identity transform.
        panel.transform = new Matrix();
        int closeLeft = (int) (900.0f * panelScale);
        float centerY = panelBaselineY;
        int closeSize = (int) (120.0f * panelScale);
        panel.backRect = new Rect(closeLeft, (int) (centerY - (panelBaseline - 450) * panelScale), closeSize, closeSize);
        int buttonTop = (int) (centerY - (panelBaseline - 1526) * panelScale);
        // The four bottom buttons step 219 units from x = 163, each 223 units square.
        int buttonSize = (int) (223.0f * panelScale);
        panel.backToTitleRect = new Rect((int) (163.0f * panelScale), buttonTop, buttonSize, buttonSize);
        panel.howToPlayRect = new Rect((int) (382.0f * panelScale), buttonTop, buttonSize, buttonSize);
        panel.soundToggleRect = new Rect((int) (601.0f * panelScale), buttonTop, buttonSize, buttonSize);
        panel.hintRect = new Rect((int) (820.0f * panelScale), buttonTop, buttonSize, buttonSize);
        int buttonHeight = (int) (138.0f * panelScale);
        // Row 1150 lies 128 scaled units below the center; at 1080×1920 that is 960 + 115.2,
        // truncated to 1075.
        panel.closeRect = new Rect((int) (393.0f * panelScale), (int) (centerY - (panelBaseline - 1150) * panelScale),
            (int) (413.0f * panelScale), buttonHeight);
        // Row 850 lies 172 units above the center. The title confirmation and show-hint buttons
        // share identical bounds.
        int yesButtonLeft = (int) (325.0f * panelScale);
        int yesButtonTop = (int) (centerY - (panelBaseline - 850) * panelScale);
        int yesButtonWidth = (int) (550.0f * panelScale);
        panel.titleYesRect = new Rect(yesButtonLeft, yesButtonTop, yesButtonWidth, buttonHeight);
        panel.showHintRect = new Rect(yesButtonLeft, yesButtonTop, yesButtonWidth, buttonHeight);
        // Anchored to BoardRenderer.bandBottom, so the board layout above must be computed first;
        // the bottom bar set later depends on it too.
        int topCloseTop = (int) (20.0f * panelScale + BoardRenderer.bandBottom);
        panel.hintCloseRect = new Rect(closeLeft, topCloseTop, closeSize, closeSize);
        int smallButtonSize = (int) (117.0f * panelScale);
        // Row 1680 gives center + 658 units, and the page arrows on row 1480 give center + 458.
        panel.howToCloseRect = new Rect((int) (425.0f * panelScale), (int) (centerY - (panelBaseline - 1680) * panelScale),
            (int) (351.0f * panelScale), smallButtonSize);
        int sideButtonTop = (int) (centerY - (panelBaseline - 1480) * panelScale);
        panel.prevPageRect = new Rect((int) (242.0f * panelScale), sideButtonTop, smallButtonSize, smallButtonSize);
        panel.nextPageRect = new Rect((int) (841.0f * panelScale), sideButtonTop, smallButtonSize, smallButtonSize);
        int pieceSize = (int) (180.0f * panelScale);
        panel.unusedRect = new Rect(0, 0, pieceSize, pieceSize);
        // These RectF values take left, top, right and bottom edges. For example, boardRectF spans
        // x 882 to 978 units and y from center + 70 to center + 220.
        float rightAreaRight = 978.0f * panelScale;
        float areaBottom = centerY - (panelBaseline - 1242) * panelScale;
        panel.boardRectF = new RectF(882.0f * panelScale, centerY - (panelBaseline - 1092) * panelScale, rightAreaRight, areaBottom);
        panel.infoRect = new RectF(888.0f * panelScale, centerY - (panelBaseline - 1188) * panelScale, rightAreaRight,
            centerY - (panelBaseline - 1314) * panelScale);
        panel.bannerRect = new RectF(216.0f * panelScale, centerY - (panelBaseline - 1026) * panelScale, 288.0f * panelScale, areaBottom);
        panel.footerRect = new RectF(222.0f * panelScale, centerY - (panelBaseline - 1111) * panelScale, 366.0f * panelScale,
            centerY - (panelBaseline - 1339) * panelScale);
        gameView.panel = panel;

        // With designBaseline 1022 these come to baselineY + 786 and baselineY + 781 scaled units.
        gameView.topBarTop = GameView.baselineY - (float) ((GameView.designBaseline - 1808) * GameView.designScale);
        gameView.topBarBottom = GameView.baselineY - (float) ((GameView.designBaseline - 1813) * GameView.designScale);
        // The bottom bar is a 5-unit strip starting at the band bottom; with the earlier example
        // that is 283 to 287.5.
        gameView.bottomBarTop = BoardRenderer.bandBottom;
        gameView.bottomBarBottom = gameView.bottomBarTop + 5.0f * GameView.designScale;

        // Both arrays start zero-filled and are shared through static GameState fields.
        AppContext.GameState.grid = new int[10][8];
        AppContext.GameState.unlocks = new int[41];

        // Set first because every load below uses this activity as its Context.
        SoundPlayer.activity = this;
        // 41 − 2 = 39 simultaneous streams, the same as the 39 sounds loaded below.
        SoundPlayer.soundPool = new SoundPool(41 - 2, AudioManager.STREAM_MUSIC, 0);
        AppContext.GameState.volume = 1f;
        SoundPlayer.pan = -0.3f;
        // load returns an ID at once while decoding runs in the background, so a play call before
        // loading finishes may be silent.
        SoundPlayer.soundId1 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558411, 1);
        SoundPlayer.soundId2 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558409, 1);
        SoundPlayer.soundId3 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558406, 1);
        SoundPlayer.soundId4 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558422, 1);
        SoundPlayer.soundId5 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558429, 1);
        SoundPlayer.soundId6 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558425, 1);
        SoundPlayer.soundId7 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558408, 1);
        SoundPlayer.soundId8 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558423, 1);
        SoundPlayer.soundId9 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558404, 1);
        SoundPlayer.soundId10 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558418, 1);
        SoundPlayer.soundId11 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558430, 1);
        SoundPlayer.soundId12 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558441, 1);
        SoundPlayer.soundId13 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558431, 1);
        SoundPlayer.soundId14 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558426, 1);
        SoundPlayer.soundId15 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558420, 1);
        SoundPlayer.soundId16 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558440, 1);
        SoundPlayer.soundId17 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558414, 1);
        SoundPlayer.soundId18 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558415, 1);
        SoundPlayer.soundId19 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558416, 1);
        SoundPlayer.soundId20 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558417, 1);
        SoundPlayer.soundId21 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558400, 1);
        SoundPlayer.soundId22 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558403, 1);
        SoundPlayer.soundId23 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558428, 1);
        SoundPlayer.soundId24 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558405, 1);
        SoundPlayer.soundId25 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558442, 1);
        SoundPlayer.soundId26 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558443, 1);
        SoundPlayer.soundId27 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558401, 1);
        SoundPlayer.soundId28 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558410, 1);
        SoundPlayer.soundId29 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558433, 1);
        SoundPlayer.soundId30 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558436, 1);
        SoundPlayer.soundId31 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558434, 1);
        SoundPlayer.soundId32 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558435, 1);
        SoundPlayer.soundId33 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558413, 1);
        SoundPlayer.soundId34 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558424, 1);
        SoundPlayer.soundId35 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558437, 1);
        SoundPlayer.soundId36 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558421, 1);
        SoundPlayer.soundId37 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558407, 1);
        SoundPlayer.soundId38 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558438, 1);
        SoundPlayer.soundId39 = SoundPlayer.soundPool.load(SoundPlayer.activity, 2131558439, 1);

        gameView.firstLoad = true;

        ParticleEmitter world = new ParticleEmitter();
        world.unitWidth = GameView.designScale;
        world.unitHeight = GameView.unitScale;
        // maxSpawn, the floaters array and its loop all use 30, and the risers use 15;
        // change them together. Every slot is filled before reset() runs.
        world.maxSpawn = 30;
        world.floaterBitmaps = new Bitmap[3];
        world.riserBitmaps = new Bitmap[15];
        world.floaters = new Particle[30];
        world.risers = new Particle[15];
        world.random = new Random();
        // With lifeFrames 40, a particle that ages one frame per update lasts 40 updates.
        world.lifeFrames = 40;
        for (int i = 0; i < 30; i++) {
            world.floaters[i] = new Particle(world);
        }
        for (int i = 0; i < 15; i++) {
            world.risers[i] = new Particle(world);
        }
        world.reset();
        gameView.world = world;
        // resetGame runs on the fully built view, after world is attached.
        gameView.resetGame();
        this.gameView = gameView;

        // A no-argument Handler binds to the current thread's looper, which here is the main
        // thread running onCreate.
        handler = new Handler();


        // Comes after requestWindowFeature, which throws once content has been set.
        setContentView(gameView);
        // A static reference to this activity, reachable from GameState.
        AppContext.GameState.activity = this;

        // Started on its own thread, so onCreate continues without waiting for it.
        Thread adsStart = new Thread(new androidx.emoji2.text.BackgroundTask(this, 2));
        adsStart.start();

        View banner = getLayoutInflater().inflate(R.layout.banner, null);
        // addContentView layers the banner above the game view set by setContentView.
        addContentView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        bannerLayer = banner;


        // Looked up only after the banner is added; before that the content holds just the game
        // view.
        adView = findViewById(R.id.adView);
        AdConfig adConfig = new AdConfig(21);
        adRequest = new AdRequest(adConfig);
        // loadAd returns at once; the ad fills the view asynchronously, even while the banner
        // layer is invisible.
        adView.loadAd(adRequest);

        // INVISIBLE hides the banner but keeps its layout space, unlike GONE.
        bannerLayer.setVisibility(View.INVISIBLE);

        // The load result is delivered to the AdCallback holding this activity, not returned here.
        InterstitialAdImpl.load(this,
            "YOUR_AD_UNIT_ID", adRequest, new AdCallback(this));


        // 最大メモリー量の確認
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getLargeMemoryClass gives the large-heap memory class in megabytes; it is only logged,
        // at error level.
        int largeMemory = activityManager.getLargeMemoryClass();
        Log.e("最大メモリ量確認", Integer.toString(largeMemory));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared first, before any bitmap is recycled.
        gameView.running = false;
        // The current scene is recycled first, then fixed scene numbers and 0, then recycleAll.
        Assets.recycleBitmaps(AppContext.GameState.currentScene);
        Assets.recycleBitmaps(100);
        Assets.recycleBitmaps(101);
        Assets.recycleBitmaps(102);
        Assets.recycleBitmaps(104);
        Assets.recycleBitmaps(105);
        Assets.recycleBitmaps(106);
        Assets.recycleBitmaps(107);
        Assets.recycleBitmaps(0);
        Assets.recycleAll();
        SoundPlayer.releaseMusic();
        // Released and then nulled, so the static field does not keep pointing at a released pool.
        SoundPlayer.soundPool.release();
        SoundPlayer.soundPool = (SoundPool) null;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for the back key's down event consumes it before default handling; the up
        // event and every other key go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
            event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The isPlaying check avoids calling pause on a player that is not currently playing.
        if (SoundPlayer.musicPlayer != null && SoundPlayer.musicPlayer.isPlaying()) {
            SoundPlayer.musicPlayer.pause();
        }

        // soundPool is non-null here because onCreate sets it and only onDestroy clears it, which
        // comes after onPause. Only the one stream in loopStreamId is paused.
        SoundPlayer.soundPool.pause(SoundPlayer.loopStreamId);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // start is called whenever a player exists, regardless of whether it was playing before
        // onPause.
        if (SoundPlayer.musicPlayer != null) {
            SoundPlayer.musicPlayer.start();
        }

        // resume has no effect when the stream is not paused.
        SoundPlayer.soundPool.resume(SoundPlayer.loopStreamId);
    }
}
