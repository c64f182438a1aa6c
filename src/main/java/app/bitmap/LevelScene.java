package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.audio.SoundPlayer;
import app.game.GameState;
import app.layout.Layout;
import app.storage.SaveManager;

/**
 * One widget serves every value of GameState.stage from 1 to 22. draw and handleTouch switch on
 * the stage, and update moves timed sequences forward through the inherited mode field. Stages 1
 * to 4 form a ring reached through areas 1 and 2. Every other stage leaves through area 3 to a
 * fixed parent stage.
 */
public final class LevelScene extends Widget {

  /**
   * This cycles 0, 1, 2, 3, 0 on taps of the coin hotspot in stage 11. At 0 no frame is drawn.
   */
  public int bonusStep;
  /**
   * Each reel index cycles 0 to 9 in stage 10 and indexes BitmapRecycler.bitmapArrayM. That array
   * needs at least ten entries, or draw throws ArrayIndexOutOfBoundsException.
   */
  public int reelIndexA;
  public int reelIndexB;
  public int reelIndexC;
  public int reelIndexD;
  public int bonusUnlocked;

  // Hit rectangles hold left, top, width and height: right and bottom are used as sizes.
  public final Rect menuHitRect;
  public final Rect soundHitRect;
  public final Rect pauseHitRect;
  public final Rect resumeHitRect;
  public final Rect restartHitRect;
  public final Rect coinHitRect;
  public final Rect ticketHitRect;
  public final Rect shelfHitRect;
  public final Rect stashHitRect;
  public final Rect spinHitRect;
  public final Rect shopHitRect;
  public final Rect lockHitRect;
  public final Rect hatchHitRect;
  public final Rect doorHitRect;
  public final Rect gateHitRect;
  public final Rect helpHitRect;
  public final Rect boardHitRect;
  public final Rect cardHitRect;
  public final Rect bonusHitRect;
  public final Rect tokenHitRect;
  public final Rect lowerHitRect;
  public final Rect rewardHitRect;
  public final Rect ledgerHitRect;
  public final Rect vaultHitRect;
  public final Rect exitHitRect;
  public final Rect catalogHitRect;
  public final Rect craneHitRect;
  /**
   * The four reel rectangles form a 2 by 2 grid, two at design y 749 and two at 1176. They also
   * serve as the draw positions of the reel images in stage 10.
   */
  public final Rect reelOneRect;
  public final Rect reelTwoRect;
  public final Rect reelThreeRect;
  public final Rect reelFourRect;
  public final Rect tradeHitRect;
  public final Rect sealHitRect;
  public final Rect mapHitRect;
  public final Rect chestHitRect;
  public final Rect deckHitRect;
  public final Rect panelHitRect;
  public final Rect pumpHitRect;
  public final Rect drawerHitRect;
  public final Rect scrollHitRect;
  public final Rect levelHitRect;
  public final Rect flagHitRect;
  public final Rect noteHitRect;

  /**
   * Each rectangle is built from design units. x and both sizes are multiplied by scale, while top
   * goes through Layout.offset with baseY and spacing. draw uses the same call for overlay
   * positions, so hotspots and images stay aligned when scale or spacing changes. The int casts
   * truncate toward zero: 11f at scale 0.5 gives left 5.
   */
  public LevelScene() {
    float s = scale;
    float b = baseY;
    float sp = spacing;

    menuHitRect = new Rect((int) (11f * s), (int) Layout.offset(b, 1104f, s, sp), (int) (389f * s), (int) (288f * s));
    soundHitRect = new Rect((int) (445f * s), (int) Layout.offset(b, 665f, s, sp), (int) (152f * s), (int) (666f * s));
    pauseHitRect = new Rect((int) (401f * s), (int) Layout.offset(b, 607f, s, sp), (int) (345f * s), (int) (1066f * s));
    resumeHitRect = new Rect((int) (301f * s), (int) Layout.offset(b, 577f, s, sp), (int) (218f * s), (int) (858f * s));
    restartHitRect = new Rect((int) (594f * s), (int) Layout.offset(b, 816f, s, sp), (int) (275f * s), (int) (469f * s));
    coinHitRect = new Rect((int) (255f * s), (int) Layout.offset(b, 529f, s, sp), (int) (636f * s), (int) (1118f * s));
    ticketHitRect = new Rect((int) (1015f * s), (int) Layout.offset(b, 897f, s, sp), (int) (165f * s), (int) (151f * s));
    shelfHitRect = new Rect((int) (243f * s), (int) Layout.offset(b, 1166f, s, sp), (int) (236f * s), (int) (229f * s));
    stashHitRect = new Rect((int) (246f * s), (int) Layout.offset(b, 676f, s, sp), (int) (177f * s), (int) (461f * s));
    spinHitRect = new Rect((int) (394f * s), (int) Layout.offset(b, 851f, s, sp), (int) (213f * s), (int) (219f * s));
    shopHitRect = new Rect((int) (552f * s), (int) Layout.offset(b, 920f, s, sp), (int) (402f * s), (int) (330f * s));
    lockHitRect = new Rect((int) (103f * s), (int) Layout.offset(b, 952f, s, sp), (int) (172f * s), (int) (314f * s));
    hatchHitRect = new Rect((int) (493f * s), (int) Layout.offset(b, 596f, s, sp), (int) (162f * s), (int) (164f * s));
    doorHitRect = new Rect((int) (350f * s), (int) Layout.offset(b, 550f, s, sp), (int) (450f * s), (int) (1031f * s));
    gateHitRect = new Rect((int) (350f * s), (int) Layout.offset(b, 758f, s, sp), (int) (465f * s), (int) (216f * s));
    helpHitRect = new Rect((int) (952f * s), (int) Layout.offset(b, 981f, s, sp), (int) (248f * s), (int) (340f * s));
    boardHitRect = new Rect((int) (516f * s), (int) Layout.offset(b, 828f, s, sp), (int) (254f * s), (int) (176f * s));
    cardHitRect = new Rect((int) (688f * s), (int) Layout.offset(b, 1044f, s, sp), (int) (116f * s), (int) (164f * s));
    bonusHitRect = new Rect((int) (295f * s), (int) Layout.offset(b, 653f, s, sp), (int) (611f * s), (int) (751f * s));
    tokenHitRect = new Rect((int) (23f * s), (int) Layout.offset(b, 720f, s, sp), (int) (427f * s), (int) (641f * s));
    lowerHitRect = new Rect((int) (238f * s), (int) Layout.offset(b, 536f, s, sp), (int) (704f * s), (int) (751f * s));
    new Rect((int) (838f * s), (int) Layout.offset(b, 994f, s, sp), (int) (362f * s), (int) (438f * s));
    rewardHitRect = new Rect((int) (879f * s), (int) Layout.offset(b, 1296f, s, sp), (int) (321f * s), (int) (164f * s));
    ledgerHitRect = new Rect((int) (192f * s), (int) Layout.offset(b, 921f, s, sp), (int) (926f * s), (int) (599f * s));
    vaultHitRect = new Rect((int) (217f * s), (int) Layout.offset(b, 766f, s, sp), (int) (261f * s), (int) (246f * s));
    exitHitRect = new Rect((int) (212f * s), (int) Layout.offset(b, 1048f, s, sp), (int) (666f * s), (int) (278f * s));
    catalogHitRect = new Rect((int) (341f * s), (int) Layout.offset(b, 565f, s, sp), (int) (512f * s), (int) (1007f * s));
    craneHitRect = new Rect((int) (962f * s), (int) Layout.offset(b, 848f, s, sp), (int) (157f * s), (int) (307f * s));
    reelOneRect = new Rect((int) (229f * s), (int) Layout.offset(b, 749f, s, sp), (int) (343f * s), (int) (343f * s));
    reelTwoRect = new Rect((int) (640f * s), (int) Layout.offset(b, 749f, s, sp), (int) (343f * s), (int) (343f * s));
    reelThreeRect = new Rect((int) (230f * s), (int) Layout.offset(b, 1176f, s, sp), (int) (342f * s), (int) (342f * s));
    reelFourRect = new Rect((int) (640f * s), (int) Layout.offset(b, 1176f, s, sp), (int) (342f * s), (int) (342f * s));
    tradeHitRect = new Rect((int) (519f * s), (int) Layout.offset(b, 1414f, s, sp), (int) (165f * s), (int) (144f * s));
    sealHitRect = new Rect((int) (401f * s), (int) Layout.offset(b, 1207f, s, sp), (int) (367f * s), (int) (190f * s));
    mapHitRect = new Rect((int) (477f * s), (int) Layout.offset(b, 852f, s, sp), (int) (240f * s), (int) (200f * s));
    chestHitRect = new Rect((int) (295f * s), (int) Layout.offset(b, 973f, s, sp), (int) (639f * s), (int) (475f * s));
    deckHitRect = new Rect((int) (489f * s), (int) Layout.offset(b, 1339f, s, sp), (int) (238f * s), (int) (192f * s));
    panelHitRect = new Rect((int) (413f * s), (int) Layout.offset(b, 992f, s, sp), (int) (379f * s), (int) (224f * s));
    pumpHitRect = new Rect((int) (778f * s), (int) Layout.offset(b, 1085f, s, sp), (int) (137f * s), (int) (107f * s));
    drawerHitRect = new Rect((int) (820f * s), (int) Layout.offset(b, 776f, s, sp), (int) (273f * s), (int) (493f * s));
    scrollHitRect = new Rect((int) (505f * s), (int) Layout.offset(b, 849f, s, sp), (int) (258f * s), (int) (451f * s));
    levelHitRect = new Rect((int) (76f * s), (int) Layout.offset(b, 605f, s, sp), (int) (357f * s), (int) (732f * s));
    flagHitRect = new Rect((int) (213f * s), (int) Layout.offset(b, 1044f, s, sp), (int) (546f * s), (int) (172f * s));
    noteHitRect = new Rect((int) (62f * s), (int) Layout.offset(b, 973f, s, sp), (int) (127f * s), (int) (176f * s));

    // This is read once from the save flag, so a combination solved in an earlier session shows
    // the stage-9 overlay at once. Within a session only update sets it, at mode 3 of the stage 9
    // and 10 sequence.
    bonusUnlocked = GameState.flags[1][4];
  }

  /**
   * Each stage sets leftVisible, rightVisible and centerVisible before super.draw runs last. The
   * inherited drawing therefore sees this frame's flags and paints over the scene. A stage with no
   * case keeps the previous frame's flags. Stages 1 to 4 show left and right and are also the
   * stages whose touch handler tests areas 1 and 2. The rest show only the centre. Full
   * backgrounds use scaleMatrix. Overlays are cut from a sheet with Bitmap.createBitmap and scaled
   * by secondMatrix on every frame. The source rectangle must lie inside the sheet, or
   * createBitmap throws IllegalArgumentException.
   */
  @Override
  public final void draw(Canvas canvas, Paint paint) {
    Bitmap part;
    switch (GameState.stage) {
      case 1:
        leftVisible = true;
        rightVisible = true;
        centerVisible = false;
        if (BitmapRecycler.bitmapA != null) canvas.drawBitmap(BitmapRecycler.bitmapA, scaleMatrix, paint);
        // This is shown while counters[1] is 0, the same condition that enables the spin hotspot
        // and its overlay in stage 5.
        if (GameState.counters[1] == 0 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 896, 0, 64, 64, secondMatrix, true);
          canvas.drawBitmap(part, 136f * scale, Layout.offset(baseY, 1124f, scale, spacing), paint);
        }
        // Stage 16 reuses this region at mode 3.
        if (GameState.flags[1][0] == 1 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 512, 0, 128, 512, secondMatrix, true);
          canvas.drawBitmap(part, 444f * scale, Layout.offset(baseY, 778f, scale, spacing), paint);
        }
        // flags[1][1] also enables the reward hotspot on this stage.
        if (GameState.flags[1][1] == 1 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 0, 0, 512, 1024, secondMatrix, true);
          canvas.drawBitmap(part, 600f * scale, Layout.offset(baseY, 312f, scale, spacing), paint);
        }
        break;
      case 2:
        leftVisible = true;
        rightVisible = true;
        centerVisible = false;
        if (BitmapRecycler.bitmapB != null) canvas.drawBitmap(BitmapRecycler.bitmapB, scaleMatrix, paint);
        break;
      case 3:
        leftVisible = true;
        rightVisible = true;
        centerVisible = false;
        if (BitmapRecycler.bitmapD != null) canvas.drawBitmap(BitmapRecycler.bitmapD, scaleMatrix, paint);
        // The gate hotspot in stage 15 sets flags[1][2] to 2. The same value enables the flag
        // hotspot on this stage.
        if (GameState.flags[1][2] == 2 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 512, 512, 512, 256, secondMatrix, true);
          canvas.drawBitmap(part, 183f * scale, Layout.offset(baseY, 987f, scale, spacing), paint);
        }
        break;
      case 4: {
        leftVisible = true;
        rightVisible = true;
        centerVisible = false;
        if (BitmapRecycler.tileC != null) canvas.drawBitmap(BitmapRecycler.tileC, scaleMatrix, paint);
        // This is hidden once flags[1][5] is 2, the same state that disables the ticket hotspot.
        if (GameState.counters[3] == 2 && GameState.flags[1][5] != 2 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 640, 256, 128, 128, secondMatrix, true);
          canvas.drawBitmap(part, 1022f * scale, Layout.offset(baseY, 898f, scale, spacing), paint);
        }
        // State 1 draws one left panel and leaves the case. State 0 draws no panel.
        if (GameState.flags[1][5] == 1 && BitmapRecycler.bitmapC != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapC, 0, 0, 330, 512, secondMatrix, true);
          canvas.drawBitmap(part, 54f * scale, Layout.offset(baseY, 719f, scale, spacing), paint);
          break;
        }
        if (GameState.flags[1][5] != 2 || BitmapRecycler.bitmapC == null) break;
        canvas.drawBitmap(Bitmap.createBitmap(BitmapRecycler.bitmapC, 330, 512, 512, 512, secondMatrix, true), 600f * scale, Layout.offset(baseY, 720f, scale, spacing), paint);
        // counters[7] picks the left panel source: 0 gives (660, 0) and any other value gives (0,
        // 512). Both are 330 by 512.
        int sourceY = GameState.counters[7] == 0 ? 0 : 512;
        int sourceX = GameState.counters[7] == 0 ? 660 : 0;
        if (BitmapRecycler.bitmapC != null) canvas.drawBitmap(Bitmap.createBitmap(BitmapRecycler.bitmapC, sourceX, sourceY, 330, 512, secondMatrix, true), 54f * scale, Layout.offset(baseY, 719f, scale, spacing), paint);
        break;
      }
      case 5:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapE != null) canvas.drawBitmap(BitmapRecycler.bitmapE, scaleMatrix, paint);
        if (GameState.counters[1] == 0 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 640, 0, 256, 256, secondMatrix, true);
          canvas.drawBitmap(part, 348f * scale, Layout.offset(baseY, 808f, scale, spacing), paint);
        }
        break;
      case 6:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapF != null) canvas.drawBitmap(BitmapRecycler.bitmapF, scaleMatrix, paint);
        break;
      case 7:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (GameState.flags[1][0] == 0) {
          if (BitmapRecycler.bitmapG != null) canvas.drawBitmap(BitmapRecycler.bitmapG, scaleMatrix, paint);
        } else if (BitmapRecycler.bitmapH != null) canvas.drawBitmap(BitmapRecycler.bitmapH, scaleMatrix, paint);
        break;
      case 8:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (GameState.flags[1][1] == 0) {
          if (BitmapRecycler.imageI != null) canvas.drawBitmap(BitmapRecycler.imageI, scaleMatrix, paint);
        } else if (BitmapRecycler.bitmapJ != null) {
          canvas.drawBitmap(BitmapRecycler.bitmapJ, scaleMatrix, paint);
        }
        if (GameState.counters[5] == 2 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 512, 768, 256, 256, secondMatrix, true);
          canvas.drawBitmap(part, 377f * scale, Layout.offset(baseY, 835f, scale, spacing), paint);
        }
        break;
      case 9:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapK != null) canvas.drawBitmap(BitmapRecycler.bitmapK, scaleMatrix, paint);
        if (bonusUnlocked == 1) {
          // counters[8] picks one of two 768-wide frames placed side by side, so bitmapY must be
          // at least 1536 wide.
          int trackX = GameState.counters[8] == 0 ? 0 : 768;
          if (BitmapRecycler.bitmapY != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapY, trackX, 0, 768, 768, secondMatrix, true);
            canvas.drawBitmap(part, 281f * scale, Layout.offset(baseY, 570f, scale, spacing), paint);
          }
        }
        break;
      case 10:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapL != null) canvas.drawBitmap(BitmapRecycler.bitmapL, scaleMatrix, paint);
        // Reel images go at the rectangles' left and top without a matrix.
        if (BitmapRecycler.bitmapArrayM[reelIndexA] != null) canvas.drawBitmap(BitmapRecycler.bitmapArrayM[reelIndexA], reelOneRect.left, reelOneRect.top, paint);
        if (BitmapRecycler.bitmapArrayM[reelIndexB] != null) canvas.drawBitmap(BitmapRecycler.bitmapArrayM[reelIndexB], reelTwoRect.left, reelTwoRect.top, paint);
        if (BitmapRecycler.bitmapArrayM[reelIndexC] != null) canvas.drawBitmap(BitmapRecycler.bitmapArrayM[reelIndexC], reelThreeRect.left, reelThreeRect.top, paint);
        if (BitmapRecycler.bitmapArrayM[reelIndexD] != null) canvas.drawBitmap(BitmapRecycler.bitmapArrayM[reelIndexD], reelFourRect.left, reelFourRect.top, paint);
        break;
      case 11: {
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapV != null) canvas.drawBitmap(BitmapRecycler.bitmapV, scaleMatrix, paint);
        // bonusStep 1, 2 and 3 select frames at x 0, 512 and 1024 of sheetA, so the sheet must be
        // at least 1536 wide.
        int sourceX = 0;
        if (bonusStep == 2) sourceX = 512;
        if (bonusStep == 3) sourceX = 1024;
        if (bonusStep >= 1 && bonusStep <= 3 && BitmapRecycler.sheetA != null) {
          part = Bitmap.createBitmap(BitmapRecycler.sheetA, sourceX, 0, 512, 1024, secondMatrix, true);
          canvas.drawBitmap(part, 281f * scale, Layout.offset(baseY, 514f, scale, spacing), paint);
        }
        break;
      }
      case 12:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapM != null) canvas.drawBitmap(BitmapRecycler.bitmapM, scaleMatrix, paint);
        // 42 is the id the deck hotspot stores in hoverId, so this highlight follows the last
        // previewed hotspot.
        if (GameState.hoverId == 42 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 768, 768, 128, 128, secondMatrix, true);
          canvas.drawBitmap(part, 534f * scale, Layout.offset(baseY, 1361f, scale, spacing), paint);
        }
        if (GameState.flags[5][1] == 1 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 960, 0, 64, 62, secondMatrix, true);
          canvas.drawBitmap(part, 727f * scale, Layout.offset(baseY, 1384f, scale, spacing), paint);
        }
        // The branches are checked in order. Mode 1, or mode 0 with counters[21] at 2 and
        // flags[1][6] still 0, shows frame (0, 0). Modes 2 and 3 show (600, 0) and (0, 600).
        // Otherwise frame (600, 600) shows once flags[1][6] is 1 and counters[22] is 0. bitmapZ
        // must be at least 1200 by 1200.
        if ((GameState.counters[21] == 2 && mode == 0 && GameState.flags[1][6] == 0) || mode == 1) {
          if (BitmapRecycler.bitmapZ != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapZ, 0, 0, 600, 600, secondMatrix, true);
            canvas.drawBitmap(part, 231f * scale, Layout.offset(baseY, 514f, scale, spacing), paint);
          }
        } else if (mode == 2) {
          if (BitmapRecycler.bitmapZ != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapZ, 600, 0, 600, 600, secondMatrix, true);
            canvas.drawBitmap(part, 231f * scale, Layout.offset(baseY, 514f, scale, spacing), paint);
          }
        } else if (mode == 3) {
          if (BitmapRecycler.bitmapZ != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapZ, 0, 600, 600, 600, secondMatrix, true);
            canvas.drawBitmap(part, 231f * scale, Layout.offset(baseY, 514f, scale, spacing), paint);
          }
        } else if (GameState.flags[1][6] == 1 && GameState.counters[22] == 0 && BitmapRecycler.bitmapZ != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapZ, 600, 600, 600, 600, secondMatrix, true);
          canvas.drawBitmap(part, 231f * scale, Layout.offset(baseY, 514f, scale, spacing), paint);
        }
        break;
      case 13:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapN != null) canvas.drawBitmap(BitmapRecycler.bitmapN, scaleMatrix, paint);
        if (GameState.counters[14] == 0 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 896, 64, 128, 128, secondMatrix, true);
          canvas.drawBitmap(part, 769f * scale, Layout.offset(baseY, 1060f, scale, spacing), paint);
        }
        break;
      case 14:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapO != null) canvas.drawBitmap(BitmapRecycler.bitmapO, scaleMatrix, paint);
        break;
      case 15:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        // Mode 0 shows the flags[1][2] state: 0, 1 and 2 map to bitmapP, bitmapQ and bitmapR. Mode
        // 1 shows bitmapR. Mode 2, and mode 6 or more, show bitmapW alone.
        if (mode == 0) {
          if (GameState.flags[1][2] == 0) {
            if (BitmapRecycler.bitmapP != null) canvas.drawBitmap(BitmapRecycler.bitmapP, scaleMatrix, paint);
            if (GameState.counters[6] == 2 && BitmapRecycler.bitmapX != null) {
              part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 640, 384, 128, 128, secondMatrix, true);
              canvas.drawBitmap(part, 499f * scale, Layout.offset(baseY, 619f, scale, spacing), paint);
            }
          } else if (GameState.flags[1][2] == 1) {
            if (BitmapRecycler.bitmapQ != null) canvas.drawBitmap(BitmapRecycler.bitmapQ, scaleMatrix, paint);
          } else if (GameState.flags[1][2] == 2 && BitmapRecycler.bitmapR != null) {
            canvas.drawBitmap(BitmapRecycler.bitmapR, scaleMatrix, paint);
          }
        } else if (mode == 1) {
          if (BitmapRecycler.bitmapR != null) canvas.drawBitmap(BitmapRecycler.bitmapR, scaleMatrix, paint);
        } else {
          if (BitmapRecycler.bitmapW != null) canvas.drawBitmap(BitmapRecycler.bitmapW, scaleMatrix, paint);
          // Modes 3, 4 and 5 pick 512-tall strips at y 0, 512 and 1024 of sheetB.
          int sourceY = 0;
          if (mode == 4) sourceY = 512;
          if (mode == 5) sourceY = 1024;
          if (mode >= 3 && mode <= 5 && BitmapRecycler.sheetB != null) {
            part = Bitmap.createBitmap(BitmapRecycler.sheetB, 0, sourceY, 1024, 512, secondMatrix, true);
            canvas.drawBitmap(part, 0f * scale, Layout.offset(baseY, 624f, scale, spacing), paint);
          }
        }
        break;
      case 16:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        // Modes 2 and 3 of the stash sequence show the stage-1 background. Mode 3 adds the same
        // overlay that stage 1 shows when flags[1][0] is 1.
        if (mode == 2 || mode == 3) {
          if (BitmapRecycler.bitmapA != null) canvas.drawBitmap(BitmapRecycler.bitmapA, scaleMatrix, paint);
          if (mode == 3 && BitmapRecycler.bitmapX != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 512, 0, 128, 512, secondMatrix, true);
            canvas.drawBitmap(part, 444f * scale, Layout.offset(baseY, 778f, scale, spacing), paint);
          }
        } else if (BitmapRecycler.bitmapS != null) {
          canvas.drawBitmap(BitmapRecycler.bitmapS, scaleMatrix, paint);
        }
        // Those two modes skip the bitmapY overlay below.
        if (mode == 2 || mode == 3) break;
        // Once flags[1][0] is set, the overlay at (768, 768) wins over the one at (0, 768).
        if (GameState.flags[1][0] != 0) {
          if (BitmapRecycler.bitmapY != null) {
            part = Bitmap.createBitmap(BitmapRecycler.bitmapY, 768, 768, 768, 768, secondMatrix, true);
            canvas.drawBitmap(part, 205f * scale, Layout.offset(baseY, 624f, scale, spacing), paint);
          }
        } else if (GameState.counters[3] == 2 && BitmapRecycler.bitmapY != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapY, 0, 768, 768, 768, secondMatrix, true);
          canvas.drawBitmap(part, 205f * scale, Layout.offset(baseY, 624f, scale, spacing), paint);
        }
        break;
      case 17:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        // flags[1][5] selects the scene for states 0, 1 and 2, and mode selects the step of the
        // timed sequence within it.
        if (GameState.flags[1][5] == 0) {
          if (BitmapRecycler.texture != null) canvas.drawBitmap(BitmapRecycler.texture, scaleMatrix, paint);
        } else if (GameState.flags[1][5] == 1) {
          if (mode == 0) {
            if (BitmapRecycler.texture != null) canvas.drawBitmap(BitmapRecycler.texture, scaleMatrix, paint);
            if (GameState.counters[5] == 0) {
              if (BitmapRecycler.sheetA != null) {
                part = Bitmap.createBitmap(BitmapRecycler.sheetA, 0, 1024, 512, 256, secondMatrix, true);
                canvas.drawBitmap(part, 300f * scale, Layout.offset(baseY, 1339f, scale, spacing), paint);
              }
            } else if (BitmapRecycler.sheetA != null) {
              part = Bitmap.createBitmap(BitmapRecycler.sheetA, 0, 1280, 512, 256, secondMatrix, true);
              canvas.drawBitmap(part, 300f * scale, Layout.offset(baseY, 1339f, scale, spacing), paint);
            }
          } else if (mode == 1) {
            if (BitmapRecycler.texture != null) canvas.drawBitmap(BitmapRecycler.texture, scaleMatrix, paint);
            if (BitmapRecycler.sheetA != null) {
              part = Bitmap.createBitmap(BitmapRecycler.sheetA, 512, 1024, 256, 256, secondMatrix, true);
              canvas.drawBitmap(part, 431f * scale, Layout.offset(baseY, 516f, scale, spacing), paint);
            }
          } else if (mode == 2) {
            if (BitmapRecycler.sceneJ != null) canvas.drawBitmap(BitmapRecycler.sceneJ, scaleMatrix, paint);
          } else if (mode == 3 && BitmapRecycler.sceneK != null) {
            canvas.drawBitmap(BitmapRecycler.sceneK, scaleMatrix, paint);
          }
        } else if (GameState.flags[1][5] == 2) {
          // Mode 4 is where the state-2 sequence stops, so it draws the same as mode 0.
          if (mode == 0 || mode == 4) {
            if (BitmapRecycler.sceneN != null) canvas.drawBitmap(BitmapRecycler.sceneN, scaleMatrix, paint);
            if (GameState.counters[7] == 0 && BitmapRecycler.sheetA != null) {
              part = Bitmap.createBitmap(BitmapRecycler.sheetA, 512, 1280, 256, 256, secondMatrix, true);
              canvas.drawBitmap(part, 448f * scale, Layout.offset(baseY, 800f, scale, spacing), paint);
            }
          } else if (mode == 1) {
            if (BitmapRecycler.texture != null) canvas.drawBitmap(BitmapRecycler.texture, scaleMatrix, paint);
            if (BitmapRecycler.sheetA != null) canvas.drawBitmap(Bitmap.createBitmap(BitmapRecycler.sheetA, 512, 1024, 256, 256, secondMatrix, true), 431f * scale, Layout.offset(baseY, 516f, scale, spacing), paint);
            if (BitmapRecycler.sheetA != null) {
              part = Bitmap.createBitmap(BitmapRecycler.sheetA, 0, 1280, 512, 256, secondMatrix, true);
              canvas.drawBitmap(part, 300f * scale, Layout.offset(baseY, 1339f, scale, spacing), paint);
            }
          } else if (mode == 2) {
            if (BitmapRecycler.sceneL != null) canvas.drawBitmap(BitmapRecycler.sceneL, scaleMatrix, paint);
          } else if (mode == 3 && BitmapRecycler.sceneM != null) {
            canvas.drawBitmap(BitmapRecycler.sceneM, scaleMatrix, paint);
          }
        }
        break;
      case 18:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.bitmapU != null) canvas.drawBitmap(BitmapRecycler.bitmapU, scaleMatrix, paint);
        if (GameState.flags[1][7] == 1 && BitmapRecycler.bitmapX != null) {
          part = Bitmap.createBitmap(BitmapRecycler.bitmapX, 768, 256, 256, 256, secondMatrix, true);
          canvas.drawBitmap(part, 23f * scale, Layout.offset(baseY, 763f, scale, spacing), paint);
        }
        break;
      case 19:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        // The ledger hotspot switches flags[1][3] from 0 to 1, which changes the scene here.
        if (GameState.flags[1][3] == 0) {
          if (BitmapRecycler.sceneD != null) canvas.drawBitmap(BitmapRecycler.sceneD, scaleMatrix, paint);
        } else if (BitmapRecycler.sceneE != null) {
          canvas.drawBitmap(BitmapRecycler.sceneE, scaleMatrix, paint);
        }
        break;
      case 20:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.sceneF != null) canvas.drawBitmap(BitmapRecycler.sceneF, scaleMatrix, paint);
        break;
      case 21:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.sceneG != null) canvas.drawBitmap(BitmapRecycler.sceneG, scaleMatrix, paint);
        break;
      case 22:
        leftVisible = false;
        rightVisible = false;
        centerVisible = true;
        if (BitmapRecycler.sceneH != null) canvas.drawBitmap(BitmapRecycler.sceneH, scaleMatrix, paint);
        break;
      default:
    }
    super.draw(canvas, paint);
  }

  /**
   * Every hotspot uses the same two-pass rule. A touch while GameState.previewing only stores the
   * hotspot's id in hoverId. A later touch without previewing acts only if hoverId still holds
   * that same id. The tests are strict, so a touch exactly on an edge misses. Navigation areas are
   * tested first and return at once. A hotspot branch that does not return lets later hotspots of
   * the same stage test the same touch, so where areas overlap the last match sets hoverId.
   */
  @Override
  public final void handleTouch(float x, float y) {
    switch (GameState.stage) {
      case 1:
        // hitArea 2 moves forward through 1, 2, 3, 4, 1 and hitArea 1 moves backward.
        if (hitArea(1, x, y)) {
          GameState.stage = 4;
          return;
        }
        if (hitArea(2, x, y)) {
          GameState.stage = 2;
          return;
        }
        if (x > menuHitRect.left && x < menuHitRect.left + menuHitRect.right && y > menuHitRect.top && y < menuHitRect.top + menuHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 1;
          else if (GameState.hoverId == 1) {
            GameState.stage = 5;
            return;
          }
        }
        if (x > soundHitRect.left && x < soundHitRect.left + soundHitRect.right && y > soundHitRect.top && y < soundHitRect.top + soundHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 4;
          else if (GameState.hoverId == 4) {
            GameState.stage = 7;
            return;
          }
        }
        if (x > cardHitRect.left && x < cardHitRect.left + cardHitRect.right && y > cardHitRect.top && y < cardHitRect.top + cardHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 9;
          else if (GameState.hoverId == 9) {
            GameState.stage = 9;
            return;
          }
        }
        // The reward hotspot responds only while flags[1][1] is 1, the same flag that draws the
        // overlay at 600, 312.
        if (x > rewardHitRect.left && x < rewardHitRect.left + rewardHitRect.right && y > rewardHitRect.top && y < rewardHitRect.top + rewardHitRect.bottom && GameState.flags[1][1] == 1) {
          if (GameState.previewing) GameState.hoverId = 27;
          else if (GameState.hoverId == 27) GameState.stage = 19;
        }
        return;
      case 2:
        if (hitArea(1, x, y)) {
          GameState.stage = 1;
          return;
        }
        if (hitArea(2, x, y)) {
          GameState.stage = 3;
          return;
        }
        if (x > drawerHitRect.left && x < drawerHitRect.left + drawerHitRect.right && y > drawerHitRect.top && y < drawerHitRect.top + drawerHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 2;
          else if (GameState.hoverId == 2) {
            GameState.transition(4, 1);
            return;
          }
        }
        if (x > scrollHitRect.left && x < scrollHitRect.left + scrollHitRect.right && y > scrollHitRect.top && y < scrollHitRect.top + scrollHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 11;
          else if (GameState.hoverId == 11) {
            GameState.stage = 11;
            return;
          }
        }
        if (x > levelHitRect.left && x < levelHitRect.left + levelHitRect.right && y > levelHitRect.top && y < levelHitRect.top + levelHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 13;
          else if (GameState.hoverId == 13) GameState.stage = 12;
        }
        return;
      case 3:
        if (hitArea(1, x, y)) {
          GameState.stage = 2;
          return;
        }
        if (hitArea(2, x, y)) {
          GameState.stage = 4;
          return;
        }
        // This needs flags[1][2] at 2, which the gate in stage 15 sets.
        if (x > flagHitRect.left && x < flagHitRect.left + flagHitRect.right && y > flagHitRect.top && y < flagHitRect.top + flagHitRect.bottom && GameState.flags[1][2] == 2) {
          if (GameState.previewing) GameState.hoverId = 14;
          else if (GameState.hoverId == 14) {
            GameState.stage = 13;
            return;
          }
        }
        if (x > helpHitRect.left && x < helpHitRect.left + helpHitRect.right && y > helpHitRect.top && y < helpHitRect.top + helpHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 15;
          else if (GameState.hoverId == 15) {
            GameState.stage = 14;
            return;
          }
        }
        if (x > noteHitRect.left && x < noteHitRect.left + noteHitRect.right && y > noteHitRect.top && y < noteHitRect.top + noteHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 16;
          else if (GameState.hoverId == 16) GameState.stage = 15;
        }
        return;
      case 4:
        if (hitArea(1, x, y)) {
          GameState.stage = 3;
          return;
        }
        if (hitArea(2, x, y)) {
          GameState.stage = 1;
          return;
        }
        if (x > restartHitRect.left && x < restartHitRect.left + restartHitRect.right && y > restartHitRect.top && y < restartHitRect.top + restartHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 7;
          else if (GameState.hoverId == 7) {
            GameState.stage = 6;
            return;
          }
        }
        // This is hidden once flags[1][5] reaches 2 in stage 17.
        if (x > ticketHitRect.left && x < ticketHitRect.left + ticketHitRect.right && y > ticketHitRect.top && y < ticketHitRect.top + ticketHitRect.bottom && GameState.flags[1][5] != 2) {
          if (GameState.previewing) GameState.hoverId = 17;
          else if (GameState.hoverId == 17) {
            GameState.stage = 16;
            return;
          }
        }
        if (x > tokenHitRect.left && x < tokenHitRect.left + tokenHitRect.right && y > tokenHitRect.top && y < tokenHitRect.top + tokenHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 18;
          else if (GameState.hoverId == 18) GameState.stage = 17;
        }
        return;
      case 5:
        if (hitArea(3, x, y)) {
          GameState.stage = 1;
          return;
        }
        // This depends on counters[1] being 0, like the overlays in stages 1 and 5.
        if (x > spinHitRect.left && x < spinHitRect.left + spinHitRect.right && y > spinHitRect.top && y < spinHitRect.top + spinHitRect.bottom && GameState.counters[1] == 0) {
          if (GameState.previewing) GameState.hoverId = 20;
          else if (GameState.hoverId == 20) {
            Widget.selectItem(1);
            if (Progress.stateCode == 6) Widget.resetState();
          }
        }
        return;
      case 6:
        if (hitArea(3, x, y)) {
          GameState.stage = 4;
          return;
        }
        if (x > catalogHitRect.left && x < catalogHitRect.left + catalogHitRect.right && y > catalogHitRect.top && y < catalogHitRect.top + catalogHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 3;
          else if (GameState.hoverId == 3) {
            // counters[4] is set to 2 by the vault hotspot in stage 21. Until then the catalog
            // opens stage 21.
            if (GameState.counters[4] == 2) GameState.transition(2, 1);
            else GameState.stage = 21;
          }
        }
        return;
      case 7:
        if (hitArea(3, x, y)) {
          GameState.stage = 1;
          return;
        }
        // This needs flags[1][0] at 1, which the stash hotspot in stage 16 sets.
        if (x > pauseHitRect.left && x < pauseHitRect.left + pauseHitRect.right && y > pauseHitRect.top && y < pauseHitRect.top + pauseHitRect.bottom && GameState.flags[1][0] == 1) {
          if (GameState.previewing) GameState.hoverId = 5;
          else if (GameState.hoverId == 5) GameState.transition(3, 5);
        }
        return;
      case 8:
        if (hitArea(3, x, y)) {
          GameState.stage = 7;
          return;
        }
        if (x > resumeHitRect.left && x < resumeHitRect.left + resumeHitRect.right && y > resumeHitRect.top && y < resumeHitRect.top + resumeHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 6;
          else if (GameState.hoverId == 6) {
            GameState.transition(3, 1);
            return;
          }
        }
        if (x > shopHitRect.left && x < shopHitRect.left + shopHitRect.right && y > shopHitRect.top && y < shopHitRect.top + shopHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 19;
          else if (GameState.hoverId == 19) GameState.stage = 18;
          // This returns whether or not the touch acted, so the crane hotspot never sees a touch
          // that landed on the shop.
          return;
        }
        if (x > craneHitRect.left && x < craneHitRect.left + craneHitRect.right && y > craneHitRect.top && y < craneHitRect.top + craneHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 32;
          else if (GameState.hoverId == 32) GameState.stage = 22;
        }
        return;
      case 9:
        if (hitArea(3, x, y)) {
          GameState.stage = 1;
          return;
        }
        if (x > bonusHitRect.left && x < bonusHitRect.left + bonusHitRect.right && y > bonusHitRect.top && y < bonusHitRect.top + bonusHitRect.bottom && GameState.flags[1][4] == 0) {
          if (GameState.previewing) GameState.hoverId = 10;
          else if (GameState.hoverId == 10) GameState.stage = 10;
          // Any touch inside the bonus area returns here while flags[1][4] is 0, so the seal
          // hotspot is not tested on it.
          return;
        }
        if (x > sealHitRect.left && x < sealHitRect.left + sealHitRect.right && y > sealHitRect.top && y < sealHitRect.top + sealHitRect.bottom && GameState.counters[8] == 0) {
          if (GameState.previewing) GameState.hoverId = 39;
          else if (GameState.hoverId == 39) {
            Widget.selectItem(8);
            if (Progress.stateCode == 12) Widget.resetState();
          }
        }
        return;
      case 10:
        if (hitArea(3, x, y)) {
          GameState.stage = 9;
          return;
        }
        // Reel taps are accepted only while flags[1][4] is 0. Each plays sound 9 and moves its
        // reel on by one.
        if (x > reelOneRect.left && x < reelOneRect.left + reelOneRect.right && y > reelOneRect.top && y < reelOneRect.top + reelOneRect.bottom && GameState.flags[1][4] == 0) {
          if (GameState.previewing) GameState.hoverId = 33;
          else if (GameState.hoverId == 33) {
            SoundPlayer.play(9);
            // 9 wraps back to 0, which keeps the index inside 0 to 9 for bitmapArrayM.
            if (reelIndexA == 9) reelIndexA = 0;
            else reelIndexA++;
          }
        }
        if (x > reelTwoRect.left && x < reelTwoRect.left + reelTwoRect.right && y > reelTwoRect.top && y < reelTwoRect.top + reelTwoRect.bottom && GameState.flags[1][4] == 0) {
          if (GameState.previewing) GameState.hoverId = 34;
          else if (GameState.hoverId == 34) {
            SoundPlayer.play(9);
            if (reelIndexB == 9) reelIndexB = 0;
            else reelIndexB++;
          }
        }
        if (x > reelThreeRect.left && x < reelThreeRect.left + reelThreeRect.right && y > reelThreeRect.top && y < reelThreeRect.top + reelThreeRect.bottom && GameState.flags[1][4] == 0) {
          if (GameState.previewing) GameState.hoverId = 35;
          else if (GameState.hoverId == 35) {
            SoundPlayer.play(9);
            if (reelIndexC == 9) reelIndexC = 0;
            else reelIndexC++;
          }
        }
        if (x > reelFourRect.left && x < reelFourRect.left + reelFourRect.right && y > reelFourRect.top && y < reelFourRect.top + reelFourRect.bottom && GameState.flags[1][4] == 0) {
          if (GameState.previewing) GameState.hoverId = 36;
          else if (GameState.hoverId == 36) {
            SoundPlayer.play(9);
            if (reelIndexD == 9) reelIndexD = 0;
            else reelIndexD++;
          }
        }
        // This runs after the four reel checks on every non-previewing touch that gets past area
        // 3. A tap that turns the last reel into place is therefore judged on the same touch. The
        // reels must read 5, 4, 4 and 3. Setting flags[1][4] to 1 makes this fire once, and it
        // also closes the reel hotspots and the stage-9 bonus hotspot. The flag is set before the
        // write so the save holds it.
        if (!GameState.previewing && reelIndexA == 5 && reelIndexB == 4 && reelIndexC == 4 && reelIndexD == 3 && GameState.flags[1][4] == 0) {
          SoundPlayer.play(6);
          GameState.flags[1][4] = 1;
          deactivate();
          SaveManager.write(GameState.save, GameState.slot);
        }
        return;
      case 11:
        if (hitArea(3, x, y)) {
          GameState.stage = 2;
          return;
        }
        if (x > coinHitRect.left && x < coinHitRect.left + coinHitRect.right && y > coinHitRect.top && y < coinHitRect.top + coinHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 12;
          else if (GameState.hoverId == 12) {
            SoundPlayer.play(10);
            if (bonusStep == 3) bonusStep = 0;
            else bonusStep++;
          }
        }
        return;
      case 12:
        if (hitArea(3, x, y)) {
          GameState.stage = 2;
          return;
        }
        if (x > panelHitRect.left && x < panelHitRect.left + panelHitRect.right && y > panelHitRect.top && y < panelHitRect.top + panelHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 43;
          else if (GameState.hoverId == 43) {
            // Using item 21 needs pendingItem 21 and flags[1][6] still 0. It sets counters[21] to
            // 2 and clears pendingItem. The second branch applies only after the deck hotspot has
            // set flags[1][6].
            if (GameState.pendingItem == 21 && GameState.flags[1][6] == 0) {
              SoundPlayer.play(11);
              GameState.counters[21] = 2;
              GameState.pendingItem = 0;
            } else if (GameState.flags[1][6] == 1 && GameState.counters[22] == 0) {
              Widget.selectItem(22);
              if (Progress.stateCode == 23) Widget.resetState();
            }
          }
          // This returns so the deck hotspot does not also act on this touch.
          return;
        }
        if (x > deckHitRect.left && x < deckHitRect.left + deckHitRect.right && y > deckHitRect.top && y < deckHitRect.top + deckHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 42;
          else if (GameState.hoverId == 42) {
            SoundPlayer.play(12);
            // The deck needs counters[21] at 2 from the panel. The flag is saved at once.
            if (GameState.flags[1][6] == 0 && GameState.counters[21] == 2) {
              deactivate();
              GameState.flags[1][6] = 1;
              SaveManager.write(GameState.save, GameState.slot);
            }
          }
        }
        return;
      case 13:
        if (hitArea(3, x, y)) {
          GameState.stage = 3;
          return;
        }
        // This needs counters[14] at 0 and flags[1][2] at 2. The stage-13 overlay uses the same
        // counter.
        if (x > pumpHitRect.left && x < pumpHitRect.left + pumpHitRect.right && y > pumpHitRect.top && y < pumpHitRect.top + pumpHitRect.bottom && GameState.counters[14] == 0 && GameState.flags[1][2] == 2) {
          if (GameState.previewing) GameState.hoverId = 44;
          else if (GameState.hoverId == 44) Widget.selectItem(14);
        }
        return;
      case 14:
        if (hitArea(3, x, y)) {
          GameState.stage = 3;
          return;
        }
        if (x > boardHitRect.left && x < boardHitRect.left + boardHitRect.right && y > boardHitRect.top && y < boardHitRect.top + boardHitRect.bottom && GameState.counters[19] == 1) {
          if (GameState.previewing) GameState.hoverId = 29;
          else if (GameState.hoverId == 29) GameState.stage = 20;
        }
        return;
      case 15:
        if (hitArea(3, x, y)) {
          GameState.stage = 3;
          return;
        }
        // The stage-15 steps run in order. The hatch takes item 6 and sets counters[6] to 2. The
        // door then sets flags[1][2] to 1. The gate sets it to 2 and saves. The first two steps
        // return, so one touch cannot pass two of them.
        if (x > hatchHitRect.left && x < hatchHitRect.left + hatchHitRect.right && y > hatchHitRect.top && y < hatchHitRect.top + hatchHitRect.bottom && GameState.flags[1][2] == 0 && GameState.pendingItem == 6) {
          if (GameState.previewing) GameState.hoverId = 24;
          else if (GameState.hoverId == 24) {
            SoundPlayer.play(6);
            GameState.counters[6] = 2;
            GameState.pendingItem = 0;
          }
          return;
        }
        if (x > doorHitRect.left && x < doorHitRect.left + doorHitRect.right && y > doorHitRect.top && y < doorHitRect.top + doorHitRect.bottom && GameState.flags[1][2] == 0 && GameState.counters[6] == 2) {
          if (GameState.previewing) GameState.hoverId = 25;
          else if (GameState.hoverId == 25) {
            SoundPlayer.play(14);
            GameState.flags[1][2] = 1;
          }
          return;
        }
        if (x > gateHitRect.left && x < gateHitRect.left + gateHitRect.right && y > gateHitRect.top && y < gateHitRect.top + gateHitRect.bottom && GameState.flags[1][2] == 1) {
          if (GameState.previewing) GameState.hoverId = 26;
          else if (GameState.hoverId == 26) {
            SoundPlayer.play(12);
            GameState.flags[1][2] = 2;
            if (Progress.stateCode == 28) Widget.resetState();
            deactivate();
            SaveManager.write(GameState.save, GameState.slot);
          }
        }
        return;
      case 16:
        if (hitArea(3, x, y)) {
          GameState.stage = 4;
          return;
        }
        // Item 3 sets counters[3] to 2, which enables the stash hotspot and the stage-4 and
        // stage-16 overlays.
        if (x > shelfHitRect.left && x < shelfHitRect.left + shelfHitRect.right && y > shelfHitRect.top && y < shelfHitRect.top + shelfHitRect.bottom && GameState.pendingItem == 3) {
          if (GameState.previewing) GameState.hoverId = 21;
          else if (GameState.hoverId == 21) {
            SoundPlayer.play(11);
            GameState.counters[3] = 2;
            GameState.pendingItem = 0;
          }
          return;
        }
        // This sets flags[1][0] and starts the timed sequence by putting mode at 1, and update
        // then moves it forward. The flag is saved at once.
        if (x > stashHitRect.left && x < stashHitRect.left + stashHitRect.right && y > stashHitRect.top && y < stashHitRect.top + stashHitRect.bottom && GameState.counters[3] == 2 && GameState.flags[1][0] == 0) {
          if (GameState.previewing) GameState.hoverId = 22;
          else if (GameState.hoverId == 22) {
            GameState.flags[1][0] = 1;
            mode = 1;
            SoundPlayer.play(12);
            GameState.shown = false;
            SaveManager.write(GameState.save, GameState.slot);
          }
        }
        return;
      case 17:
        if (hitArea(3, x, y)) {
          GameState.stage = 4;
          return;
        }
        // Item 18 is used twice. The first use moves flags[1][5] from 0 to 1. The second needs
        // counters[5] nonzero, which the stage-18 lock sets to 2. It moves the flag to 2, clears
        // the item and queues 103 before saving. Once the flag is 2 this hotspot no longer
        // matches.
        if (x > lowerHitRect.left && x < lowerHitRect.left + lowerHitRect.right && y > lowerHitRect.top && y < lowerHitRect.top + lowerHitRect.bottom && GameState.flags[1][5] != 2 && GameState.pendingItem == 18) {
          if (GameState.previewing) GameState.hoverId = 37;
          else if (GameState.hoverId == 37) {
            if (GameState.flags[1][5] == 0) {
              SoundPlayer.play(13);
              GameState.flags[1][5] = 1;
              deactivate();
              SaveManager.write(GameState.save, GameState.slot);
            } else if (GameState.flags[1][5] == 1 && GameState.counters[5] != 0) {
              SoundPlayer.play(13);
              GameState.flags[1][5] = 2;
              GameState.counters[18] = 2;
              GameState.pendingItem = 0;
              deactivate();
              GameState.save.queue.enqueue(103);
              SaveManager.write(GameState.save, GameState.slot);
            }
          }
          return;
        }
        // The trade hotspot is offered only in state 1 while counters[5] is 0.
        if (x > tradeHitRect.left && x < tradeHitRect.left + tradeHitRect.right && y > tradeHitRect.top && y < tradeHitRect.top + tradeHitRect.bottom && GameState.counters[5] == 0 && GameState.flags[1][5] == 1) {
          if (GameState.previewing) GameState.hoverId = 38;
          else if (GameState.hoverId == 38) Widget.selectItem(5);
          return;
        }
        if (x > mapHitRect.left && x < mapHitRect.left + mapHitRect.right && y > mapHitRect.top && y < mapHitRect.top + mapHitRect.bottom && GameState.counters[7] == 0 && GameState.flags[1][5] == 2) {
          if (GameState.previewing) GameState.hoverId = 40;
          else if (GameState.hoverId == 40) {
            Widget.selectItem(7);
            if (Progress.stateCode == 37) Widget.resetState();
          }
        }
        return;
      case 18:
        if (hitArea(3, x, y)) {
          GameState.stage = 8;
          return;
        }
        // This sets counters[5] to 2. Stage 17 needs that value before its second use of item 18,
        // and it hides the trade hotspot there.
        if (x > lockHitRect.left && x < lockHitRect.left + lockHitRect.right && y > lockHitRect.top && y < lockHitRect.top + lockHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 23;
          else if (GameState.hoverId == 23) GameState.counters[5] = 2;
        }
        return;
      case 19:
        if (hitArea(3, x, y)) {
          GameState.stage = 1;
          return;
        }
        if (x > ledgerHitRect.left && x < ledgerHitRect.left + ledgerHitRect.right && y > ledgerHitRect.top && y < ledgerHitRect.top + ledgerHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 28;
          else if (GameState.hoverId == 28) {
            // The first tap sets flags[1][3] to 1, which changes the stage-19 scene, and is not
            // saved here. Later taps call transition(7, 1).
            if (GameState.flags[1][3] == 0) {
              SoundPlayer.play(14);
              GameState.flags[1][3] = 1;
            } else {
              GameState.transition(7, 1);
            }
          }
        }
        return;
      case 20:
        if (hitArea(3, x, y)) {
          GameState.stage = 14;
          return;
        }
        if (x > chestHitRect.left && x < chestHitRect.left + chestHitRect.right && y > chestHitRect.top && y < chestHitRect.top + chestHitRect.bottom && GameState.counters[37] == 1 && GameState.counters[20] == 0) {
          if (GameState.previewing) GameState.hoverId = 41;
          else if (GameState.hoverId == 41) {
            Widget.selectItem(20);
            if (Progress.stateCode == 9) Widget.resetState();
          }
        }
        return;
      case 21:
        if (hitArea(3, x, y)) {
          GameState.stage = 6;
          return;
        }
        // Using item 4 clears pendingItem and sets counters[4] to 2. From then on the stage-6
        // catalog calls transition(2, 1) instead of opening this stage.
        if (x > vaultHitRect.left && x < vaultHitRect.left + vaultHitRect.right && y > vaultHitRect.top && y < vaultHitRect.top + vaultHitRect.bottom && GameState.pendingItem == 4) {
          if (GameState.previewing) GameState.hoverId = 30;
          else if (GameState.hoverId == 30) {
            GameState.pendingItem = 0;
            GameState.counters[4] = 2;
            SoundPlayer.play(6);
            deactivate();
          }
          return;
        }
        if (x > exitHitRect.left && x < exitHitRect.left + exitHitRect.right && y > exitHitRect.top && y < exitHitRect.top + exitHitRect.bottom) {
          if (GameState.previewing) GameState.hoverId = 31;
          else if (GameState.hoverId == 31) SoundPlayer.play(7);
        }
        return;
      case 22:
        // Stage 22 has no hotspot, so area 3 is its only target and returns to stage 8.
        if (hitArea(3, x, y)) GameState.stage = 8;
        return;
      default:
    }
  }

  @Override
  public final void update() {
    // Each passing checkInterval(600) raises mode by one while it is 1 to 3. The stash hotspot
    // starts it at 1, and three passes give 2, then 3 with sound 5, then 4 with activate. draw
    // shows the stage-1 view at modes 2 and 3 and returns to bitmapS at 4.
    if (GameState.stage == 16 && mode >= 1 && mode <= 3 && checkInterval(600)) {
      mode++;
      if (mode == 3) SoundPlayer.play(5);
      if (mode == 4) {
        activate();
        SoundPlayer.play(38);
      }
    }
    // The same pattern runs every 1000 ms for modes 1 to 5. Five passes take mode from 1 to 6.
    // draw shows sheetB strips at modes 3, 4 and 5, and activate runs at 6.
    if (GameState.stage == 15 && mode >= 1 && mode <= 5 && checkInterval(1000)) {
      mode++;
      if (mode == 3) SoundPlayer.play(13);
      if (mode == 6) {
        activate();
        SoundPlayer.play(38);
      }
    }
    // One pass from mode 1 reaches 2, which sends the scene back to stage 6 and calls activate.
    // The stage check then stops further passes while on stage 6.
    if (GameState.stage == 21 && mode >= 1 && mode <= 2 && checkInterval(400)) {
      mode++;
      if (mode == 2) {
        GameState.stage = 6;
        activate();
      }
    }
    // flags[1][5] picks the sequence. In state 1, modes 1 to 3 advance every 1200 ms and activate
    // runs at 4. In state 2, mode rises the same way to 4, and then the 500 ms branch for mode 4
    // and above runs activate.
    if (GameState.stage == 17) {
      if (GameState.flags[1][5] == 1 && mode >= 1 && mode <= 3 && checkInterval(1200)) {
        mode++;
        if (mode == 3) SoundPlayer.play(5);
        if (mode == 4) {
          activate();
          SoundPlayer.play(38);
          if (BitmapRecycler.sceneJ != null) {
            // draw reaches sceneJ and sceneK only through null checks, so each is set to null
            // right after recycle. Drawing a recycled bitmap throws.
            BitmapRecycler.sceneJ.recycle();
            BitmapRecycler.sceneJ = null;
          }
          if (BitmapRecycler.sceneK != null) {
            BitmapRecycler.sceneK.recycle();
            BitmapRecycler.sceneK = null;
          }
        }
      } else if (GameState.flags[1][5] == 2 && mode >= 1 && mode <= 3 && checkInterval(1200)) {
        mode++;
        if (mode == 2 || mode == 3) SoundPlayer.play(5);
        if (mode == 4) {
          SoundPlayer.play(5);
          lastTime = 0L;
        }
      } else if (GameState.flags[1][5] == 2 && mode >= 4 && checkInterval(500)) {
        activate();
        SoundPlayer.play(38);
        // The same applies to sceneL and sceneM, which draw uses at modes 2 and 3 once flags[1][5]
        // is 2.
        if (BitmapRecycler.sceneL != null) {
          BitmapRecycler.sceneL.recycle();
          BitmapRecycler.sceneL = null;
        }
        if (BitmapRecycler.sceneM != null) {
          BitmapRecycler.sceneM.recycle();
          BitmapRecycler.sceneM = null;
        }
      }
    }
    // Stages 9 and 10 share one sequence, advancing every 800 ms, with no upper bound on mode.
    // Only the values 2, 3 and 4 act. At 2 the scene moves from stage 10 to stage 9. At 3
    // bonusUnlocked turns on the bitmapY overlay there. At 4 activate runs.
    if ((GameState.stage == 9 || GameState.stage == 10) && mode >= 1 && checkInterval(800)) {
      mode++;
      if (mode == 2) GameState.stage = 9;
      if (mode == 3) {
        SoundPlayer.play(14);
        bonusUnlocked = 1;
      }
      if (mode == 4) {
        SoundPlayer.play(38);
        activate();
      }
    }
    // mode has no upper bound here either. Sound plays at 2 and activate runs at 4. draw maps
    // modes 1, 2 and 3 to bitmapZ frames (0, 0), (600, 0) and (0, 600).
    if (GameState.stage == 12 && mode >= 1 && checkInterval(1000)) {
      mode++;
      if (mode == 2) SoundPlayer.play(13);
      if (mode == 4) {
        activate();
        SoundPlayer.play(38);
      }
    }
  }
}
