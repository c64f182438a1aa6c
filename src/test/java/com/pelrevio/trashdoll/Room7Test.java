/*
 * Room 7 is exercised through GameDriver under Robolectric. Each test continues a save seeded with
 * the listed items or puzzle flags, moves between sub-screens with go, and taps the scene's hit
 * rectangles. It then checks the shared static GameState and values read back with saved.
 * GameState is static, so each test asserts only the fields its own taps change. The number passed
 * to go matches the sub-screen a tap leads to, as toScene3Button with 3 shows.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AppContext.GameState;
import android.graphics.Rect;
import app.bitmap.BoardRenderer;
import app.bitmap.LevelScene;
import app.bitmap.PuzzleScreen2;
import app.bitmap.StageScreen;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room 7 (StageScreen): device, repair, scene-3 trade, keypad, slots, shop, moves and exits, reached by Continue. */
@RunWith(RobolectricTestRunner.class)
public class Room7Test {
    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own GameDriver
     * rule.
     */
    @Rule
    public GameDriver game = new GameDriver();

    /**
     * Set from what cont or the active scene returns, so the hit rectangles read later belong to
     * the scene on screen.
     */
    StageScreen s;

    /**
     * After every test, GameDriver.drawing is run on that test's driver.
     */
    @After
    public void stillDrawing() {
        GameDriver.drawing(game);
    }

    @Test
    public void deviceStartsPausesWithItem34AndStops() {
        // The name-value pairs after the room number seed the save that Continue restores, here
        // item34 at 1.
        s = (StageScreen) cont(game, 7, "item34", 1);
        game.go(s.shopButton, 5);
        tap(game, s.deviceButton, 1);
        assertTrue(GameState.deviceRunning);
        // Tapping slot ten and then the running device uses item34 on it, which moves its unlock
        // entry from 1 to 2.
        tap(game, BoardRenderer.slotTenBounds, 1);
        tap(game, s.deviceButton, 1);
        assertEquals(2, GameState.unlocks[34]);
        settle(game);
        // After settling, the screen is back in mode 0 and the device is still running, so only
        // the third device tap stops it.
        assertEquals(0, s.mode);
        assertTrue(GameState.deviceRunning);
        tap(game, s.deviceButton, 1);
        assertTrue(!GameState.deviceRunning);
    }

    @Test
    public void repairWith22Then31AndTake32() {
        s = (StageScreen) cont(game, 7, "item22", 1, "item31", 1);
        game.go(s.upgradeButton, 4);
        tap(game, s.item32Button, 1);
        // Before any repair, tapping item 32 leaves its entry at 0.
        assertEquals(0, GameState.unlocks[32]);
        // Slot four holds item22 and slot six holds item31, in seeding order, and each must be
        // used on the repair spot in turn.
        tap(game, BoardRenderer.slotFourBounds, 1);
        tap(game, s.repairButton, 1);
        assertEquals(2, GameState.unlocks[22]);
        tap(game, BoardRenderer.slotSixBounds, 1);
        tap(game, s.repairButton, 1);
        assertEquals(2, GameState.unlocks[31]);
        settle(game);
        // Only after both repairs and a settle does the tap take item 32, setting it to 1 both in
        // memory and in the save.
        tap(game, s.item32Button, 1);
        assertEquals(1, GameState.unlocks[32]);
        assertEquals(1, saved("item32"));
    }

    @Test
    public void item39AtScene3GivesItem21() {
        // item36 is seeded at 2 here, so that slot is taken by item39.
        s = (StageScreen) cont(game, 7, "item39", 1, "item36", 2);
        game.go(s.toScene3Button, 3);
        tap(game, BoardRenderer.slotFourBounds, 1);
        assertEquals(39, GameState.heldItem);
        tap(game, s.confirmButton, 1);
        // While the trade plays out, slot four is disabled. After the settle it is enabled again,
        // with item21 held.
        assertTrue(!BoardRenderer.slotFourEnabled);
        settle(game);
        assertEquals(2, GameState.unlocks[39]);
        assertEquals(1, GameState.unlocks[21]);
        assertEquals(21, GameState.heldItem);
        assertTrue(GameState.locked && BoardRenderer.slotFourEnabled);
    }

    @Test
    public void keypad101215WithItem36Used() {
        s = (StageScreen) cont(game, 7, "item36", 1);
        game.go(s.toScene3Button, 3);
        tap(game, BoardRenderer.slotOneBounds, 1);
        tap(game, s.confirmButton, 1);
        assertEquals(2, GameState.unlocks[36]);
        game.go(s.panelRectC, 1);
        game.go(s.helpButton, 6);
        game.go(s.nextButton, 7);
        // The counters take 10, 12 and 14 taps. The grid entry stays 0 until a fifteenth tap on
        // counter three makes 10-12-15.
        tap(game, s.counterOneButton, 10);
        tap(game, s.counterTwoButton, 12);
        tap(game, s.counterThreeButton, 14);
        assertEquals(0, GameState.grid[7][3]);
        tap(game, s.counterThreeButton, 1);
        // Solving writes the gimmick flag and marks item36 as used (2) in the save.
        assertEquals(1, saved("gimmick7_3"));
        assertEquals(2, saved("item36"));
        settle(game);
    }

    @Test
    public void slots134234() {
        s = (StageScreen) cont(game, 7);
        game.go(s.panelRectR, 2);
        // With no gimmick7_1 flag, the minigame button leads to sub-screen 2. The purchase test,
        // which seeds that flag, reaches 14.
        tap(game, s.minigameButton, 1);
        assertEquals(2, GameState.currentSub);
        game.go(s.toScene10Button, 10);
        game.go(s.continueButton, 11);
        // Index 0 is left null so that slots[n] is looked up by slot number 1 to 4.
        Rect[] slots = {null, s.slotOneButton, s.slotTwoButton, s.slotThreeButton, s.slotFourButton};
        // Five taps (1, 3, 4, 2, 3) leave the puzzle unsolved. The sixth, on slot 4, completes
        // 1-3-4-2-3-4.
        for (int n : new int[] {1, 3, 4, 2, 3}) {
            tap(game, slots[n], 1);
        }
        assertEquals(0, GameState.grid[7][1]);
        tap(game, slots[4], 1);
        assertEquals(1, saved("gimmick7_1"));
        settle(game);
        // Settling clears the selection back to 0.
        assertEquals(0, s.selectedSlot);
    }

    @Test
    public void purchaseThenClaimItem39() {
        s = (StageScreen) cont(game, 7, "gimmick7_1", 1);
        game.go(s.panelRectR, 2);
        game.go(s.minigameButton, 14);
        // The first claim only sets grid[7][2] to 1. The item comes on the second claim.
        tap(game, s.claimButton, 1);
        assertEquals(1, GameState.grid[7][2]);
        assertEquals(0, GameState.unlocks[39]);
        tap(game, s.claimButton, 1);
        assertEquals(1, GameState.unlocks[39]);
        assertEquals(1, saved("item39"));
        assertEquals(1, saved("gimmick7_2"));
    }

    @Test
    public void scenesAndExitsToRooms1And8() {
        // The seeded flags for rooms 7 and 1 open the scenes and exits this test walks.
        s = (StageScreen) cont(game, 7, "gimmick7_3", 1, "gimmick1_1", 1, "gimmick1_3", 1);
        game.go(s.panelRectR, 2);
        game.go(s.toScene8Button, 8);
        // The first tap on the unlock button sets grid[7][0]; the next go through the same button
        // reaches sub-screen 8.
        tap(game, s.unlockButton, 1);
        assertEquals(1, GameState.grid[7][0]);
        game.go(s.unlockButton, 9);
        // Each panelRectC tap steps back one screen, from 9 to 8 and then to 2.
        game.go(s.panelRectC, 8);
        game.go(s.panelRectC, 2);
        game.go(s.bonusButton, 12);
        game.go(s.panelRectC, 2);
        game.go(s.extraButton, 13);
        game.go(s.panelRectC, 2);
        // The back button on sub-screen 2 leaves room 7; enter is given the scene class, room and
        // sub-screen it should arrive at.
        tap(game, s.backButton, 1);
        game.enter(LevelScene.class, 1, 1);
        // The scene is read again because the exit replaced the one held in s.
        LevelScene l = (LevelScene) game.activity.gameView.scene;
        tap(game, l.rewardHitRect, 1);
        tap(game, l.ledgerHitRect, 1);
        game.enter(StageScreen.class, 7, 1);
        s = (StageScreen) game.activity.gameView.scene;
        game.go(s.helpButton, 6);
        // The room 8 exit is taken from sub-screen 6, reached by the help button.
        tap(game, s.toRoom8Button, 1);
        game.enter(PuzzleScreen2.class, 8, 1);
    }
}
