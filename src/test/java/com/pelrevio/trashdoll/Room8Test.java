/*
 * Room 8's screens, pick-ups and puzzles are walked through GameDriver, starting from saves that
 * Continue restores with the listed items and flags. Most tests move between sub-screens with go,
 * tap hit slots and check the GameState grid and unlock entries or saved values. The dial test
 * aims at rings on screen 14 with the ring helper, which turns design units into screen pixels
 * through the scene's scale. The gimmick8_0 flag decides what hitSlotA on screen 15 does. With it
 * at 2 the tap exits to room 9; without it the tap starts the timed switch.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.drawing;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;

import AppContext.GameState;
import app.bitmap.BoardRenderer;
import app.bitmap.CounterPanel;
import app.bitmap.PuzzleScreen2;
import app.bitmap.StageScreen;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 8 (PuzzleScreen2): its screens and exits, its pick-ups and item 5, and its four puzzles. */
@RunWith(RobolectricTestRunner.class)
public class Room8Test {
    @Rule
    public GameDriver game = new GameDriver();

    /**
     * Held so the ring helper and the hit slots can read the scene's fields.
     */
    PuzzleScreen2 s;

    @After
    public void stillDrawing() {
        drawing(game);
    }

    /** Taps n times on the ring of screen 14 at distance d (design units) right of the centre. */
    void ring(float d, int n) {
        for (int i = 0; i < n; i++) {
            game.tap(s.touchCenterX + d * s.designScale, s.touchCenterY);
        }
    }

    @Test
    public void screensAndExitsToRooms9And7() {
        s = (PuzzleScreen2) cont(game, 8, "item35", 1, "item33", 1, "gimmick8_0", 2);
        // Sub-screens 9 and 10 are reached from 4; each panelRectC tap steps back one level.
        game.go(s.menuAreaP, 4);
        game.go(s.menuAreaU, 9);
        game.go(s.panelRectC, 4);
        game.go(s.menuAreaV, 10);
        game.go(s.panelRectC, 4);
        game.go(s.panelRectC, 1);
        game.go(s.menuAreaQ, 8);
        game.go(s.menuAreaR, 5);
        game.go(s.panelRectC, 8);
        game.go(s.menuAreaS, 6);
        game.go(s.panelRectC, 8);
        game.go(s.menuAreaT, 7);
        game.go(s.panelRectC, 8);
        game.go(s.panelRectC, 1);
        game.go(s.menuAreaZ, 15);
        settle(game);
        // With gimmick8_0 at 2, hitSlotA leaves for room 9 instead of arming the timed switch.
        tap(game, s.hitSlotA, 1);
        game.enter(CounterPanel.class, 9, 1);
        tap(game, ((CounterPanel) game.activity.gameView.scene).panelRectC, 1);
        // Returning from room 9 lands on sub-screen 15.
        game.enter(PuzzleScreen2.class, 8, 15);
        s = (PuzzleScreen2) game.activity.gameView.scene;
        game.go(s.panelRectC, 1);
        game.go(s.panelRectL, 2);
        game.go(s.panelRectR, 1);
        // From sub-screen 1, the centre panel exits to room 7.
        tap(game, s.panelRectC, 1);
        game.enter(StageScreen.class, 7, 1);
    }

    @Test
    public void pickUps29And15And6AndItem5() {
        s = (PuzzleScreen2) cont(game, 8, "gimmick8_1", 1, "gimmick8_3", 1, "item5", 1);
        game.go(s.menuAreaX, 13);
        // Each pick-up is written to the save at once. The cancel tap closes its pop-up before the
        // next move.
        tap(game, s.hitSlotD, 1);
        assertEquals(1, saved("item6"));
        tap(game, BoardRenderer.cancelBounds, 1);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectL, 2);
        tap(game, s.hitSlotB, 1);
        assertEquals(1, saved("item29"));
        tap(game, BoardRenderer.cancelBounds, 1);
        game.go(s.menuAreaW, 12);
        tap(game, s.hitSlotJ, 1);
        assertEquals(1, saved("item15"));
        tap(game, BoardRenderer.cancelBounds, 1);
        game.go(s.panelRectC, 2);
        game.go(s.menuAreaO, 3);
        // Item 5 is placed while held and taken back by the next tap.
        tap(game, BoardRenderer.slotEightBounds, 1);
        assertEquals(5, GameState.heldItem);
        // Placing item 5 marks it used (2) and sets grid[8][2]. The second tap restores both to 1
        // and 0.
        tap(game, s.hitSlotC, 1);
        assertEquals(2, GameState.unlocks[5]);
        assertEquals(1, GameState.grid[8][2]);
        settle(game);
        tap(game, s.hitSlotC, 1);
        assertEquals(1, GameState.unlocks[5]);
        assertEquals(0, GameState.grid[8][2]);
        settle(game);
        assertEquals(0, s.mode);
    }

    @Test
    public void dials0And225And90WithItem23() {
        s = (PuzzleScreen2) cont(game, 8, "item23", 1);
        game.go(s.menuAreaX, 13);
        game.go(s.menuAreaY, 14);
        // Five taps on the outer ring at 280 and one at 100 leave the puzzle open. The second tap
        // at 100 solves it.
        ring(280, 5);
        ring(100, 1);
        assertEquals(0, GameState.grid[8][3]);
        ring(100, 1);
        assertEquals(1, GameState.grid[8][3]);
        assertEquals(1, saved("gimmick8_3"));
        settle(game);
        // Once solved and settled, the scene returns to sub-screen 13 with its reveal done.
        assertEquals(13, GameState.currentSub);
        assertEquals(1, s.revealDone);
    }

    @Test
    public void timedSwitchWithItem33() {
        s = (PuzzleScreen2) cont(game, 8, "item35", 1, "item33", 1);
        game.go(s.menuAreaZ, 15);
        tap(game, s.hitSlotA, 1);
        // The switch is timed: grid[8][0] is still 0 right after the tap and turns 1 only after
        // the settle.
        assertEquals(0, GameState.grid[8][0]);
        settle(game);
        assertEquals(1, GameState.grid[8][0]);
        // Once the switch is set, hitSlotK opens sub-screen 17.
        game.go(s.hitSlotK, 17);
    }

    @Test
    public void slots538() {
        // The gimmick1_2 flag at 2 lets the test reach sub-screen 16.
        s = (PuzzleScreen2) cont(game, 8, "gimmick1_2", 2);
        game.go(s.panelRectL, 2);
        game.go(s.menuAreaW, 12);
        game.go(s.hitSlotE, 16);
        // Slots F, G and H are set to 5, 3 and 8 by tap count; hitSlotI then checks the code.
        tap(game, s.hitSlotF, 5);
        tap(game, s.hitSlotG, 3);
        tap(game, s.hitSlotH, 8);
        tap(game, s.hitSlotI, 1);
        assertEquals(1, GameState.grid[8][1]);
        assertEquals(1, saved("gimmick8_1"));
        settle(game);
        assertEquals(0, s.mode);
    }

    @Test
    public void counters6132() {
        s = (PuzzleScreen2) cont(game, 8, "item35", 1, "item33", 1, "gimmick8_0", 1);
        game.go(s.menuAreaZ, 15);
        game.go(s.hitSlotK, 17);
        // Counters L, M and N take 6, 1 and 3 taps. The first tap on O leaves grid[8][0] at 1 and
        // the second completes 6-1-3-2, raising it to 2.
        tap(game, s.hitSlotL, 6);
        tap(game, s.hitSlotM, 1);
        tap(game, s.hitSlotN, 3);
        tap(game, s.hitSlotO, 1);
        assertEquals(1, GameState.grid[8][0]);
        tap(game, s.hitSlotO, 1);
        assertEquals(2, GameState.grid[8][0]);
        assertEquals(2, saved("gimmick8_0"));
        settle(game);
        // After the settle, the scene stays on sub-screen 15.
        assertEquals(15, GameState.currentSub);
    }
}
