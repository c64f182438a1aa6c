/*
 * Robolectric tests that reach the GameConfig overlay in three ways and press the end dialog's
 * buttons. The prologue comes from New Game on the title, ending 1 from room 3's ending area and
 * ending 2 from two tiles in room 9. The helpers poll static GameState and GameConfig flags with
 * 20-second limits. shown() runs before each page tap at (540, 960), so the tap lands once the
 * page is up and touch is on.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.CounterPanel;
import app.bitmap.GameConfig;
import app.bitmap.MapScene;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import sound.SoundPlayer;

/** The GameConfig overlay (prologue, endings 1 and 2) and the end dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    @Rule
    public GameDriver game = new GameDriver();

    /** Waits until the overlay's picture is fully shown and takes taps. */
    private void shown() {
        // shownAt stays 0 until the current picture has been shown, so all three together mean the
        // page can be tapped.
        assertTrue(game.waitFor(() -> GameState.overlayActive && GameConfig.shownAt != 0 && GameState.touchEnabled, 20000));
    }

    private void prologue() {
        game.launch();
        // screenState 1 is the menu state that New Game is tapped from.
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled
                && game.activity.gameView.menu.screenState == 1, 20000));
        tap(game, game.activity.gameView.menu.newGameRect, 1);
        shown();
    }

    /** Waits for the ending's text, then taps for the end dialog. */
    private Dialog endDialog() {
        // spawnDone becomes 1 once the ending text is complete, and only then does a tap bring up
        // the dialog.
        assertTrue(game.waitFor(() -> GameState.spawnDone == 1, 20000));
        game.tap(540, 960);
        assertNotNull(GameDriver.dialog());
        return GameDriver.dialog();
    }

    private void title() {
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled
                && game.activity.gameView.menu.screenState == 1, 20000));
        assertFalse(GameState.overlayActive);
    }

    @Test
    public void prologuePagesThenSkipToRoom1() {
        // Gives every media source a 60-second duration so the shadowed music player can start and
        // report playing at the end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        prologue();
        assertEquals(0, GameConfig.page);
        game.tap(540, 960);
        shown();
        assertEquals(1, GameConfig.page);
        // Skip leaves the prologue from page 1 for room 1 and releases the page bitmaps.
        tap(game, game.activity.gameView.overlay.skipRect, 1);
        assertTrue(game.waitFor(() -> GameState.inGame && GameState.touchEnabled && !GameState.menuRequested
                && GameState.currentScene == 1, 20000));
        assertFalse(GameState.overlayActive);
        assertNull(Assets.pageImages[1]);
        assertTrue(SoundPlayer.musicPlayer.isPlaying());
    }

    @Test
    public void page9FreesTheFirstBlockAndLoadsTheThird() {
        prologue();
        // Jumps to page 8 so that one tap crosses to page 9. Image slot 8 is then released while
        // slots 9 and 28 are loaded.
        GameConfig.page = 8;
        game.tap(540, 960);
        shown();
        assertEquals(9, GameConfig.page);
        assertNull(Assets.pageImages[8]);
        assertNotNull(Assets.pageImages[9]);
        assertNotNull(Assets.pageImages[28]);
    }

    @Test
    public void ending1ThenTitleButton() {
        // With gimmick8_2 seeded, panelRectL leads to sub-screen 11, where the ending area starts
        // ending 1.
        MapScene m = (MapScene) cont(game, 3, "gimmick8_2", 1);
        tap(game, m.panelRectL, 1);
        assertEquals(11, GameState.currentSub);
        tap(game, m.endingArea, 1);
        shown();
        assertEquals(1, GameConfig.ending);
        assertNotNull(Assets.image323);
        // The banner layer is hidden while the overlay shows.
        assertEquals(View.INVISIBLE, game.activity.bannerLayer.getVisibility());
        // Before the text is complete a tap brings no dialog.
        game.tap(540, 960);
        assertNull(GameDriver.dialog());
        // On ending 1 the retry_button returns to the title and frees the ending image and the
        // music player.
        endDialog().findViewById(R.id.retry_button).performClick();
        title();
        assertNull(Assets.image323);
        assertNull(SoundPlayer.musicPlayer);
    }

    @Test
    public void ending2PagesThenRetryButtonPlaysOnFromTheSave() {
        // Tiles 0 then 5 start ending 2, which turns through nine pages, 0 to 8, with spawnDone
        // still 0.
        CounterPanel c = (CounterPanel) cont(game, 9, "gimmick9_0", 1);
        tap(game, c.tileRect0, 1);
        tap(game, c.tileRect5, 1);
        for (int i = 0; i < 9; i++) {
            shown();
            assertEquals(i, GameConfig.page);
            assertEquals(0, GameState.spawnDone);
            game.tap(540, 960);
        }
        shown();
        assertNotNull(Assets.endingImages[9]);
        // retry2_button resumes from the save: room 9 again, with grid[9][0] holding the seeded
        // gimmick9_0 value of 1.
        endDialog().findViewById(R.id.retry2_button).performClick();
        assertTrue(game.waitFor(() -> GameState.inGame && GameState.touchEnabled && !GameState.menuRequested
                && GameState.currentScene == 9, 20000));
        assertFalse(GameState.overlayActive);
        assertEquals(1, GameState.grid[9][0]);
    }

    @Test
    public void endButtonClosesTheGame() {
        game.launch();
        title();
        // Opens end dialog type 2 straight from the title; its end button finishes the activity
        // and leaves no dialog.
        game.activity.showEndDialog(2);
        GameDriver.dialog().findViewById(R.id.error_end_button).performClick();
        assertTrue(game.activity.isFinishing());
        assertNull(GameDriver.dialog());
    }
}
