/*
 * Drives room 3 (MapScene) through the GameDriver rule. Each test continues into the room with
 * chosen saved entries and moves across its twelve sub-screens with go(). It checks puzzles and
 * items through GameState and saved values. bg() and shows() confirm that artwork was drawn by
 * comparing one decoded pixel with the screen pixel. enter() waits out scene changes and is shared
 * with Room4Test.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.BitmapFactory;
import app.bitmap.BoardRenderer;
import app.bitmap.GameConfig;
import app.bitmap.LevelScene;
import app.bitmap.MapScene;
import app.bitmap.ToolPanel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 3 (MapScene): its twelve screens, four puzzles, item 4 and item 5, its exits and ending 1. */
@RunWith(RobolectricTestRunner.class)
public class Room3Test {
    @Rule
    public GameDriver game = new GameDriver();

    MapScene s;

    /** True once the screen shows at x, y the pixel at sx, sy of drawable d (placeholder art). */
    static boolean shows(GameDriver game, int d, int sx, int sy, int x, int y) {
        // d is added to a fixed number to form the drawable's resource id. The bitmap is decoded
        // at its own size and one pixel at sx, sy is read as the expected colour.
        int c = BitmapFactory.decodeResource(game.activity.getResources(), 2131165000 + d).getPixel(sx, sy);
        // The colours must match exactly. If that pixel never appears at x, y within 2 seconds,
        // the result is false rather than an exception.
        return game.waitFor(() -> game.screen.pixel(x, y) == c, 2000);
    }

    /** True once background d shows (drawn from y 321 at 1080/1024 scale). */
    static boolean bg(GameDriver game, int d) {
        // The source pixel 189, 170 maps to 189 × 1080 / 1024 ≈ 199.3, so x is 200. The y value is
        // 170 × 1080 / 1024 ≈ 179.3, plus 321, giving 500.
        return shows(game, d, 189, 170, 200, 500);
    }

    /**
     * Waits up to 10 seconds for a scene of the given class with its fade over and touch enabled.
     * It then asserts the room and sub numbers.
     */
    static void enter(GameDriver game, Class<?> room, int scene, int sub) {
        assertTrue(game.waitFor(() -> room.isInstance(game.activity.gameView.scene) && !GameState.fading
                && GameState.touchEnabled, 10000));
        assertEquals(scene, GameState.currentScene);
        assertEquals(sub, GameState.currentSub);
    }

    @Test
    public void twelveScreens() {
        s = (MapScene) cont(game, 3, "item23", 1, "gimmick1_1", 1);
        // With these entries Continue lands on sub 5, not sub 1, and the walk starts from there.
        assertEquals(5, GameState.currentSub);
        game.go(s.panelRectL, 11);
        game.go(s.panelRectR, 5);
        game.go(s.backArea, 1);
        // Confirms that sub 1 actually drew background 431, not only that the sub number changed.
        assertTrue(bg(game, 431));
        game.go(s.playButtonArea, 2);
        game.go(s.panelRectC, 1);
        game.go(s.settingsArea, 3);
        game.go(s.toScreen4Area, 4);
        game.go(s.panelRectC, 3);
        game.go(s.panelRectC, 1);
        game.go(s.helpArea, 8);
        game.go(s.panelRectC, 1);
        game.go(s.quitArea, 9);
        game.go(s.rewardArea, 10);
        game.go(s.panelRectC, 9);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectC, 5);
        game.go(s.shopArea, 6);
        game.go(s.panelRectC, 5);
        game.go(s.profileArea, 7);
        game.go(s.panelRectC, 5);
        game.go(s.panelRectL, 11);
        game.go(s.nextArea, 12);
        game.go(s.panelRectC, 11);
    }

    @Test
    public void dial2130() {
        s = (MapScene) cont(game, 3);
        game.go(s.backArea, 1);
        game.go(s.settingsArea, 3);
        game.go(s.toScreen4Area, 4);
        // Slots one to three get 2, 1 and 3 taps. grid[3][1] stays 0 until the last tap on slot
        // three completes the code.
        tap(game, s.slotOneArea, 2);
        tap(game, s.slotTwoArea, 1);
        tap(game, s.slotThreeArea, 2);
        assertEquals(0, GameState.grid[3][1]);
        tap(game, s.slotThreeArea, 1);
        assertEquals(1, saved("gimmick3_1"));
        settle(game);
        // After the settle the view returns to sub 3, where the opened box is drawn.
        assertEquals(3, GameState.currentSub);
        // The opened dial box is cut from image439.
        assertTrue(shows(game, 439, 600, 250, 813, 897));
    }

    @Test
    public void screen2Opens() {
        s = (MapScene) cont(game, 3);
        game.go(s.backArea, 1);
        game.go(s.playButtonArea, 2);
        assertTrue(bg(game, 432));
        // One tap on the switch sets grid[3][0] at once, and the background changes from 432 to
        // 433.
        tap(game, s.switchArea, 1);
        assertEquals(1, GameState.grid[3][0]);
        assertTrue(bg(game, 433));
    }

    @Test
    public void item4AndItem5() {
        s = (MapScene) cont(game, 3, "gimmick3_1", 1, "item5", 1);
        game.go(s.backArea, 1);
        game.go(s.settingsArea, 3);
        // With gimmick3_1 solved, the item 4 area gives the item and saves it immediately. Tapping
        // slot two then closes its close-up and clears the lock.
        tap(game, s.item4Area, 1);
        assertEquals(1, GameState.unlocks[4]);
        assertEquals(1, saved("item4"));
        tap(game, BoardRenderer.slotTwoBounds, 1);
        assertFalse(GameState.locked);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectC, 5);
        game.go(s.shopArea, 6);
        // Item 5 is selected from slot eight, and using it places it: the item goes to 2 and
        // grid[1][7] to 1.
        tap(game, BoardRenderer.slotEightBounds, 1);
        assertEquals(5, GameState.heldItem);
        tap(game, s.useItem5Area, 1);
        assertEquals(2, GameState.unlocks[5]);
        assertEquals(1, GameState.grid[1][7]);
        settle(game);
        // Placed, it can be taken back.
        tap(game, s.useItem5Area, 1);
        assertEquals(1, GameState.unlocks[5]);
        assertEquals(0, GameState.grid[1][7]);
        settle(game);
        assertEquals(0, s.mode);
    }

    @Test
    public void finishOnceRoom5IsDone() {
        // gimmick5_1 is the slot code solved in room 5, and it is what lets the finish area act on
        // sub 12.
        s = (MapScene) cont(game, 3, "gimmick5_1", 1);
        game.go(s.panelRectL, 11);
        game.go(s.nextArea, 12);
        tap(game, s.finishArea, 1);
        assertEquals(1, saved("gimmick1_1"));
        // The finish saves gimmick1_1 and switches sub 12 to background 364. Sub 5 later shows
        // 369.
        assertTrue(bg(game, 364));
        settle(game);
        game.go(s.panelRectC, 11);
        game.go(s.panelRectR, 5);
        assertTrue(bg(game, 369));
        game.go(s.profileArea, 7);
    }

    @Test
    public void exitsToRooms6And1() {
        s = (MapScene) cont(game, 3, "gimmick1_7", 1);
        game.go(s.backArea, 1);
        // With gimmick1_7 set, the menu button on sub 1 leads to room 6 at sub 1.
        tap(game, s.menuButtonArea, 1);
        enter(game, ToolPanel.class, 6, 1);
        // The scene is read from the view because s is still typed as the room 3 screen.
        tap(game, game.activity.gameView.scene.panelRectC, 1);
        enter(game, MapScene.class, 3, 1);
        // The current scene is read again so that the later taps use the areas of the scene now
        // shown.
        s = (MapScene) game.activity.gameView.scene;
        game.go(s.panelRectC, 5);
        // From sub 5, the centre panel leaves for room 1 at sub 1.
        tap(game, s.panelRectC, 1);
        enter(game, LevelScene.class, 1, 1);
    }

    @Test
    public void ending1OnceRoom8IsDone() {
        s = (MapScene) cont(game, 3, "gimmick8_2", 1);
        game.go(s.panelRectL, 11);
        // With gimmick8_2 set, the ending area on sub 11 selects ending 1. The overlay then
        // appears and inGame is cleared.
        tap(game, s.endingArea, 1);
        assertEquals(1, GameConfig.ending);
        assertTrue(game.waitFor(() -> GameState.overlayActive, 10000));
        assertFalse(GameState.inGame);
    }
}
