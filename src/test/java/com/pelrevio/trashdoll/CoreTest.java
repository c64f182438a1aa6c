package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.MapScene;
import app.bitmap.ToolPanel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameState.transition, the room change every exit goes through. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public GameDriver game = new GameDriver();

    @Test
    public void roomChangeKeepsShownArtUntilDarkAndLoadsTarget() {
        ToolPanel t = (ToolPanel) cont(game, 6, "item34", 2);
        assertNotNull(Assets.image477);
        assertNotNull(Assets.image482);
        tap(game, t.panelRectC, 1);
        // Fading out: the old room still shows its sub-screen 1, the target waits in scene/sub.
        assertTrue(GameState.fading && GameState.fadeMode == 1 && !GameState.touchEnabled);
        assertEquals(6, GameState.currentScene);
        assertEquals(1, GameState.currentSub);
        assertEquals(3, GameState.scene);
        assertNotNull(Assets.image477);
        assertNull(Assets.image482);
        assertNotNull(Assets.image431);
        assertTrue(game.waitFor(() -> game.activity.gameView.scene instanceof MapScene && !GameState.fading, 10000));
        assertNull(Assets.image477);
        assertNotNull(Assets.image431);
    }

    /** Touches and the end dialog's buttons free pictures under the view's lock: no frame is drawn meanwhile. */
    @Test
    public void noFrameIsDrawnWhileTheViewIsLocked() throws Exception {
        cont(game, 6, "item34", 2);
        synchronized (game.activity.gameView) {
            int f = game.screen.frames;
            Thread.sleep(300);
            assertEquals(f, game.screen.frames);
        }
        GameDriver.drawing(game);
    }
}
