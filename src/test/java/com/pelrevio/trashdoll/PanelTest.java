/*
 * Robolectric tests of the GameBoardScreen panel and of the doll cut-scene that follows picking up
 * item 33 in room 6. The panel is opened by tapping BoardRenderer.startBounds in a room. Results
 * are read from static GameState and GameBoardScreen flags and from screen pixels. A design point
 * (dx, dy) maps to the screen as x = dx * scale and y = baselineY - (designBaseline - dy) * scale,
 * so dy equal to designBaseline lands on baselineY.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import AppContext.GameState;
import android.graphics.Bitmap;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.GameBoardScreen;
import app.bitmap.ToolPanel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import sound.SoundPlayer;

/** The in-game panel (GameBoardScreen) opened by the header button, and the doll cut-scene. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    @Rule
    public GameDriver game = new GameDriver();

    /**
     * Set by open(). It stays null in tests that never call it, which is why the cut-scene test
     * goes through p().
     */
    GameBoardScreen p;

    void open(int room) {
        cont(game, room);
        open();
    }

    void open() {
        p = game.activity.gameView.panel;
        tap(game, BoardRenderer.startBounds, 1);
        assertTrue(GameState.panelVisible);
    }

    /** The screen pixel at (x, y) once a few frames have been drawn. */
    int pixel(int x, int y) {
        // Waits 150 ms so the frames drawn after the last tap reach the screen before it is
        // sampled.
        game.waitMs(150);
        return game.screen.pixel(x, y);
    }

    @Test
    public void headerOpensPanelOverDimmedGameAndCloseShutsIt() {
        cont(game, 1);
        // (30, 700) is a room pixel that the open panel dims. Closing must bring back exactly the
        // same colour.
        int lit = pixel(30, 700);
        open();
        assertNotEquals(lit, pixel(30, 700));
        tap(game, p.backRect, 1);
        assertFalse(GameState.panelVisible);
        assertEquals(lit, pixel(30, 700));
    }

    @Test
    public void backToTitleAsksNoThenYesSavesAndShowsMenu() {
        open(2);
        // The first ask opens a confirm dialog; its close button dismisses it and keeps the panel
        // open.
        tap(game, p.backToTitleRect, 1);
        assertTrue(p.titleDialogOpen);
        tap(game, p.closeRect, 1);
        assertFalse(p.titleDialogOpen);
        assertTrue(GameState.panelVisible);
        tap(game, p.backToTitleRect, 1);
        // Clears the save before Yes, so the position read next can only come from the save that
        // Yes writes and not from cont's seed.
        GameDriver.prefs().edit().clear().commit();
        tap(game, p.titleYesRect, 1);
        assertEquals(2, saved("position"));
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled && !GameState.inGame, 10000));
        assertFalse(GameState.panelVisible);
    }

    @Test
    public void hintWithoutAdShowsFramesForCurrentStep() {
        open(1);
        tap(game, p.hintRect, 1);
        assertTrue(p.hintDialogOpen);
        // The show button gives the hint without an ad, and hintNumber is then set to a non-zero
        // step.
        tap(game, p.showHintRect, 1);
        assertTrue(game.waitFor(() -> GameBoardScreen.hintShown, 2000));
        assertNotEquals(0, GameBoardScreen.hintNumber);
        assertNotNull(Assets.frameA);
        Bitmap a = Assets.frameA;
        // The point is three frame widths right of design x 216 and three frame heights below
        // design y 786, all scaled. It must show the frame's centre colour; with scale 1 and a
        // 20×20 frame, x is 276.
        int x = (int) (216 * p.scale + a.getWidth() * 3 * p.scale);
        int y = (int) (p.baselineY - (p.designBaseline - 786) * p.scale + a.getHeight() * 3 * p.scale);
        assertEquals(a.getPixel(a.getWidth() / 2, a.getHeight() / 2), pixel(x, y));
        // step 1's red ring, centre (330, 1212), radius 90
        assertEquals(0xFFFF0000, pixel((int) (420 * p.scale), (int) (p.baselineY - (p.designBaseline - 1212) * p.scale)));
        tap(game, p.hintCloseRect, 1);
        assertFalse(p.hintDialogOpen);
        tap(game, p.backRect, 1);
        assertFalse(GameState.panelVisible);
    }

    @Test
    public void howToPlayTurnsTwoAnimatedPagesAndCloses() {
        open(1);
        tap(game, p.howToPlayRect, 1);
        assertTrue(GameBoardScreen.howToPlayOpen);
        // The first page's image is drawn from screen x 0 with its top at design y 470, so its
        // pixel (5, 5) shows 5 pixels in from there.
        assertEquals(Assets.image342.getPixel(5, 5), pixel(5, (int) (p.baselineY - (p.designBaseline - 470) * p.scale) + 5));
        int x = p.posX;
        // A falling posX shows the page sliding left. The next page sets variant 1 and its step
        // then advances; previous returns to variant 0.
        assertTrue(game.waitFor(() -> p.posX < x, 3000));
        tap(game, p.nextPageRect, 1);
        assertEquals(1, p.variant);
        assertTrue(game.waitFor(() -> p.step > 0, 3000));
        tap(game, p.prevPageRect, 1);
        assertEquals(0, p.variant);
        tap(game, p.howToCloseRect, 1);
        assertFalse(GameBoardScreen.howToPlayOpen);
        assertTrue(GameState.panelVisible);
    }

    @Test
    public void soundButtonMutesAndUnmutes() {
        // Gives every media source a duration so the music player starts under the shadow and its
        // volume can be read.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        open(1);
        // The first toggle mutes, setting soundMode 1, volume 0 and the music player's left volume
        // 0.
        tap(game, p.soundToggleRect, 1);
        assertEquals(1, GameState.soundMode);
        assertEquals(0f, GameState.volume, 0f);
        assertEquals(0f, shadowOf(SoundPlayer.musicPlayer).getLeftVolume(), 0f);
        Bitmap m = Assets.piece551X210Y768;
        // The mute marker is drawn at design (598, 1526). Its centre colour must show while muted
        // and be gone after the second toggle.
        int mx = (int) (598 * p.scale) + m.getWidth() / 2, my = (int) (p.baselineY - (p.designBaseline - 1526) * p.scale) + m.getHeight() / 2;
        assertEquals(m.getPixel(m.getWidth() / 2, m.getHeight() / 2), pixel(mx, my));
        tap(game, p.soundToggleRect, 1);
        assertNotEquals(m.getPixel(m.getWidth() / 2, m.getHeight() / 2), pixel(mx, my));
        assertEquals(0, GameState.soundMode);
        assertEquals(1f, GameState.volume, 0f);
        assertEquals(1f, shadowOf(SoundPlayer.musicPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void specialItemCloseUpThenDollCutScene() {
        ToolPanel s = (ToolPanel) cont(game, 6);
        // Slot two, then the item-33 area, picks item 33 up and holds it with the close-up open,
        // showing icon319 10 pixels in from the close-up's corner.
        tap(game, s.slotRect2, 1);
        tap(game, s.item33Area, 1);
        assertEquals(33, GameState.heldItem);
        assertTrue(GameState.locked);
        Bitmap b = Assets.icon319;
        assertEquals(b.getPixel(10, 10), pixel(BoardRenderer.closeUpLeft + 10, BoardRenderer.closeUpTop + 10));
        ShadowSoundPool pool = shadowOf(SoundPlayer.soundPool);
        // Clears the record of played sounds so the later check counts only sounds from the
        // cut-scene.
        pool.clearPlayed();
        // A tap at (540, 1000) closes the close-up, saves item 33 and opens the panel, where the
        // cut-scene runs.
        game.tap(540, 1000);
        assertFalse(GameState.locked);
        assertTrue(GameState.panelVisible);
        assertEquals(1, saved("item33"));
        assertTrue(game.waitFor(() -> p().animPhase == 2, 4000));
        // At animPhase 2 the sampled point is pure white.
        assertEquals(0xFFFFFFFF, pixel(30, 700));
        assertTrue(game.waitFor(() -> GameBoardScreen.animMode == 5 && game.activity.gameView.world.started, 5000));
        // The sound with that resource id must play once animMode is 5 and the world has started.
        assertTrue(game.waitFor(() -> pool.wasResourcePlayed(2131558437), 1000));
        // The cut-scene ends with nothing held and the screen no longer dark.
        assertTrue(game.waitFor(() -> GameState.heldItem == 0 && !GameState.darkScreen, 5000));
        tap(game, p().backRect, 1);
        assertFalse(GameState.panelVisible);
    }

    /**
     * Reads the current panel from the view on each call.
     */
    GameBoardScreen p() {
        return game.activity.gameView.panel;
    }
}
