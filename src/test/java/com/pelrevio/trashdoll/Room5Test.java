/*
 * Drives room 5 (PuzzleScreen) through the GameDriver rule. Each test continues into the room,
 * taps its areas directly and checks sub numbers, grid[5][n], unlocks and saved values. shows()
 * confirms the artwork on screen. After every test the @After hook runs the driver's drawing
 * check, so a test also fails if the room stops drawing.
 */
package com.pelrevio.trashdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.drawing;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.shows;
import static com.pelrevio.trashdoll.GameDriver.tap;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.PuzzleScreen;
import app.bitmap.StageScene;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Room 5 (PuzzleScreen): its exit, pick-ups and three puzzles, reached by Continue. Native graphics,
 * so that the rooms' matrix draws reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Room5Test {
    @Rule
    public GameDriver game = new GameDriver();

    @After
    public void stillDrawing() {
        // JUnit runs this after each test method, including one that has already failed.
        drawing(game);
    }

    @Test
    public void backLeadsToRoom4() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        assertEquals(1, GameState.currentSub);
        shows(game, Assets.image464);
        tap(game, s.panelRectC, 1);
        // Waits up to 10 seconds for room 4 with its fade over, then expects it at sub 2.
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof StageScene && !GameState.fading, 10000));
        assertEquals(4, GameState.currentScene);
        assertEquals(2, GameState.currentSub);
    }

    @Test
    public void items36And13() {
        // gimmick5_3 starts solved, so item 36 can be picked up.
        PuzzleScreen s = (PuzzleScreen) cont(game, 5, "gimmick5_3", 1);
        tap(game, s.item36Area, 1);
        assertEquals(1, GameState.unlocks[36]);
        assertEquals(36, GameState.heldItem);
        // The close-up of the new item is open until its cancel button.
        assertTrue(GameState.locked);
        tap(game, BoardRenderer.cancelBounds, 1);
        assertFalse(GameState.locked);
        // The board area on sub 3 gives item 13 at once and saves it.
        tap(game, s.toScreen3Area, 1);
        assertEquals(3, GameState.currentSub);
        tap(game, s.boardArea, 1);
        assertEquals(1, GameState.unlocks[13]);
        assertEquals(1, saved("item13"));
        shows(game, Assets.image475);
    }

    @Test
    public void hatches1349OpenTheBoard() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        tap(game, s.toScreen3Area, 1);
        // The first tap opens the board and sets boardOpen. The second tap on the same area enters
        // sub 4.
        tap(game, s.boardOpenArea, 1);
        assertTrue(s.boardOpen);
        tap(game, s.boardOpenArea, 1);
        assertEquals(4, GameState.currentSub);
        // Hatches 1, 3 and 4 get one tap each and hatch 2 gets two. grid[5][3] stays 0 until hatch
        // 9.
        tap(game, s.hatchArea1, 1);
        tap(game, s.hatchArea3, 1);
        tap(game, s.hatchArea4, 1);
        tap(game, s.hatchArea2, 2);
        assertEquals(0, GameState.grid[5][3]);
        tap(game, s.hatchArea9, 1);
        assertEquals(1, GameState.grid[5][3]);
        assertEquals(1, saved("gimmick5_3"));
        settle(game);
        // After the settle the view returns to sub 3 and shows image475.
        assertEquals(3, GameState.currentSub);
        shows(game, Assets.image475);
    }

    @Test
    public void rotorsSolveWithCAtTwo() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        tap(game, s.toScreen5Area, 1);
        assertEquals(5, GameState.currentSub);
        // Before the rotors are solved the slots of screen 7 take no taps.
        tap(game, s.panelRectR, 1);
        // slotIndex1 staying 0 shows that the slot ignored the tap.
        tap(game, s.slotArea1, 1);
        assertEquals(0, s.slotIndex1);
        tap(game, s.panelRectL, 1);
        assertEquals(5, GameState.currentSub);
        // The rotors get 2, 1, 1, 3 and 2 taps. grid[5][4] stays 0 until the last two taps on
        // rotor 6.
        tap(game, s.rotorArea2, 2);
        tap(game, s.rotorArea3, 1);
        tap(game, s.rotorArea4, 1);
        tap(game, s.rotorArea5, 3);
        assertEquals(0, GameState.grid[5][4]);
        tap(game, s.rotorArea6, 2);
        assertEquals(1, GameState.grid[5][4]);
        assertEquals(1, saved("gimmick5_4"));
        settle(game);
        // revealDone is read only after the settle, since it is set once the animation ends.
        assertEquals(1, s.revealDone);
        shows(game, Assets.image466);
    }

    @Test
    public void slotCode965OnceRotorsSolved() {
        // With gimmick5_4 saved, the right panel reaches sub 7 with its slots active.
        PuzzleScreen s = (PuzzleScreen) cont(game, 5, "gimmick5_4", 1);
        tap(game, s.toScreen5Area, 1);
        tap(game, s.panelRectR, 1);
        assertEquals(7, GameState.currentSub);
        // The slots get 9, 6 and 5 taps. grid[5][1] stays 0 until the last of the five taps on
        // slot three, and that save is what room 3's finish requires.
        tap(game, s.slotArea1, 9);
        tap(game, s.slotArea2, 6);
        assertEquals(0, GameState.grid[5][1]);
        tap(game, s.slotArea3, 5);
        assertEquals(1, GameState.grid[5][1]);
        assertEquals(1, saved("gimmick5_1"));
        settle(game);
        assertEquals(0, s.mode);
        shows(game, Assets.image374);
    }
}
