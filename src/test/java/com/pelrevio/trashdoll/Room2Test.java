/*
 * Drives room 2 through the GameDriver rule. Each test continues into the room with chosen saved
 * entries, moves between sub-screens with go(), and taps hit areas. It then checks the shared
 * GameState: grid[2][n] and the matching gimmick2_n save for puzzles, and unlocks for items. In
 * these tests an item reads 1 after a pick-up and 2 after a use. settle() follows each solve so
 * its animation ends before the next tap.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.shows;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Rect;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.BoardScreen;
import app.bitmap.LevelScene;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Room 2 (BoardScreen): its four puzzles, its pick-ups and uses, and its exit,
 * reached by Continue. Native graphics, so that the rooms' matrix draws reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Room2Test {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own driver,
     * activity and screen.
     */
    @Rule
    public GameDriver game = new GameDriver();

    /**
     * Kept as a field so that settle() can read the room's mode.
     */
    BoardScreen s;

    /**
     * Polls for up to 15 seconds until touch is enabled and the room is back in mode 0, the state
     * the tests treat as a finished puzzle animation. A timeout fails the assertion.
     */
    void settle() {
        assertTrue(game.waitFor(() -> GameState.touchEnabled && s.mode == 0, 15000));
    }

    @Test
    public void slots0123() {
        // The second argument is the room number. The cast fails with a ClassCastException if
        // Continue opens any other scene.
        s = (BoardScreen) cont(game, 2);
        game.go(s.hitAreaE, 6);
        game.go(s.hitAreaF, 7);
        // W gets 1 press and X gets 2. The two presses on Y are not yet the answer, so grid[2][2]
        // stays 0. The third press on Y solves the puzzle.
        tap(game, s.hitAreaW, 1);
        tap(game, s.hitAreaX, 2);
        tap(game, s.hitAreaY, 2);
        assertEquals(0, GameState.grid[2][2]);
        tap(game, s.hitAreaY, 1);
        // saved() reads the stored value, so 1 here shows the solve was written, not only set in
        // memory.
        assertEquals(1, saved("gimmick2_2"));
        settle();
        // Once the animation ends the view is back on sub 6, and the next check expects image424
        // on screen.
        assertEquals(6, GameState.currentSub);
        shows(game, Assets.image424);
    }

    @Test
    public void keypadNeedsRoom3Flag() {
        // Item 28 starts at 2, its used state, so only the room 1 flag decides whether the keypad
        // opens.
        s = (BoardScreen) cont(game, 2, "item28", 2);
        game.go(s.panelRectR, 2);
        game.go(s.hitAreaI, 9);
        game.go(s.hitAreaK, 11);
        // The code is entered in the order 4, 7, 2, 5, 1, 8, with one tap on each button.
        Rect[] code = {s.keypadButton4, s.keypadButton7, s.keypadButton2, s.keypadButton5, s.keypadButton1, s.keypadButton8};
        for (Rect r : code) tap(game, r, 1);
        // While grid[1][1] is 0, the right code is refused and nothing is solved.
        assertEquals(0, GameState.grid[2][5]);
        // grid[1][1] is the flag that room 3's finish saves as gimmick1_1. Setting it directly
        // makes the same six presses solve the keypad.
        GameState.grid[1][1] = 1;
        for (Rect r : code) tap(game, r, 1);
        assertEquals(1, saved("gimmick2_5"));
        settle();
    }

    @Test
    public void piecesThenItem23() {
        s = (BoardScreen) cont(game, 2, "item27", 1, "item30", 1, "item32", 1);
        game.go(s.hitAreaB, 3);
        game.go(s.hitAreaD, 5);
        // Each piece is chosen from inventory slots seven, eight and six, then placed. gimmick2_6
        // therefore counts 1, 2, 3, and each count must settle before the next piece.
        Rect[] slots = {BoardRenderer.slotSevenBounds, BoardRenderer.slotEightBounds, BoardRenderer.slotSixBounds};
        for (int i = 0; i < 3; i++) {
            tap(game, slots[i], 1);
            tap(game, s.placeItemArea, 1);
            assertEquals(i + 1, saved("gimmick2_6"));
            settle();
        }
        // piecesPlaced must reach 3 before the collect area hands out item 23.
        assertEquals(3, s.piecesPlaced);
        game.go(s.panelRectC, 3);
        tap(game, s.collectArea, 1);
        assertEquals(1, GameState.unlocks[23]);
    }

    @Test
    public void lockWithItem26ThenItem19() {
        s = (BoardScreen) cont(game, 2, "item26", 1);
        game.go(s.panelRectL, 2);
        game.go(s.hitAreaG, 8);
        // Tapped with nothing selected, the lock ignores the tap, so grid[2][0] stays 0.
        tap(game, s.hitAreaO, 1);
        assertEquals(0, GameState.grid[2][0]);
        // Selecting item 26 from slot five and using it at H marks the item as used (2). After
        // that, O opens the lock and saves gimmick2_0.
        tap(game, BoardRenderer.slotFiveBounds, 1);
        tap(game, s.hitAreaH, 1);
        assertEquals(2, GameState.unlocks[26]);
        tap(game, s.hitAreaO, 1);
        assertEquals(1, saved("gimmick2_0"));
        settle();
        // Once the lock is open, P gives item 19.
        tap(game, s.hitAreaP, 1);
        assertEquals(1, GameState.unlocks[19]);
    }

    @Test
    public void pickUpsAndUses() {
        // Starts with the puzzles at grid[2][2] and grid[2][5] solved and items 29 and 1 held, so
        // the pick-ups behind them can be reached.
        s = (BoardScreen) cont(game, 2, "gimmick2_2", 1, "gimmick2_5", 1, "item29", 1, "item1", 1);
        game.go(s.hitAreaB, 3);
        tap(game, s.hitAreaA0, 1);
        game.take(s.hitAreaZ2, 12);
        game.go(s.panelRectC, 1);
        game.go(s.hitAreaC, 4);
        // The item in slot eight, used at B0, solves gimmick2_4. After the settle, B0 becomes the
        // pick-up for item 30.
        tap(game, BoardRenderer.slotEightBounds, 1);
        tap(game, s.hitAreaB0, 1);
        assertEquals(1, saved("gimmick2_4"));
        settle();
        game.take(s.hitAreaB0, 30);
        game.go(s.panelRectC, 1);
        game.go(s.hitAreaE, 6);
        game.take(s.hitAreaZ, 24);
        game.go(s.panelRectC, 1);
        game.go(s.hitAreaT, 15);
        game.take(s.hitAreaU, 28);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectR, 2);
        game.go(s.hitAreaI, 9);
        game.go(s.hitAreaJ, 10);
        // Item 28 is still the selected item since its pick-up.
        tap(game, s.useItemArea, 1);
        // Using item 28 sets it to 2, and its animation must settle before the next move.
        assertEquals(2, GameState.unlocks[28]);
        settle();
        game.go(s.panelRectC, 9);
        game.go(s.hitAreaL, 12);
        game.take(s.pickUpArea, 31);
        game.go(s.panelRectC, 9);
        game.go(s.panelRectC, 2);
        game.go(s.hitAreaM, 13);
        // N opens the spot. Item 1, selected from slot one and used at S, yields item 2 and leaves
        // item 1 at 2.
        tap(game, s.hitAreaN, 1);
        tap(game, BoardRenderer.slotOneBounds, 1);
        game.take(s.hitAreaS, 2);
        assertEquals(2, GameState.unlocks[1]);
        game.go(s.panelRectC, 2);
        game.go(s.hitAreaQ, 14);
        game.take(s.hitAreaR, 27);
    }

    @Test
    public void exitToRoom1AndBack() {
        s = (BoardScreen) cont(game, 2, "item4", 2);
        game.go(s.panelRectR, 2);
        // With item 4 already used, A leaves the room instead of opening a sub-screen.
        tap(game, s.hitAreaA, 1);
        // Waits up to 10 seconds for a LevelScene with its fade over and touch enabled, and only
        // then reads the scene numbers.
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof LevelScene && !GameState.fading && GameState.touchEnabled, 10000));
        assertEquals(1, GameState.currentScene);
        assertEquals(4, GameState.currentSub);
        shows(game, Assets.image365);
        LevelScene l = (LevelScene) game.activity.gameView.scene;
        // In room 1 these two taps lead back into room 2 at sub 1.
        tap(game, l.toStage6HitRect, 1);
        tap(game, l.catalogHitRect, 1);
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof BoardScreen && !GameState.fading && GameState.touchEnabled, 10000));
        assertEquals(2, GameState.currentScene);
        assertEquals(1, GameState.currentSub);
        shows(game, Assets.image415);
    }
}
