package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.Room5Test.cont;
import static com.pelrevio.trashdoll.Room5Test.saved;
import static com.pelrevio.trashdoll.Room5Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Bitmap;
import android.graphics.Rect;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 6: the item bar, the close-up and combining (BoardRenderer), played from Continue. */
@RunWith(RobolectricTestRunner.class)
public class ItemBarTest {
    @Rule
    public GameDriver game = new GameDriver();

    /** True when bitmap b shows on screen at its own centre, drawn with its top-left at (x, y). */
    boolean shows(Bitmap b, float x, float y) {
        game.waitMs(100);
        return game.screen.pixel((int) x + b.getWidth() / 2, (int) y + b.getHeight() / 2) == b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void slotShowsFirstHeldItemAndTapSelects() {
        cont(game, 1, "item3", 1, "item4", 1, "item8", 1);
        assertTrue(shows(Assets.altIcon345, BoardRenderer.columnB, BoardRenderer.rowA));
        assertTrue(shows(Assets.altIcon624, BoardRenderer.columnC, BoardRenderer.rowA));
        tap(game, BoardRenderer.slotTwoBounds, 1);
        assertEquals(3, GameState.variant);
        Rect s = BoardRenderer.slotTwoBounds;
        assertTrue(shows(Assets.piece633X256Y648, s.left, s.top));
        tap(game, BoardRenderer.slotThreeBounds, 1);
        assertEquals(8, GameState.variant);
        assertFalse(GameState.locked);
    }
}
