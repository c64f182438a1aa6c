/*
 * Drives room 4 (StageScene) through the GameDriver rule. Each test continues into the room with
 * chosen saved entries and moves across the fifteen stages with go(). It works the room's dials,
 * sliders and machine, then checks grid[4][n], unlocks and saved values. take() wraps the pick-up
 * check shared by several items. slide() converts a slider row into a screen tap scaled by the
 * scene's designScale.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.Room3Test.bg;
import static com.pelrevio.trashdoll.Room3Test.enter;
import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Rect;
import app.bitmap.BoardRenderer;
import app.bitmap.LevelScene;
import app.bitmap.PuzzleScreen;
import app.bitmap.StageScene;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 4 (StageScene): its fifteen stages, dials, sliders and machine, its items and its exits. */
@RunWith(RobolectricTestRunner.class)
public class Room4Test {
    @Rule
    public GameDriver game = new GameDriver();

    StageScene s;

    /** Takes item n at area r, then closes its close-up by tapping its slot. */
    void take(Rect r, int n, Rect slot) {
        tap(game, r, 1);
        assertEquals(1, GameState.unlocks[n]);
        assertEquals(1, saved("item" + n));
        tap(game, slot, 1);
        assertFalse(GameState.locked);
    }

    /** Moves the slider of column c to row. */
    void slide(Rect c, int row) {
        // The tap point is built from the column rect, moving down 117 design units per row. Row 0
        // taps the base point, and row 3 taps 351 × designScale pixels lower.
        game.tap(c.left + c.right / 2f, c.top + c.bottom / 2f + 117 * s.designScale * row);
    }

    @Test
    public void fifteenStages() {
        s = (StageScene) cont(game, 4);
        assertEquals(1, GameState.currentSub);
        // Continue opens sub 1, and its background must be 440.
        assertTrue(bg(game, 440));
        game.go(s.toStage3Area, 3);
        game.go(s.panelRectC, 1);
        game.go(s.toStage4Area, 4);
        game.go(s.rewardASwitch, 12);
        game.go(s.panelRectC, 4);
        game.go(s.toStage13Area, 13);
        game.go(s.toStage15Area, 15);
        game.go(s.panelRectC, 13);
        game.go(s.panelRectC, 4);
        game.go(s.panelRectC, 1);
        game.go(s.toStage5Area, 5);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectR, 2);
        // The lock stays shut until the machine has run.
        game.go(s.stage2LockArea, 2);
        game.go(s.toStage6Area, 6);
        game.go(s.toStage7Area, 7);
        game.go(s.stage7PanelArea, 14);
        game.go(s.panelRectC, 7);
        game.go(s.panelRectC, 6);
        game.go(s.panelRectC, 2);
        game.go(s.toStage8Area, 8);
        game.go(s.panelRectC, 2);
        game.go(s.toStage9Area, 9);
        game.go(s.panelRectC, 2);
        game.go(s.toStage10AreaA, 10);
        game.go(s.toStage11Area, 11);
        // Stage 11 is the only stage whose background is checked here, and it must be 453.
        assertTrue(bg(game, 453));
        game.go(s.panelRectC, 10);
        game.go(s.panelRectC, 2);
        game.go(s.panelRectL, 1);
    }

    @Test
    public void dials402OnceItem2IsPlaced() {
        s = (StageScene) cont(game, 4, "item2", 1);
        game.go(s.toStage4Area, 4);
        game.go(s.rewardASwitch, 12);
        // Item 2 is not yet placed, so dial A at 4 and dial C at 2 start no animation and the mode
        // stays 0.
        tap(game, s.dialA, 4);
        tap(game, s.dialC, 2);
        assertEquals(0, s.mode);
        game.go(s.panelRectC, 4);
        game.go(s.panelRectC, 1);
        game.go(s.toStage5Area, 5);
        // Item 2 is selected from slot one and placed in the stage 5 slot, which sets it to 2.
        tap(game, BoardRenderer.slotOneBounds, 1);
        assertEquals(2, GameState.heldItem);
        tap(game, s.stage5SlotArea, 1);
        assertEquals(2, GameState.unlocks[2]);
        game.go(s.panelRectC, 1);
        game.go(s.toStage4Area, 4);
        game.go(s.rewardASwitch, 12);
        // Dial A reads 0 on return, so the same four taps below give the same digit.
        assertEquals(0, s.dialDigitA);
        tap(game, s.dialA, 4);
        tap(game, s.dialC, 2);
        settle(game);
        // Once the dials settle, grid[4][0] is 1. Back on stage 4, the switch opens reward A and
        // background 444.
        assertEquals(1, GameState.grid[4][0]);
        game.go(s.panelRectC, 4);
        tap(game, s.rewardASwitch, 1);
        assertTrue(s.rewardA);
        assertTrue(bg(game, 444));
    }

    @Test
    public void sliders21301WithItem20() {
        s = (StageScene) cont(game, 4, "item20", 1);
        game.go(s.panelRectR, 2);
        game.go(s.toStage6Area, 6);
        game.go(s.toStage7Area, 7);
        game.go(s.stage7PanelArea, 14);
        // Columns B to E are moved to rows 1, 3, 0 and 1. Once the moves settle, item 20 is used
        // and grid[4][1] is 1.
        slide(s.sliderColumnB, 1);
        slide(s.sliderColumnC, 3);
        slide(s.sliderColumnD, 0);
        slide(s.sliderColumnE, 1);
        settle(game);
        assertEquals(2, GameState.unlocks[20]);
        assertEquals(1, GameState.grid[4][1]);
        game.go(s.panelRectC, 7);
        // After leaving the panel, one tap on it on stage 7 moves grid[4][1] to 2 and the
        // background to 462.
        tap(game, s.stage7PanelArea, 1);
        assertEquals(2, GameState.grid[4][1]);
        assertTrue(bg(game, 462));
    }

    @Test
    public void machineRunsWithItem11() {
        s = (StageScene) cont(game, 4, "item11", 1);
        game.go(s.panelRectR, 2);
        game.go(s.toStage8Area, 8);
        // Without item 11 the machine only shakes.
        tap(game, s.stage8MachineArea, 1);
        settle(game);
        // The settle after the shake leaves grid[4][2] at 0.
        assertEquals(0, GameState.grid[4][2]);
        // Item 11 is selected from slot three and placed in the machine's slot, which marks it
        // used (2).
        tap(game, BoardRenderer.slotThreeBounds, 1);
        assertEquals(11, GameState.heldItem);
        tap(game, s.stage8SlotArea, 1);
        assertEquals(2, GameState.unlocks[11]);
        tap(game, s.stage8MachineArea, 1);
        assertEquals(1, saved("gimmick4_2"));
        // The run is saved at once, but the test waits up to 15 seconds for touch before
        // machineDone is read.
        assertTrue(game.waitFor(() -> GameState.touchEnabled, 15000));
        assertEquals(1, s.machineDone);
    }

    @Test
    public void items3And9And10And25And37() {
        // gimmick4_1 at 2 matches the panel opened after the sliders, and item 20 starts used, so
        // items 3, 9 and 10 can be reached.
        s = (StageScene) cont(game, 4, "gimmick4_0", 1, "gimmick4_1", 2, "item20", 2);
        game.go(s.panelRectR, 2);
        game.go(s.toStage6Area, 6);
        take(s.stage6ItemArea, 3, BoardRenderer.slotTwoBounds);
        game.go(s.toStage7Area, 7);
        take(s.stage7ItemArea, 9, BoardRenderer.slotFiveBounds);
        game.go(s.panelRectC, 6);
        game.go(s.panelRectC, 2);
        game.go(s.toStage10AreaA, 10);
        game.go(s.toStage11Area, 11);
        take(s.stage11ItemArea, 10, BoardRenderer.slotFourBounds);
        game.go(s.panelRectC, 10);
        game.go(s.panelRectC, 2);
        game.go(s.panelRectL, 1);
        game.go(s.toStage4Area, 4);
        // Reward C opens on stage 4 and gives item 25. The close area shuts reward C, so rewardC
        // is false afterwards.
        tap(game, s.rewardCSwitch, 1);
        take(s.rewardCItemArea, 25, BoardRenderer.slotEightBounds);
        tap(game, s.closeRewardArea, 1);
        assertFalse(s.rewardC);
        tap(game, s.rewardASwitch, 1);
        tap(game, s.rewardAItemArea, 1);
        assertEquals(1, GameState.unlocks[37]);
        // Item 37 is shown large; the next press closes it and saves.
        game.tap(540, 1000);
        assertEquals(1, saved("item37"));
    }

    @Test
    public void exitsToRooms5And1() {
        // With gimmick4_2 set, the lock on stage 2 leads to room 5 at sub 1.
        s = (StageScene) cont(game, 4, "gimmick4_2", 1);
        game.go(s.panelRectR, 2);
        tap(game, s.stage2LockArea, 1);
        enter(game, PuzzleScreen.class, 5, 1);
        // Room 5's centre panel returns to room 4 at sub 2. The scene is then re-read so its areas
        // are used.
        tap(game, game.activity.gameView.scene.panelRectC, 1);
        enter(game, StageScene.class, 4, 2);
        s = (StageScene) game.activity.gameView.scene;
        game.go(s.panelRectL, 1);
        // From stage 1, the centre panel leaves for room 1 at sub 2.
        tap(game, s.panelRectC, 1);
        enter(game, LevelScene.class, 1, 2);
    }
}
