/*
 * Robolectric tests of the item bar and its close-up. Each test starts with cont, which continues
 * into a room with the listed save entries: key, value pairs after the room number, in the form
 * saved() reads them. Results are read straight from the static GameState fields. heldItem is the
 * selected item, combineItem the armed one and locked whether the close-up is open. unlocks[n] is
 * 1 for a held item and 2 once it has been combined or used.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Bitmap;
import android.graphics.Rect;
import java.util.Arrays;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The item bar, the close-up and combining (BoardRenderer), played from Continue. */
@RunWith(RobolectricTestRunner.class)
public class ItemBarTest {
    @Rule
    public GameDriver game = new GameDriver();

    /** True when bitmap b shows on screen with its top-left at (x, y): its centre pixel is there. */
    boolean shows(Bitmap b, float x, float y) {
        // Takes the bitmap's own centre colour, then polls for up to 1000 ms until the screen
        // pixel at the same offset from (x, y) matches. For a 64×64 bitmap at (100, 200) it checks
        // (132, 232); x and y are truncated.
        int want = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return game.waitFor(() -> game.screen.pixel((int) x + b.getWidth() / 2, (int) y + b.getHeight() / 2) == want, 1000);
    }

    @Test
    public void slotShowsFirstHeldItemOfItsChainAndTapSelectsIt() {
        cont(game, 1, "item3", 1, "item4", 1, "item8", 1);
        assertTrue(shows(Assets.altIcon345, BoardRenderer.columnB, BoardRenderer.rowA));
        assertTrue(shows(Assets.altIcon624, BoardRenderer.columnC, BoardRenderer.rowA));
        // One tap on a slot selects its item without opening the close-up, so locked is still
        // false at the end.
        tap(game, BoardRenderer.slotTwoBounds, 1);
        assertEquals(3, GameState.heldItem);
        Rect s = BoardRenderer.slotTwoBounds;
        // Selecting draws a marker piece at the selected slot's top-left corner.
        assertTrue(shows(Assets.piece633X256Y648, s.left, s.top));
        tap(game, BoardRenderer.slotThreeBounds, 1);
        assertEquals(8, GameState.heldItem);
        assertFalse(GameState.locked);
    }

    @Test
    public void secondTapShowsCloseUpAnotherItemArmsThenSelectsAndCancelCloses() {
        cont(game, 1, "item8", 1, "item9", 1);
        // The first of the two taps selects item 8 and the second opens the close-up.
        tap(game, BoardRenderer.slotThreeBounds, 2);
        assertTrue(GameState.locked);
        assertTrue(shows(Assets.icon624, BoardRenderer.closeUpLeft, BoardRenderer.closeUpTop));
        Rect c = BoardRenderer.cancelBounds;
        assertTrue(shows(Assets.piece551X464Y384, c.left, c.top));
        // While the close-up is open, one tap on another slot only arms that item; the held item
        // stays 8.
        tap(game, BoardRenderer.slotFiveBounds, 1);
        assertEquals(9, GameState.combineItem);
        assertEquals(8, GameState.heldItem);
        // Tapping the armed slot again makes it the selection, clears combineItem and redraws the
        // close-up with item 9's icon.
        tap(game, BoardRenderer.slotFiveBounds, 1);
        assertEquals(0, GameState.combineItem);
        assertEquals(9, GameState.heldItem);
        assertTrue(shows(Assets.icon344, BoardRenderer.closeUpLeft, BoardRenderer.closeUpTop));
        tap(game, c, 1);
        assertFalse(GameState.locked);
        assertEquals(9, GameState.heldItem);
    }

    @Test
    public void closeUpCombinesArmedPairIntoNewItem() {
        cont(game, 1, "item8", 1, "item9", 1);
        tap(game, BoardRenderer.slotThreeBounds, 2);
        tap(game, BoardRenderer.slotFiveBounds, 1);
        // Tapping the close-up with 8 selected and 9 armed combines them and saves item 38 as 1.
        tap(game, BoardRenderer.closeUpBounds, 1);
        assertEquals(2, GameState.unlocks[8]);
        assertEquals(2, GameState.unlocks[9]);
        assertEquals(38, GameState.heldItem);
        assertEquals(1, saved("item38"));
        assertTrue(shows(Assets.icon622, BoardRenderer.closeUpLeft, BoardRenderer.closeUpTop));
        tap(game, BoardRenderer.cancelBounds, 1);
        assertFalse(GameState.locked);
        // After closing, item 8's close-up bitmap is gone while the new item's bar bitmap stays
        // live.
        assertNull(Assets.icon624);
        assertFalse(Assets.altIcon622.isRecycled());
    }

    /** Selected + armed -> new item; the order counts, and other pairs change nothing. */
    @Test
    public void combineRuleTable() {
        cont(game, 1);
        // Rows are {selected, armed, result}, and 0 means the pair makes nothing, so {9, 8, 0}
        // shows that reversing 8 and 9 fails.
        int[][] rules = {{8, 9, 38}, {38, 10, 11}, {24, 25, 26}, {15, 12, 16}, {16, 13, 17}, {17, 14, 18}, {9, 8, 0}, {8, 10, 0}};
        for (int[] r : rules) {
            // Resets every item state so no row inherits the previous row's result.
            Arrays.fill(GameState.unlocks, 0);
            GameState.unlocks[r[0]] = 1;
            GameState.unlocks[r[1]] = 1;
            // Opens the close-up with the pair armed directly, without bar taps.
            GameState.heldItem = r[0];
            GameState.combineItem = r[1];
            GameState.locked = true;
            tap(game, BoardRenderer.closeUpBounds, 1);
            boolean made = r[2] != 0;
            // For {38, 10, 11}, heldItem becomes 11, 38 and 10 go to 2 and 11 to 1. For {8, 10, 0}
            // all four values stay as set.
            assertEquals(made ? r[2] : r[0], GameState.heldItem);
            assertEquals(made ? 0 : r[1], GameState.combineItem);
            assertEquals(made ? 2 : 1, GameState.unlocks[r[0]]);
            assertEquals(made ? 2 : 1, GameState.unlocks[r[1]]);
            if (made) {
                assertEquals(1, GameState.unlocks[r[2]]);
            }
        }
    }
}
