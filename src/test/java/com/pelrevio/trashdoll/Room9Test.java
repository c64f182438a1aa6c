/*
 * Room 9's stages, wheel puzzle and ending 2 are walked through GameDriver from a continued save.
 * Tests tap the tile rectangles, check the stage image with shows and follow GameState.currentSub
 * as it changes. Solving the wheels writes gimmick9_0. When that flag is seeded, the same tile
 * taps lead to the ending instead.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.shows;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.CounterPanel;
import app.bitmap.GameConfig;
import app.bitmap.PuzzleScreen2;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 9 (CounterPanel): its stages and exit, the four wheels and ending 2. */
@RunWith(RobolectricTestRunner.class)
public class Room9Test {
    @Rule
    public GameDriver game = new GameDriver();

    @After
    public void stillDrawing() {
        GameDriver.drawing(game);
    }

    @Test
    public void stagesAndExitToRoom8() {
        CounterPanel c = (CounterPanel) cont(game, 9);
        // Stage 1 is checked by its image, and each later stage by its own.
        shows(game, Assets.image539);
        tap(game, c.tileRect1, 1);
        shows(game, Assets.image543);
        tap(game, c.tileRect3, 1);
        assertEquals(4, GameState.currentSub);
        shows(game, Assets.image544);
        tap(game, c.panelRectC, 1);
        // panelRectC steps back a stage, here from 4 to 3 and then on to the stage that holds tile
        // 2.
        assertEquals(3, GameState.currentSub);
        tap(game, c.panelRectC, 1);
        // Tiles 0 and 1 lie over tile 2; its right end is its own.
        game.tap(c.tileRect2.left + c.tileRect2.right * 0.9f, c.tileRect2.top + c.tileRect2.bottom / 2f);
        assertEquals(5, GameState.currentSub);
        shows(game, Assets.image545);
        tap(game, c.tileRect4, 1);
        assertEquals(6, GameState.currentSub);
        shows(game, Assets.image546);
        tap(game, c.panelRectC, 1);
        assertEquals(5, GameState.currentSub);
        tap(game, c.panelRectC, 1);
        // Backing out of stage 5 and then stage 1 leaves the room.
        assertEquals(1, GameState.currentSub);
        tap(game, c.panelRectC, 1);
        // The wait lasts up to 10 s, until the room 8 scene is up and its fade has ended.
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof PuzzleScreen2 && !GameState.fading, 10000));
        assertEquals(8, GameState.currentScene);
        assertEquals(15, GameState.currentSub);
    }

    @Test
    public void wheels9599() {
        CounterPanel c = (CounterPanel) cont(game, 9);
        tap(game, c.tileRect0, 1);
        // Tiles 0 and 5 open the wheels on stage 7.
        tap(game, c.tileRect5, 1);
        assertEquals(7, GameState.currentSub);
        // Wheels 6 to 9 take 9, 5, 9 and 8 taps. grid[9][0] stays 0 until the ninth tap on wheel 9
        // gives 9-5-9-9.
        tap(game, c.tileRect6, 9);
        tap(game, c.tileRect7, 5);
        tap(game, c.tileRect8, 9);
        tap(game, c.tileRect9, 8);
        assertEquals(0, GameState.grid[9][0]);
        tap(game, c.tileRect9, 1);
        assertEquals(1, GameState.grid[9][0]);
        assertEquals(1, saved("gimmick9_0"));
        settle(game);
        // After the settle, the scene shows stage 2 with its reveal done and its image changed.
        assertEquals(2, GameState.currentSub);
        assertEquals(1, c.revealDone);
        shows(game, Assets.image540);
    }

    @Test
    public void ending2FromStage2() {
        CounterPanel c = (CounterPanel) cont(game, 9, "gimmick9_0", 1);
        tap(game, c.tileRect0, 1);
        // Once the wheels are solved, the tap that opened them ends the game.
        tap(game, c.tileRect5, 1);
        // The ending number is set at once; the overlay comes up later, so it is waited for.
        assertEquals(2, GameConfig.ending);
        assertTrue(game.waitFor(() -> GameState.overlayActive, 10000));
        assertFalse(GameState.inGame);
    }
}
