/*
 * Renders fifteen linked puzzle views and turns taps into navigation and progress for them, with
 * GameState.currentSub choosing the view in each of draw, handleTouch and update. handleTouch
 * moves between views by writing currentSub and records progress in GameState.unlocks,
 * GameState.grid[4][0..2] and GameState.heldItem. View-local state such as the reward flags,
 * lights, dial digits and slider rows lives in this object's fields. update runs the throttled
 * steps that follow a solve or a machine start, keyed on the inherited mode field, and draw reads
 * the same flags to pick backgrounds and crops. A rectangle hotspot acts only when handleTouch
 * finds its id already in GameState.pressedId, which a call made while GameState.touching is true
 * puts there; the stage 8 machine tap is the one place here that calls SaveManager.save.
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

// Draws and handles touches for scenes 1-15 of this area; the active scene is GameState.currentSub.
// A tap on a hotspot while previewing only focuses it; a tap on the focused hotspot acts on it.
public final class StageScene extends Widget {
    /**
     * In this class only the two stage 10 switches set or clear this. They never leave both
     * leftLit and rightLit true: turning the left light on clears rightLit, and the right switch
     * first turns off a lit left light before it can light itself. draw() tests leftLit first.
     */
    public boolean leftLit;
    /**
     * Shows the right-hand 512x512 crop of Assets.image457 in stage 10, but only while leftLit is
     * false.
     */
    public boolean rightLit;
    /**
     * Flags for the three stage 4 views. draw() tests rewardA, then rewardB, then rewardC, so if
     * more than one is true the first one wins. The stage 4 exit and the close hotspot both clear
     * all three together.
     */
    public boolean rewardA;
    /**
     * View B shows only the background Assets.image445 and has no pickable item; its switch
     * answers only while rewardB is false.
     */
    public boolean rewardB;
    /**
     * View C shows item 25 until it is picked; its switch answers only while rewardC is false.
     */
    public boolean rewardC;
    /**
     * True while the stage 3 panel is open. It opens through openPanelArea and closes when the
     * panel is tapped in subState 3. It is also cleared whenever stage 3 is left through
     * hitTest(3).
     */
    public boolean panelOpen;
    /**
     * Stage 3 panel step. draw() reads 0 or 2, 1 and 3 to pick a quarter of Assets.image447, and
     * any other value draws no panel. update() raises it by one each time the stage 3 mode step
     * lands on 2. handleTouch resets it to 0 on leaving stage 3 or on closing the panel.
     */
    public int subState;
    // Hotspots hold left, top, width and height (right and bottom are used as width and height).
    public final Rect stage2LockArea;
    public final Rect toStage3Area;
    public final Rect toStage4Area;
    public final Rect toStage5Area;
    public final Rect stage5SlotArea;
    public final Rect toStage6Area;
    public final Rect toStage10AreaA;
    public final Rect toStage10AreaB;
    public final Rect toStage7Area;
    /**
     * In design units stage7PanelArea spans x 124 to 1063 and y 732 to 1421. That encloses
     * stage7ItemArea, which spans x 439 to 766 and y 968 to 1293.
     */
    public final Rect stage7PanelArea;
    public final Rect toStage8Area;
    public final Rect toStage9Area;
    public final Rect leftLightSwitch;
    public final Rect rightLightSwitch;
    public final Rect toStage11Area;
    public final Rect stage11ItemArea;
    public final Rect rewardASwitch;
    public final Rect rewardBSwitch;
    public final Rect rewardCSwitch;
    /**
     * In design units this spans x 176 to 999 and y 839 to 1650, which covers most of the three
     * reward switches and both item areas. handleTouch consults it only while a view is open.
     */
    public final Rect closeRewardArea;
    /**
     * The three dials share y 973 and a 309x313 size and start at design x 134, 444 and 755, about
     * 310 units apart.
     */
    public final Rect dialA;
    public final Rect dialB;
    public final Rect dialC;
    public final Rect rewardAItemArea;
    public final Rect rewardCItemArea;
    public final Rect stage6ItemArea;
    public final Rect toStage13Area;
    public final Rect toStage15Area;
    /**
     * openPanelArea (design x 370 to 670, y 1455 to 1589) lies inside panelArea (x 197 to 1008, y
     * 1055 to 1643). handleTouch keeps them apart through panelOpen, so the first answers only
     * while the panel is closed and the second only while it is open.
     */
    public final Rect openPanelArea;
    public final Rect panelArea;
    /**
     * Each slider column rect covers only the top row's band. handleTouch tests rows 1 to 4 by
     * shifting its top by 117, 234, 351 and 468 design units. draw() places the marker at the
     * rect's left, and at its top plus the slider's offset.
     */
    public final Rect sliderColumnA;
    public final Rect sliderColumnB;
    public final Rect sliderColumnC;
    public final Rect sliderColumnD;
    public final Rect sliderColumnE;
    public final Rect stage7ItemArea;
    public final Rect stage8SlotArea;
    public final Rect stage8MachineArea;
    // Digit (0-9) shown on each of the three dials.
    public int dialDigitA;
    public int dialDigitB;
    public int dialDigitC;
    // Selected row (0-4) of each of the five sliders.
    public int sliderIndexA;
    public int sliderIndexB;
    public int sliderIndexC;
    public int sliderIndexD;
    public int sliderIndexE;
    // Vertical offset of each slider's marker from the top of its column (px).
    public float offsetA;
    public float offsetB;
    public float offsetC;
    public float offsetD;
    public float offsetE;
    /**
     * Holds 0 or 1 in this code. It is copied from grid[4][2] at construction and set to 1 by
     * update() at mode 11, and only draw() reads it.
     */
    public int machineDone;

    /**
     * Hotspots are scaled once here from designScale, designBaseline and baselineY. x is design
     * units times designScale, and y comes from Layout.toScreenY. For example, at designScale 2.0
     * dialB starts at x 888 and is 618 by 626 px.
     */
    public StageScene() {
        // Each Rect stores (x, y, width, height), and the int cast truncates every scaled value.
        // At designScale 1.5 this rect gets left (int)684.0 = 684, width (int)412.5 = 412 and
        // height (int)702.0 = 702, so its hit test spans 684 < cx < 1096. Every line passes the
        // same designBaseline, designScale and baselineY to Layout.toScreenY, so all hotspots
        // share one vertical mapping.
        this.stage2LockArea = new Rect((int)(456.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 787.0f, this.designScale, this.baselineY), (int)(275.0f * this.designScale), (int)(468.0f * this.designScale));
        this.toStage3Area = new Rect((int)(2.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 758.0f, this.designScale, this.baselineY), (int)(345.0f * this.designScale), (int)(595.0f * this.designScale));
        this.toStage4Area = new Rect((int)(846.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1037.0f, this.designScale, this.baselineY), (int)(313.0f * this.designScale), (int)(386.0f * this.designScale));
        this.toStage5Area = new Rect((int)(730.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 844.0f, this.designScale, this.baselineY), (int)(190.0f * this.designScale), (int)(173.0f * this.designScale));
        this.stage5SlotArea = new Rect((int)(245.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 798.0f, this.designScale, this.baselineY), (int)(649.0f * this.designScale), (int)(587.0f * this.designScale));
        this.toStage6Area = new Rect((int)(757.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 763.0f, this.designScale, this.baselineY), (int)(443.0f * this.designScale), (int)(584.0f * this.designScale));
        this.toStage10AreaA = new Rect((int)(125.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 856.0f, this.designScale, this.baselineY), (int)(244.0f * this.designScale), (int)(278.0f * this.designScale));
        this.toStage10AreaB = new Rect((int)(229.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1124.0f, this.designScale, this.baselineY), (int)(150.0f * this.designScale), (int)(130.0f * this.designScale));
        this.toStage7Area = new Rect((int)(820.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 858.0f, this.designScale, this.baselineY), (int)(306.0f * this.designScale), (int)(284.0f * this.designScale));
        this.stage7PanelArea = new Rect((int)(124.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 732.0f, this.designScale, this.baselineY), (int)(939.0f * this.designScale), (int)(689.0f * this.designScale));
        this.toStage8Area = new Rect((int)(0.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1137.0f, this.designScale, this.baselineY), (int)(227.0f * this.designScale), (int)(272.0f * this.designScale));
        this.toStage9Area = new Rect((int)(527.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 634.0f, this.designScale, this.baselineY), (int)(132.0f * this.designScale), (int)(136.0f * this.designScale));
        // In design units the left switch ends at y 1182 and the right one starts at 1183, so the
        // two bands are stacked one unit apart.
        this.leftLightSwitch = new Rect((int)(373.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1062.0f, this.designScale, this.baselineY), (int)(270.0f * this.designScale), (int)(120.0f * this.designScale));
        this.rightLightSwitch = new Rect((int)(348.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1183.0f, this.designScale, this.baselineY), (int)(301.0f * this.designScale), (int)(156.0f * this.designScale));
        this.toStage11Area = new Rect((int)(441.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 809.0f, this.designScale, this.baselineY), (int)(581.0f * this.designScale), (int)(229.0f * this.designScale));
        this.stage11ItemArea = new Rect((int)(53.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1512.0f, this.designScale, this.baselineY), (int)(278.0f * this.designScale), (int)(241.0f * this.designScale));
        // The reward switches are stacked: A spans design y 816 to 1039, B 1055 to 1220 and C 1232
        // to 1403.
        this.rewardASwitch = new Rect((int)(203.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 816.0f, this.designScale, this.baselineY), (int)(786.0f * this.designScale), (int)(223.0f * this.designScale));
        this.rewardBSwitch = new Rect((int)(219.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1055.0f, this.designScale, this.baselineY), (int)(758.0f * this.designScale), (int)(165.0f * this.designScale));
        this.rewardCSwitch = new Rect((int)(234.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1232.0f, this.designScale, this.baselineY), (int)(721.0f * this.designScale), (int)(171.0f * this.designScale));
        this.closeRewardArea = new Rect((int)(176.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 839.0f, this.designScale, this.baselineY), (int)(823.0f * this.designScale), (int)(811.0f * this.designScale));
        this.dialA = new Rect((int)(134.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 973.0f, this.designScale, this.baselineY), (int)(309.0f * this.designScale), (int)(313.0f * this.designScale));
        this.dialB = new Rect((int)(444.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 973.0f, this.designScale, this.baselineY), (int)(309.0f * this.designScale), (int)(313.0f * this.designScale));
        this.dialC = new Rect((int)(755.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 973.0f, this.designScale, this.baselineY), (int)(309.0f * this.designScale), (int)(313.0f * this.designScale));
        this.rewardAItemArea = new Rect((int)(386.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 828.0f, this.designScale, this.baselineY), (int)(437.0f * this.designScale), (int)(289.0f * this.designScale));
        this.rewardCItemArea = new Rect((int)(391.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1194.0f, this.designScale, this.baselineY), (int)(384.0f * this.designScale), (int)(250.0f * this.designScale));
        this.stage6ItemArea = new Rect((int)(83.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1291.0f, this.designScale, this.baselineY), (int)(193.0f * this.designScale), (int)(180.0f * this.designScale));
        this.toStage13Area = new Rect((int)(35.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 501.0f, this.designScale, this.baselineY), (int)(231.0f * this.designScale), (int)(186.0f * this.designScale));
        this.toStage15Area = new Rect((int)(289.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1046.0f, this.designScale, this.baselineY), (int)(380.0f * this.designScale), (int)(307.0f * this.designScale));
        this.openPanelArea = new Rect((int)(370.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1455.0f, this.designScale, this.baselineY), (int)(300.0f * this.designScale), (int)(134.0f * this.designScale));
        this.panelArea = new Rect((int)(197.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1055.0f, this.designScale, this.baselineY), (int)(811.0f * this.designScale), (int)(588.0f * this.designScale));
        // The five columns share design y 822 and a 173x103 band and start at x 88, 300, 512, 727
        // and 940, so they are 212 to 215 units apart.
        this.sliderColumnA = new Rect((int)(88.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 822.0f, this.designScale, this.baselineY), (int)(173.0f * this.designScale), (int)(103.0f * this.designScale));
        this.sliderColumnB = new Rect((int)(300.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 822.0f, this.designScale, this.baselineY), (int)(173.0f * this.designScale), (int)(103.0f * this.designScale));
        this.sliderColumnC = new Rect((int)(512.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 822.0f, this.designScale, this.baselineY), (int)(173.0f * this.designScale), (int)(103.0f * this.designScale));
        this.sliderColumnD = new Rect((int)(727.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 822.0f, this.designScale, this.baselineY), (int)(173.0f * this.designScale), (int)(103.0f * this.designScale));
        this.sliderColumnE = new Rect((int)(940.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 822.0f, this.designScale, this.baselineY), (int)(173.0f * this.designScale), (int)(103.0f * this.designScale));
        this.stage7ItemArea = new Rect((int)(439.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 968.0f, this.designScale, this.baselineY), (int)(327.0f * this.designScale), (int)(325.0f * this.designScale));
        this.stage8SlotArea = new Rect((int)(287.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 928.0f, this.designScale, this.baselineY), (int)(411.0f * this.designScale), (int)(287.0f * this.designScale));
        this.stage8MachineArea = new Rect((int)(359.0f * this.designScale), (int)Layout.toScreenY(this.designBaseline, 1313.0f, this.designScale, this.baselineY), (int)(199.0f * this.designScale), (int)(118.0f * this.designScale));
        // The dials start at 0-0-0, which is not the 4-0-2 that refreshCells() accepts.
        this.dialDigitA = 0;
        this.dialDigitB = 0;
        this.dialDigitC = 0;
        // Sliders start on row 2 with offset 233.8 design units. That is the same pair the row 2
        // tap handler and the stage 14 exit reset use. At designScale 2.0 each marker starts 467.6
        // px below its column top.
        this.sliderIndexA = 2;
        this.sliderIndexB = 2;
        this.sliderIndexC = 2;
        this.sliderIndexD = 2;
        this.sliderIndexE = 2;
        float scale = this.designScale;
        this.offsetA = scale * 233.8f;
        this.offsetB = scale * 233.8f;
        this.offsetC = scale * 233.8f;
        this.offsetD = scale * 233.8f;
        this.offsetE = scale * 233.8f;
        // The saved machine flag is copied once, at construction. In stage 8 a non-zero value
        // hides the machine overlays, so a scene built after the flag was saved shows stage 8
        // without them. update() sets machineDone to 1 itself when the sequence ends.
        this.machineDone = GameState.grid[4][2];
    }

    /**
     * visL, visR and visC are set for the current stage on every frame, before
     * super.draw runs at the end. Every bitmap is null-checked, so a missing one is skipped.
     * Backgrounds are drawn through panelScaleMatrix, and crops are cut from their sheets through
     * panelScaleMatrixFrame at each draw. A stage outside 1-15 gets only super.draw.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Stage 1 is the only one that sets visR true, and stage 2 is the only one that sets visL
        // true and visC false. Stages 3 to 15 all set false, false, true. A stage outside 1-15
        // leaves the three values from the previous frame in place.
        switch (GameState.currentSub) {
            case 1: {
                this.visL = false;
                this.visR = true;
                this.visC = true;
                if (Assets.image440 == null) break;
                canvas.drawBitmap(Assets.image440, this.panelScaleMatrix, paint);
                break;
            }
            case 2: {
                this.visL = true;
                this.visR = false;
                this.visC = false;
                if (Assets.image441 != null) {
                    canvas.drawBitmap(Assets.image441, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[4][2] != 1 || Assets.image451 == null) break;
                // The 62x62 crop from (720, 628) appears once grid[4][2] is 1. That is the same
                // value that makes stage2LockArea transition instead of playing sound 7.
                // createBitmap throws IllegalArgumentException when the region leaves the source,
                // so Assets.image451 must be at least 782 px wide and 690 px tall.
                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 720, 628, 62, 62, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 558.0f * this.designScale, Layout.toScreenY(this.designBaseline, 664.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 3: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image442 != null) {
                    canvas.drawBitmap(Assets.image442, this.panelScaleMatrix, paint);
                }
                if (!this.panelOpen) break;
                // Pick the quarter of the panel sheet that matches the current panel state.
                int sheetLeft;
                int sheetTop;
                // mode 1 takes priority over subState and always shows the top-left quarter.
                // Quarters are 700x620, so the crop at (700, 620) needs a sheet of at least
                // 1400x1240.
                if (this.mode == 1) {
                    sheetLeft = 0;
                    sheetTop = 0;
                } else if (this.subState == 0 || this.subState == 2) {
                    sheetLeft = 700;
                    sheetTop = 0;
                } else if (this.subState == 1) {
                    sheetLeft = 0;
                    sheetTop = 620;
                } else if (this.subState == 3) {
                    sheetLeft = 700;
                    sheetTop = 620;
                } else {
                    // A subState outside 0-3 skips the panel overlay, so only the background
                    // shows.
                    break;
                }
                if (Assets.image447 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image447, sheetLeft, sheetTop, 700, 620, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, this.designScale * 195.0f, Layout.toScreenY(this.designBaseline, 905.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 4: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (this.rewardA) {
                    if (Assets.image444 != null) {
                        canvas.drawBitmap(Assets.image444, this.panelScaleMatrix, paint);
                    }
                    // Item 37 stays on screen until picked; it uses the same unlocks index as
                    // the pickup test in handleTouch.
                    if (GameState.unlocks[37] != 0 || Assets.image451 == null) break;
                    // Item 37's 330x250 crop from (720, 0) is drawn at design (410, 851). Its
                    // top-left corner lies inside rewardAItemArea (x 386 to 823, y 828 to 1117),
                    // where the pickup test looks.
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 720, 0, 330, 250, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 410.0f * this.designScale, Layout.toScreenY(this.designBaseline, 851.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                if (this.rewardB) {
                    if (Assets.image445 == null) break;
                    canvas.drawBitmap(Assets.image445, this.panelScaleMatrix, paint);
                    break;
                }
                if (this.rewardC) {
                    if (Assets.image446 != null) {
                        canvas.drawBitmap(Assets.image446, this.panelScaleMatrix, paint);
                    }
                    // Item 25 in view C follows the same rule with unlocks[25].
                    if (GameState.unlocks[25] != 0 || Assets.image451 == null) break;
                    // This crop is taken from (720, 250), directly below view A's 330x250 item on
                    // the same sheet, so the sheet needs at least 500 rows above y 500 for both.
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 720, 250, 330, 250, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 387.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1160.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                // With no view open, stage 4 shows Assets.image443 and no overlay.
                if (Assets.image443 == null) break;
                canvas.drawBitmap(Assets.image443, this.panelScaleMatrix, paint);
                break;
            }
            case 5: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image460 != null) {
                    canvas.drawBitmap(Assets.image460, this.panelScaleMatrix, paint);
                }
                // unlocks[2] is 2 only after the stage 5 slot tap, so before that the slot shows
                // just the background. The crop is the 512x512 cell at (0, 512) of
                // Assets.image457, the sheet that stages 10 and 11 also cut from.
                if (GameState.unlocks[2] != 2 || Assets.image457 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image457, 0, 512, 512, 512, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 280.0f * this.designScale, Layout.toScreenY(this.designBaseline, 807.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 6: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image458 != null) {
                    canvas.drawBitmap(Assets.image458, this.panelScaleMatrix, paint);
                }
                // Item 3 is drawn at design (62, 1258) while unlocks[3] is 0. The same test keeps
                // stage6ItemArea live.
                if (GameState.unlocks[3] != 0 || Assets.image451 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 440, 1190, 200, 200, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 62.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1258.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 7: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                // grid[4][1] runs 0, then 1 when update() stores the slider solve, then 2 when the
                // stage 7 panel is tapped. State 2 swaps in Assets.image462 and, until unlocks[9]
                // is non-zero, item 9's 448x256 crop. States 0 and 1 use Assets.image461, and only
                // state 1 adds the 420x256 crop.
                if (GameState.grid[4][1] == 2) {
                    if (Assets.image462 != null) {
                        canvas.drawBitmap(Assets.image462, this.panelScaleMatrix, paint);
                    }
                    if (GameState.unlocks[9] != 0 || Assets.image451 == null) break;
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 640, 1246, 448, 256, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 288.0f * this.designScale, Layout.toScreenY(this.designBaseline, 973.0f, this.designScale, this.baselineY), paint);
                    break;
                }
                if (Assets.image461 != null) {
                    canvas.drawBitmap(Assets.image461, this.panelScaleMatrix, paint);
                }
                if (GameState.grid[4][1] != 1 || Assets.image451 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 640, 990, 420, 256, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 306.0f * this.designScale, Layout.toScreenY(this.designBaseline, 930.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 8: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                // Modes above 4 switch the backdrop to Assets.image455, the same image stage 9
                // uses as its background. Modes up to 4 keep Assets.image456.
                if (this.mode > 4) {
                    if (Assets.image455 != null) {
                        canvas.drawBitmap(Assets.image455, this.panelScaleMatrix, paint);
                    }
                } else if (Assets.image456 != null) {
                    canvas.drawBitmap(Assets.image456, this.panelScaleMatrix, paint);
                }
                // While item 11 is placed and machineDone is 0, the overlays depend on mode. Modes
                // 0-3 draw the upper half of Assets.image450. Modes 1-4 add the 138x118 prop. Mode
                // 2 adds the 80x140 crop at x 80; mode 3 adds the one at x 0 plus a 200x200 crop.
                // Mode 4 draws the lower half of Assets.image450, and mode 5 adds nothing. Mode 6
                // draws the 440x640 crop, mode 7 the 350x270 one, and modes 8-9 the 720x720 one.
                // Mode 10 draws the 128x128 crop at the same spot stage 9 uses. Mode 11 and above
                // add nothing.
                if (GameState.unlocks[11] == 2 && this.machineDone == 0) {
                    if (this.mode <= 3) {
                        if (Assets.image450 != null) {
                            Bitmap bitmap = Bitmap.createBitmap(Assets.image450, 0, 0, 1024, 512, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 778.0f, this.designScale, this.baselineY), paint);
                        }
                    }
                    if (this.mode >= 1) {
                        if (this.mode <= 4 && Assets.image451 != null) {
                            Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 160, 1360, 138, 118, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bitmap, 379.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1330.0f, this.designScale, this.baselineY), paint);
                        }
                        if (this.mode == 2) {
                            if (Assets.image451 != null) {
                                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 80, 1360, 80, 140, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bitmap, 463.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1142.0f, this.designScale, this.baselineY), paint);
                            }
                        } else if (this.mode == 3) {
                            if (Assets.image451 != null) {
                                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 0, 1360, 80, 140, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bitmap, 463.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1142.0f, this.designScale, this.baselineY), paint);
                            }
                            if (Assets.image451 != null) {
                                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 440, 990, 200, 200, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bitmap, 480.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1050.0f, this.designScale, this.baselineY), paint);
                            }
                        } else if (this.mode == 4) {
                            if (Assets.image450 != null) {
                                Bitmap bitmap = Bitmap.createBitmap(Assets.image450, 0, 512, 1024, 512, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 778.0f, this.designScale, this.baselineY), paint);
                            }
                        } else if (this.mode != 6) {
                            if (this.mode == 7) {
                                if (Assets.image451 != null) {
                                    Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 440, 720, 350, 270, this.panelScaleMatrixFrame, true);
                                    canvas.drawBitmap(bitmap, 340.0f * this.designScale, Layout.toScreenY(this.designBaseline, 862.0f, this.designScale, this.baselineY), paint);
                                }
                            } else if (this.mode != 8 && this.mode != 9) {
                                if (this.mode == 10) {
                                    if (Assets.image451 != null) {
                                        Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 720, 500, 128, 128, this.panelScaleMatrixFrame, true);
                                        canvas.drawBitmap(bitmap, 666.0f * this.designScale, Layout.toScreenY(this.designBaseline, 818.0f, this.designScale, this.baselineY), paint);
                                    }
                                }
                            } else if (Assets.image451 != null) {
                                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 0, 0, 720, 720, this.panelScaleMatrixFrame, true);
                                canvas.drawBitmap(bitmap, 356.0f * this.designScale, Layout.toScreenY(this.designBaseline, 312.0f, this.designScale, this.baselineY), paint);
                            }
                        } else if (Assets.image451 != null) {
                            Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 0, 720, 440, 640, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1062.0f, this.designScale, this.baselineY), paint);
                        }
                    }
                }
                // This part runs only while item 11 is not placed. Any mode of 1 or more draws the
                // 138x118 prop, and mode 2 adds the 80x140 crop taken from x 0 rather than from x
                // 80 as in the placed branch. When item 11 is placed but machineDone is 1, no
                // stage 8 overlay is drawn at all.
                if (GameState.unlocks[11] == 2 || this.mode < 1) break;
                if (Assets.image451 != null) {
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 160, 1360, 138, 118, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 379.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1330.0f, this.designScale, this.baselineY), paint);
                }
                if (this.mode != 2 || Assets.image451 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 0, 1360, 80, 140, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 463.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1142.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 9: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image455 != null) {
                    canvas.drawBitmap(Assets.image455, this.panelScaleMatrix, paint);
                }
                // grid[4][2] becomes 1 at the stage 8 machine tap once item 11 is placed. This
                // crop and its position match stage 8's mode 10 overlay.
                if (GameState.grid[4][2] != 1 || Assets.image451 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image451, 720, 500, 128, 128, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 666.0f * this.designScale, Layout.toScreenY(this.designBaseline, 818.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 10: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image452 != null) {
                    canvas.drawBitmap(Assets.image452, this.panelScaleMatrix, paint);
                }
                if (this.leftLit) {
                    if (Assets.image457 != null) {
                        Bitmap bitmap = Bitmap.createBitmap(Assets.image457, 0, 0, 512, 512, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, 124.0f * this.designScale, Layout.toScreenY(this.designBaseline, 914.0f, this.designScale, this.baselineY), paint);
                    }
                } else if (this.rightLit && Assets.image457 != null) {
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image457, 512, 0, 512, 512, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 124.0f * this.designScale, Layout.toScreenY(this.designBaseline, 914.0f, this.designScale, this.baselineY), paint);
                }
                // Item 10's 50x50 marker stays in stage 10 while unlocks[10] is 0. Stage 11 shows
                // the larger 300x300 crop under the same test and holds the pickup hotspot.
                if (GameState.unlocks[10] != 0 || Assets.image457 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image457, 812, 512, 50, 50, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 621.0f * this.designScale, Layout.toScreenY(this.designBaseline, 962.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 11: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image453 != null) {
                    canvas.drawBitmap(Assets.image453, this.panelScaleMatrix, paint);
                }
                if (GameState.unlocks[10] != 0 || Assets.image457 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image457, 512, 512, 300, 300, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, 0.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1460.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 12: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image454 != null) {
                    canvas.drawBitmap(Assets.image454, this.panelScaleMatrix, paint);
                }
                // dialDigitA, B and C index Assets.frames621 unchecked. The dial handlers keep them
                // within 0-9.
                if (Assets.frames621[this.dialDigitA] != null) {
                    canvas.drawBitmap(Assets.frames621[this.dialDigitA], 156.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1000.0f, this.designScale, this.baselineY), paint);
                }
                if (Assets.frames621[this.dialDigitB] != null) {
                    canvas.drawBitmap(Assets.frames621[this.dialDigitB], 465.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1000.0f, this.designScale, this.baselineY), paint);
                }
                if (Assets.frames621[this.dialDigitC] == null) break;
                canvas.drawBitmap(Assets.frames621[this.dialDigitC], 775.0f * this.designScale, Layout.toScreenY(this.designBaseline, 1000.0f, this.designScale, this.baselineY), paint);
                break;
            }
            case 13: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image448 == null) break;
                canvas.drawBitmap(Assets.image448, this.panelScaleMatrix, paint);
                break;
            }
            case 14: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                // Once mode is above 1, stage 14 draws neither background nor sliders, so only
                // what super.draw adds remains.
                if (this.mode > 1) break;
                if (Assets.image463 != null) {
                    canvas.drawBitmap(Assets.image463, this.panelScaleMatrix, paint);
                }
                if (Assets.image459 != null) {
                    // Each marker is the same 148x88 crop of Assets.image459, placed at the
                    // column's left edge and at its top plus the slider offset. At designScale 1.0
                    // with sliderIndexC 3, marker C is drawn 350.7 px below sliderColumnC.top.
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image459, 0, 0, 148, 88, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, this.sliderColumnA.left, (float)this.sliderColumnA.top + this.offsetA, paint);
                }
                if (Assets.image459 != null) {
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image459, 0, 0, 148, 88, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, this.sliderColumnB.left, (float)this.sliderColumnB.top + this.offsetB, paint);
                }
                if (Assets.image459 != null) {
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image459, 0, 0, 148, 88, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, this.sliderColumnC.left, (float)this.sliderColumnC.top + this.offsetC, paint);
                }
                if (Assets.image459 != null) {
                    Bitmap bitmap = Bitmap.createBitmap(Assets.image459, 0, 0, 148, 88, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, this.sliderColumnD.left, (float)this.sliderColumnD.top + this.offsetD, paint);
                }
                if (Assets.image459 == null) break;
                Bitmap bitmap = Bitmap.createBitmap(Assets.image459, 0, 0, 148, 88, this.panelScaleMatrixFrame, true);
                canvas.drawBitmap(bitmap, this.sliderColumnE.left, (float)this.sliderColumnE.top + this.offsetE, paint);
                break;
            }
            case 15: {
                this.visL = false;
                this.visR = false;
                this.visC = true;
                if (Assets.image449 == null) break;
                canvas.drawBitmap(Assets.image449, this.panelScaleMatrix, paint);
                break;
            }
        }
        // super.draw runs after the stage art, so whatever it paints lands on top of this frame's
        // background and crops.
        super.draw(canvas, paint);
    }

    /**
     * Every hotspot follows the same two-step rule. While previewing, a tap only sets pressedId
     * to that hotspot's id. Otherwise the tap acts only if pressedId already holds that id, so an
     * unfocused hotspot ignores it. Hit tests use strict comparisons, so a tap exactly on an edge
     * misses. Tests run in order and the first hit returns, so where hotspots overlap, the one
     * tested first wins.
     */
    @Override
    public final void handleTouch(float cx, float cy) {
        // Each hotspot in this class uses its own pressedId. The exceptions are toStage10AreaA and
        // B, which share 9, and the five rows of each slider column, which share one id per
        // column. A focus left from one hotspot therefore never fires another, and any hotspot
        // added here needs an id not already used.
        switch (GameState.currentSub) {
            case 1: {
                // The hitTest checks come first in each stage, so they win over any rectangle they
                // overlap. In stage 1, hitTest(2) switches to stage 2 directly and hitTest(3)
                // calls GameState.transition(1, 2).
                if (this.hitTest(2, cx, cy)) {
                    GameState.currentSub = 2;
                    return;
                }
                if (this.hitTest(3, cx, cy)) {
                    GameState.transition(1, 2);
                    return;
                }
                // Worked example at designScale 1.0, with toScreenY giving a top of 758: the test
                // is 2 < cx < 347 and 758 < cy < 1353. A tap at cx 2 or cx 347 misses.
                if (cx > (float)this.toStage3Area.left && cx < (float)(this.toStage3Area.left + this.toStage3Area.right) && cy > (float)this.toStage3Area.top && cy < (float)(this.toStage3Area.top + this.toStage3Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 2;
                        return;
                    }
                    if (GameState.pressedId == 2) {
                        GameState.currentSub = 3;
                    }
                    return;
                }
                if (cx > (float)this.toStage4Area.left && cx < (float)(this.toStage4Area.left + this.toStage4Area.right) && cy > (float)this.toStage4Area.top && cy < (float)(this.toStage4Area.top + this.toStage4Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 3;
                        return;
                    }
                    if (GameState.pressedId == 3) {
                        GameState.currentSub = 4;
                    }
                    return;
                }
                if (cx > (float)this.toStage5Area.left && cx < (float)(this.toStage5Area.left + this.toStage5Area.right) && cy > (float)this.toStage5Area.top && cy < (float)(this.toStage5Area.top + this.toStage5Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 4;
                        return;
                    }
                    if (GameState.pressedId == 4) {
                        GameState.currentSub = 5;
                    }
                }
                // A tap on none of the hotspots falls through without writing pressedId, so an
                // earlier focus stays armed.
                return;
            }
            case 2: {
                if (this.hitTest(1, cx, cy)) {
                    GameState.currentSub = 1;
                    return;
                }
                if (cx > (float)this.stage2LockArea.left && cx < (float)(this.stage2LockArea.left + this.stage2LockArea.right) && cy > (float)this.stage2LockArea.top && cy < (float)(this.stage2LockArea.top + this.stage2LockArea.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 1;
                        return;
                    }
                    if (GameState.pressedId == 1) {
                        // The lock opens only once grid[4][2] is 1, which the stage 8 machine tap
                        // sets when item 11 is placed. Before that, a focused tap just plays sound
                        // 7.
                        if (GameState.grid[4][2] == 1) {
                            GameState.transition(5, 1);
                            return;
                        }
                        SoundPlayer.play(7);
                    }
                    return;
                }
                if (cx > (float)this.toStage6Area.left && cx < (float)(this.toStage6Area.left + this.toStage6Area.right) && cy > (float)this.toStage6Area.top && cy < (float)(this.toStage6Area.top + this.toStage6Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 5;
                        return;
                    }
                    if (GameState.pressedId == 5) {
                        GameState.currentSub = 6;
                    }
                    return;
                }
                if (cx > (float)this.toStage8Area.left && cx < (float)(this.toStage8Area.left + this.toStage8Area.right) && cy > (float)this.toStage8Area.top && cy < (float)(this.toStage8Area.top + this.toStage8Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 7;
                        return;
                    }
                    if (GameState.pressedId == 7) {
                        GameState.currentSub = 8;
                    }
                    return;
                }
                if (cx > (float)this.toStage9Area.left && cx < (float)(this.toStage9Area.left + this.toStage9Area.right) && cy > (float)this.toStage9Area.top && cy < (float)(this.toStage9Area.top + this.toStage9Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 8;
                        return;
                    }
                    if (GameState.pressedId == 8) {
                        GameState.currentSub = 9;
                    }
                    return;
                }
                // Either of the two rectangles leads to stage 10. Both share pressedId 9, so
                // focusing one arms the other.
                boolean inAreaA = cx > (float)this.toStage10AreaA.left && cx < (float)(this.toStage10AreaA.left + this.toStage10AreaA.right) && cy > (float)this.toStage10AreaA.top && cy < (float)(this.toStage10AreaA.top + this.toStage10AreaA.bottom);
                boolean inAreaB = cx > (float)this.toStage10AreaB.left && cx < (float)(this.toStage10AreaB.left + this.toStage10AreaB.right) && cy > (float)this.toStage10AreaB.top && cy < (float)(this.toStage10AreaB.top + this.toStage10AreaB.bottom);
                if (!inAreaA && !inAreaB) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 9;
                    return;
                }
                if (GameState.pressedId == 9) {
                    GameState.currentSub = 10;
                }
                return;
            }
            case 3: {
                // Leaving stage 3 closes the panel and then falls through to the reset below, so
                // the panel reopens at step 0.
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 1;
                    this.panelOpen = false;
                } else {
                    // While the panel is closed only this area responds. Once it is open the
                    // !panelOpen test fails, and the same taps reach the panelArea check below,
                    // which contains this area.
                    if (cx > (float)this.openPanelArea.left && cx < (float)(this.openPanelArea.left + this.openPanelArea.right) && cy > (float)this.openPanelArea.top && cy < (float)(this.openPanelArea.top + this.openPanelArea.bottom) && !this.panelOpen) {
                        if (GameState.touching) {
                            GameState.pressedId = 26;
                            return;
                        }
                        if (GameState.pressedId == 26) {
                            this.panelOpen = true;
                        }
                        return;
                    }
                    // A tap outside panelArea, or any tap while the panel is closed, ends here.
                    if (cx <= (float)this.panelArea.left || cx >= (float)(this.panelArea.left + this.panelArea.right) || cy <= (float)this.panelArea.top || cy >= (float)(this.panelArea.top + this.panelArea.bottom) || !this.panelOpen) {
                        return;
                    }
                    if (GameState.touching) {
                        GameState.pressedId = 27;
                        return;
                    }
                    if (GameState.pressedId != 27) {
                        return;
                    }
                    // Any state other than 3 hands off to deactivate() and keeps its subState. The
                    // stage 3 block in update() moves subState on once its throttled mode step
                    // lands on 2. In state 3 the tap closes the panel with sound 3 instead.
                    if (this.subState != 3) {
                        this.deactivate();
                        return;
                    }
                    this.panelOpen = false;
                    SoundPlayer.play(3);
                }
                // Reached only from the exit branch and from the subState 3 close, and both return
                // the panel to step 0.
                this.subState = 0;
                return;
            }
            case 4: {
                // Leaving clears all three views, so stage 4 reopens on its plain background.
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 1;
                    this.rewardA = false;
                    this.rewardB = false;
                    this.rewardC = false;
                    return;
                }
                // The item hotspots are tested before closeRewardArea because that area overlaps
                // them. Tested the other way round, a tap on a reward item would close the view
                // instead. Item 37 can be picked only while view A is open and unlocks[37] is
                // still 0.
                if (cx > (float)this.rewardAItemArea.left && cx < (float)(this.rewardAItemArea.left + this.rewardAItemArea.right) && cy > (float)this.rewardAItemArea.top && cy < (float)(this.rewardAItemArea.top + this.rewardAItemArea.bottom) && this.rewardA && GameState.unlocks[37] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 22;
                        return;
                    }
                    if (GameState.pressedId == 22) {
                        // resetState runs only if hintNumber is 8 right after the pickup. Each
                        // pickup in this class compares against its own value.
                        Widget.selectItem(37);
                        if (GameBoardScreen.hintNumber == 8) {
                            Widget.resetState();
                        }
                    }
                    return;
                }
                // Mirrors the item 37 pickup for view C and item 25, with pressedId 23 and a hint
                // check against 4.
                if (cx > (float)this.rewardCItemArea.left && cx < (float)(this.rewardCItemArea.left + this.rewardCItemArea.right) && cy > (float)this.rewardCItemArea.top && cy < (float)(this.rewardCItemArea.top + this.rewardCItemArea.bottom) && this.rewardC && GameState.unlocks[25] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 23;
                        return;
                    }
                    if (GameState.pressedId == 23) {
                        Widget.selectItem(25);
                        if (GameBoardScreen.hintNumber == 4) {
                            Widget.resetState();
                        }
                    }
                    return;
                }
                // While any view is open, taps inside this large area close it before the switches
                // below are reached. The switches then answer only outside it, or while every view
                // is closed. Closing plays the same sound 15 as opening.
                if (cx > (float)this.closeRewardArea.left && cx < (float)(this.closeRewardArea.left + this.closeRewardArea.right) && cy > (float)this.closeRewardArea.top && cy < (float)(this.closeRewardArea.top + this.closeRewardArea.bottom) && (this.rewardA || this.rewardB || this.rewardC)) {
                    if (GameState.touching) {
                        GameState.pressedId = 18;
                        return;
                    }
                    if (GameState.pressedId == 18) {
                        SoundPlayer.play(15);
                        this.rewardA = false;
                        this.rewardB = false;
                        this.rewardC = false;
                    }
                    return;
                }
                // This switch does not test rewardA. A focused tap sets rewardA and plays sound 15
                // whether or not view A is already open, and it leaves rewardB and rewardC as they
                // are.
                if (cx > (float)this.rewardASwitch.left && cx < (float)(this.rewardASwitch.left + this.rewardASwitch.right) && cy > (float)this.rewardASwitch.top && cy < (float)(this.rewardASwitch.top + this.rewardASwitch.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 15;
                        return;
                    }
                    if (GameState.pressedId == 15) {
                        // While the dials are unsolved (grid[4][0] == 0), this switch leads
                        // to dial scene 12 instead of opening reward view A.
                        if (GameState.grid[4][0] == 0) {
                            GameState.currentSub = 12;
                            return;
                        }
                        this.rewardA = true;
                        SoundPlayer.play(15);
                    }
                    return;
                }
                // Opening view B leaves rewardA and rewardC untouched, and draw() shows B only
                // while rewardA is false.
                if (cx > (float)this.rewardBSwitch.left && cx < (float)(this.rewardBSwitch.left + this.rewardBSwitch.right) && cy > (float)this.rewardBSwitch.top && cy < (float)(this.rewardBSwitch.top + this.rewardBSwitch.bottom) && !this.rewardB) {
                    if (GameState.touching) {
                        GameState.pressedId = 16;
                        return;
                    }
                    if (GameState.pressedId == 16) {
                        this.rewardB = true;
                        SoundPlayer.play(15);
                    }
                    return;
                }
                if (cx > (float)this.rewardCSwitch.left && cx < (float)(this.rewardCSwitch.left + this.rewardCSwitch.right) && cy > (float)this.rewardCSwitch.top && cy < (float)(this.rewardCSwitch.top + this.rewardCSwitch.bottom) && !this.rewardC) {
                    if (GameState.touching) {
                        GameState.pressedId = 17;
                        return;
                    }
                    if (GameState.pressedId == 17) {
                        this.rewardC = true;
                        SoundPlayer.play(15);
                    }
                    return;
                }
                if (cx > (float)this.toStage13Area.left && cx < (float)(this.toStage13Area.left + this.toStage13Area.right) && cy > (float)this.toStage13Area.top && cy < (float)(this.toStage13Area.top + this.toStage13Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 25;
                        return;
                    }
                    if (GameState.pressedId == 25) {
                        GameState.currentSub = 13;
                    }
                }
                return;
            }
            case 5: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 1;
                    return;
                }
                // The slot accepts a tap only while heldItem is 2.
                if (cx <= (float)this.stage5SlotArea.left || cx >= (float)(this.stage5SlotArea.left + this.stage5SlotArea.right) || cy <= (float)this.stage5SlotArea.top || cy >= (float)(this.stage5SlotArea.top + this.stage5SlotArea.bottom) || GameState.heldItem != 2) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 14;
                    return;
                }
                if (GameState.pressedId != 14) {
                    return;
                }
                // Setting unlocks[2] to 2 makes the item appear in this scene. It is also a
                // precondition of the dial solution in refreshCells().
                GameState.heldItem = 0;
                GameState.unlocks[2] = 2;
                SoundPlayer.play(8);
                if (GameBoardScreen.hintNumber == 7) {
                    Widget.resetState();
                }
                return;
            }
            case 6: {
                if (this.hitTest(3, cx, cy)) {
                    // Stage 6 is entered from stage 2, so its exit returns there and not to stage
                    // 1.
                    GameState.currentSub = 2;
                    return;
                }
                if (cx > (float)this.toStage7Area.left && cx < (float)(this.toStage7Area.left + this.toStage7Area.right) && cy > (float)this.toStage7Area.top && cy < (float)(this.toStage7Area.top + this.toStage7Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 6;
                        return;
                    }
                    if (GameState.pressedId == 6) {
                        GameState.currentSub = 7;
                    }
                    return;
                }
                if (cx <= (float)this.stage6ItemArea.left || cx >= (float)(this.stage6ItemArea.left + this.stage6ItemArea.right) || cy <= (float)this.stage6ItemArea.top || cy >= (float)(this.stage6ItemArea.top + this.stage6ItemArea.bottom) || GameState.unlocks[3] != 0) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 24;
                    return;
                }
                if (GameState.pressedId != 24) {
                    return;
                }
                Widget.selectItem(3);
                if (GameBoardScreen.hintNumber == 1) {
                    Widget.resetState();
                }
                return;
            }
            case 7: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 6;
                    return;
                }
                // The item hotspot is tested before the panel area, which fully contains it. The
                // item is present only once the panel state is 2 and unlocks[9] is still 0.
                if (cx > (float)this.stage7ItemArea.left && cx < (float)(this.stage7ItemArea.left + this.stage7ItemArea.right) && cy > (float)this.stage7ItemArea.top && cy < (float)(this.stage7ItemArea.top + this.stage7ItemArea.bottom) && GameState.unlocks[9] == 0 && GameState.grid[4][1] == 2) {
                    if (GameState.touching) {
                        GameState.pressedId = 35;
                        return;
                    }
                    if (GameState.pressedId == 35) {
                        Widget.selectItem(9);
                        if (GameBoardScreen.hintNumber == 10) {
                            Widget.resetState();
                        }
                    }
                    return;
                }
                if (cx > (float)this.stage7PanelArea.left && cx < (float)(this.stage7PanelArea.left + this.stage7PanelArea.right) && cy > (float)this.stage7PanelArea.top && cy < (float)(this.stage7PanelArea.top + this.stage7PanelArea.bottom)) {
                    // State 2 makes the panel ignore taps and never takes focus. State 1 turns
                    // into 2 with sound 12 on a focused tap. Any other state, including the
                    // initial 0, opens slider stage 14.
                    int panelState = GameState.grid[4][1];
                    if (panelState != 2) {
                        if (GameState.touching) {
                            GameState.pressedId = 28;
                            return;
                        }
                        if (GameState.pressedId == 28) {
                            if (panelState == 1) {
                                SoundPlayer.play(12);
                                GameState.grid[4][1] = 2;
                                return;
                            }
                            GameState.currentSub = 14;
                        }
                    }
                }
                return;
            }
            case 8: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 2;
                    return;
                }
                // The machine hotspot is live only until grid[4][2] becomes 1. deactivate
                // runs whether or not item 11 is placed, so the sequence in update() starts either
                // way; without the item it stops at mode 3.
                if (cx > (float)this.stage8MachineArea.left && cx < (float)(this.stage8MachineArea.left + this.stage8MachineArea.right) && cy > (float)this.stage8MachineArea.top && cy < (float)(this.stage8MachineArea.top + this.stage8MachineArea.bottom) && GameState.grid[4][2] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 36;
                        return;
                    }
                    if (GameState.pressedId == 36) {
                        SoundPlayer.play(12);
                        this.deactivate();
                        // The done flag is saved at this tap, before the sequence reaches mode 11
                        // and sets machineDone. A scene built after this save starts with
                        // machineDone 1, as set in the constructor.
                        if (GameState.unlocks[11] == 2) {
                            GameState.grid[4][2] = 1;
                            SaveManager.save(GameState.activity, GameState.currentScene);
                        }
                    }
                    return;
                }
                // This hotspot takes item 11 only while heldItem is 11. Setting unlocks[11]
                // to 2 changes both the length of the machine sequence and which stage 8 overlays
                // are drawn.
                if (cx > (float)this.stage8SlotArea.left && cx < (float)(this.stage8SlotArea.left + this.stage8SlotArea.right) && cy > (float)this.stage8SlotArea.top && cy < (float)(this.stage8SlotArea.top + this.stage8SlotArea.bottom) && GameState.heldItem == 11) {
                    if (GameState.touching) {
                        GameState.pressedId = 37;
                        return;
                    }
                    // Placing item 11 does not save. The save waits for the machine tap, which
                    // stores grid[4][2] = 1 only when unlocks[11] is already 2.
                    if (GameState.pressedId == 37) {
                        SoundPlayer.play(11);
                        GameState.unlocks[11] = 2;
                        GameState.heldItem = 0;
                    }
                }
                return;
            }
            case 9: {
                // Stage 9 only has a way back to stage 2.
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 2;
                }
                return;
            }
            case 10: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 2;
                    return;
                }
                // The left switch toggles its own light, and turning it on also clears rightLit.
                if (cx > (float)this.leftLightSwitch.left && cx < (float)(this.leftLightSwitch.left + this.leftLightSwitch.right) && cy > (float)this.leftLightSwitch.top && cy < (float)(this.leftLightSwitch.top + this.leftLightSwitch.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 10;
                        return;
                    }
                    if (GameState.pressedId == 10) {
                        SoundPlayer.play(15);
                        if (this.leftLit) {
                            this.leftLit = false;
                            return;
                        }
                        this.leftLit = true;
                        this.rightLit = false;
                    }
                    return;
                }
                // Trace from both lights off: tap right gives rightLit true; tap left gives
                // leftLit true and rightLit false; tap right gives leftLit false with the right
                // light still off; tap right again gives rightLit true. Sound 15 plays on every
                // focused tap.
                if (cx > (float)this.rightLightSwitch.left && cx < (float)(this.rightLightSwitch.left + this.rightLightSwitch.right) && cy > (float)this.rightLightSwitch.top && cy < (float)(this.rightLightSwitch.top + this.rightLightSwitch.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 11;
                        return;
                    }
                    if (GameState.pressedId == 11) {
                        SoundPlayer.play(15);
                        if (this.leftLit) {
                            this.leftLit = false;
                            return;
                        }
                        if (this.rightLit) {
                            this.rightLit = false;
                            return;
                        }
                        this.rightLit = true;
                    }
                    return;
                }
                if (cx > (float)this.toStage11Area.left && cx < (float)(this.toStage11Area.left + this.toStage11Area.right) && cy > (float)this.toStage11Area.top && cy < (float)(this.toStage11Area.top + this.toStage11Area.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 12;
                        return;
                    }
                    if (GameState.pressedId == 12) {
                        GameState.currentSub = 11;
                    }
                }
                return;
            }
            case 11: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 10;
                    return;
                }
                // Item 10 is picked here in stage 11, not in stage 10 where its small marker
                // shows. Both draws check unlocks[10], and this hotspot stays live only while it
                // is 0.
                if (cx <= (float)this.stage11ItemArea.left || cx >= (float)(this.stage11ItemArea.left + this.stage11ItemArea.right) || cy <= (float)this.stage11ItemArea.top || cy >= (float)(this.stage11ItemArea.top + this.stage11ItemArea.bottom) || GameState.unlocks[10] != 0) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 13;
                    return;
                }
                if (GameState.pressedId != 13) {
                    return;
                }
                Widget.selectItem(10);
                if (GameBoardScreen.hintNumber == 11) {
                    Widget.resetState();
                }
                return;
            }
            case 12: {
                // Leaving always resets the digits to 0-0-0, even after the dials are solved,
                // because this check comes before the grid[4][0] test.
                if (this.hitTest(3, cx, cy)) {
                    this.dialDigitA = 0;
                    this.dialDigitB = 0;
                    this.dialDigitC = 0;
                    GameState.currentSub = 4;
                    return;
                }
                // The dials answer only while grid[4][0] is 0.
                if (cx > (float)this.dialA.left && cx < (float)(this.dialA.left + this.dialA.right) && cy > (float)this.dialA.top && cy < (float)(this.dialA.top + this.dialA.bottom) && GameState.grid[4][0] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 19;
                        return;
                    }
                    if (GameState.pressedId != 19) {
                        return;
                    }
                    SoundPlayer.play(9);
                    // The dial wraps from 9 back to 0, keeping dialDigitA within 0-9, the range
                    // draw() uses to index Assets.frames621.
                    if (this.dialDigitA == 9) {
                        this.dialDigitA = 0;
                        this.refreshCells();
                        return;
                    }
                    // Each focused tap adds one, so it takes four taps from 0 to set dial A to 4,
                    // and overshooting needs ten more taps to come back round.
                    this.dialDigitA = this.dialDigitA + 1;
                    this.refreshCells();
                    return;
                }
                if (cx > (float)this.dialB.left && cx < (float)(this.dialB.left + this.dialB.right) && cy > (float)this.dialB.top && cy < (float)(this.dialB.top + this.dialB.bottom) && GameState.grid[4][0] == 0) {
                    if (GameState.touching) {
                        GameState.pressedId = 20;
                        return;
                    }
                    if (GameState.pressedId != 20) {
                        return;
                    }
                    SoundPlayer.play(9);
                    // Dial B wraps the same way. The accepted code needs B at 0, its starting
                    // value, so B works untouched or after a full ten taps.
                    if (this.dialDigitB == 9) {
                        this.dialDigitB = 0;
                        this.refreshCells();
                        return;
                    }
                    this.dialDigitB = this.dialDigitB + 1;
                    this.refreshCells();
                    return;
                }
                // Dial C uses inverted tests with early returns but the same 0-9 wrap. 4-0-2 needs
                // two taps on C from 0.
                if (cx <= (float)this.dialC.left || cx >= (float)(this.dialC.left + this.dialC.right) || cy <= (float)this.dialC.top || cy >= (float)(this.dialC.top + this.dialC.bottom) || GameState.grid[4][0] != 0) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 21;
                    return;
                }
                if (GameState.pressedId != 21) {
                    return;
                }
                SoundPlayer.play(9);
                if (this.dialDigitC == 9) {
                    this.dialDigitC = 0;
                } else {
                    this.dialDigitC = this.dialDigitC + 1;
                }
                // refreshCells runs after every change, including a wrap to 0, so the combination
                // is checked on the tap that completes it.
                this.refreshCells();
                return;
            }
            case 13: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 4;
                    return;
                }
                // Stage 13 leads only to stage 15, or back to stage 4 through hitTest(3).
                if (cx <= (float)this.toStage15Area.left || cx >= (float)(this.toStage15Area.left + this.toStage15Area.right) || cy <= (float)this.toStage15Area.top || cy >= (float)(this.toStage15Area.top + this.toStage15Area.bottom)) {
                    return;
                }
                if (GameState.touching) {
                    GameState.pressedId = 38;
                    return;
                }
                if (GameState.pressedId == 38) {
                    GameState.currentSub = 15;
                }
                return;
            }
            case 14: {
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 7;
                    // After a solve the sliders keep their solved rows, so returning shows the
                    // answer. Before a solve, leaving resets every slider to row 2.
                    if (GameState.grid[4][1] != 0) {
                        return;
                    }
                    this.sliderIndexA = 2;
                    this.sliderIndexB = 2;
                    this.sliderIndexC = 2;
                    this.sliderIndexD = 2;
                    this.sliderIndexE = 2;
                    // 233.8 design units is the row 2 offset, the same value the constructor
                    // starts with.
                    float scrollInit = this.designScale * 233.8f;
                    this.offsetA = scrollInit;
                    this.offsetB = scrollInit;
                    this.offsetC = scrollInit;
                    this.offsetD = scrollInit;
                    this.offsetE = scrollInit;
                    return;
                }
                // Once solved (grid[4][1] non-zero), the sliders stay where they are and
                // ignore every tap.
                if (GameState.grid[4][1] != 0) {
                    return;
                }
                // Each column has five rows 117 units apart; tapping a row moves that slider there.
                if (cx > (float)this.sliderColumnA.left && cx < (float)(this.sliderColumnA.left + this.sliderColumnA.right) && cy > (float)this.sliderColumnA.top && cy < (float)(this.sliderColumnA.top + this.sliderColumnA.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                        return;
                    }
                    if (GameState.pressedId == 29) {
                        SoundPlayer.play(9);
                        this.sliderIndexA = 0;
                        this.offsetA = 0.0f;
                    }
                    return;
                }
                // Row bands use 117-unit steps from the column top and keep the column height. At
                // designScale 1.0 with column top T, row 1 is T+117 < cy < T+220. That leaves a
                // 14-unit gap between rows where taps miss. All five rows of a column share one
                // pressedId, so a press on one row arms the others.
                if (cx > (float)this.sliderColumnA.left && cx < (float)(this.sliderColumnA.left + this.sliderColumnA.right) && cy > this.designScale * 117.0f + this.sliderColumnA.top && cy < this.designScale * 117.0f + this.sliderColumnA.top + this.sliderColumnA.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                        return;
                    }
                    if (GameState.pressedId == 29) {
                        SoundPlayer.play(9);
                        this.sliderIndexA = 1;
                        // Marker offsets step by 116.9 units per row: 0, 116.9, 233.8, 350.7 and
                        // 467.6. At designScale 2.0, row 1 puts the marker 233.8 px below the
                        // column top.
                        this.offsetA = this.designScale * 116.9f;
                    }
                    return;
                }
                // Row 2 is column A's row in the solved set 2, 1, 3, 0, 1 that update() checks. It
                // is also A's starting row, so A needs no tap.
                if (cx > (float)this.sliderColumnA.left && cx < (float)(this.sliderColumnA.left + this.sliderColumnA.right) && cy > this.designScale * 234.0f + this.sliderColumnA.top && cy < this.designScale * 234.0f + this.sliderColumnA.top + this.sliderColumnA.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                        return;
                    }
                    if (GameState.pressedId == 29) {
                        SoundPlayer.play(9);
                        this.sliderIndexA = 2;
                        this.offsetA = this.designScale * 233.8f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnA.left && cx < (float)(this.sliderColumnA.left + this.sliderColumnA.right) && cy > this.designScale * 351.0f + this.sliderColumnA.top && cy < this.designScale * 351.0f + this.sliderColumnA.top + this.sliderColumnA.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                        return;
                    }
                    if (GameState.pressedId == 29) {
                        SoundPlayer.play(9);
                        this.sliderIndexA = 3;
                        this.offsetA = this.designScale * 350.7f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnA.left && cx < (float)(this.sliderColumnA.left + this.sliderColumnA.right) && cy > this.designScale * 468.0f + this.sliderColumnA.top && cy < this.designScale * 468.0f + this.sliderColumnA.top + this.sliderColumnA.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 29;
                        return;
                    }
                    if (GameState.pressedId == 29) {
                        SoundPlayer.play(9);
                        this.sliderIndexA = 4;
                        this.offsetA = this.designScale * 467.6f;
                    }
                    return;
                }
                // Column B repeats A's five bands with pressedId 30. Its solving row is 1, the
                // second band.
                if (cx > (float)this.sliderColumnB.left && cx < (float)(this.sliderColumnB.left + this.sliderColumnB.right) && cy > (float)this.sliderColumnB.top && cy < (float)(this.sliderColumnB.top + this.sliderColumnB.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                        return;
                    }
                    if (GameState.pressedId == 30) {
                        SoundPlayer.play(9);
                        this.sliderIndexB = 0;
                        this.offsetB = 0.0f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnB.left && cx < (float)(this.sliderColumnB.left + this.sliderColumnB.right) && cy > this.designScale * 117.0f + this.sliderColumnB.top && cy < this.designScale * 117.0f + this.sliderColumnB.top + this.sliderColumnB.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                        return;
                    }
                    if (GameState.pressedId == 30) {
                        SoundPlayer.play(9);
                        this.sliderIndexB = 1;
                        this.offsetB = this.designScale * 116.9f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnB.left && cx < (float)(this.sliderColumnB.left + this.sliderColumnB.right) && cy > this.designScale * 234.0f + this.sliderColumnB.top && cy < this.designScale * 234.0f + this.sliderColumnB.top + this.sliderColumnB.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                        return;
                    }
                    if (GameState.pressedId == 30) {
                        SoundPlayer.play(9);
                        this.sliderIndexB = 2;
                        this.offsetB = this.designScale * 233.8f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnB.left && cx < (float)(this.sliderColumnB.left + this.sliderColumnB.right) && cy > this.designScale * 351.0f + this.sliderColumnB.top && cy < this.designScale * 351.0f + this.sliderColumnB.top + this.sliderColumnB.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                        return;
                    }
                    if (GameState.pressedId == 30) {
                        SoundPlayer.play(9);
                        this.sliderIndexB = 3;
                        this.offsetB = this.designScale * 350.7f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnB.left && cx < (float)(this.sliderColumnB.left + this.sliderColumnB.right) && cy > this.designScale * 468.0f + this.sliderColumnB.top && cy < this.designScale * 468.0f + this.sliderColumnB.top + this.sliderColumnB.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 30;
                        return;
                    }
                    if (GameState.pressedId == 30) {
                        SoundPlayer.play(9);
                        this.sliderIndexB = 4;
                        this.offsetB = this.designScale * 467.6f;
                    }
                    return;
                }
                // Column C uses pressedId 31, and its solving row is 3, the fourth band.
                if (cx > (float)this.sliderColumnC.left && cx < (float)(this.sliderColumnC.left + this.sliderColumnC.right) && cy > (float)this.sliderColumnC.top && cy < (float)(this.sliderColumnC.top + this.sliderColumnC.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                        return;
                    }
                    if (GameState.pressedId == 31) {
                        SoundPlayer.play(9);
                        this.sliderIndexC = 0;
                        this.offsetC = 0.0f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnC.left && cx < (float)(this.sliderColumnC.left + this.sliderColumnC.right) && cy > this.designScale * 117.0f + this.sliderColumnC.top && cy < this.designScale * 117.0f + this.sliderColumnC.top + this.sliderColumnC.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                        return;
                    }
                    if (GameState.pressedId == 31) {
                        SoundPlayer.play(9);
                        this.sliderIndexC = 1;
                        this.offsetC = this.designScale * 116.9f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnC.left && cx < (float)(this.sliderColumnC.left + this.sliderColumnC.right) && cy > this.designScale * 234.0f + this.sliderColumnC.top && cy < this.designScale * 234.0f + this.sliderColumnC.top + this.sliderColumnC.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                        return;
                    }
                    if (GameState.pressedId == 31) {
                        SoundPlayer.play(9);
                        this.sliderIndexC = 2;
                        this.offsetC = this.designScale * 233.8f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnC.left && cx < (float)(this.sliderColumnC.left + this.sliderColumnC.right) && cy > this.designScale * 351.0f + this.sliderColumnC.top && cy < this.designScale * 351.0f + this.sliderColumnC.top + this.sliderColumnC.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                        return;
                    }
                    if (GameState.pressedId == 31) {
                        SoundPlayer.play(9);
                        this.sliderIndexC = 3;
                        this.offsetC = this.designScale * 350.7f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnC.left && cx < (float)(this.sliderColumnC.left + this.sliderColumnC.right) && cy > this.designScale * 468.0f + this.sliderColumnC.top && cy < this.designScale * 468.0f + this.sliderColumnC.top + this.sliderColumnC.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 31;
                        return;
                    }
                    if (GameState.pressedId == 31) {
                        SoundPlayer.play(9);
                        this.sliderIndexC = 4;
                        this.offsetC = this.designScale * 467.6f;
                    }
                    return;
                }
                // Column D uses pressedId 32, and its solving row is 0, the top band that uses the
                // rect unshifted.
                if (cx > (float)this.sliderColumnD.left && cx < (float)(this.sliderColumnD.left + this.sliderColumnD.right) && cy > (float)this.sliderColumnD.top && cy < (float)(this.sliderColumnD.top + this.sliderColumnD.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                        return;
                    }
                    if (GameState.pressedId == 32) {
                        SoundPlayer.play(9);
                        this.sliderIndexD = 0;
                        this.offsetD = 0.0f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnD.left && cx < (float)(this.sliderColumnD.left + this.sliderColumnD.right) && cy > this.designScale * 117.0f + this.sliderColumnD.top && cy < this.designScale * 117.0f + this.sliderColumnD.top + this.sliderColumnD.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                        return;
                    }
                    if (GameState.pressedId == 32) {
                        SoundPlayer.play(9);
                        this.sliderIndexD = 1;
                        this.offsetD = this.designScale * 116.9f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnD.left && cx < (float)(this.sliderColumnD.left + this.sliderColumnD.right) && cy > this.designScale * 234.0f + this.sliderColumnD.top && cy < this.designScale * 234.0f + this.sliderColumnD.top + this.sliderColumnD.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                        return;
                    }
                    if (GameState.pressedId == 32) {
                        SoundPlayer.play(9);
                        this.sliderIndexD = 2;
                        this.offsetD = this.designScale * 233.8f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnD.left && cx < (float)(this.sliderColumnD.left + this.sliderColumnD.right) && cy > this.designScale * 351.0f + this.sliderColumnD.top && cy < this.designScale * 351.0f + this.sliderColumnD.top + this.sliderColumnD.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                        return;
                    }
                    if (GameState.pressedId == 32) {
                        SoundPlayer.play(9);
                        this.sliderIndexD = 3;
                        this.offsetD = this.designScale * 350.7f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnD.left && cx < (float)(this.sliderColumnD.left + this.sliderColumnD.right) && cy > this.designScale * 468.0f + this.sliderColumnD.top && cy < this.designScale * 468.0f + this.sliderColumnD.top + this.sliderColumnD.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 32;
                        return;
                    }
                    if (GameState.pressedId == 32) {
                        SoundPlayer.play(9);
                        this.sliderIndexD = 4;
                        this.offsetD = this.designScale * 467.6f;
                    }
                    return;
                }
                // Column E uses pressedId 33, and its solving row is 1. Its band tests put the
                // scale factor first, which gives the same values as in the other columns.
                if (cx > (float)this.sliderColumnE.left && cx < (float)(this.sliderColumnE.left + this.sliderColumnE.right) && cy > (float)this.sliderColumnE.top && cy < (float)(this.sliderColumnE.top + this.sliderColumnE.bottom)) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                        return;
                    }
                    if (GameState.pressedId == 33) {
                        SoundPlayer.play(9);
                        this.sliderIndexE = 0;
                        this.offsetE = 0.0f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnE.left && cx < (float)(this.sliderColumnE.left + this.sliderColumnE.right) && cy > 117.0f * this.designScale + this.sliderColumnE.top && cy < 117.0f * this.designScale + this.sliderColumnE.top + this.sliderColumnE.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                        return;
                    }
                    if (GameState.pressedId == 33) {
                        SoundPlayer.play(9);
                        this.sliderIndexE = 1;
                        this.offsetE = this.designScale * 116.9f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnE.left && cx < (float)(this.sliderColumnE.left + this.sliderColumnE.right) && cy > 234.0f * this.designScale + this.sliderColumnE.top && cy < 234.0f * this.designScale + this.sliderColumnE.top + this.sliderColumnE.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                        return;
                    }
                    if (GameState.pressedId == 33) {
                        SoundPlayer.play(9);
                        this.sliderIndexE = 2;
                        this.offsetE = this.designScale * 233.8f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnE.left && cx < (float)(this.sliderColumnE.left + this.sliderColumnE.right) && cy > 351.0f * this.designScale + this.sliderColumnE.top && cy < 351.0f * this.designScale + this.sliderColumnE.top + this.sliderColumnE.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                        return;
                    }
                    if (GameState.pressedId == 33) {
                        SoundPlayer.play(9);
                        this.sliderIndexE = 3;
                        this.offsetE = this.designScale * 350.7f;
                    }
                    return;
                }
                if (cx > (float)this.sliderColumnE.left && cx < (float)(this.sliderColumnE.left + this.sliderColumnE.right) && cy > 468.0f * this.designScale + this.sliderColumnE.top && cy < 468.0f * this.designScale + this.sliderColumnE.top + this.sliderColumnE.bottom) {
                    if (GameState.touching) {
                        GameState.pressedId = 33;
                        return;
                    }
                    if (GameState.pressedId == 33) {
                        SoundPlayer.play(9);
                        this.sliderIndexE = 4;
                        this.offsetE = this.designScale * 467.6f;
                    }
                }
                return;
            }
            case 15: {
                // Stage 15 only leads back to stage 13.
                if (this.hitTest(3, cx, cy)) {
                    GameState.currentSub = 13;
                }
                return;
            }
        }
    }

    /**
     * Runs the timed steps of stages 12, 3, 14 and 8. Each block tests GameState.currentSub itself,
     * so only the block for the current stage can fire on a given tick.
     */
    @Override
    public final void update() {
        // This finishes the dial unlock. Once mode is 1 and throttle(500) reports true,
        // grid[4][0] becomes 1. From then on the dials ignore taps, and the reward A switch
        // in stage 4 opens its view instead of leading here.
        if (GameState.currentSub == 12 && GameState.grid[4][0] == 0 && this.mode == 1 && this.throttle(500)) {
            GameState.grid[4][0] = 1;
            SoundPlayer.play(38);
            // Sound 38 followed by activate() marks this finish, and the slider and machine
            // finishes below use the same pair.
            this.activate();
        }
        // The increment is the last test in the condition. Because of that, mode advances only on
        // a tick where the stage is 3, mode is already 1 or more, and throttle(500) reports true.
        // Only the step that lands on 2 advances subState and calls activate.
        if (GameState.currentSub == 3 && this.mode >= 1 && this.throttle(500) && ++this.mode == 2) {
            // Only the step that lands on 2 changes subState; later steps on stage 3 raise mode
            // further without touching it. For example, subState 0 shows the (700, 0) quarter.
            // After this step subState is 1 and mode is 2, so draw() switches to the (0, 620)
            // quarter.
            this.subState = this.subState + 1;
            this.activate();
        }
        // The slider puzzle counts as solved only when sliders A to E sit on rows 2, 1, 3, 0 and
        // 1, item 20 is in any non-zero state, and grid[4][1] is still 0. Under those
        // conditions the mode 0 branch uses up the item and calls deactivate. The mode 1 branch,
        // once throttle(500) reports true, stores the solve as grid[4][1] = 1. That value
        // also keeps this block from firing again.
        if (GameState.currentSub == 14 && this.sliderIndexA == 2 && this.sliderIndexB == 1 && this.sliderIndexC == 3 && this.sliderIndexD == 0 && this.sliderIndexE == 1 && GameState.unlocks[20] != 0 && GameState.grid[4][1] == 0) {
            // Both branches need the whole solving condition to hold on the tick they run. Moving
            // a slider off its row before the mode 1 step keeps the solve from being stored,
            // because taps still move sliders while grid[4][1] is 0.
            if (this.mode == 0) {
                SoundPlayer.play(6);
                // heldItem is cleared only if it held item 20, so a different held item is left
                // alone.
                if (GameState.heldItem == 20) {
                    GameState.heldItem = 0;
                }
                // unlocks[20] = 2 still passes the non-zero test, so the block stays eligible for
                // its mode 1 step.
                GameState.unlocks[20] = 2;
                this.deactivate();
            } else if (this.mode == 1 && this.throttle(500)) {
                // With grid[4][1] at 1 the sliders freeze, the stage 7 panel turns into 2 on its
                // next focused tap, and stage 7 draws the extra 420x256 crop.
                GameState.grid[4][1] = 1;
                SoundPlayer.play(38);
                this.activate();
            }
        }
        // This is the stage 8 sequence. Each tick where throttle(900) reports true raises mode by
        // one, and the step to 2 always plays sound 16. What follows depends on whether item 11
        // has been placed (unlocks[11] == 2).
        if (GameState.currentSub == 8 && this.mode >= 1 && this.throttle(900)) {
            // With item 11 placed, each throttled tick runs mode through 2 (sound 16), 4 (sound
            // 19), 6 (sound 17), 8 (sound 18) and finishes at 11. The draw() overlays change at
            // each step in between.
            if (++this.mode == 2) {
                SoundPlayer.play(16);
            }
            int item11State = GameState.unlocks[11];
            // Without item 11 the sequence plays sound 16 at 2 and calls activate() at 3, and it
            // never sets machineDone or grid[4][2].
            if (item11State != 2 && this.mode == 3) {
                this.activate();
            } else if (item11State == 2) {
                if (this.mode == 4) {
                    SoundPlayer.play(19);
                }
                if (this.mode == 6) {
                    SoundPlayer.play(17);
                }
                if (this.mode == 8) {
                    SoundPlayer.play(18);
                }
                // machineDone 1 hides the stage 8 machine overlays in draw() from here on.
                // resetState runs only if hintNumber is 13 at this point.
                if (this.mode == 11) {
                    this.machineDone = 1;
                    this.activate();
                    SoundPlayer.play(38);
                    if (GameBoardScreen.hintNumber == 13) {
                        Widget.resetState();
                    }
                }
            }
        }
    }

    /**
     * The stage 12 dial handlers call this after changing a digit, so it always sees the new
     * combination.
     */
    public final void refreshCells() {
        // This runs after every dial change. It accepts only 4-0-2 on dials A, B and C. It also
        // requires item 2 to have been placed in stage 5 (unlocks[2] == 2) and mode to be 0.
        // The step in update() that stores the unlock runs only while mode is 1.
        if (this.dialDigitA == 4 && this.dialDigitB == 0 && this.dialDigitC == 2 && GameState.unlocks[2] == 2 && this.mode == 0) {
            // Sound 6 followed by deactivate() is the same pair the slider solve uses in update().
            // The stage 12 block there then stores grid[4][0] = 1 once mode is 1 and throttle(500)
            // reports true.
            SoundPlayer.play(6);
            this.deactivate();
        }
    }
}
