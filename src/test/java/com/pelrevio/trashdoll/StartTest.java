/*
 * The launch, the splash, the title menu and the activity life cycle are checked through
 * GameDriver under Robolectric. Tests tap fixed menu coordinates and check GameState flags,
 * dialogs, queued intents and sound state. shows compares the screen with a bitmap at one centre
 * pixel. Saves go into GameDriver.prefs before launch, so the menu reads them.
 */
package com.pelrevio.trashdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.MapScene;
import sound.SoundPlayer;

/** Start, splash, title menu and its buttons, and the activity's life cycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public GameDriver game = new GameDriver();

    // Button centres on the 1080×1920 screen (MainActivity's menu layout).
    static final int NEW_X = 539, NEW_Y = 1310, CONT_Y = 1495, ICON_Y = 1711, SOUND_X = 976, SOUND_Y = 1402;

    /**
     * Launches the activity and waits up to 20 s until the menu is requested and touch is on,
     * which taps need.
     */
    private void menu() {
        game.launch();
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled, 20000));
    }

    /** True when the screen shows the middle of bitmap b drawn at (left, top). */
    private boolean shows(Bitmap b, int left, int top) {
        // Only the centre pixel is compared, so matching it is enough.
        int x = b.getWidth() / 2, y = b.getHeight() / 2;
        return game.screen.pixel(left + x, top + y) == b.getPixel(x, y);
    }

    /** The prologue is up once its first pages are loaded. */
    private boolean prologue() {
        // Page image 18 is one of the prologue's first pages loaded with the overlay.
        return game.waitFor(() -> GameState.overlayActive && Assets.pageImages[18] != null, 10000);
    }

    private static void save(int room) {
        // commit writes at once, before the launch reads the save. The same values are checked
        // after Continue restores them.
        GameDriver.prefs().edit().putInt("Saved", 1).putInt("position", room)
                .putInt("item5", 1).putInt("gimmick3_2", 1).commit();
    }

    @Test
    public void startShowsSplashThenMenu() {
        game.launch();
        // The wait lasts until the splash reaches mode 2; the short pause after it lets the logo
        // be drawn.
        assertTrue(game.waitFor(() -> GameState.splashRunning && game.activity.gameView.splash.mode == 2, 10000));
        game.waitMs(200);
        assertTrue((game.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The logo shows where the splash layout puts it, the wash lifted.
        assertTrue(shows(Assets.piece626X512Y0, game.activity.gameView.splash.logoX, game.activity.gameView.splash.logoY));
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled, 15000));
        assertFalse(GameState.splashRunning);
        Rect newGame = game.activity.gameView.menu.newGameRect;
        assertTrue(shows(Assets.piece630X0Y400, newGame.left, newGame.top));
    }

    @Test
    public void newGameWithoutSaveStartsThePrologue() {
        menu();
        game.tap(NEW_X, NEW_Y);
        assertNull(GameDriver.dialog());
        assertTrue(prologue());
        assertFalse(GameState.menuRequested);
    }

    @Test
    public void newGameOverASaveAsksInThePhonesLanguage() {
        Locale before = Locale.getDefault();
        // The default locale is set to Turkish and restored in finally, so later tests keep the
        // usual language.
        Locale.setDefault(new Locale("tr"));
        try {
            save(2);
            menu();
            game.tap(NEW_X, NEW_Y);
            AlertDialog dialog = (AlertDialog) GameDriver.dialog();
            assertEquals("Kaydedilen verilerin üzerine yaz ve oyuna başla", shadowOf(dialog).getMessage());
            assertEquals("Tamam", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals("İptal", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            // Cancelling closes the dialog, puts the menu back in state 1 and turns touch on
            // again.
            game.button(false);
            assertNull(GameDriver.dialog());
            assertEquals(1, game.activity.gameView.menu.screenState);
            assertTrue(GameState.touchEnabled);
            // tap returns the driver, so the positive button is pressed on the dialog it opened.
            game.tap(NEW_X, NEW_Y).button(true);
            assertTrue(prologue());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void continueRestoresTheSavedRoom() {
        save(3);
        menu();
        game.tap(NEW_X, CONT_Y);
        assertTrue(game.waitFor(() -> GameState.inGame && GameState.touchEnabled, 15000));
        assertEquals(3, GameState.currentScene);
        assertEquals(5, GameState.currentSub);
        assertTrue(game.activity.gameView.scene instanceof MapScene);
        assertEquals(1, GameState.unlocks[5]);
        assertEquals(1, GameState.grid[3][2]);
        assertNotNull(Assets.icon314);
        assertFalse(GameState.overlayActive);
        assertEquals(View.VISIBLE, game.activity.bannerLayer.getVisibility());
    }

    @Test
    public void continueWithoutSaveStartsThePrologue() {
        menu();
        game.tap(NEW_X, CONT_Y);
        assertTrue(prologue());
        assertFalse(GameState.inGame);
    }

    @Test
    public void linkButtonsStartTheirIntents() {
        menu();
        // These are the x centres of the four link icons in the row at ICON_Y.
        int[] xs = {202, 427, 652, 877};
        String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        String[] links = {"privacy", "details?id=", "details?id=", "apps/dev?id="};
        for (int i = 0; i < 4; i++) {
            game.tap(xs[i], ICON_Y);
            Intent intent = game.nextIntent();
            assertEquals(actions[i], intent.getAction());
            // The second icon shares (ACTION_SEND), so its link is in EXTRA_TEXT. The others carry
            // it as the data URI.
            String target = i == 1 ? intent.getStringExtra(Intent.EXTRA_TEXT) : intent.getDataString();
            assertTrue(target, target.contains(links[i]));
        }
        // Each tap queued exactly one intent.
        assertNull(game.nextIntent());
    }

    @Test
    public void soundButtonSwitchesSoundOffAndOn() {
        menu();
        Rect sound = game.activity.gameView.menu.soundRect;
        game.tap(SOUND_X, SOUND_Y).waitMs(100);
        // The first tap turns sound off (mode 1, volume 0) and swaps the button image; the second
        // turns it back on.
        assertEquals(1, GameState.soundMode);
        assertEquals(0f, GameState.volume, 0f);
        assertTrue(shows(Assets.image275, sound.left, sound.top));
        game.tap(SOUND_X, SOUND_Y).waitMs(100);
        assertEquals(0, GameState.soundMode);
        assertEquals(1f, GameState.volume, 0f);
        assertTrue(shows(Assets.image273, sound.left, sound.top));
        // Off again: the next effect (New game's click) plays silently.
        game.tap(SOUND_X, SOUND_Y).tap(NEW_X, NEW_Y);
        ShadowSoundPool pool = shadowOf(SoundPlayer.soundPool);
        // The click's first recorded playback has left volume 0.
        assertEquals(0f, pool.getResourcePlaybacks(2131558411).get(0).leftVolume, 0f);
    }

    @Test
    public void backIsIgnoredAndTheLifeCycleDrivesSoundAndLoop() throws Exception {
        // Robolectric's MediaPlayer needs media info to prepare; this one gives every source a 60
        // 000 ms length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        menu();
        game.tap(NEW_X, NEW_Y);
        // Back does not finish the activity, and the music keeps playing.
        game.back();
        assertFalse(game.activity.isFinishing());
        assertTrue(SoundPlayer.musicPlayer.isPlaying());
        // Pause stops the music and resume starts it again.
        game.controller.pause();
        assertFalse(SoundPlayer.musicPlayer.isPlaying());
        game.controller.resume();
        assertTrue(SoundPlayer.musicPlayer.isPlaying());
        // The loop thread is taken before destroy, which is expected to end it within a second.
        Thread loop = game.activity.gameView.thread;
        game.controller.pause().stop().destroy();
        game.activity = null;
        loop.join(1000);
        assertFalse(loop.isAlive());
        // Destroy releases both players and the loaded tiles.
        assertNull(SoundPlayer.soundPool);
        assertNull(SoundPlayer.musicPlayer);
        assertNull(Assets.tile633);
    }

    @Test
    public void eachEndingDialogShowsItsOwnPicture() {
        menu();
        // The first dialog is dismissed, so the second is the one whose picture is checked.
        game.activity.showEndDialog(1);
        game.activity.dialog.dismiss();
        game.activity.showEndDialog(2);
        ImageView image = game.activity.dialog.findViewById(R.id.error_image);
        assertEquals(2131165331, shadowOf(((BitmapDrawable) image.getDrawable())).getCreatedFromResId());
    }
}
