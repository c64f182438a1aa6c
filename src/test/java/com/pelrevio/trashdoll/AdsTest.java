/*
 * Drives the game through GameDriver and calls a few classes directly to check four things: the
 * banner layer shows in a room and hides back on the title; the panel's hint is revealed at once
 * when no interstitial is loaded; ActionClickListener acts on its case number; and
 * ContextProvider.g() builds a fresh Session each call.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import AppContext.GameState;
import ads.ActivityRef;
import app.bitmap.ActionClickListener;
import app.bitmap.BoardRenderer;
import app.bitmap.GameBoardScreen;
import app.config.Settings;
import app.provider.ContextProvider;
import app.provider.Session;
import com.google.android.gms.internal.ads.Wf;
import com.google.android.gms.internal.ads.dg;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner layer, the hint with no ad, ActionClickListener's SDK cases, ContextProvider. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public GameDriver game = new GameDriver();

    /**
     * Continues a save in room 1, taps BoardRenderer.startBounds to open the in-game panel and
     * returns it once the panel is up and touch is back on.
     */
    private GameBoardScreen openPanel() {
        cont(game, 1);
        tap(game, BoardRenderer.startBounds, 1);
        assertTrue(game.waitFor(() -> GameState.panelVisible && GameState.touchEnabled, 5000));
        return game.activity.gameView.panel;
    }

    /**
     * Per UiTask, code 6 makes the banner visible when play starts, and code 4 hides it when the
     * panel leads back to the title; the wait ends only on the title menu in state 1 with touch
     * on.
     */
    @Test
    public void bannerShowsInGameAndHidesOnTheTitle() {
        GameBoardScreen panel = openPanel();
        assertEquals(View.VISIBLE, game.activity.bannerLayer.getVisibility());
        tap(game, panel.backToTitleRect, 1);
        tap(game, panel.titleYesRect, 1);
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled
                && game.activity.gameView.menu.screenState == 1, 10000));
        assertEquals(View.INVISIBLE, game.activity.bannerLayer.getVisibility());
    }

    /**
     * interstitialAd is still null here, so UiTask code 5 skips the show-and-reload branch and
     * sets hintShown straight away.
     */
    @Test
    public void hintIsRevealedAtOnceWithNoAd() {
        GameBoardScreen panel = openPanel();
        tap(game, panel.hintRect, 1);
        tap(game, panel.showHintRect, 1);
        assertTrue(GameBoardScreen.hintShown);
        assertNull(game.activity.interstitialAd);
    }

    /**
     * Case 1 stores the index it is given, 2 here, into the AtomicInteger, which starts at -1.
     */
    @Test
    public void case1SetsTheChosenIndex() {
        AtomicInteger chosen = new AtomicInteger(-1);
        new ActionClickListener(chosen, 1).onClick(null, 2);
        assertEquals(2, chosen.get());
    }

    /**
     * Case 2 runs its callback exactly once.
     */
    @Test
    public void case2Confirms() {
        AtomicInteger calls = new AtomicInteger();
        new ActionClickListener((ads.Callback) calls::incrementAndGet, 2).onClick(null, 0);
        assertEquals(1, calls.get());
    }

    /**
     * Case 3, not 1 or 2, starts an ACTION_VIEW intent on the activity, read back from
     * Robolectric's record of started activities.
     */
    @Test
    public void otherCasesOpenTheHelpAddress() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new ActionClickListener(new ActivityRef(activity), 3).onClick(null, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://support.google.com/"));
    }

    /**
     * Replacing the settings between the two g() calls shows that the second Session takes the new
     * value, so g() reads its inputs on each call and keeps no Session.
     */
    @Test
    public void contextProviderBuildsANewSessionFromTheSuppliersEachCall() {
        Wf context = new Wf(RuntimeEnvironment.getApplication());
        dg settings = new dg(new Settings());
        ContextProvider provider = new ContextProvider(context, settings);
        Session first = (Session) provider.g();
        assertSame(RuntimeEnvironment.getApplication(), first.context);
        assertSame(settings.settings, first.settings);
        settings.settings = new Settings();
        Session second = (Session) provider.g();
        assertNotSame(first, second);
        assertSame(settings.settings, second.settings);
    }
}
