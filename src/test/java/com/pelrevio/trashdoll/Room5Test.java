package com.pelrevio.trashdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.PuzzleScreen;
import app.bitmap.StageScene;
import app.bitmap.Widget;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Room 5 (PuzzleScreen): its exit, pick-ups and three puzzles, reached by Continue. Native graphics,
 * so that the rooms' matrix draws reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Room5Test {
    @Rule
    public GameDriver game = new GameDriver();

    @After
    public void stillDrawing() {
        drawing(game);
    }

    /** Saves the game in room `room` with the given key, value pairs, continues it and returns the room. */
    static Widget cont(GameDriver game, int room, Object... kv) {
        SharedPreferences.Editor e = GameDriver.prefs().edit().putInt("Saved", 1).putInt("position", room);
        for (int i = 0; i < kv.length; i += 2) {
            e.putInt((String) kv[i], (Integer) kv[i + 1]);
        }
        e.commit();
        game.launch();
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled
                && game.activity.gameView.menu.screenState == 1, 20000));
        tap(game, game.activity.gameView.menu.newGameRect, 1);
        assertTrue(game.waitFor(() -> GameState.inGame && GameState.touchEnabled && !GameState.menuRequested
                && GameState.prevScene == room, 20000));
        return game.activity.gameView.scene;
    }

    /** Taps n times at the middle of an area kept as left, top, width, height. */
    static void tap(GameDriver game, Rect r, int n) {
        for (int i = 0; i < n; i++) {
            game.tap(r.left + r.right / 2f, r.top + r.bottom / 2f);
        }
    }

    /** Waits until an animation has ended and the room takes touches again. */
    static void settle(GameDriver game) {
        assertTrue(game.waitFor(() -> GameState.touchEnabled && !GameState.fading, 10000));
    }

    /** The game's loop is still drawing: nothing the room drew has thrown. */
    static void drawing(GameDriver game) {
        int f = game.screen.frames;
        assertTrue(game.waitFor(() -> game.screen.frames > f, 5000));
    }

    /** The screen shows bg as the room's background (drawn from y 321 at scale 1080 / 1024). */
    static void shows(GameDriver game, Bitmap bg) {
        game.waitMs(200);
        assertEquals(bg.getPixel(19, 359), game.screen.pixel(20, 700));
    }

    static int saved(String key) {
        return GameDriver.prefs().getInt(key, -1);
    }

    @Test
    public void backLeadsToRoom4() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        assertEquals(1, GameState.prevSub);
        shows(game, Assets.image464);
        tap(game, s.panelRectR, 1);
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof StageScene && !GameState.fading, 10000));
        assertEquals(4, GameState.prevScene);
        assertEquals(2, GameState.prevSub);
    }

    @Test
    public void items36And13() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5, "gimmick5_3", 1);
        tap(game, s.exitArea, 1);
        assertEquals(1, GameState.unlocks[36]);
        assertEquals(36, GameState.variant);
        // The close-up of the new item is open until its cancel button.
        assertTrue(GameState.locked);
        tap(game, BoardRenderer.cancelBounds, 1);
        assertFalse(GameState.locked);
        tap(game, s.menuOptionsArea, 1);
        assertEquals(3, GameState.prevSub);
        tap(game, s.boardArea, 1);
        assertEquals(1, GameState.unlocks[13]);
        assertEquals(1, saved("item13"));
        shows(game, Assets.image475);
    }

    @Test
    public void hatches1349OpenTheBoard() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        tap(game, s.menuOptionsArea, 1);
        tap(game, s.menuLevelArea, 1);
        assertTrue(s.altMode);
        tap(game, s.menuLevelArea, 1);
        assertEquals(4, GameState.prevSub);
        tap(game, s.hatchLeftArea, 1);
        tap(game, s.hatchCenterArea, 1);
        tap(game, s.hatchLowerLeftArea, 1);
        tap(game, s.hatchRightArea, 2);
        assertEquals(0, GameState.grid[5][3]);
        tap(game, s.hatchTopRightArea, 1);
        assertEquals(1, GameState.grid[5][3]);
        assertEquals(1, saved("gimmick5_3"));
        settle(game);
        assertEquals(3, GameState.prevSub);
        shows(game, Assets.image475);
    }

    @Test
    public void rotorsSolveWithCAtTwo() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5);
        tap(game, s.menuExitArea, 1);
        assertEquals(5, GameState.prevSub);
        // Before the rotors are solved the slots of screen 7 take no taps.
        tap(game, s.panelRectM, 1);
        tap(game, s.slotArea1, 1);
        assertEquals(0, s.slotIndex1);
        tap(game, s.panelRectL, 1);
        assertEquals(5, GameState.prevSub);
        tap(game, s.rotorArea2, 2);
        tap(game, s.rotorArea3, 1);
        tap(game, s.rotorArea4, 1);
        tap(game, s.rotorArea5, 3);
        assertEquals(0, GameState.grid[5][4]);
        tap(game, s.rotorArea6, 2);
        assertEquals(1, GameState.grid[5][4]);
        assertEquals(1, saved("gimmick5_4"));
        settle(game);
        assertEquals(1, s.phase);
        shows(game, Assets.image466);
    }

    @Test
    public void slotCode965OnceRotorsSolved() {
        PuzzleScreen s = (PuzzleScreen) cont(game, 5, "gimmick5_4", 1);
        tap(game, s.menuExitArea, 1);
        tap(game, s.panelRectM, 1);
        assertEquals(7, GameState.prevSub);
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
