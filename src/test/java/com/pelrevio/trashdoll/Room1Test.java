/*
 * Robolectric tests of room 1 (LevelScene), played from Continue: each test seeds save entries,
 * walks to a puzzle and solves it or uses an item on it. GameDriver.go taps a rect, and its number
 * is the sub-screen the tap leads to. take's number is the item picked up, and enter names the
 * scene class, room and sub-screen to reach. A puzzle's state sits in GameState.grid[room][k] and
 * is saved under gimmick{room}_{k}, so grid[1][4] pairs with gimmick1_4.
 */
package com.pelrevio.trashdoll;

import static com.pelrevio.trashdoll.GameDriver.cont;
import static com.pelrevio.trashdoll.GameDriver.saved;
import static com.pelrevio.trashdoll.GameDriver.settle;
import static com.pelrevio.trashdoll.GameDriver.shows;
import static com.pelrevio.trashdoll.GameDriver.tap;
import static org.junit.Assert.assertEquals;

import AppContext.GameState;
import app.bitmap.Assets;
import app.bitmap.BoardRenderer;
import app.bitmap.LevelScene;
import app.bitmap.MapScene;
import app.bitmap.StageScene;
import app.bitmap.StageScreen;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Room 1 (LevelScene): its six puzzles, its pick-ups and uses, and its exits,
 * reached by Continue. Native graphics, so that the rooms' matrix draws reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Room1Test {
    @Rule
    public GameDriver game = new GameDriver();

    LevelScene s;

    @Test
    public void reels5443() {
        s = (LevelScene) cont(game, 1);
        game.go(s.cardHitRect, 9);
        game.go(s.bonusHitRect, 10);
        // The fourth reel needs three taps: after two, grid[1][4] is still 0, and the third solves
        // the set 5, 4, 4, 3.
        tap(game, s.reelOneRect, 5);
        tap(game, s.reelTwoRect, 4);
        tap(game, s.reelThreeRect, 4);
        tap(game, s.reelFourRect, 2);
        assertEquals(0, GameState.grid[1][4]);
        tap(game, s.reelFourRect, 1);
        assertEquals(1, saved("gimmick1_4"));
        settle(game);
        // Solving moves the view to sub-screen 9, unlocks the bonus and shows image403.
        assertEquals(9, GameState.currentSub);
        assertEquals(1, s.bonusUnlocked);
        shows(game, Assets.image403);
    }

    @Test
    public void hatchDoorGate() {
        s = (LevelScene) cont(game, 1, "item6", 1);
        game.go(s.panelRectL, 4);
        game.go(s.panelRectL, 3);
        game.go(s.noteHitRect, 15);
        tap(game, s.doorHitRect, 1);
        // The door stays shut until item 6, selected from slot seven, is used on the hatch and
        // goes to state 2.
        assertEquals(0, GameState.grid[1][2]);
        tap(game, BoardRenderer.slotSevenBounds, 1);
        tap(game, s.hatchHitRect, 1);
        assertEquals(2, GameState.unlocks[6]);
        tap(game, s.doorHitRect, 1);
        assertEquals(1, GameState.grid[1][2]);
        // With the door open, the gate takes gimmick1_2 to 2.
        tap(game, s.gateHitRect, 1);
        assertEquals(2, saved("gimmick1_2"));
        settle(game);
    }

    @Test
    public void stashWithItem3() {
        s = (LevelScene) cont(game, 1, "item3", 1);
        game.go(s.panelRectL, 4);
        game.go(s.ticketHitRect, 16);
        tap(game, BoardRenderer.slotTwoBounds, 1);
        // Item 3 from slot two, used on the shelf, goes to state 2, after which the stash solves.
        tap(game, s.shelfHitRect, 1);
        assertEquals(2, GameState.unlocks[3]);
        tap(game, s.stashHitRect, 1);
        assertEquals(1, saved("gimmick1_0"));
        settle(game);
    }

    @Test
    public void deckAfterItem21() {
        s = (LevelScene) cont(game, 1, "item21", 1);
        game.go(s.panelRectR, 2);
        game.go(s.levelHitRect, 12);
        tap(game, s.deckHitRect, 1);
        // The deck does nothing until item 21 from slot four is used on the panel.
        assertEquals(0, GameState.grid[1][6]);
        tap(game, BoardRenderer.slotFourBounds, 1);
        tap(game, s.panelHitRect, 1);
        tap(game, s.deckHitRect, 1);
        assertEquals(1, saved("gimmick1_6"));
        settle(game);
    }

    @Test
    public void machineTakesItem18Twice() {
        s = (LevelScene) cont(game, 1, "item18", 1, "gimmick8_1", 1);
        game.go(s.panelRectL, 4);
        game.go(s.tokenHitRect, 17);
        tap(game, BoardRenderer.slotTwoBounds, 1);
        // The first use on the machine sets and saves its state 1.
        tap(game, s.lowerHitRect, 1);
        assertEquals(1, saved("gimmick1_5"));
        settle(game);
        // The second use needs item 5, which the machine gives in state 1.
        tap(game, s.lowerHitRect, 1);
        // A further tap leaves the machine in state 1 and makes item 5 available to take.
        assertEquals(1, GameState.grid[1][5]);
        game.take(s.tradeHitRect, 5);
        tap(game, BoardRenderer.slotTwoBounds, 1);
        tap(game, s.lowerHitRect, 1);
        // The second use moves the machine to 2 and item 18 to 2 in the save, after which map item
        // 7 can be taken.
        assertEquals(2, saved("gimmick1_5"));
        assertEquals(2, saved("item18"));
        settle(game);
        game.take(s.mapHitRect, 7);
    }

    @Test
    public void ledgerOpensOnceRoom3IsDone() {
        s = (LevelScene) cont(game, 1);
        tap(game, s.rewardHitRect, 1);
        // While grid[1][1] is 0 the reward tap stays on sub-screen 1. Setting it in memory alone
        // is enough to reach sub-screen 19.
        assertEquals(1, GameState.currentSub);
        GameState.grid[1][1] = 1;
        game.go(s.rewardHitRect, 19);
        tap(game, s.ledgerHitRect, 1);
        assertEquals(1, GameState.grid[1][3]);
        // The ledger is not saved.
        assertEquals(-1, saved("gimmick1_3"));
    }

    @Test
    public void pickUpsAndItem4() {
        // Seeds three solved puzzles and items 19, 37 and 4. The route then takes items 1, 8, 22,
        // 14 and 20, checking 20 in the save.
        s = (LevelScene) cont(game, 1, "gimmick1_4", 1, "gimmick1_6", 1, "gimmick1_2", 2,
                "item19", 1, "item37", 1, "item4", 1);
        game.go(s.toStage5HitRect, 5);
        game.take(s.spinHitRect, 1);
        game.go(s.panelRectC, 1);
        game.go(s.cardHitRect, 9);
        game.take(s.sealHitRect, 8);
        game.go(s.panelRectC, 1);
        game.go(s.panelRectR, 2);
        game.go(s.levelHitRect, 12);
        game.take(s.panelHitRect, 22);
        game.go(s.panelRectC, 2);
        game.go(s.panelRectR, 3);
        game.go(s.flagHitRect, 13);
        game.take(s.pumpHitRect, 14);
        game.go(s.panelRectC, 3);
        game.go(s.helpHitRect, 14);
        game.go(s.boardHitRect, 20);
        game.take(s.chestHitRect, 20);
        assertEquals(1, saved("item20"));
        // panelRectC backs out from sub-screen 20 to 14, then to 3.
        game.go(s.panelRectC, 14);
        game.go(s.panelRectC, 3);
        game.go(s.panelRectR, 4);
        game.go(s.toStage6HitRect, 6);
        game.go(s.catalogHitRect, 21);
        tap(game, BoardRenderer.slotTwoBounds, 1);
        tap(game, s.vaultHitRect, 1);
        assertEquals(2, GameState.unlocks[4]);
        settle(game);
        // Using item 4 from slot two on the vault sets it to 2 and leaves the view on sub-screen
        // 6.
        assertEquals(6, GameState.currentSub);
    }

    @Test
    public void exitsToRooms4And3And7() {
        // Seeds puzzles 0, 1 and 3 as solved. The test then leaves by the drawer to room 4, by the
        // room-3 link to sub-screen 5 and by the ledger to room 7. Each return to room 1 is
        // checked by the image its sub-screen shows.
        s = (LevelScene) cont(game, 1, "gimmick1_0", 1, "gimmick1_1", 1, "gimmick1_3", 1);
        game.go(s.panelRectR, 2);
        tap(game, s.drawerHitRect, 1);
        game.enter(StageScene.class, 4, 1);
        tap(game, ((StageScene) game.activity.gameView.scene).panelRectC, 1);
        game.enter(LevelScene.class, 1, 2);
        shows(game, Assets.image367);
        // Fetches the room-1 scene from the view again, since gameView.scene held another scene
        // class in between.
        s = (LevelScene) game.activity.gameView.scene;
        game.go(s.panelRectL, 1);
        game.go(s.toStage7HitRect, 7);
        tap(game, s.room3Screen5HitRect, 1);
        game.enter(MapScene.class, 3, 5);
        tap(game, ((MapScene) game.activity.gameView.scene).panelRectC, 1);
        game.enter(LevelScene.class, 1, 1);
        shows(game, Assets.image364);
        s = (LevelScene) game.activity.gameView.scene;
        game.go(s.rewardHitRect, 19);
        // With gimmick1_3 already 1, the ledger tap leaves for room 7's StageScreen.
        tap(game, s.ledgerHitRect, 1);
        game.enter(StageScreen.class, 7, 1);
    }
}
