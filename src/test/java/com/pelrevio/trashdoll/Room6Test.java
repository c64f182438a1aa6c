/*
 * Drives room 6 (ToolPanel) through the GameDriver rule. Each test continues into the room and
 * taps its four slot areas to reach subs 2 to 5, or uses the centre panel to return to sub 1 and
 * then leave. Item outcomes are checked through unlocks, heldItem, locked and saved values. After
 * every test the @After hook runs the driver's drawing check.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.shows;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Bitmap;
import android.graphics.Rect;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.MapScene;
import app.bitmap.ToolPanel;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 6 (ToolPanel): its five stages and exit, items 34 and 33, and item 7 giving 35. */
@RunWith(RobolectricTestRunner.class)
public class Room6Test {
    @Rule
    public GameDriver game = new GameDriver();

    @After
    public void stillDrawing() {
        // JUnit runs this after each test method, including one that has already failed.
        GameDriver.drawing(game);
    }

    @Test
    public void stagesAndExitToRoom3() {
        ToolPanel t = (ToolPanel) cont(game, 6);
        Rect[] slots = {t.slotRect0, t.slotRect1, t.slotRect2, t.slotRect3};
        Bitmap[] art = {Assets.image476, Assets.image482, Assets.image480, Assets.image481};
        shows(game, Assets.image484);
        // Slot i leads to sub i + 2, where art[i] must show. The centre panel then returns to sub
        // 1, so each pass starts from the same screen.
        for (int i = 0; i < 4; i++) {
            tap(game, slots[i], 1);
            assertEquals(i + 2, GameState.currentSub);
            shows(game, art[i]);
            tap(game, t.panelRectC, 1);
            assertEquals(1, GameState.currentSub);
        }
        // From sub 1, the centre panel leaves for room 3, which must open at sub 1.
        tap(game, t.panelRectC, 1);
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof MapScene && !GameState.fading, 10000));
        assertEquals(3, GameState.currentScene);
        assertEquals(1, GameState.currentSub);
    }

    @Test
    public void items34And33() {
        ToolPanel t = (ToolPanel) cont(game, 6);
        tap(game, t.slotRect1, 1);
        // Item 34 is on sub 3, reached by the second slot area. It is saved on pick-up.
        tap(game, t.item34Area, 1);
        assertEquals(1, GameState.unlocks[34]);
        assertEquals(1, saved("item34"));
        // The close-up of the new item is open until its cancel button.
        assertTrue(GameState.locked);
        tap(game, BoardRenderer.cancelBounds, 1);
        assertFalse(GameState.locked);
        tap(game, t.panelRectC, 1);
        tap(game, t.slotRect2, 1);
        assertEquals(4, GameState.currentSub);
        tap(game, t.item33Area, 1);
        assertEquals(1, GameState.unlocks[33]);
        // Item 33 is not saved.
        assertEquals(0, saved("item33"));
    }

    @Test
    public void heldItem7Gives35Once34IsUsed() {
        // Starts with item 7 held and item 34 used, so sub 1 shows image477 instead of image484.
        ToolPanel t = (ToolPanel) cont(game, 6, "item7", 1, "item34", 2);
        shows(game, Assets.image477);
        tap(game, t.slotRect3, 1);
        assertEquals(5, GameState.currentSub);
        shows(game, Assets.image479);
        // Tapped with nothing selected, the area gives nothing and item 35 stays 0.
        tap(game, t.item35Area, 1);
        assertEquals(0, GameState.unlocks[35]);
        // Item 7 is selected from slot nine. Using it on the same area gives item 35 and marks
        // item 7 as used, both in memory and in the save.
        tap(game, BoardRenderer.slotNineBounds, 1);
        assertEquals(7, GameState.heldItem);
        tap(game, t.item35Area, 1);
        assertEquals(2, GameState.unlocks[7]);
        assertEquals(1, GameState.unlocks[35]);
        assertEquals(2, saved("item7"));
    }
}
