/*
 * Runs a hub of twelve sub-screens as one widget. handleTouch turns touches into screen changes
 * and progress flags, update steps timed sequences, and draw paints the screen that
 * GameState.currentSub selects. All three methods switch on currentSub and share state through
 * GameState (grid and unlocks flags, pressedId, touching, heldItem) and through this widget's mode
 * and dial indices. A flag that handleTouch sets, such as grid[3][0] or grid[1][7], is read back
 * by draw to pick backgrounds and overlays, and by handleTouch to turn areas on or off. update
 * advances mode only when throttle(800) passes, and it ends each sequence by calling activate().
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import android.graphics.Rect;

import sound.SoundPlayer;
import storage.SaveManager;
import app.layout.Layout;

/**
 * Hub of twelve sub-screens, selected by GameState.currentSub, that this one widget hit-tests and
 * draws. Layout numbers are in a fixed design space: x values are multiplied by designScale, and
 * y values go through Layout.toScreenY with designBaseline and baselineY.
 */
public final class MapScene extends Widget {
    // Each area stores x/y in left/top and width/height in right/bottom.
    public final Rect menuButtonArea;
    /**
     * Screen 1's area with id 2; a release there opens screen 2.
     */
    public final Rect playButtonArea;
    /**
     * Screen 2's one-shot area with id 9, live only while grid[3][0] is 0.
     */
    public final Rect switchArea;
    /**
     * Screen 1's area with id 3; a release there opens screen 3.
     */
    public final Rect settingsArea;
    /**
     * Screen 3's area with id 4; it leads to the dial screen 4 while grid[3][1] is 0.
     */
    public final Rect toScreen4Area;
    /**
     * Screen 5's area with id 5; a release there opens screen 6.
     */
    public final Rect shopArea;
    /**
     * Screen 5's area with id 6; it opens screen 7, but only once grid[1][1] is 1.
     */
    public final Rect profileArea;
    /**
     * Screen 5's area with id 7; a release there plays sound 2 and returns to screen 1.
     */
    public final Rect backArea;
    /**
     * Screen 6's area with id 8, where held item 5 is used or the retry sequence starts.
     */
    public final Rect useItem5Area;
    /**
     * Screen 1's area with id 10; a release there opens screen 8.
     */
    public final Rect helpArea;
    /**
     * Screen 1's area with id 11; a release there opens screen 9.
     */
    public final Rect quitArea;
    /**
     * Screen 9's area with id 12; it opens screen 10 while unlocks[23] is 1.
     */
    public final Rect rewardArea;
    /**
     * The four slot areas of screen 4 have ids 13 to 16, and each one steps one dial index.
     */
    public final Rect slotOneArea;
    public final Rect slotTwoArea;
    public final Rect slotThreeArea;
    public final Rect slotFourArea;
    /**
     * Screen 3's area with id 17, live only while grid[3][1] is 1 and unlocks[4] is 0.
     */
    public final Rect item4Area;
    /**
     * Screen 11's area with id 18; a release there opens screen 12.
     */
    public final Rect nextArea;
    /**
     * Screen 12's area with id 19; its release can grant grid[1][1].
     */
    public final Rect finishArea;
    /**
     * Screen 11's area with id 20, live while grid[8][2] is 1; its release starts the ending
     * sequence.
     */
    public final Rect endingArea;

    /**
     * Dial positions for screen 4. handleTouch keeps each one in 0..3. draw uses them directly as
     * indices into Assets.frames269, so that array needs at least four entries.
     */
    public int firstIndex = 0;
    /**
     * slotTwoArea steps this index, and the unlock check wants it at 1.
     */
    public int secondIndex = 0;
    /**
     * slotThreeArea steps this index, and the unlock check wants it at 3.
     */
    public int thirdIndex = 0;
    /**
     * slotFourArea steps this index, and the unlock check wants it at 0.
     */
    public int fourthIndex = 0;

    /**
     * Every area is computed once here from the designScale, designBaseline and baselineY values
     * at construction time. The int cast truncates: with designScale 0.5, the menu area gets
     * x = (int)103.5 = 103 and width = (int)95.5 = 95. Only the y passes through
     * Layout.toScreenY; width and height are plain scaled sizes because right and bottom hold
     * sizes.
     */
    public MapScene() {
    	// With designScale 1, the menu area spans x from 207 to 398, with a height of 824 from its
    	// converted y. Hit tests add left+right and top+bottom to get the far edges, and both
    	// edges are excluded.
    	menuButtonArea = new Rect((int)(207 * designScale), (int)Layout.toScreenY(designBaseline, 551, designScale, baselineY), (int)(191 * designScale), (int)(824 * designScale));
    	playButtonArea = new Rect((int)(219 * designScale), (int)Layout.toScreenY(designBaseline, 1449, designScale, baselineY), (int)(546 * designScale), (int)(250 * designScale));
    	switchArea = new Rect((int)(267 * designScale), (int)Layout.toScreenY(designBaseline, 760, designScale, baselineY), (int)(725 * designScale), (int)(702 * designScale));
    	settingsArea = new Rect((int)(589 * designScale), (int)Layout.toScreenY(designBaseline, 1026, designScale, baselineY), (int)(266 * designScale), (int)(107 * designScale));
    	toScreen4Area = new Rect((int)(681 * designScale), (int)Layout.toScreenY(designBaseline, 887, designScale, baselineY), (int)(401 * designScale), (int)(349 * designScale));
    	shopArea = new Rect((int)(552 * designScale), (int)Layout.toScreenY(designBaseline, 920, designScale, baselineY), (int)(402 * designScale), (int)(330 * designScale));
    	profileArea = new Rect((int)(962 * designScale), (int)Layout.toScreenY(designBaseline, 848, designScale, baselineY), (int)(157 * designScale), (int)(307 * designScale));
    	backArea = new Rect((int)(301 * designScale), (int)Layout.toScreenY(designBaseline, 577, designScale, baselineY), (int)(218 * designScale), (int)(858 * designScale));
    	useItem5Area = new Rect((int)(103 * designScale), (int)Layout.toScreenY(designBaseline, 952, designScale, baselineY), (int)(172 * designScale), (int)(314 * designScale));
    	helpArea = new Rect((int)(875 * designScale), (int)Layout.toScreenY(designBaseline, 1034, designScale, baselineY), (int)(309 * designScale), (int)(233 * designScale));
    	quitArea = new Rect((int)(586 * designScale), (int)Layout.toScreenY(designBaseline, 848, designScale, baselineY), (int)(348 * designScale), (int)(162 * designScale));
    	rewardArea = new Rect((int)(362 * designScale), (int)Layout.toScreenY(designBaseline, 867, designScale, baselineY), (int)(398 * designScale), (int)(190 * designScale));
    	// The four slots share y 1190 and a 210 by 210 size, at x 109, 371, 632 and 887. draw
    	// places each dial image 17 design units lower and 18 to 20 units to the right, so it sits
    	// inside its slot.
    	slotOneArea = new Rect((int)(109 * designScale), (int)Layout.toScreenY(designBaseline, 1190, designScale, baselineY), (int)(210 * designScale), (int)(210 * designScale));
    	slotTwoArea = new Rect((int)(371 * designScale), (int)Layout.toScreenY(designBaseline, 1190, designScale, baselineY), (int)(210 * designScale), (int)(210 * designScale));
    	slotThreeArea = new Rect((int)(632 * designScale), (int)Layout.toScreenY(designBaseline, 1190, designScale, baselineY), (int)(210 * designScale), (int)(210 * designScale));
    	slotFourArea = new Rect((int)(887 * designScale), (int)Layout.toScreenY(designBaseline, 1190, designScale, baselineY), (int)(210 * designScale), (int)(210 * designScale));
    	item4Area = new Rect((int)(772 * designScale), (int)Layout.toScreenY(designBaseline, 1002, designScale, baselineY), (int)(186 * designScale), (int)(130 * designScale));
    	// nextArea starts at x 6, so on screen 11 it covers the left strip up to design x 377.
    	nextArea = new Rect((int)(6 * designScale), (int)Layout.toScreenY(designBaseline, 1029, designScale, baselineY), (int)(371 * designScale), (int)(430 * designScale));
    	finishArea = new Rect((int)(463 * designScale), (int)Layout.toScreenY(designBaseline, 1138, designScale, baselineY), (int)(280 * designScale), (int)(243 * designScale));
    	endingArea = new Rect((int)(411 * designScale), (int)Layout.toScreenY(designBaseline, 1071, designScale, baselineY), (int)(334 * designScale), (int)(361 * designScale));
    }

    /**
     * Most areas react in two phases. While GameState.touching is true, a touch only records the
     * area's id in GameState.pressedId. The action fires on a later touch with touching false,
     * and only if pressedId still holds that same id, so a press that ends over a different area
     * does nothing. These ids must stay unique per area. Hit tests use strict comparisons, so a
     * touch exactly on an area's edge misses it. Each screen calls hitTest first, so its button
     * wins over any overlapping area.
     */
    @Override
    public final void handleTouch(float touchX, float touchY) {
        // Arrow cases do not fall through, and a currentSub outside 1 to 12 leaves the touch
        // unhandled.
        switch (AppContext.GameState.currentSub) {
            case 1 -> {
                // This branch does not consult touching or pressedId itself.
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 5;
                    // Sound 2 plays after the switch to screen 5, and the return skips every area
                    // test below.
                    SoundPlayer.play(2);
                    return;
                }
                // The menu button exists only while grid[1][7] is 1, and draw shows the overlay
                // sprite under the same condition. Setting pressedId does not return, so the same
                // touch goes on to test the remaining areas.
                if (touchX > this.menuButtonArea.left && touchX < this.menuButtonArea.left + this.menuButtonArea.right && touchY > this.menuButtonArea.top && touchY < this.menuButtonArea.top + this.menuButtonArea.bottom && AppContext.GameState.grid[1][7] == 1) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 1;
                    } else if (AppContext.GameState.pressedId == 1) {
                        // This is the only exit in case 1 that goes through transition instead of
                        // assigning currentSub.
                        AppContext.GameState.transition(6, 1);
                        return;
                    }
                }
                // The menu test above does not return on press, and neither does this one. So for
                // a touch inside several overlapping areas, pressedId ends at the id of the last
                // area tested.
                if (touchX > this.playButtonArea.left && touchX < this.playButtonArea.left + this.playButtonArea.right && touchY > this.playButtonArea.top && touchY < this.playButtonArea.top + this.playButtonArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 2;
                    } else if (AppContext.GameState.pressedId == 2) {
                        AppContext.GameState.currentSub = 2;
                        return;
                    }
                }
                if (touchX > this.settingsArea.left && touchX < this.settingsArea.left + this.settingsArea.right && touchY > this.settingsArea.top && touchY < this.settingsArea.top + this.settingsArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 3;
                    } else if (AppContext.GameState.pressedId == 3) {
                        AppContext.GameState.currentSub = 3;
                        return;
                    }
                }
                if (touchX > this.helpArea.left && touchX < this.helpArea.left + this.helpArea.right && touchY > this.helpArea.top && touchY < this.helpArea.top + this.helpArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 10;
                    } else if (AppContext.GameState.pressedId == 10) {
                        AppContext.GameState.currentSub = 8;
                        return;
                    }
                }
                if (touchX > this.quitArea.left && touchX < this.quitArea.left + this.quitArea.right && touchY > this.quitArea.top && touchY < this.quitArea.top + this.quitArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 11;
                        return;
                    } else if (AppContext.GameState.pressedId == 11) {
                        AppContext.GameState.currentSub = 9;
                        return;
                    }
                }
            }
            // Screen 2 holds only the shared button and the one-shot switch.
            case 2 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                } else if (touchX > this.switchArea.left && touchX < this.switchArea.left + this.switchArea.right && touchY > this.switchArea.top && touchY < this.switchArea.top + this.switchArea.bottom && AppContext.GameState.grid[3][0] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 9;
                        return;
                    } else if (AppContext.GameState.pressedId == 9) {
                        SoundPlayer.play(10);
                        AppContext.GameState.grid[3][0] = 1;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // toScreen4Area needs grid[3][1] == 0 and item4Area needs it to be 1, so at most one
            // of them is live. Solving screen 4 moves the live area from the first to the second.
            case 3 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                } else if (touchX > this.toScreen4Area.left && touchX < this.toScreen4Area.left + this.toScreen4Area.right && touchY > this.toScreen4Area.top && touchY < this.toScreen4Area.top + this.toScreen4Area.bottom && AppContext.GameState.grid[3][1] == 0) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 4;
                    } else if (AppContext.GameState.pressedId == 4) {
                        // Entering screen 4 leaves the dial indices as they were, so the dials
                        // keep their last positions.
                        AppContext.GameState.currentSub = 4;
                        return;
                    }
                } else if (touchX > this.item4Area.left && touchX < this.item4Area.left + this.item4Area.right && touchY > this.item4Area.top && touchY < this.item4Area.top + this.item4Area.bottom && AppContext.GameState.unlocks[4] == 0 && AppContext.GameState.grid[3][1] == 1) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 17;
                        return;
                    } else if (AppContext.GameState.pressedId == 17) {
                        // selectItem(4) runs before hintNumber is tested, so the test sees whatever
                        // state selectItem leaves.
                        Widget.selectItem(4);
                        if (GameBoardScreen.hintNumber == 2) {
                            Widget.resetState();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // The shared button on the dial screen returns to screen 3, not screen 1.
            case 4 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 3;
                    return;
                } else {
                    // The four slot tests are separate ifs with no return. So every touch that
                    // misses the shared button reaches the combination check below, whether it
                    // lands on a slot or not.
                    if (touchX > this.slotOneArea.left && touchX < this.slotOneArea.left + this.slotOneArea.right && touchY > this.slotOneArea.top && touchY < this.slotOneArea.top + this.slotOneArea.bottom) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 13;
                        } else if (AppContext.GameState.pressedId == 13) {
                            SoundPlayer.play(9);
                            // The dial wraps: 3 goes to 0 and any other value goes up by one,
                            // giving 0, 1, 2, 3, 0 again.
                            this.firstIndex = this.firstIndex == 3 ? 0 : this.firstIndex + 1;
                        }
                    }
                    if (touchX > this.slotTwoArea.left && touchX < this.slotTwoArea.left + this.slotTwoArea.right && touchY > this.slotTwoArea.top && touchY < this.slotTwoArea.top + this.slotTwoArea.bottom) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 14;
                        } else if (AppContext.GameState.pressedId == 14) {
                            SoundPlayer.play(9);
                            this.secondIndex = this.secondIndex == 3 ? 0 : this.secondIndex + 1;
                        }
                    }
                    if (touchX > this.slotThreeArea.left && touchX < this.slotThreeArea.left + this.slotThreeArea.right && touchY > this.slotThreeArea.top && touchY < this.slotThreeArea.top + this.slotThreeArea.bottom) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 15;
                        } else if (AppContext.GameState.pressedId == 15) {
                            SoundPlayer.play(9);
                            this.thirdIndex = this.thirdIndex == 3 ? 0 : this.thirdIndex + 1;
                        }
                    }
                    if (touchX > this.slotFourArea.left && touchX < this.slotFourArea.left + this.slotFourArea.right && touchY > this.slotFourArea.top && touchY < this.slotFourArea.top + this.slotFourArea.bottom) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 16;
                        } else if (AppContext.GameState.pressedId == 16) {
                            SoundPlayer.play(9);
                            this.fourthIndex = this.fourthIndex == 3 ? 0 : this.fourthIndex + 1;
                        }
                    }
                    // The combination 2-1-3-0 unlocks this screen.
                    if (!AppContext.GameState.touching && this.firstIndex == 2 && this.secondIndex == 1 && this.thirdIndex == 3 && this.fourthIndex == 0 && this.mode == 0) {
                        // The check runs on the same release that turned the last needed dial, so
                        // the unlock happens on that tap. Setting grid[3][1] also closes screen
                        // 3's entry area. The save call comes after the flag change, and the mode
                        // == 0 test keeps this from firing while a timed sequence is running.
                        this.deactivate();
                        AppContext.GameState.grid[3][1] = 1;
                        SoundPlayer.play(6);
                        SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Screen 5 tests two shared buttons: button 3 leaves through transition(1, 1), and
            // button 1 opens screen 11.
            case 5 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.transition(1, 1);
                    return;
                } else if (this.hitTest(1, touchX, touchY)) {
                    AppContext.GameState.currentSub = 11;
                    return;
                }
                // The back press does not return, so a touch that also lies in the shop or profile
                // area ends with that later id.
                if (touchX > this.backArea.left && touchX < this.backArea.left + this.backArea.right && touchY > this.backArea.top && touchY < this.backArea.top + this.backArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 7;
                    } else if (AppContext.GameState.pressedId == 7) {
                        SoundPlayer.play(2);
                        AppContext.GameState.currentSub = 1;
                        return;
                    }
                }
                // Shop and profile form an else-if pair, so a touch inside both only ever reaches
                // the shop branch.
                if (touchX > this.shopArea.left && touchX < this.shopArea.left + this.shopArea.right && touchY > this.shopArea.top && touchY < this.shopArea.top + this.shopArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 5;
                        return;
                    } else if (AppContext.GameState.pressedId == 5) {
                        AppContext.GameState.currentSub = 6;
                        return;
                    } else {
                        return;
                    }
                } else if (touchX > this.profileArea.left && touchX < this.profileArea.left + this.profileArea.right && touchY > this.profileArea.top && touchY < this.profileArea.top + this.profileArea.bottom && AppContext.GameState.grid[1][1] == 1) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 6;
                        return;
                    } else if (AppContext.GameState.pressedId == 6) {
                        AppContext.GameState.currentSub = 7;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Screen 6 reacts only to the shared button and to useItem5Area.
            case 6 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 5;
                    return;
                } else {
                    // Only a release with pressedId 8 acts; the press returns at once.
                    if (touchX > this.useItem5Area.left && touchX < this.useItem5Area.left + this.useItem5Area.right && touchY > this.useItem5Area.top && touchY < this.useItem5Area.top + this.useItem5Area.bottom) {
                        if (AppContext.GameState.touching) {
                            AppContext.GameState.pressedId = 8;
                            return;
                        } else if (AppContext.GameState.pressedId == 8) {
                            // Stage 5 takes its own path. It restores grid[1][7] to 1, sets
                            // unlocks[5] to 2, and returns before the block below. Without that
                            // return, the block below would see grid[1][7] == 1 and clear it
                            // again at once.
                            if (AppContext.GameState.heldItem == 5) {
                                SoundPlayer.play(11);
                                AppContext.GameState.unlocks[5] = 2;
                                AppContext.GameState.heldItem = 0;
                                AppContext.GameState.grid[1][7] = 1;
                                // resetState runs only when GameBoardScreen.hintNumber is 34,
                                // after the item flags have already changed.
                                if (GameBoardScreen.hintNumber == 34) {
                                    Widget.resetState();
                                }
                                this.deactivate();
                                return;
                            }

                            // Otherwise a retry consumes grid[1][7], sets unlocks[5] to 1 and
                            // starts update()'s second screen-6 sequence at mode 5. The first
                            // sequence's 1..3 window never touches mode 5.
                            if (AppContext.GameState.grid[1][7] == 1) {
                                // After this, update counts mode on later frames: 5, 6, 7 (sound
                                // 5) and then 8 (activate()).
                                AppContext.GameState.touchEnabled = false;
                                SoundPlayer.play(11);
                                AppContext.GameState.unlocks[5] = 1;
                                this.mode = 5;
                                AppContext.GameState.grid[1][7] = 0;
                            }
                        }
                    }
                }
            }
            // Screens 7, 8 and 10 have no areas of their own. Their shared button is the only
            // exit, to screens 5, 1 and 9 in that order.
            case 7 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 5;
                    return;
                }
            }
            case 8 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                }
            }
            // Screen 9 offers the reward area only while unlocks[23] is 1; any other touch off the
            // shared button is ignored.
            case 9 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 1;
                    return;
                } else if (touchX > this.rewardArea.left && touchX < this.rewardArea.left + this.rewardArea.right && touchY > this.rewardArea.top && touchY < this.rewardArea.top + this.rewardArea.bottom && AppContext.GameState.unlocks[23] == 1) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 12;
                        return;
                    } else if (AppContext.GameState.pressedId == 12) {
                        AppContext.GameState.currentSub = 10;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 10 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 9;
                    return;
                }
            }
            // Screen 11 is the only screen that tests button 2, and draw sets visR rather than
            // visC for it.
            case 11 -> {
                if (this.hitTest(2, touchX, touchY)) {
                    AppContext.GameState.currentSub = 5;
                    return;
                } else if (touchX > this.nextArea.left && touchX < this.nextArea.left + this.nextArea.right && touchY > this.nextArea.top && touchY < this.nextArea.top + this.nextArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 18;
                        return;
                    } else if (AppContext.GameState.pressedId == 18) {
                        AppContext.GameState.currentSub = 12;
                        return;
                    } else {
                        return;
                    }
                } else if (touchX > this.endingArea.left && touchX < this.endingArea.left + this.endingArea.right && touchY > this.endingArea.top && touchY < this.endingArea.top + this.endingArea.bottom && AppContext.GameState.grid[8][2] == 1) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 20;
                        return;
                    } else if (AppContext.GameState.pressedId == 20) {
                        // The ending runs in this order: set the ending flag, stop the music,
                        // clear touchEnabled and play sound 36. Then the current scene's bitmaps
                        // and sets 104 and 105 are recycled before asset set 102 is loaded.
                        GameConfig.ending = 1;
                        SoundPlayer.stopMusic();
                        AppContext.GameState.touchEnabled = false;
                        SoundPlayer.play(36);
                        Assets.recycleBitmaps(AppContext.GameState.currentScene);
                        Assets.recycleBitmaps(104);
                        Assets.recycleBitmaps(105);
                        // Fading is switched on with fadeMode 1 before music 2 starts and before
                        // UiTask(2) is queued on the activity's handler, where it runs later.
                        AppContext.GameState.fading = true;
                        AppContext.GameState.fadeMode = 1;
                        AppContext.GameState.activity.gameView.loadAssets(102);
                        SoundPlayer.playMusic(2);
                        AppContext.GameState.activity.handler.post(new androidx.emoji2.text.UiTask(2));
                        // The fade fields restart at 0 with target 255, and shownAt and page
                        // return to 0.
                        GameConfig.fadeValue = 0; GameConfig.fadeTarget = 255; GameConfig.shownAt = 0; GameConfig.page = 0;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // The shared button on screen 12 returns to screen 11.
            case 12 -> {
                if (this.hitTest(3, touchX, touchY)) {
                    AppContext.GameState.currentSub = 11;
                    return;
                } else if (touchX > this.finishArea.left && touchX < this.finishArea.left + this.finishArea.right && touchY > this.finishArea.top && touchY < this.finishArea.top + this.finishArea.bottom) {
                    if (AppContext.GameState.touching) {
                        AppContext.GameState.pressedId = 19;
                        return;
                    } else if (AppContext.GameState.pressedId == 19) {
                        // Sound 12 plays on every matched release, both before and after the
                        // grant.
                        SoundPlayer.play(12);
                        // grid[1][1] is granted only once, and only when grid[5][1] is set;
                        // later taps just play the sound. Saving right after makes the grant
                        // persist.
                        if (AppContext.GameState.grid[5][1] == 1 && AppContext.GameState.grid[1][1] == 0) {
                            AppContext.GameState.grid[1][1] = 1;
                            this.deactivate();
                            SaveManager.save(AppContext.GameState.activity, AppContext.GameState.currentScene);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }

    }

    /**
     * Drives timed sequences through mode, and each step waits until throttle(800) passes.
     * Screen 4: from mode 1 it takes three passing checks to reach 4. Along the way, mode 3 plays
     * sound 20 and mode 4 returns to screen 3 and calls activate(). Once the screen changes, this
     * block stops advancing mode.
     */
    @Override
    public final void update() {
        // The && chain calls throttle(800) only when the screen and mode tests hold, so the
        // throttle is never consulted on other screens or while mode is below 1.
        if (AppContext.GameState.currentSub == 4 && this.mode >= 1 && this.throttle(800)) {
            ++this.mode;
            if (this.mode == 3) {
                SoundPlayer.play(20);
            }

            // From mode 2 on, draw already shows screen 3's background, so the switch to screen 3
            // here keeps the same picture.
            if (this.mode == 4) {
                AppContext.GameState.currentSub = 3;
                this.activate();
                SoundPlayer.play(38);
            }
        }

        // Screen 12 from mode 1 goes to 2, then 3 (sound 13), then 4, when draw adds the large
        // image385 sprite, then 5 (activate() and sound 38). The screen does not change here, so
        // later passes keep counting mode up, and draw shows image364 and the strip without the
        // sprite.
        if (AppContext.GameState.currentSub == 12 && this.mode >= 1 && this.throttle(800)) {
            ++this.mode;
            if (this.mode == 3) {
                SoundPlayer.play(13);
            }

            if (this.mode == 5) {
                this.activate();
                SoundPlayer.play(38);
            }
        }

        // Screen 6 runs two sequences on one mode counter: 1 to 4, and 5 to 8.
        if (AppContext.GameState.currentSub == 6) {
            // From mode 1 the first sequence steps to 2, then 3 (sound 5), then 4 (activate()),
            // and stops at 4 because this window ends at 3.
            if (this.mode >= 1 && this.mode <= 3 && this.throttle(800)) {
                ++this.mode;
                if (this.mode == 3) {
                    SoundPlayer.play(5);
                }

                if (this.mode == 4) {
                    this.activate();
                }
            }

            // Mode 4 lies in neither window, so a finished first sequence never drifts into the
            // second. In this class only the retry in handleTouch sets mode to 5. Because the
            // first block raises mode to 4 at most, at most one block steps per update.
            if (this.mode >= 5 && this.throttle(800)) {
                ++this.mode;
                if (this.mode == 7) {
                    SoundPlayer.play(5);
                }

                if (this.mode == 8) {
                    this.activate();
                }
            }
        }

    }

    /**
     * Each screen sets visL, visR and visC before drawing. Screen 5 also shows the left one, and
     * screen 11 shows the right one instead of the center. Any background whose bitmap is null is
     * skipped.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Scratch variable for cropped images; each crop is a new Bitmap, made on every frame in
        // which it is drawn.
        Bitmap bitmap;
        // Each case sets the visibility flags before painting, so super.draw at the end sees this
        // frame's screen.
        switch (AppContext.GameState.currentSub) {
            case 1 -> {
                this.visL = false;
                visR = false;
                visC = true;
                // Full backgrounds go through panelScaleMatrix, while the crops below are placed
                // at explicit left and top coordinates.
                if (Assets.image431 != null) {
                    canvas.drawBitmap(Assets.image431, this.panelScaleMatrix, paint);
                }

                if (AppContext.GameState.grid[1][7] == 1 && Assets.image439 != null) {
                    // Bitmap.createBitmap crops the 350 by 940 region at image439's origin and
                    // scales it with panelScaleMatrixFrame, with filtering on. It throws
                    // IllegalArgumentException if a crop runs past the source. The crops of
                    // image439 in this method reach x 850 and y 1000, so the image must be at
                    // least that large.
                    bitmap = Bitmap.createBitmap(Assets.image439, 0, 0, 350, 940, this.panelScaleMatrixFrame, true);
                    // Left is 0 at any scale; top is design y 312, converted the same way as the
                    // areas' y.
                    canvas.drawBitmap(bitmap, this.designScale * 0, Layout.toScreenY(this.designBaseline, 312, this.designScale, this.baselineY), paint);
                }
            }
            // Screen 2 shows image432 until the switch is used and image433 after, matching the
            // grid[3][0] gate on switchArea.
            case 2 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (AppContext.GameState.grid[3][0] == 0) {
                    if (Assets.image432 != null) {
                        canvas.drawBitmap(Assets.image432, this.panelScaleMatrix, paint);
                    }
                } else if (Assets.image433 != null) {
                    canvas.drawBitmap(Assets.image433, this.panelScaleMatrix, paint);
                }
            }
            case 3 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image434 != null) {
                    canvas.drawBitmap(Assets.image434, this.panelScaleMatrix, paint);
                }

                // The tile appears only after screen 4's unlock sets grid[3][1]. The upper 500 by
                // 500 tile shows while unlocks[4] is 0, which is also when item4Area accepts
                // touches, and the lower tile shows after.
                if (AppContext.GameState.grid[3][1] == 1) {
                    if (AppContext.GameState.unlocks[4] == 0) {
                        if (Assets.image439 != null) {
                            bitmap = Bitmap.createBitmap(Assets.image439, 350, 0, 500, 500, this.panelScaleMatrixFrame, true);
                            // Draw positions stay float, unlike the truncated touch areas: with
                            // designScale 0.5, x 611 gives a left of 305.5.
                            canvas.drawBitmap(bitmap, this.designScale * 611, Layout.toScreenY(this.designBaseline, 659, this.designScale, this.baselineY), paint);
                        }
                    } else if (Assets.image439 != null) {
                        bitmap = Bitmap.createBitmap(Assets.image439, 350, 500, 500, 500, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, this.designScale * 611, Layout.toScreenY(this.designBaseline, 659, this.designScale, this.baselineY), paint);
                    }
                }
            }
            // Mode 1 or below shows the dials; while update's sequence runs from mode 2, another
            // view is drawn.
            case 4 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (this.mode <= 1) {
                    if (Assets.image436 != null) {
                        canvas.drawBitmap(Assets.image436, this.panelScaleMatrix, paint);
                    }

                    // The index selects the image, so each dial shows frames269[0] to frames269[3]
                    // as it is stepped.
                    bitmap = Assets.frames269[this.firstIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 128 * this.designScale, Layout.toScreenY(this.designBaseline, 1207, this.designScale, this.baselineY), paint);
                    }

                    bitmap = Assets.frames269[this.secondIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 391 * this.designScale, Layout.toScreenY(this.designBaseline, 1207, this.designScale, this.baselineY), paint);
                    }

                    bitmap = Assets.frames269[this.thirdIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 650 * this.designScale, Layout.toScreenY(this.designBaseline, 1207, this.designScale, this.baselineY), paint);
                    }

                    bitmap = Assets.frames269[this.fourthIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 907 * this.designScale, Layout.toScreenY(this.designBaseline, 1207, this.designScale, this.baselineY), paint);
                    }
                } else {
                    // From mode 2 on, screen 3's background image434 is drawn ahead of update's
                    // switch to screen 3 at mode 4.
                    if (Assets.image434 != null) {
                        canvas.drawBitmap(Assets.image434, this.panelScaleMatrix, paint);
                    }

                    // At mode 3 the same upper tile as screen 3's unlocked state appears; this is
                    // the frame in which update plays sound 20.
                    if (this.mode == 3) {
                        if (Assets.image439 != null) {
                            bitmap = Bitmap.createBitmap(Assets.image439, 350, 0, 500, 500, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bitmap, this.designScale * 611, Layout.toScreenY(this.designBaseline, 659, this.designScale, this.baselineY), paint);
                        }
                    }
                }
            }
            // Screen 5 sets visL as well, and it is the one screen whose touch handling also tests
            // hitTest(1).
            case 5 -> {
                this.visL = true;
                visR = false;
                visC = true;
                Bitmap background;
                // The background follows grid[1][1], the same flag that enables profileArea.
                if (AppContext.GameState.grid[1][1] == 0) {
                    background = Assets.image368;
                    if (background != null) {
                        canvas.drawBitmap(background, this.panelScaleMatrix, paint);
                    }
                } else {
                    background = Assets.image369;
                    if (background != null) {
                        canvas.drawBitmap(background, this.panelScaleMatrix, paint);
                    }
                }

                // This tile shows while grid[1][7] is 1, the same flag as screen 1's menu button
                // and overlay. The crops of image385 in this method reach x 1024 and y 1024, so
                // createBitmap's bounds check needs the image to be at least 1024 by 1024.
                if (AppContext.GameState.grid[1][7] == 1 && Assets.image385 != null) {
                    bitmap = Bitmap.createBitmap(Assets.image385, 512, 768, 256, 256, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, this.designScale * 377, Layout.toScreenY(this.designBaseline, 835, this.designScale, this.baselineY), paint);
                }
            }
            case 6 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image435 != null) {
                    canvas.drawBitmap(Assets.image435, this.panelScaleMatrix, paint);
                }

                // The item shows only while grid[1][7] is 1 and mode is at most 1. Mode 5 is
                // excluded below, so right after a retry only screen 6's own background is drawn.
                if (AppContext.GameState.grid[1][7] == 1 && this.mode <= 1) {
                    if (Assets.image385 != null) {
                        bitmap = Bitmap.createBitmap(Assets.image385, 768, 256, 256, 256, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, this.designScale * 23, Layout.toScreenY(this.designBaseline, 763, this.designScale, this.baselineY), paint);
                    }
                } else {
                    // In this branch, mode 4 and mode 8, where the two sequences end, show
                    // image431 with no overlay. Modes 0 and 1 with grid[1][7] at 0 show only
                    // image435.
                    if (this.mode >= 2 && this.mode != 5) {
                        if (Assets.image431 != null) {
                            canvas.drawBitmap(Assets.image431, this.panelScaleMatrix, paint);
                        }

                        // The overlay appears on mode 3 of the first sequence and mode 7 of the
                        // second, one step before each activate().
                        if ((this.mode == 3 || this.mode == 7) && Assets.image439 != null) {
                            bitmap = Bitmap.createBitmap(Assets.image439, 0, 0, 350, 940, this.panelScaleMatrixFrame, true);
                            canvas.drawBitmap(bitmap, this.designScale * 0, Layout.toScreenY(this.designBaseline, 312, this.designScale, this.baselineY), paint);
                        }
                    }

                }
            }
            // Screens 7 to 10 each draw one background and nothing else.
            case 7 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image376 != null) {
                    canvas.drawBitmap(Assets.image376, this.panelScaleMatrix, paint);
                }
            }
            case 8 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image405 != null) {
                    canvas.drawBitmap(Assets.image405, this.panelScaleMatrix, paint);
                }
            }
            case 9 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image437 != null) {
                    canvas.drawBitmap(Assets.image437, this.panelScaleMatrix, paint);
                }
            }
            case 10 -> {
                this.visL = false;
                visR = false;
                visC = true;
                if (Assets.image438 != null) {
                    canvas.drawBitmap(Assets.image438, this.panelScaleMatrix, paint);
                }
            }
            // Screen 11 turns on the right button and hides the center one, in step with
            // handleTouch testing hitTest(2) there.
            case 11 -> {
                this.visL = false;
                visR = true;
                visC = false;
                if (Assets.image370 != null) {
                    canvas.drawBitmap(Assets.image370, this.panelScaleMatrix, paint);
                }

                // The crops of image388 in this method reach x 1086 and y 1536, so createBitmap
                // needs the image to be at least that large.
                if (AppContext.GameState.grid[5][1] == 1 && Assets.image388 != null) {
                    // This small marker and the finish area's unlock both depend on grid[5][1].
                    bitmap = Bitmap.createBitmap(Assets.image388, 1024, 1174, 62, 62, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 136 * this.designScale, Layout.toScreenY(this.designBaseline, 1109, this.designScale, this.baselineY), paint);
                }

                if (AppContext.GameState.grid[8][2] == 1 && Assets.image388 != null) {
                    // This tile marks the endingArea, which is live only while grid[8][2] is
                    // 1.
                    bitmap = Bitmap.createBitmap(Assets.image388, 768, 1280, 256, 256, this.panelScaleMatrixFrame, true);
                    canvas.drawBitmap(bitmap, 415 * this.designScale, Layout.toScreenY(this.designBaseline, 1095, this.designScale, this.baselineY), paint);
                }
            }
            // Like screen 4, screen 12 switches its whole view on mode.
            case 12 -> {
                this.visL = false;
                visR = false;
                visC = true;
                // Mode 1 or below is the idle view; from mode 2 on, update's sequence is shown.
                if (this.mode <= 1) {
                    if (Assets.image374 != null) {
                        canvas.drawBitmap(Assets.image374, this.panelScaleMatrix, paint);
                    }

                    if (AppContext.GameState.grid[5][1] == 1 && Assets.image388 != null) {
                        // This is the same grid[5][1] marker as on screen 11, here as a 150 by 150
                        // tile.
                        bitmap = Bitmap.createBitmap(Assets.image388, 1024, 1024, 150, 150, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, 512 * this.designScale, Layout.toScreenY(this.designBaseline, 695, this.designScale, this.baselineY), paint);
                    }

                    // This is the pressed look for the finish area, drawn while pressedId holds
                    // 19, the id the finish area records on press.
                    if (AppContext.GameState.pressedId == 19 && Assets.image388 != null) {
                        bitmap = Bitmap.createBitmap(Assets.image388, 768, 1024, 256, 256, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, 454 * this.designScale, Layout.toScreenY(this.designBaseline, 1116, this.designScale, this.baselineY), paint);
                    }
                } else {
                    // During the sequence, image364 and a 128 by 512 strip of image385 are drawn
                    // on every frame.
                    if (Assets.image364 != null) {
                        canvas.drawBitmap(Assets.image364, this.panelScaleMatrix, paint);
                    }

                    if (Assets.image385 != null) {
                        bitmap = Bitmap.createBitmap(Assets.image385, 512, 0, 128, 512, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, 444 * this.designScale, Layout.toScreenY(this.designBaseline, 778, this.designScale, this.baselineY), paint);
                    }

                    // The large sprite shows only at mode 4, one step before update's activate()
                    // at mode 5.
                    if (this.mode == 4 && Assets.image385 != null) {
                        bitmap = Bitmap.createBitmap(Assets.image385, 0, 0, 512, 1024, this.panelScaleMatrixFrame, true);
                        canvas.drawBitmap(bitmap, 600 * this.designScale, Layout.toScreenY(this.designBaseline, 312, this.designScale, this.baselineY), paint);
                    }
                }
            }
        }

        // Widget.draw runs last, after the visibility flags are set, so anything it paints lands
        // on top of the screen content.
        super.draw(canvas, paint);
    }
}
