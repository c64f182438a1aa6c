package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import sound.SoundPlayer;
import AppContext.GameState;
import app.layout.Layout;
import storage.SaveManager;

/**
 * One widget serves every value of GameState.currentSub from 1 to 22. draw and handleTouch switch
 * on the stage, and update moves timed sequences forward through the inherited mode field. Stages 1
 * to 4 form a ring reached through areas 1 and 2. Every other stage leaves through area 3 to a
 * fixed parent stage.
 */
public final class LevelScene extends Widget {

  /**
   * This cycles 0, 1, 2, 3, 0 on taps of the coin hotspot in stage 11. At 0 no frame is drawn.
   */
  public int bonusStep;
  /**
   * Each reel index cycles 0 to 9 in stage 10 and indexes Assets.frames384. That array
   * needs at least ten entries, or draw throws ArrayIndexOutOfBoundsException.
   */
  public int reelIndexA;
  public int reelIndexB;
  public int reelIndexC;
  public int reelIndexD;
  public int bonusUnlocked;

  // Hit rectangles hold left, top, width and height: right and bottom are used as sizes.
  public final Rect toStage5HitRect;
  public final Rect toStage7HitRect;
  public final Rect room3Screen5HitRect;
  public final Rect room3Screen1HitRect;
  public final Rect toStage6HitRect;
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
   * Each rectangle is built from design units. x and both sizes are multiplied by designScale,
   * while top goes through Layout.toScreenY with designBaseline and baselineY. draw uses the same
   * call for overlay positions, so hotspots and images stay aligned when designScale or baselineY
   * changes. The int casts truncate toward zero: 11f at designScale 0.5 gives left 5.
   */
  public LevelScene() {
    toStage5HitRect = new Rect((int) (11f * designScale), (int) Layout.toScreenY(designBaseline, 1104f, designScale, baselineY), (int) (389f * designScale), (int) (288f * designScale));
    toStage7HitRect = new Rect((int) (445f * designScale), (int) Layout.toScreenY(designBaseline, 665f, designScale, baselineY), (int) (152f * designScale), (int) (666f * designScale));
    room3Screen5HitRect = new Rect((int) (401f * designScale), (int) Layout.toScreenY(designBaseline, 607f, designScale, baselineY), (int) (345f * designScale), (int) (1066f * designScale));
    room3Screen1HitRect = new Rect((int) (301f * designScale), (int) Layout.toScreenY(designBaseline, 577f, designScale, baselineY), (int) (218f * designScale), (int) (858f * designScale));
    toStage6HitRect = new Rect((int) (594f * designScale), (int) Layout.toScreenY(designBaseline, 816f, designScale, baselineY), (int) (275f * designScale), (int) (469f * designScale));
    coinHitRect = new Rect((int) (255f * designScale), (int) Layout.toScreenY(designBaseline, 529f, designScale, baselineY), (int) (636f * designScale), (int) (1118f * designScale));
    ticketHitRect = new Rect((int) (1015f * designScale), (int) Layout.toScreenY(designBaseline, 897f, designScale, baselineY), (int) (165f * designScale), (int) (151f * designScale));
    shelfHitRect = new Rect((int) (243f * designScale), (int) Layout.toScreenY(designBaseline, 1166f, designScale, baselineY), (int) (236f * designScale), (int) (229f * designScale));
    stashHitRect = new Rect((int) (246f * designScale), (int) Layout.toScreenY(designBaseline, 676f, designScale, baselineY), (int) (177f * designScale), (int) (461f * designScale));
    spinHitRect = new Rect((int) (394f * designScale), (int) Layout.toScreenY(designBaseline, 851f, designScale, baselineY), (int) (213f * designScale), (int) (219f * designScale));
    shopHitRect = new Rect((int) (552f * designScale), (int) Layout.toScreenY(designBaseline, 920f, designScale, baselineY), (int) (402f * designScale), (int) (330f * designScale));
    lockHitRect = new Rect((int) (103f * designScale), (int) Layout.toScreenY(designBaseline, 952f, designScale, baselineY), (int) (172f * designScale), (int) (314f * designScale));
    hatchHitRect = new Rect((int) (493f * designScale), (int) Layout.toScreenY(designBaseline, 596f, designScale, baselineY), (int) (162f * designScale), (int) (164f * designScale));
    doorHitRect = new Rect((int) (350f * designScale), (int) Layout.toScreenY(designBaseline, 550f, designScale, baselineY), (int) (450f * designScale), (int) (1031f * designScale));
    gateHitRect = new Rect((int) (350f * designScale), (int) Layout.toScreenY(designBaseline, 758f, designScale, baselineY), (int) (465f * designScale), (int) (216f * designScale));
    helpHitRect = new Rect((int) (952f * designScale), (int) Layout.toScreenY(designBaseline, 981f, designScale, baselineY), (int) (248f * designScale), (int) (340f * designScale));
    boardHitRect = new Rect((int) (516f * designScale), (int) Layout.toScreenY(designBaseline, 828f, designScale, baselineY), (int) (254f * designScale), (int) (176f * designScale));
    cardHitRect = new Rect((int) (688f * designScale), (int) Layout.toScreenY(designBaseline, 1044f, designScale, baselineY), (int) (116f * designScale), (int) (164f * designScale));
    bonusHitRect = new Rect((int) (295f * designScale), (int) Layout.toScreenY(designBaseline, 653f, designScale, baselineY), (int) (611f * designScale), (int) (751f * designScale));
    tokenHitRect = new Rect((int) (23f * designScale), (int) Layout.toScreenY(designBaseline, 720f, designScale, baselineY), (int) (427f * designScale), (int) (641f * designScale));
    lowerHitRect = new Rect((int) (238f * designScale), (int) Layout.toScreenY(designBaseline, 536f, designScale, baselineY), (int) (704f * designScale), (int) (751f * designScale));
    new Rect((int) (838f * designScale), (int) Layout.toScreenY(designBaseline, 994f, designScale, baselineY), (int) (362f * designScale), (int) (438f * designScale));
    rewardHitRect = new Rect((int) (879f * designScale), (int) Layout.toScreenY(designBaseline, 1296f, designScale, baselineY), (int) (321f * designScale), (int) (164f * designScale));
    ledgerHitRect = new Rect((int) (192f * designScale), (int) Layout.toScreenY(designBaseline, 921f, designScale, baselineY), (int) (926f * designScale), (int) (599f * designScale));
    vaultHitRect = new Rect((int) (217f * designScale), (int) Layout.toScreenY(designBaseline, 766f, designScale, baselineY), (int) (261f * designScale), (int) (246f * designScale));
    exitHitRect = new Rect((int) (212f * designScale), (int) Layout.toScreenY(designBaseline, 1048f, designScale, baselineY), (int) (666f * designScale), (int) (278f * designScale));
    catalogHitRect = new Rect((int) (341f * designScale), (int) Layout.toScreenY(designBaseline, 565f, designScale, baselineY), (int) (512f * designScale), (int) (1007f * designScale));
    craneHitRect = new Rect((int) (962f * designScale), (int) Layout.toScreenY(designBaseline, 848f, designScale, baselineY), (int) (157f * designScale), (int) (307f * designScale));
    reelOneRect = new Rect((int) (229f * designScale), (int) Layout.toScreenY(designBaseline, 749f, designScale, baselineY), (int) (343f * designScale), (int) (343f * designScale));
    reelTwoRect = new Rect((int) (640f * designScale), (int) Layout.toScreenY(designBaseline, 749f, designScale, baselineY), (int) (343f * designScale), (int) (343f * designScale));
    reelThreeRect = new Rect((int) (230f * designScale), (int) Layout.toScreenY(designBaseline, 1176f, designScale, baselineY), (int) (342f * designScale), (int) (342f * designScale));
    reelFourRect = new Rect((int) (640f * designScale), (int) Layout.toScreenY(designBaseline, 1176f, designScale, baselineY), (int) (342f * designScale), (int) (342f * designScale));
    tradeHitRect = new Rect((int) (519f * designScale), (int) Layout.toScreenY(designBaseline, 1414f, designScale, baselineY), (int) (165f * designScale), (int) (144f * designScale));
    sealHitRect = new Rect((int) (401f * designScale), (int) Layout.toScreenY(designBaseline, 1207f, designScale, baselineY), (int) (367f * designScale), (int) (190f * designScale));
    mapHitRect = new Rect((int) (477f * designScale), (int) Layout.toScreenY(designBaseline, 852f, designScale, baselineY), (int) (240f * designScale), (int) (200f * designScale));
    chestHitRect = new Rect((int) (295f * designScale), (int) Layout.toScreenY(designBaseline, 973f, designScale, baselineY), (int) (639f * designScale), (int) (475f * designScale));
    deckHitRect = new Rect((int) (489f * designScale), (int) Layout.toScreenY(designBaseline, 1339f, designScale, baselineY), (int) (238f * designScale), (int) (192f * designScale));
    panelHitRect = new Rect((int) (413f * designScale), (int) Layout.toScreenY(designBaseline, 992f, designScale, baselineY), (int) (379f * designScale), (int) (224f * designScale));
    pumpHitRect = new Rect((int) (778f * designScale), (int) Layout.toScreenY(designBaseline, 1085f, designScale, baselineY), (int) (137f * designScale), (int) (107f * designScale));
    drawerHitRect = new Rect((int) (820f * designScale), (int) Layout.toScreenY(designBaseline, 776f, designScale, baselineY), (int) (273f * designScale), (int) (493f * designScale));
    scrollHitRect = new Rect((int) (505f * designScale), (int) Layout.toScreenY(designBaseline, 849f, designScale, baselineY), (int) (258f * designScale), (int) (451f * designScale));
    levelHitRect = new Rect((int) (76f * designScale), (int) Layout.toScreenY(designBaseline, 605f, designScale, baselineY), (int) (357f * designScale), (int) (732f * designScale));
    flagHitRect = new Rect((int) (213f * designScale), (int) Layout.toScreenY(designBaseline, 1044f, designScale, baselineY), (int) (546f * designScale), (int) (172f * designScale));
    noteHitRect = new Rect((int) (62f * designScale), (int) Layout.toScreenY(designBaseline, 973f, designScale, baselineY), (int) (127f * designScale), (int) (176f * designScale));

    // This is read once from the save flag, so a combination solved in an earlier session shows
    // the stage-9 overlay at once. Within a session only update sets it, at mode 3 of the stage 9
    // and 10 sequence.
    bonusUnlocked = GameState.grid[1][4];
  }

  /**
   * Each stage sets visL, visR and visC before super.draw runs last. The inherited drawing
   * therefore sees this frame's flags and paints over the scene. A stage with no case keeps the
   * previous frame's flags. Stages 1 to 4 show left and right and are also the stages whose touch
   * handler tests areas 1 and 2. The rest show only the centre. Full backgrounds use
   * panelScaleMatrix. Overlays are cut from a sheet with Bitmap.createBitmap and scaled by
   * panelScaleMatrixFrame on every frame. The source rectangle must lie inside the sheet, or
   * createBitmap throws IllegalArgumentException.
   */
  @Override
  public final void draw(Canvas canvas, Paint paint) {
    Bitmap part;
    switch (GameState.currentSub) {
      case 1:
        visL = true;
        visR = true;
        visC = false;
        if (Assets.image364 != null) canvas.drawBitmap(Assets.image364, panelScaleMatrix, paint);
        // This is shown while unlocks[1] is 0, the same condition that enables the spin hotspot
        // and its overlay in stage 5.
        if (GameState.unlocks[1] == 0 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 896, 0, 64, 64, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 136f * designScale, Layout.toScreenY(designBaseline, 1124f, designScale, baselineY), paint);
        }
        // Stage 16 reuses this region at mode 3.
        if (GameState.grid[1][0] == 1 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 512, 0, 128, 512, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 444f * designScale, Layout.toScreenY(designBaseline, 778f, designScale, baselineY), paint);
        }
        // grid[1][1] also enables the reward hotspot on this stage.
        if (GameState.grid[1][1] == 1 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 0, 0, 512, 1024, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 600f * designScale, Layout.toScreenY(designBaseline, 312f, designScale, baselineY), paint);
        }
        break;
      case 2:
        visL = true;
        visR = true;
        visC = false;
        if (Assets.image367 != null) canvas.drawBitmap(Assets.image367, panelScaleMatrix, paint);
        break;
      case 3:
        visL = true;
        visR = true;
        visC = false;
        if (Assets.image366 != null) canvas.drawBitmap(Assets.image366, panelScaleMatrix, paint);
        // The gate hotspot in stage 15 sets grid[1][2] to 2. The same value enables the flag
        // hotspot on this stage.
        if (GameState.grid[1][2] == 2 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 512, 512, 512, 256, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 183f * designScale, Layout.toScreenY(designBaseline, 987f, designScale, baselineY), paint);
        }
        break;
      case 4: {
        visL = true;
        visR = true;
        visC = false;
        if (Assets.image365 != null) canvas.drawBitmap(Assets.image365, panelScaleMatrix, paint);
        // This is hidden once grid[1][5] is 2, the same state that disables the ticket hotspot.
        if (GameState.unlocks[3] == 2 && GameState.grid[1][5] != 2 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 640, 256, 128, 128, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 1022f * designScale, Layout.toScreenY(designBaseline, 898f, designScale, baselineY), paint);
        }
        // State 1 draws one left panel and leaves the case. State 0 draws no panel.
        if (GameState.grid[1][5] == 1 && Assets.image390 != null) {
          part = Bitmap.createBitmap(Assets.image390, 0, 0, 330, 512, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 54f * designScale, Layout.toScreenY(designBaseline, 719f, designScale, baselineY), paint);
          break;
        }
        if (GameState.grid[1][5] != 2 || Assets.image390 == null) break;
        canvas.drawBitmap(Bitmap.createBitmap(Assets.image390, 330, 512, 512, 512, panelScaleMatrixFrame, true), 600f * designScale, Layout.toScreenY(designBaseline, 720f, designScale, baselineY), paint);
        // unlocks[7] picks the left panel source: 0 gives (660, 0) and any other value gives (0,
        // 512). Both are 330 by 512.
        int sourceY = GameState.unlocks[7] == 0 ? 0 : 512;
        int sourceX = GameState.unlocks[7] == 0 ? 660 : 0;
        if (Assets.image390 != null) canvas.drawBitmap(Bitmap.createBitmap(Assets.image390, sourceX, sourceY, 330, 512, panelScaleMatrixFrame, true), 54f * designScale, Layout.toScreenY(designBaseline, 719f, designScale, baselineY), paint);
        break;
      }
      case 5:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image375 != null) canvas.drawBitmap(Assets.image375, panelScaleMatrix, paint);
        if (GameState.unlocks[1] == 0 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 640, 0, 256, 256, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 348f * designScale, Layout.toScreenY(designBaseline, 808f, designScale, baselineY), paint);
        }
        break;
      case 6:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image381 != null) canvas.drawBitmap(Assets.image381, panelScaleMatrix, paint);
        break;
      case 7:
        visL = false;
        visR = false;
        visC = true;
        if (GameState.grid[1][0] == 0) {
          if (Assets.image377 != null) canvas.drawBitmap(Assets.image377, panelScaleMatrix, paint);
        } else if (Assets.image378 != null) canvas.drawBitmap(Assets.image378, panelScaleMatrix, paint);
        break;
      case 8:
        visL = false;
        visR = false;
        visC = true;
        if (GameState.grid[1][1] == 0) {
          if (Assets.image368 != null) canvas.drawBitmap(Assets.image368, panelScaleMatrix, paint);
        } else if (Assets.image369 != null) {
          canvas.drawBitmap(Assets.image369, panelScaleMatrix, paint);
        }
        if (GameState.unlocks[5] == 2 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 512, 768, 256, 256, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 377f * designScale, Layout.toScreenY(designBaseline, 835f, designScale, baselineY), paint);
        }
        break;
      case 9:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image403 != null) canvas.drawBitmap(Assets.image403, panelScaleMatrix, paint);
        if (bonusUnlocked == 1) {
          // unlocks[8] picks one of two 768-wide frames placed side by side, so image386 must be
          // at least 1536 wide.
          int trackX = GameState.unlocks[8] == 0 ? 0 : 768;
          if (Assets.image386 != null) {
            part = Bitmap.createBitmap(Assets.image386, trackX, 0, 768, 768, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 281f * designScale, Layout.toScreenY(designBaseline, 570f, designScale, baselineY), paint);
          }
        }
        break;
      case 10:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image404 != null) canvas.drawBitmap(Assets.image404, panelScaleMatrix, paint);
        // Reel images go at the rectangles' left and top without a matrix.
        if (Assets.frames384[reelIndexA] != null) canvas.drawBitmap(Assets.frames384[reelIndexA], reelOneRect.left, reelOneRect.top, paint);
        if (Assets.frames384[reelIndexB] != null) canvas.drawBitmap(Assets.frames384[reelIndexB], reelTwoRect.left, reelTwoRect.top, paint);
        if (Assets.frames384[reelIndexC] != null) canvas.drawBitmap(Assets.frames384[reelIndexC], reelThreeRect.left, reelThreeRect.top, paint);
        if (Assets.frames384[reelIndexD] != null) canvas.drawBitmap(Assets.frames384[reelIndexD], reelFourRect.left, reelFourRect.top, paint);
        break;
      case 11: {
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image371 != null) canvas.drawBitmap(Assets.image371, panelScaleMatrix, paint);
        // bonusStep 1, 2 and 3 select frames at x 0, 512 and 1024 of image388, so the sheet must be
        // at least 1536 wide.
        int sourceX = 0;
        if (bonusStep == 2) sourceX = 512;
        if (bonusStep == 3) sourceX = 1024;
        if (bonusStep >= 1 && bonusStep <= 3 && Assets.image388 != null) {
          part = Bitmap.createBitmap(Assets.image388, sourceX, 0, 512, 1024, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 281f * designScale, Layout.toScreenY(designBaseline, 514f, designScale, baselineY), paint);
        }
        break;
      }
      case 12:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image391 != null) canvas.drawBitmap(Assets.image391, panelScaleMatrix, paint);
        // 42 is the id the deck hotspot stores in GameState.pressedId, so this highlight follows
        // the last pressed hotspot.
        if (GameState.pressedId == 42 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 768, 768, 128, 128, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 534f * designScale, Layout.toScreenY(designBaseline, 1361f, designScale, baselineY), paint);
        }
        if (GameState.grid[5][1] == 1 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 960, 0, 64, 62, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 727f * designScale, Layout.toScreenY(designBaseline, 1384f, designScale, baselineY), paint);
        }
        // The branches are checked in order. Mode 1, or mode 0 with unlocks[21] at 2 and
        // grid[1][6] still 0, shows frame (0, 0). Modes 2 and 3 show (600, 0) and (0, 600).
        // Otherwise frame (600, 600) shows once grid[1][6] is 1 and unlocks[22] is 0. image387
        // must be at least 1200 by 1200.
        if ((GameState.unlocks[21] == 2 && mode == 0 && GameState.grid[1][6] == 0) || mode == 1) {
          if (Assets.image387 != null) {
            part = Bitmap.createBitmap(Assets.image387, 0, 0, 600, 600, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 231f * designScale, Layout.toScreenY(designBaseline, 514f, designScale, baselineY), paint);
          }
        } else if (mode == 2) {
          if (Assets.image387 != null) {
            part = Bitmap.createBitmap(Assets.image387, 600, 0, 600, 600, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 231f * designScale, Layout.toScreenY(designBaseline, 514f, designScale, baselineY), paint);
          }
        } else if (mode == 3) {
          if (Assets.image387 != null) {
            part = Bitmap.createBitmap(Assets.image387, 0, 600, 600, 600, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 231f * designScale, Layout.toScreenY(designBaseline, 514f, designScale, baselineY), paint);
          }
        } else if (GameState.grid[1][6] == 1 && GameState.unlocks[22] == 0 && Assets.image387 != null) {
          part = Bitmap.createBitmap(Assets.image387, 600, 600, 600, 600, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 231f * designScale, Layout.toScreenY(designBaseline, 514f, designScale, baselineY), paint);
        }
        break;
      case 13:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image372 != null) canvas.drawBitmap(Assets.image372, panelScaleMatrix, paint);
        if (GameState.unlocks[14] == 0 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 896, 64, 128, 128, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 769f * designScale, Layout.toScreenY(designBaseline, 1060f, designScale, baselineY), paint);
        }
        break;
      case 14:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image379 != null) canvas.drawBitmap(Assets.image379, panelScaleMatrix, paint);
        break;
      case 15:
        visL = false;
        visR = false;
        visC = true;
        // Mode 0 shows the grid[1][2] state: 0, 1 and 2 map to image400, image401 and image402.
        // Mode 1 shows image402. Mode 2, and mode 6 or more, show image373 alone.
        if (mode == 0) {
          if (GameState.grid[1][2] == 0) {
            if (Assets.image400 != null) canvas.drawBitmap(Assets.image400, panelScaleMatrix, paint);
            if (GameState.unlocks[6] == 2 && Assets.image385 != null) {
              part = Bitmap.createBitmap(Assets.image385, 640, 384, 128, 128, panelScaleMatrixFrame, true);
              canvas.drawBitmap(part, 499f * designScale, Layout.toScreenY(designBaseline, 619f, designScale, baselineY), paint);
            }
          } else if (GameState.grid[1][2] == 1) {
            if (Assets.image401 != null) canvas.drawBitmap(Assets.image401, panelScaleMatrix, paint);
          } else if (GameState.grid[1][2] == 2 && Assets.image402 != null) {
            canvas.drawBitmap(Assets.image402, panelScaleMatrix, paint);
          }
        } else if (mode == 1) {
          if (Assets.image402 != null) canvas.drawBitmap(Assets.image402, panelScaleMatrix, paint);
        } else {
          if (Assets.image373 != null) canvas.drawBitmap(Assets.image373, panelScaleMatrix, paint);
          // Modes 3, 4 and 5 pick 512-tall strips at y 0, 512 and 1024 of image389.
          int sourceY = 0;
          if (mode == 4) sourceY = 512;
          if (mode == 5) sourceY = 1024;
          if (mode >= 3 && mode <= 5 && Assets.image389 != null) {
            part = Bitmap.createBitmap(Assets.image389, 0, sourceY, 1024, 512, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 0f * designScale, Layout.toScreenY(designBaseline, 624f, designScale, baselineY), paint);
          }
        }
        break;
      case 16:
        visL = false;
        visR = false;
        visC = true;
        // Modes 2 and 3 of the stash sequence show the stage-1 background. Mode 3 adds the same
        // overlay that stage 1 shows when grid[1][0] is 1.
        if (mode == 2 || mode == 3) {
          if (Assets.image364 != null) canvas.drawBitmap(Assets.image364, panelScaleMatrix, paint);
          if (mode == 3 && Assets.image385 != null) {
            part = Bitmap.createBitmap(Assets.image385, 512, 0, 128, 512, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 444f * designScale, Layout.toScreenY(designBaseline, 778f, designScale, baselineY), paint);
          }
        } else if (Assets.image383 != null) {
          canvas.drawBitmap(Assets.image383, panelScaleMatrix, paint);
        }
        // Those two modes skip the image386 overlay below.
        if (mode == 2 || mode == 3) break;
        // Once grid[1][0] is set, the overlay at (768, 768) wins over the one at (0, 768).
        if (GameState.grid[1][0] != 0) {
          if (Assets.image386 != null) {
            part = Bitmap.createBitmap(Assets.image386, 768, 768, 768, 768, panelScaleMatrixFrame, true);
            canvas.drawBitmap(part, 205f * designScale, Layout.toScreenY(designBaseline, 624f, designScale, baselineY), paint);
          }
        } else if (GameState.unlocks[3] == 2 && Assets.image386 != null) {
          part = Bitmap.createBitmap(Assets.image386, 0, 768, 768, 768, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 205f * designScale, Layout.toScreenY(designBaseline, 624f, designScale, baselineY), paint);
        }
        break;
      case 17:
        visL = false;
        visR = false;
        visC = true;
        // grid[1][5] selects the scene for states 0, 1 and 2, and mode selects the step of the
        // timed sequence within it.
        if (GameState.grid[1][5] == 0) {
          if (Assets.image392 != null) canvas.drawBitmap(Assets.image392, panelScaleMatrix, paint);
        } else if (GameState.grid[1][5] == 1) {
          if (mode == 0) {
            if (Assets.image392 != null) canvas.drawBitmap(Assets.image392, panelScaleMatrix, paint);
            if (GameState.unlocks[5] == 0) {
              if (Assets.image388 != null) {
                part = Bitmap.createBitmap(Assets.image388, 0, 1024, 512, 256, panelScaleMatrixFrame, true);
                canvas.drawBitmap(part, 300f * designScale, Layout.toScreenY(designBaseline, 1339f, designScale, baselineY), paint);
              }
            } else if (Assets.image388 != null) {
              part = Bitmap.createBitmap(Assets.image388, 0, 1280, 512, 256, panelScaleMatrixFrame, true);
              canvas.drawBitmap(part, 300f * designScale, Layout.toScreenY(designBaseline, 1339f, designScale, baselineY), paint);
            }
          } else if (mode == 1) {
            if (Assets.image392 != null) canvas.drawBitmap(Assets.image392, panelScaleMatrix, paint);
            if (Assets.image388 != null) {
              part = Bitmap.createBitmap(Assets.image388, 512, 1024, 256, 256, panelScaleMatrixFrame, true);
              canvas.drawBitmap(part, 431f * designScale, Layout.toScreenY(designBaseline, 516f, designScale, baselineY), paint);
            }
          } else if (mode == 2) {
            if (Assets.image394 != null) canvas.drawBitmap(Assets.image394, panelScaleMatrix, paint);
          } else if (mode == 3 && Assets.image395 != null) {
            canvas.drawBitmap(Assets.image395, panelScaleMatrix, paint);
          }
        } else if (GameState.grid[1][5] == 2) {
          // Mode 4 is where the state-2 sequence stops, so it draws the same as mode 0.
          if (mode == 0 || mode == 4) {
            if (Assets.image393 != null) canvas.drawBitmap(Assets.image393, panelScaleMatrix, paint);
            if (GameState.unlocks[7] == 0 && Assets.image388 != null) {
              part = Bitmap.createBitmap(Assets.image388, 512, 1280, 256, 256, panelScaleMatrixFrame, true);
              canvas.drawBitmap(part, 448f * designScale, Layout.toScreenY(designBaseline, 800f, designScale, baselineY), paint);
            }
          } else if (mode == 1) {
            if (Assets.image392 != null) canvas.drawBitmap(Assets.image392, panelScaleMatrix, paint);
            if (Assets.image388 != null) canvas.drawBitmap(Bitmap.createBitmap(Assets.image388, 512, 1024, 256, 256, panelScaleMatrixFrame, true), 431f * designScale, Layout.toScreenY(designBaseline, 516f, designScale, baselineY), paint);
            if (Assets.image388 != null) {
              part = Bitmap.createBitmap(Assets.image388, 0, 1280, 512, 256, panelScaleMatrixFrame, true);
              canvas.drawBitmap(part, 300f * designScale, Layout.toScreenY(designBaseline, 1339f, designScale, baselineY), paint);
            }
          } else if (mode == 2) {
            if (Assets.image396 != null) canvas.drawBitmap(Assets.image396, panelScaleMatrix, paint);
          } else if (mode == 3 && Assets.image397 != null) {
            canvas.drawBitmap(Assets.image397, panelScaleMatrix, paint);
          }
        }
        break;
      case 18:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image435 != null) canvas.drawBitmap(Assets.image435, panelScaleMatrix, paint);
        if (GameState.grid[1][7] == 1 && Assets.image385 != null) {
          part = Bitmap.createBitmap(Assets.image385, 768, 256, 256, 256, panelScaleMatrixFrame, true);
          canvas.drawBitmap(part, 23f * designScale, Layout.toScreenY(designBaseline, 763f, designScale, baselineY), paint);
        }
        break;
      case 19:
        visL = false;
        visR = false;
        visC = true;
        // The ledger hotspot switches grid[1][3] from 0 to 1, which changes the scene here.
        if (GameState.grid[1][3] == 0) {
          if (Assets.image398 != null) canvas.drawBitmap(Assets.image398, panelScaleMatrix, paint);
        } else if (Assets.image399 != null) {
          canvas.drawBitmap(Assets.image399, panelScaleMatrix, paint);
        }
        break;
      case 20:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image380 != null) canvas.drawBitmap(Assets.image380, panelScaleMatrix, paint);
        break;
      case 21:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image382 != null) canvas.drawBitmap(Assets.image382, panelScaleMatrix, paint);
        break;
      case 22:
        visL = false;
        visR = false;
        visC = true;
        if (Assets.image405 != null) canvas.drawBitmap(Assets.image405, panelScaleMatrix, paint);
        break;
      default:
    }
    super.draw(canvas, paint);
  }

  /**
   * Every hotspot uses the same two-pass rule. A touch while GameState.touching only stores the
   * hotspot's id in GameState.pressedId. A later touch with touching false acts only if
   * pressedId still holds that same id. The tests are strict, so a touch exactly on an edge
   * misses. Navigation areas are tested first and return at once. A hotspot branch that does not
   * return lets later hotspots of the same stage test the same touch, so where areas overlap the
   * last match sets pressedId.
   */
  @Override
  public final void handleTouch(float x, float y) {
    switch (GameState.currentSub) {
      case 1:
        // hitTest slot 2 moves forward through 1, 2, 3, 4, 1 and slot 1 moves backward.
        if (hitTest(1, x, y)) {
          GameState.currentSub = 4;
          return;
        }
        if (hitTest(2, x, y)) {
          GameState.currentSub = 2;
          return;
        }
        if (x > toStage5HitRect.left && x < toStage5HitRect.left + toStage5HitRect.right && y > toStage5HitRect.top && y < toStage5HitRect.top + toStage5HitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 1;
          else if (GameState.pressedId == 1) {
            GameState.currentSub = 5;
            return;
          }
        }
        if (x > toStage7HitRect.left && x < toStage7HitRect.left + toStage7HitRect.right && y > toStage7HitRect.top && y < toStage7HitRect.top + toStage7HitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 4;
          else if (GameState.pressedId == 4) {
            GameState.currentSub = 7;
            return;
          }
        }
        if (x > cardHitRect.left && x < cardHitRect.left + cardHitRect.right && y > cardHitRect.top && y < cardHitRect.top + cardHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 9;
          else if (GameState.pressedId == 9) {
            GameState.currentSub = 9;
            return;
          }
        }
        // The reward hotspot responds only while grid[1][1] is 1, the same flag that draws the
        // overlay at 600, 312.
        if (x > rewardHitRect.left && x < rewardHitRect.left + rewardHitRect.right && y > rewardHitRect.top && y < rewardHitRect.top + rewardHitRect.bottom && GameState.grid[1][1] == 1) {
          if (GameState.touching) GameState.pressedId = 27;
          else if (GameState.pressedId == 27) GameState.currentSub = 19;
        }
        return;
      case 2:
        if (hitTest(1, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        if (hitTest(2, x, y)) {
          GameState.currentSub = 3;
          return;
        }
        if (x > drawerHitRect.left && x < drawerHitRect.left + drawerHitRect.right && y > drawerHitRect.top && y < drawerHitRect.top + drawerHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 2;
          else if (GameState.pressedId == 2) {
            GameState.transition(4, 1);
            return;
          }
        }
        if (x > scrollHitRect.left && x < scrollHitRect.left + scrollHitRect.right && y > scrollHitRect.top && y < scrollHitRect.top + scrollHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 11;
          else if (GameState.pressedId == 11) {
            GameState.currentSub = 11;
            return;
          }
        }
        if (x > levelHitRect.left && x < levelHitRect.left + levelHitRect.right && y > levelHitRect.top && y < levelHitRect.top + levelHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 13;
          else if (GameState.pressedId == 13) GameState.currentSub = 12;
        }
        return;
      case 3:
        if (hitTest(1, x, y)) {
          GameState.currentSub = 2;
          return;
        }
        if (hitTest(2, x, y)) {
          GameState.currentSub = 4;
          return;
        }
        // This needs grid[1][2] at 2, which the gate in stage 15 sets.
        if (x > flagHitRect.left && x < flagHitRect.left + flagHitRect.right && y > flagHitRect.top && y < flagHitRect.top + flagHitRect.bottom && GameState.grid[1][2] == 2) {
          if (GameState.touching) GameState.pressedId = 14;
          else if (GameState.pressedId == 14) {
            GameState.currentSub = 13;
            return;
          }
        }
        if (x > helpHitRect.left && x < helpHitRect.left + helpHitRect.right && y > helpHitRect.top && y < helpHitRect.top + helpHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 15;
          else if (GameState.pressedId == 15) {
            GameState.currentSub = 14;
            return;
          }
        }
        if (x > noteHitRect.left && x < noteHitRect.left + noteHitRect.right && y > noteHitRect.top && y < noteHitRect.top + noteHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 16;
          else if (GameState.pressedId == 16) GameState.currentSub = 15;
        }
        return;
      case 4:
        if (hitTest(1, x, y)) {
          GameState.currentSub = 3;
          return;
        }
        if (hitTest(2, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        if (x > toStage6HitRect.left && x < toStage6HitRect.left + toStage6HitRect.right && y > toStage6HitRect.top && y < toStage6HitRect.top + toStage6HitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 7;
          else if (GameState.pressedId == 7) {
            GameState.currentSub = 6;
            return;
          }
        }
        // This is hidden once grid[1][5] reaches 2 in stage 17.
        if (x > ticketHitRect.left && x < ticketHitRect.left + ticketHitRect.right && y > ticketHitRect.top && y < ticketHitRect.top + ticketHitRect.bottom && GameState.grid[1][5] != 2) {
          if (GameState.touching) GameState.pressedId = 17;
          else if (GameState.pressedId == 17) {
            GameState.currentSub = 16;
            return;
          }
        }
        if (x > tokenHitRect.left && x < tokenHitRect.left + tokenHitRect.right && y > tokenHitRect.top && y < tokenHitRect.top + tokenHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 18;
          else if (GameState.pressedId == 18) GameState.currentSub = 17;
        }
        return;
      case 5:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        // This depends on unlocks[1] being 0, like the overlays in stages 1 and 5.
        if (x > spinHitRect.left && x < spinHitRect.left + spinHitRect.right && y > spinHitRect.top && y < spinHitRect.top + spinHitRect.bottom && GameState.unlocks[1] == 0) {
          if (GameState.touching) GameState.pressedId = 20;
          else if (GameState.pressedId == 20) {
            Widget.selectItem(1);
            if (GameBoardScreen.hintNumber == 6) Widget.resetState();
          }
        }
        return;
      case 6:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 4;
          return;
        }
        if (x > catalogHitRect.left && x < catalogHitRect.left + catalogHitRect.right && y > catalogHitRect.top && y < catalogHitRect.top + catalogHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 3;
          else if (GameState.pressedId == 3) {
            // unlocks[4] is set to 2 by the vault hotspot in stage 21. Until then the catalog
            // opens stage 21.
            if (GameState.unlocks[4] == 2) GameState.transition(2, 1);
            else GameState.currentSub = 21;
          }
        }
        return;
      case 7:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        // This needs grid[1][0] at 1, which the stash hotspot in stage 16 sets.
        if (x > room3Screen5HitRect.left && x < room3Screen5HitRect.left + room3Screen5HitRect.right && y > room3Screen5HitRect.top && y < room3Screen5HitRect.top + room3Screen5HitRect.bottom && GameState.grid[1][0] == 1) {
          if (GameState.touching) GameState.pressedId = 5;
          else if (GameState.pressedId == 5) GameState.transition(3, 5);
        }
        return;
      case 8:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 7;
          return;
        }
        if (x > room3Screen1HitRect.left && x < room3Screen1HitRect.left + room3Screen1HitRect.right && y > room3Screen1HitRect.top && y < room3Screen1HitRect.top + room3Screen1HitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 6;
          else if (GameState.pressedId == 6) {
            GameState.transition(3, 1);
            return;
          }
        }
        if (x > shopHitRect.left && x < shopHitRect.left + shopHitRect.right && y > shopHitRect.top && y < shopHitRect.top + shopHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 19;
          else if (GameState.pressedId == 19) GameState.currentSub = 18;
          // This returns whether or not the touch acted, so the crane hotspot never sees a touch
          // that landed on the shop.
          return;
        }
        if (x > craneHitRect.left && x < craneHitRect.left + craneHitRect.right && y > craneHitRect.top && y < craneHitRect.top + craneHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 32;
          else if (GameState.pressedId == 32) GameState.currentSub = 22;
        }
        return;
      case 9:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        if (x > bonusHitRect.left && x < bonusHitRect.left + bonusHitRect.right && y > bonusHitRect.top && y < bonusHitRect.top + bonusHitRect.bottom && GameState.grid[1][4] == 0) {
          if (GameState.touching) GameState.pressedId = 10;
          else if (GameState.pressedId == 10) GameState.currentSub = 10;
          // Any touch inside the bonus area returns here while grid[1][4] is 0, so the seal
          // hotspot is not tested on it.
          return;
        }
        if (x > sealHitRect.left && x < sealHitRect.left + sealHitRect.right && y > sealHitRect.top && y < sealHitRect.top + sealHitRect.bottom && GameState.unlocks[8] == 0) {
          if (GameState.touching) GameState.pressedId = 39;
          else if (GameState.pressedId == 39) {
            Widget.selectItem(8);
            if (GameBoardScreen.hintNumber == 12) Widget.resetState();
          }
        }
        return;
      case 10:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 9;
          return;
        }
        // Reel taps are accepted only while grid[1][4] is 0. Each plays sound 9 and moves its
        // reel on by one.
        if (x > reelOneRect.left && x < reelOneRect.left + reelOneRect.right && y > reelOneRect.top && y < reelOneRect.top + reelOneRect.bottom && GameState.grid[1][4] == 0) {
          if (GameState.touching) GameState.pressedId = 33;
          else if (GameState.pressedId == 33) {
            SoundPlayer.play(9);
            // 9 wraps back to 0, which keeps the index inside 0 to 9 for frames384.
            if (reelIndexA == 9) reelIndexA = 0;
            else reelIndexA++;
          }
        }
        if (x > reelTwoRect.left && x < reelTwoRect.left + reelTwoRect.right && y > reelTwoRect.top && y < reelTwoRect.top + reelTwoRect.bottom && GameState.grid[1][4] == 0) {
          if (GameState.touching) GameState.pressedId = 34;
          else if (GameState.pressedId == 34) {
            SoundPlayer.play(9);
            if (reelIndexB == 9) reelIndexB = 0;
            else reelIndexB++;
          }
        }
        if (x > reelThreeRect.left && x < reelThreeRect.left + reelThreeRect.right && y > reelThreeRect.top && y < reelThreeRect.top + reelThreeRect.bottom && GameState.grid[1][4] == 0) {
          if (GameState.touching) GameState.pressedId = 35;
          else if (GameState.pressedId == 35) {
            SoundPlayer.play(9);
            if (reelIndexC == 9) reelIndexC = 0;
            else reelIndexC++;
          }
        }
        if (x > reelFourRect.left && x < reelFourRect.left + reelFourRect.right && y > reelFourRect.top && y < reelFourRect.top + reelFourRect.bottom && GameState.grid[1][4] == 0) {
          if (GameState.touching) GameState.pressedId = 36;
          else if (GameState.pressedId == 36) {
            SoundPlayer.play(9);
            if (reelIndexD == 9) reelIndexD = 0;
            else reelIndexD++;
          }
        }
        // This runs after the four reel checks on every release (touching false) that gets past
        // area 3. A tap that turns the last reel into place is therefore judged on the same touch.
        // The reels must read 5, 4, 4 and 3. Setting grid[1][4] to 1 makes this fire once, and it
        // also closes the reel hotspots and the stage-9 bonus hotspot. The flag is set before the
        // write so the save holds it.
        if (!GameState.touching && reelIndexA == 5 && reelIndexB == 4 && reelIndexC == 4 && reelIndexD == 3 && GameState.grid[1][4] == 0) {
          SoundPlayer.play(6);
          GameState.grid[1][4] = 1;
          deactivate();
          SaveManager.save(GameState.activity, GameState.currentScene);
        }
        return;
      case 11:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 2;
          return;
        }
        if (x > coinHitRect.left && x < coinHitRect.left + coinHitRect.right && y > coinHitRect.top && y < coinHitRect.top + coinHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 12;
          else if (GameState.pressedId == 12) {
            SoundPlayer.play(10);
            if (bonusStep == 3) bonusStep = 0;
            else bonusStep++;
          }
        }
        return;
      case 12:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 2;
          return;
        }
        if (x > panelHitRect.left && x < panelHitRect.left + panelHitRect.right && y > panelHitRect.top && y < panelHitRect.top + panelHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 43;
          else if (GameState.pressedId == 43) {
            // Using item 21 needs heldItem 21 and grid[1][6] still 0. It sets unlocks[21] to
            // 2 and clears heldItem. The second branch applies only after the deck hotspot has
            // set grid[1][6].
            if (GameState.heldItem == 21 && GameState.grid[1][6] == 0) {
              SoundPlayer.play(11);
              GameState.unlocks[21] = 2;
              GameState.heldItem = 0;
            } else if (GameState.grid[1][6] == 1 && GameState.unlocks[22] == 0) {
              Widget.selectItem(22);
              if (GameBoardScreen.hintNumber == 23) Widget.resetState();
            }
          }
          // This returns so the deck hotspot does not also act on this touch.
          return;
        }
        if (x > deckHitRect.left && x < deckHitRect.left + deckHitRect.right && y > deckHitRect.top && y < deckHitRect.top + deckHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 42;
          else if (GameState.pressedId == 42) {
            SoundPlayer.play(12);
            // The deck needs unlocks[21] at 2 from the panel. The flag is saved at once.
            if (GameState.grid[1][6] == 0 && GameState.unlocks[21] == 2) {
              deactivate();
              GameState.grid[1][6] = 1;
              SaveManager.save(GameState.activity, GameState.currentScene);
            }
          }
        }
        return;
      case 13:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 3;
          return;
        }
        // This needs unlocks[14] at 0 and grid[1][2] at 2. The stage-13 overlay uses the same
        // counter.
        if (x > pumpHitRect.left && x < pumpHitRect.left + pumpHitRect.right && y > pumpHitRect.top && y < pumpHitRect.top + pumpHitRect.bottom && GameState.unlocks[14] == 0 && GameState.grid[1][2] == 2) {
          if (GameState.touching) GameState.pressedId = 44;
          else if (GameState.pressedId == 44) {
            Widget.selectItem(14);
            if (GameBoardScreen.hintNumber == 32) Widget.resetState();
          }
        }
        return;
      case 14:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 3;
          return;
        }
        if (x > boardHitRect.left && x < boardHitRect.left + boardHitRect.right && y > boardHitRect.top && y < boardHitRect.top + boardHitRect.bottom && GameState.unlocks[19] == 1) {
          if (GameState.touching) GameState.pressedId = 29;
          else if (GameState.pressedId == 29) GameState.currentSub = 20;
        }
        return;
      case 15:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 3;
          return;
        }
        // The stage-15 steps run in order. The hatch takes item 6 and sets unlocks[6] to 2. The
        // door then sets grid[1][2] to 1. The gate sets it to 2 and saves. The first two steps
        // return, so one touch cannot pass two of them.
        if (x > hatchHitRect.left && x < hatchHitRect.left + hatchHitRect.right && y > hatchHitRect.top && y < hatchHitRect.top + hatchHitRect.bottom && GameState.grid[1][2] == 0 && GameState.heldItem == 6) {
          if (GameState.touching) GameState.pressedId = 24;
          else if (GameState.pressedId == 24) {
            SoundPlayer.play(6);
            GameState.unlocks[6] = 2;
            GameState.heldItem = 0;
          }
          return;
        }
        if (x > doorHitRect.left && x < doorHitRect.left + doorHitRect.right && y > doorHitRect.top && y < doorHitRect.top + doorHitRect.bottom && GameState.grid[1][2] == 0 && GameState.unlocks[6] == 2) {
          if (GameState.touching) GameState.pressedId = 25;
          else if (GameState.pressedId == 25) {
            SoundPlayer.play(14);
            GameState.grid[1][2] = 1;
          }
          return;
        }
        if (x > gateHitRect.left && x < gateHitRect.left + gateHitRect.right && y > gateHitRect.top && y < gateHitRect.top + gateHitRect.bottom && GameState.grid[1][2] == 1) {
          if (GameState.touching) GameState.pressedId = 26;
          else if (GameState.pressedId == 26) {
            SoundPlayer.play(12);
            GameState.grid[1][2] = 2;
            if (GameBoardScreen.hintNumber == 28) Widget.resetState();
            deactivate();
            SaveManager.save(GameState.activity, GameState.currentScene);
          }
        }
        return;
      case 16:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 4;
          return;
        }
        // Item 3 sets unlocks[3] to 2, which enables the stash hotspot and the stage-4 and
        // stage-16 overlays.
        if (x > shelfHitRect.left && x < shelfHitRect.left + shelfHitRect.right && y > shelfHitRect.top && y < shelfHitRect.top + shelfHitRect.bottom && GameState.heldItem == 3) {
          if (GameState.touching) GameState.pressedId = 21;
          else if (GameState.pressedId == 21) {
            SoundPlayer.play(11);
            GameState.unlocks[3] = 2;
            GameState.heldItem = 0;
          }
          return;
        }
        // This sets grid[1][0] and starts the timed sequence by putting mode at 1, and update
        // then moves it forward. The flag is saved at once.
        if (x > stashHitRect.left && x < stashHitRect.left + stashHitRect.right && y > stashHitRect.top && y < stashHitRect.top + stashHitRect.bottom && GameState.unlocks[3] == 2 && GameState.grid[1][0] == 0) {
          if (GameState.touching) GameState.pressedId = 22;
          else if (GameState.pressedId == 22) {
            GameState.grid[1][0] = 1;
            mode = 1;
            SoundPlayer.play(12);
            GameState.touchEnabled = false;
            SaveManager.save(GameState.activity, GameState.currentScene);
          }
        }
        return;
      case 17:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 4;
          return;
        }
        // Item 18 is used twice. The first use moves grid[1][5] from 0 to 1. The second needs
        // unlocks[5] nonzero, which the stage-18 lock sets to 2. It moves the flag to 2, clears
        // the item and queues 103 before saving. Once the flag is 2 this hotspot no longer
        // matches.
        if (x > lowerHitRect.left && x < lowerHitRect.left + lowerHitRect.right && y > lowerHitRect.top && y < lowerHitRect.top + lowerHitRect.bottom && GameState.grid[1][5] != 2 && GameState.heldItem == 18) {
          if (GameState.touching) GameState.pressedId = 37;
          else if (GameState.pressedId == 37) {
            if (GameState.grid[1][5] == 0) {
              SoundPlayer.play(13);
              GameState.grid[1][5] = 1;
              deactivate();
              SaveManager.save(GameState.activity, GameState.currentScene);
            } else if (GameState.grid[1][5] == 1 && GameState.unlocks[5] != 0) {
              SoundPlayer.play(13);
              GameState.grid[1][5] = 2;
              GameState.unlocks[18] = 2;
              GameState.heldItem = 0;
              deactivate();
              GameState.activity.gameView.loadAssets(103);
              SaveManager.save(GameState.activity, GameState.currentScene);
            }
          }
          return;
        }
        // The trade hotspot is offered only in state 1 while unlocks[5] is 0.
        if (x > tradeHitRect.left && x < tradeHitRect.left + tradeHitRect.right && y > tradeHitRect.top && y < tradeHitRect.top + tradeHitRect.bottom && GameState.unlocks[5] == 0 && GameState.grid[1][5] == 1) {
          if (GameState.touching) GameState.pressedId = 38;
          else if (GameState.pressedId == 38) {
            Widget.selectItem(5);
            if (GameBoardScreen.hintNumber == 33) Widget.resetState();
          }
          return;
        }
        if (x > mapHitRect.left && x < mapHitRect.left + mapHitRect.right && y > mapHitRect.top && y < mapHitRect.top + mapHitRect.bottom && GameState.unlocks[7] == 0 && GameState.grid[1][5] == 2) {
          if (GameState.touching) GameState.pressedId = 40;
          else if (GameState.pressedId == 40) {
            Widget.selectItem(7);
            if (GameBoardScreen.hintNumber == 37) Widget.resetState();
          }
        }
        return;
      case 18:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 8;
          return;
        }
        // This sets unlocks[5] to 2. Stage 17 needs that value before its second use of item 18,
        // and it hides the trade hotspot there.
        if (x > lockHitRect.left && x < lockHitRect.left + lockHitRect.right && y > lockHitRect.top && y < lockHitRect.top + lockHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 23;
          else if (GameState.pressedId == 23) GameState.unlocks[5] = 2;
        }
        return;
      case 19:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 1;
          return;
        }
        if (x > ledgerHitRect.left && x < ledgerHitRect.left + ledgerHitRect.right && y > ledgerHitRect.top && y < ledgerHitRect.top + ledgerHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 28;
          else if (GameState.pressedId == 28) {
            // The first tap sets grid[1][3] to 1, which changes the stage-19 scene, and is not
            // saved here. Later taps call transition(7, 1).
            if (GameState.grid[1][3] == 0) {
              SoundPlayer.play(14);
              GameState.grid[1][3] = 1;
            } else {
              GameState.transition(7, 1);
            }
          }
        }
        return;
      case 20:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 14;
          return;
        }
        if (x > chestHitRect.left && x < chestHitRect.left + chestHitRect.right && y > chestHitRect.top && y < chestHitRect.top + chestHitRect.bottom && GameState.unlocks[37] == 1 && GameState.unlocks[20] == 0) {
          if (GameState.touching) GameState.pressedId = 41;
          else if (GameState.pressedId == 41) {
            Widget.selectItem(20);
            if (GameBoardScreen.hintNumber == 9) Widget.resetState();
          }
        }
        return;
      case 21:
        if (hitTest(3, x, y)) {
          GameState.currentSub = 6;
          return;
        }
        // Using item 4 clears heldItem and sets unlocks[4] to 2. From then on the stage-6
        // catalog calls transition(2, 1) instead of opening this stage.
        if (x > vaultHitRect.left && x < vaultHitRect.left + vaultHitRect.right && y > vaultHitRect.top && y < vaultHitRect.top + vaultHitRect.bottom && GameState.heldItem == 4) {
          if (GameState.touching) GameState.pressedId = 30;
          else if (GameState.pressedId == 30) {
            GameState.heldItem = 0;
            GameState.unlocks[4] = 2;
            SoundPlayer.play(6);
            deactivate();
          }
          return;
        }
        if (x > exitHitRect.left && x < exitHitRect.left + exitHitRect.right && y > exitHitRect.top && y < exitHitRect.top + exitHitRect.bottom) {
          if (GameState.touching) GameState.pressedId = 31;
          else if (GameState.pressedId == 31) SoundPlayer.play(7);
        }
        return;
      case 22:
        // Stage 22 has no hotspot, so area 3 is its only target and returns to stage 8.
        if (hitTest(3, x, y)) GameState.currentSub = 8;
        return;
      default:
    }
  }

  @Override
  public final void update() {
    // Each passing throttle(600) raises mode by one while it is 1 to 3. The stash hotspot
    // starts it at 1, and three passes give 2, then 3 with sound 5, then 4 with activate. draw
    // shows the stage-1 view at modes 2 and 3 and returns to image383 at 4.
    if (GameState.currentSub == 16 && mode >= 1 && mode <= 3 && throttle(600)) {
      mode++;
      if (mode == 3) SoundPlayer.play(5);
      if (mode == 4) {
        activate();
        SoundPlayer.play(38);
      }
    }
    // The same pattern runs every 1000 ms for modes 1 to 5. Five passes take mode from 1 to 6.
    // draw shows image389 strips at modes 3, 4 and 5, and activate runs at 6.
    if (GameState.currentSub == 15 && mode >= 1 && mode <= 5 && throttle(1000)) {
      mode++;
      if (mode == 3) SoundPlayer.play(13);
      if (mode == 6) {
        activate();
        SoundPlayer.play(38);
      }
    }
    // One pass from mode 1 reaches 2, which sends the scene back to stage 6 and calls activate.
    // The stage check then stops further passes while on stage 6.
    if (GameState.currentSub == 21 && mode >= 1 && mode <= 2 && throttle(400)) {
      mode++;
      if (mode == 2) {
        GameState.currentSub = 6;
        activate();
      }
    }
    // grid[1][5] picks the sequence. In state 1, modes 1 to 3 advance every 1200 ms and activate
    // runs at 4. In state 2, mode rises the same way to 4, and then the 500 ms branch for mode 4
    // and above runs activate.
    if (GameState.currentSub == 17) {
      if (GameState.grid[1][5] == 1 && mode >= 1 && mode <= 3 && throttle(1200)) {
        mode++;
        if (mode == 3) SoundPlayer.play(5);
        if (mode == 4) {
          activate();
          SoundPlayer.play(38);
          if (Assets.image394 != null) {
            // draw reaches image394 and image395 only through null checks, so each is set to null
            // right after recycle. Drawing a recycled bitmap throws.
            Assets.image394.recycle();
            Assets.image394 = null;
          }
          if (Assets.image395 != null) {
            Assets.image395.recycle();
            Assets.image395 = null;
          }
        }
      } else if (GameState.grid[1][5] == 2 && mode >= 1 && mode <= 3 && throttle(1200)) {
        mode++;
        if (mode == 2 || mode == 3) SoundPlayer.play(5);
        if (mode == 4) {
          SoundPlayer.play(5);
          ts = 0L;
        }
      } else if (GameState.grid[1][5] == 2 && mode >= 4 && throttle(500)) {
        activate();
        SoundPlayer.play(38);
        // The same applies to image396 and image397, which draw uses at modes 2 and 3 once
        // grid[1][5] is 2.
        if (Assets.image396 != null) {
          Assets.image396.recycle();
          Assets.image396 = null;
        }
        if (Assets.image397 != null) {
          Assets.image397.recycle();
          Assets.image397 = null;
        }
      }
    }
    // Stages 9 and 10 share one sequence, advancing every 800 ms, with no upper bound on mode.
    // Only the values 2, 3 and 4 act. At 2 the scene moves from stage 10 to stage 9. At 3
    // bonusUnlocked turns on the image386 overlay there. At 4 activate runs.
    if ((GameState.currentSub == 9 || GameState.currentSub == 10) && mode >= 1 && throttle(800)) {
      mode++;
      if (mode == 2) GameState.currentSub = 9;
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
    // modes 1, 2 and 3 to image387 frames (0, 0), (600, 0) and (0, 600).
    if (GameState.currentSub == 12 && mode >= 1 && throttle(1000)) {
      mode++;
      if (mode == 2) SoundPlayer.play(13);
      if (mode == 4) {
        activate();
        SoundPlayer.play(38);
      }
    }
  }
}
