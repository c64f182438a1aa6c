package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import android.graphics.Rect;

import audio.SoundPlayer;
import storage.SaveManager;
import ui.Layout;

/**
 * Hub of twelve sub-screens, selected by GameState.screen, that this one widget hit-tests and
 * draws. Layout numbers are in a fixed design space: x values are multiplied by scale, and y
 * values go through Layout.toY with baseY and spacing.
 */
public final class MapScene extends Widget {
    // Each area stores x/y in left/top and width/height in right/bottom.
    public final Rect menuButtonArea;
    public final Rect playButtonArea;
    public final Rect levelOneArea;
    public final Rect settingsArea;
    public final Rect soundArea;
    public final Rect shopArea;
    public final Rect profileArea;
    public final Rect backArea;
    public final Rect retryArea;
    public final Rect helpArea;
    public final Rect quitArea;
    public final Rect rewardArea;
    public final Rect slotOneArea;
    public final Rect slotTwoArea;
    public final Rect slotThreeArea;
    public final Rect slotFourArea;
    public final Rect confirmArea;
    public final Rect nextArea;
    public final Rect finishArea;
    public final Rect confirmNextArea;

    /**
     * Dial positions for screen 4. handleTouch keeps each one in 0..3. draw uses them directly as
     * indices into SceneBitmaps.slotSymbols, so that array needs at least four entries.
     */
    public int firstIndex = 0;
    public int secondIndex = 0;
    public int thirdIndex = 0;
    public int fourthIndex = 0;

    /**
     * Every area is computed once here from the scale, baseY and spacing values at construction
     * time. The int cast truncates: with scale 0.5, the menu area gets x = (int)103.5 = 103 and
     * width = (int)95.5 = 95. Only the y passes through Layout.toY; width and height are plain
     * scaled sizes because right and bottom hold sizes.
     */
    public MapScene() {
    	menuButtonArea = new Rect((int)(207 * scale), (int)Layout.toY(baseY, 551, scale, spacing), (int)(191 * scale), (int)(824 * scale));
    	playButtonArea = new Rect((int)(219 * scale), (int)Layout.toY(baseY, 1449, scale, spacing), (int)(546 * scale), (int)(250 * scale));
    	levelOneArea = new Rect((int)(267 * scale), (int)Layout.toY(baseY, 760, scale, spacing), (int)(725 * scale), (int)(702 * scale));
    	settingsArea = new Rect((int)(589 * scale), (int)Layout.toY(baseY, 1026, scale, spacing), (int)(266 * scale), (int)(107 * scale));
    	soundArea = new Rect((int)(681 * scale), (int)Layout.toY(baseY, 887, scale, spacing), (int)(401 * scale), (int)(349 * scale));
    	shopArea = new Rect((int)(552 * scale), (int)Layout.toY(baseY, 920, scale, spacing), (int)(402 * scale), (int)(330 * scale));
    	profileArea = new Rect((int)(962 * scale), (int)Layout.toY(baseY, 848, scale, spacing), (int)(157 * scale), (int)(307 * scale));
    	backArea = new Rect((int)(301 * scale), (int)Layout.toY(baseY, 577, scale, spacing), (int)(218 * scale), (int)(858 * scale));
    	retryArea = new Rect((int)(103 * scale), (int)Layout.toY(baseY, 952, scale, spacing), (int)(172 * scale), (int)(314 * scale));
    	helpArea = new Rect((int)(875 * scale), (int)Layout.toY(baseY, 1034, scale, spacing), (int)(309 * scale), (int)(233 * scale));
    	quitArea = new Rect((int)(586 * scale), (int)Layout.toY(baseY, 848, scale, spacing), (int)(348 * scale), (int)(162 * scale));
    	rewardArea = new Rect((int)(362 * scale), (int)Layout.toY(baseY, 867, scale, spacing), (int)(398 * scale), (int)(190 * scale));
    	// The four slot squares share y 1190 and size 210, with lefts roughly 260 design pixels
    	// apart. draw places each symbol 17 to 20 pixels inside its square.
    	slotOneArea = new Rect((int)(109 * scale), (int)Layout.toY(baseY, 1190, scale, spacing), (int)(210 * scale), (int)(210 * scale));
    	slotTwoArea = new Rect((int)(371 * scale), (int)Layout.toY(baseY, 1190, scale, spacing), (int)(210 * scale), (int)(210 * scale));
    	slotThreeArea = new Rect((int)(632 * scale), (int)Layout.toY(baseY, 1190, scale, spacing), (int)(210 * scale), (int)(210 * scale));
    	slotFourArea = new Rect((int)(887 * scale), (int)Layout.toY(baseY, 1190, scale, spacing), (int)(210 * scale), (int)(210 * scale));
    	confirmArea = new Rect((int)(772 * scale), (int)Layout.toY(baseY, 1002, scale, spacing), (int)(186 * scale), (int)(130 * scale));
    	nextArea = new Rect((int)(6 * scale), (int)Layout.toY(baseY, 1029, scale, spacing), (int)(371 * scale), (int)(430 * scale));
    	finishArea = new Rect((int)(463 * scale), (int)Layout.toY(baseY, 1138, scale, spacing), (int)(280 * scale), (int)(243 * scale));
    	confirmNextArea = new Rect((int)(411 * scale), (int)Layout.toY(baseY, 1071, scale, spacing), (int)(334 * scale), (int)(361 * scale));
    }

    /**
     * Most areas react in two phases. While GameState.pending is true, a touch only records the
     * area's hover id. The action fires on a later touch with pending false, and only if hover
     * still holds that same id, so a press that ends over a different area does nothing. Hover ids
     * must stay unique per area. Hit tests use strict comparisons, so a touch exactly on an area's
     * edge misses it. Each screen tests hitArea first, so it wins over any overlapping area.
     */
    @Override
    public final void handleTouch(float touchX, float touchY) {
        switch (AppContext.GameState.screen) {
            case 1 -> {
                // This branch does not consult pending or hover itself.
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 5;
                    SoundPlayer.play(2);
                    return;
                }
                // The menu button exists only while flags[1][7] is 1, and draw shows the overlay
                // sprite under the same condition. Setting hover does not return, so the same
                // touch goes on to test the remaining areas.
                if (touchX > this.menuButtonArea.left && touchX < this.menuButtonArea.left + this.menuButtonArea.right && touchY > this.menuButtonArea.top && touchY < this.menuButtonArea.top + this.menuButtonArea.bottom && AppContext.GameState.flags[1][7] == 1) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 1;
                    } else if (AppContext.GameState.hover == 1) {
                        AppContext.GameState.open(6, 1);
                        return;
                    }
                }
                if (touchX > this.playButtonArea.left && touchX < this.playButtonArea.left + this.playButtonArea.right && touchY > this.playButtonArea.top && touchY < this.playButtonArea.top + this.playButtonArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 2;
                    } else if (AppContext.GameState.hover == 2) {
                        AppContext.GameState.screen = 2;
                        return;
                    }
                }
                if (touchX > this.settingsArea.left && touchX < this.settingsArea.left + this.settingsArea.right && touchY > this.settingsArea.top && touchY < this.settingsArea.top + this.settingsArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 3;
                    } else if (AppContext.GameState.hover == 3) {
                        AppContext.GameState.screen = 3;
                        return;
                    }
                }
                if (touchX > this.helpArea.left && touchX < this.helpArea.left + this.helpArea.right && touchY > this.helpArea.top && touchY < this.helpArea.top + this.helpArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 10;
                    } else if (AppContext.GameState.hover == 10) {
                        AppContext.GameState.screen = 8;
                        return;
                    }
                }
                if (touchX > this.quitArea.left && touchX < this.quitArea.left + this.quitArea.right && touchY > this.quitArea.top && touchY < this.quitArea.top + this.quitArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 11;
                        return;
                    } else if (AppContext.GameState.hover == 11) {
                        AppContext.GameState.screen = 9;
                        return;
                    }
                }
            }
            case 2 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 1;
                    return;
                } else if (touchX > this.levelOneArea.left && touchX < this.levelOneArea.left + this.levelOneArea.right && touchY > this.levelOneArea.top && touchY < this.levelOneArea.top + this.levelOneArea.bottom && AppContext.GameState.flags[3][0] == 0) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 9;
                        return;
                    } else if (AppContext.GameState.hover == 9) {
                        SoundPlayer.play(10);
                        AppContext.GameState.flags[3][0] = 1;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 3 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 1;
                    return;
                } else if (touchX > this.soundArea.left && touchX < this.soundArea.left + this.soundArea.right && touchY > this.soundArea.top && touchY < this.soundArea.top + this.soundArea.bottom && AppContext.GameState.flags[3][1] == 0) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 4;
                    } else if (AppContext.GameState.hover == 4) {
                        AppContext.GameState.screen = 4;
                        return;
                    }
                } else if (touchX > this.confirmArea.left && touchX < this.confirmArea.left + this.confirmArea.right && touchY > this.confirmArea.top && touchY < this.confirmArea.top + this.confirmArea.bottom && AppContext.GameState.counters[4] == 0 && AppContext.GameState.flags[3][1] == 1) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 17;
                        return;
                    } else if (AppContext.GameState.hover == 17) {
                        // selectItem(4) runs before stateCode is tested, so the test sees whatever
                        // state selectItem leaves.
                        Widget.selectItem(4);
                        if (Progress.stateCode == 2) {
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
            case 4 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 3;
                    return;
                } else {
                    if (touchX > this.slotOneArea.left && touchX < this.slotOneArea.left + this.slotOneArea.right && touchY > this.slotOneArea.top && touchY < this.slotOneArea.top + this.slotOneArea.bottom) {
                        if (AppContext.GameState.pending) {
                            AppContext.GameState.hover = 13;
                        } else if (AppContext.GameState.hover == 13) {
                            SoundPlayer.play(9);
                            // Cycles 0, 1, 2, 3, 0. Wrapping at 3 keeps the value inside the range
                            // draw uses as an index.
                            this.firstIndex = this.firstIndex == 3 ? 0 : this.firstIndex + 1;
                        }
                    }
                    if (touchX > this.slotTwoArea.left && touchX < this.slotTwoArea.left + this.slotTwoArea.right && touchY > this.slotTwoArea.top && touchY < this.slotTwoArea.top + this.slotTwoArea.bottom) {
                        if (AppContext.GameState.pending) {
                            AppContext.GameState.hover = 14;
                        } else if (AppContext.GameState.hover == 14) {
                            SoundPlayer.play(9);
                            this.secondIndex = this.secondIndex == 3 ? 0 : this.secondIndex + 1;
                        }
                    }
                    if (touchX > this.slotThreeArea.left && touchX < this.slotThreeArea.left + this.slotThreeArea.right && touchY > this.slotThreeArea.top && touchY < this.slotThreeArea.top + this.slotThreeArea.bottom) {
                        if (AppContext.GameState.pending) {
                            AppContext.GameState.hover = 15;
                        } else if (AppContext.GameState.hover == 15) {
                            SoundPlayer.play(9);
                            this.thirdIndex = this.thirdIndex == 3 ? 0 : this.thirdIndex + 1;
                        }
                    }
                    if (touchX > this.slotFourArea.left && touchX < this.slotFourArea.left + this.slotFourArea.right && touchY > this.slotFourArea.top && touchY < this.slotFourArea.top + this.slotFourArea.bottom) {
                        if (AppContext.GameState.pending) {
                            AppContext.GameState.hover = 16;
                        } else if (AppContext.GameState.hover == 16) {
                            SoundPlayer.play(9);
                            this.fourthIndex = this.fourthIndex == 3 ? 0 : this.fourthIndex + 1;
                        }
                    }
                    // The combination 2-1-3-0 unlocks this screen.
                    if (!AppContext.GameState.pending && this.firstIndex == 2 && this.secondIndex == 1 && this.thirdIndex == 3 && this.fourthIndex == 0 && this.mode == 0) {
                        this.deactivate();
                        AppContext.GameState.flags[3][1] = 1;
                        SoundPlayer.play(6);
                        SaveManager.save(AppContext.GameState.app, AppContext.GameState.saveSlot);
                        return;
                    } else {
                        return;
                    }
                }
            }
            case 5 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.open(1, 1);
                    return;
                } else if (this.hitArea(1, touchX, touchY)) {
                    AppContext.GameState.screen = 11;
                    return;
                }
                if (touchX > this.backArea.left && touchX < this.backArea.left + this.backArea.right && touchY > this.backArea.top && touchY < this.backArea.top + this.backArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 7;
                    } else if (AppContext.GameState.hover == 7) {
                        SoundPlayer.play(2);
                        AppContext.GameState.screen = 1;
                        return;
                    }
                }
                if (touchX > this.shopArea.left && touchX < this.shopArea.left + this.shopArea.right && touchY > this.shopArea.top && touchY < this.shopArea.top + this.shopArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 5;
                        return;
                    } else if (AppContext.GameState.hover == 5) {
                        AppContext.GameState.screen = 6;
                        return;
                    } else {
                        return;
                    }
                } else if (touchX > this.profileArea.left && touchX < this.profileArea.left + this.profileArea.right && touchY > this.profileArea.top && touchY < this.profileArea.top + this.profileArea.bottom && AppContext.GameState.flags[1][1] == 1) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 6;
                        return;
                    } else if (AppContext.GameState.hover == 6) {
                        AppContext.GameState.screen = 7;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 5;
                    return;
                } else {
                    if (touchX > this.retryArea.left && touchX < this.retryArea.left + this.retryArea.right && touchY > this.retryArea.top && touchY < this.retryArea.top + this.retryArea.bottom) {
                        if (AppContext.GameState.pending) {
                            AppContext.GameState.hover = 8;
                            return;
                        } else if (AppContext.GameState.hover == 8) {
                            // Stage 5 takes its own path. It restores flags[1][7] to 1, sets
                            // counters[5] to 2, and returns before the block below. Without that
                            // return, the block below would see flags[1][7] == 1 and clear it
                            // again at once.
                            if (AppContext.GameState.stage == 5) {
                                SoundPlayer.play(11);
                                AppContext.GameState.counters[5] = 2;
                                AppContext.GameState.stage = 0;
                                AppContext.GameState.flags[1][7] = 1;
                                if (Progress.stateCode == 34) {
                                    Widget.resetState();
                                }
                                this.deactivate();
                                return;
                            }

                            // Otherwise a retry consumes flags[1][7], sets counters[5] to 1 and
                            // starts update()'s second screen-6 sequence at mode 5. The first
                            // sequence's 1..3 window never touches mode 5.
                            if (AppContext.GameState.flags[1][7] == 1) {
                                AppContext.GameState.busy = false;
                                SoundPlayer.play(11);
                                AppContext.GameState.counters[5] = 1;
                                this.mode = 5;
                                AppContext.GameState.flags[1][7] = 0;
                            }
                        }
                    }
                }
            }
            case 7 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 5;
                    return;
                }
            }
            case 8 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 1;
                    return;
                }
            }
            case 9 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 1;
                    return;
                } else if (touchX > this.rewardArea.left && touchX < this.rewardArea.left + this.rewardArea.right && touchY > this.rewardArea.top && touchY < this.rewardArea.top + this.rewardArea.bottom && AppContext.GameState.counters[23] == 1) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 12;
                        return;
                    } else if (AppContext.GameState.hover == 12) {
                        AppContext.GameState.screen = 10;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 10 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 9;
                    return;
                }
            }
            case 11 -> {
                if (this.hitArea(2, touchX, touchY)) {
                    AppContext.GameState.screen = 5;
                    return;
                } else if (touchX > this.nextArea.left && touchX < this.nextArea.left + this.nextArea.right && touchY > this.nextArea.top && touchY < this.nextArea.top + this.nextArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 18;
                        return;
                    } else if (AppContext.GameState.hover == 18) {
                        AppContext.GameState.screen = 12;
                        return;
                    } else {
                        return;
                    }
                } else if (touchX > this.confirmNextArea.left && touchX < this.confirmNextArea.left + this.confirmNextArea.right && touchY > this.confirmNextArea.top && touchY < this.confirmNextArea.top + this.confirmNextArea.bottom && AppContext.GameState.flags[8][2] == 1) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 20;
                        return;
                    } else if (AppContext.GameState.hover == 20) {
                        // Order matters here. All sounds stop before sound 36 starts. The bitmaps
                        // keyed by the save slot value, 104 and 105 are recycled before scene 102
                        // loads, so the old images are released before the new ones arrive.
                        SceneSwitch.state = 1;
                        SoundPlayer.stopAll();
                        AppContext.GameState.busy = false;
                        SoundPlayer.play(36);
                        SceneBitmaps.recycleBitmaps(AppContext.GameState.saveSlot);
                        SceneBitmaps.recycleBitmaps(104);
                        SceneBitmaps.recycleBitmaps(105);
                        AppContext.GameState.dirty = true;
                        AppContext.GameState.phase = 1;
                        AppContext.GameState.app.sceneManager.load(102);
                        SoundPlayer.playMusic(2);
                        AppContext.GameState.app.handler.post(new androidx.emoji2.text.m_2(2));
                        AppContext.GameState.app.sceneManager.overlay.refresh();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 12 -> {
                if (this.hitArea(3, touchX, touchY)) {
                    AppContext.GameState.screen = 11;
                    return;
                } else if (touchX > this.finishArea.left && touchX < this.finishArea.left + this.finishArea.right && touchY > this.finishArea.top && touchY < this.finishArea.top + this.finishArea.bottom) {
                    if (AppContext.GameState.pending) {
                        AppContext.GameState.hover = 19;
                        return;
                    } else if (AppContext.GameState.hover == 19) {
                        SoundPlayer.play(12);
                        // flags[1][1] is granted only once, and only when flags[5][1] is set;
                        // later taps just play the sound. Saving right after makes the grant
                        // persist.
                        if (AppContext.GameState.flags[5][1] == 1 && AppContext.GameState.flags[1][1] == 0) {
                            AppContext.GameState.flags[1][1] = 1;
                            this.deactivate();
                            SaveManager.save(AppContext.GameState.app, AppContext.GameState.saveSlot);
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
     * Drives timed sequences through mode, and each step waits until checkInterval(800) passes.
     * Screen 4: from mode 1 it takes three passing checks to reach 4. Along the way, mode 3 plays
     * sound 20 and mode 4 returns to screen 3 and calls activate(). Once the screen changes, this
     * block stops advancing mode.
     */
    @Override
    public final void update() {
        if (AppContext.GameState.screen == 4 && this.mode >= 1 && this.checkInterval(800)) {
            ++this.mode;
            if (this.mode == 3) {
                SoundPlayer.play(20);
            }

            if (this.mode == 4) {
                AppContext.GameState.screen = 3;
                this.activate();
                SoundPlayer.play(38);
            }
        }

        // Screen 12 plays sound 13 at mode 3 and calls activate() at mode 5. draw leaves the
        // normal view as soon as mode exceeds 1, and adds the large item only at mode 4.
        if (AppContext.GameState.screen == 12 && this.mode >= 1 && this.checkInterval(800)) {
            ++this.mode;
            if (this.mode == 3) {
                SoundPlayer.play(13);
            }

            if (this.mode == 5) {
                this.activate();
                SoundPlayer.play(38);
            }
        }

        // Screen 6 has two separate windows. The first advances modes 1..3 up to 4 and then stops,
        // because 4 lies outside both windows. The retry action starts the second window at 5.
        // Sounds play at modes 3 and 7, and activate() is called at 4 and at 8.
        if (AppContext.GameState.screen == 6) {
            if (this.mode >= 1 && this.mode <= 3 && this.checkInterval(800)) {
                ++this.mode;
                if (this.mode == 3) {
                    SoundPlayer.play(5);
                }

                if (this.mode == 4) {
                    this.activate();
                }
            }

            if (this.mode >= 5 && this.checkInterval(800)) {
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
     * Each screen sets leftVisible, rightVisible and centerVisible before drawing. Screen 5 also
     * shows the left one, and screen 11 shows the right one instead of the center. Any background
     * whose bitmap is null is skipped.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Bitmap bitmap;
        switch (AppContext.GameState.screen) {
            case 1 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenOneBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenOneBackground, this.scaleMatrix, paint);
                }

                if (AppContext.GameState.flags[1][7] == 1 && SceneBitmaps.overlaySheet != null) {
                    // Bitmap.createBitmap builds a new cut-out on every frame. It throws
                    // IllegalArgumentException if the source rectangle extends past the sheet, so
                    // these sheet coordinates must match the loaded sheet images. This is the same
                    // sprite and position that screen 6 draws at modes 3 and 6.
                    bitmap = Bitmap.createBitmap(SceneBitmaps.overlaySheet, 0, 0, 350, 940, this.secondMatrix, true);
                    canvas.drawBitmap(bitmap, this.scale * 0, Layout.toY(this.baseY, 312, this.scale, this.spacing), paint);
                }
            }
            case 2 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (AppContext.GameState.flags[3][0] == 0) {
                    if (SceneBitmaps.screenTwoBackground != null) {
                        canvas.drawBitmap(SceneBitmaps.screenTwoBackground, this.scaleMatrix, paint);
                    }
                } else if (SceneBitmaps.screenTwoOpenedBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenTwoOpenedBackground, this.scaleMatrix, paint);
                }
            }
            case 3 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenThreeBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenThreeBackground, this.scaleMatrix, paint);
                }

                if (AppContext.GameState.flags[3][1] == 1) {
                    if (AppContext.GameState.counters[4] == 0) {
                        if (SceneBitmaps.overlaySheet != null) {
                            bitmap = Bitmap.createBitmap(SceneBitmaps.overlaySheet, 350, 0, 500, 500, this.secondMatrix, true);
                            canvas.drawBitmap(bitmap, this.scale * 611, Layout.toY(this.baseY, 659, this.scale, this.spacing), paint);
                        }
                    } else if (SceneBitmaps.overlaySheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.overlaySheet, 350, 500, 500, 500, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, this.scale * 611, Layout.toY(this.baseY, 659, this.scale, this.spacing), paint);
                    }
                }
            }
            case 4 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                // Modes above 1 replace the dial with screen 3's background as the transition
                // back. At mode 3 the opened tile appears where screen 3 draws it, in step with
                // the sound update() plays at that mode.
                if (this.mode <= 1) {
                    if (SceneBitmaps.screenFourBackground != null) {
                        canvas.drawBitmap(SceneBitmaps.screenFourBackground, this.scaleMatrix, paint);
                    }

                    // Symbols are looked up directly by dial index. A null entry is simply not
                    // drawn.
                    bitmap = SceneBitmaps.slotSymbols[this.firstIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 128 * this.scale, Layout.toY(this.baseY, 1207, this.scale, this.spacing), paint);
                    }

                    bitmap = SceneBitmaps.slotSymbols[this.secondIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 391 * this.scale, Layout.toY(this.baseY, 1207, this.scale, this.spacing), paint);
                    }

                    bitmap = SceneBitmaps.slotSymbols[this.thirdIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 650 * this.scale, Layout.toY(this.baseY, 1207, this.scale, this.spacing), paint);
                    }

                    bitmap = SceneBitmaps.slotSymbols[this.fourthIndex];
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 907 * this.scale, Layout.toY(this.baseY, 1207, this.scale, this.spacing), paint);
                    }
                } else {
                    if (SceneBitmaps.screenThreeBackground != null) {
                        canvas.drawBitmap(SceneBitmaps.screenThreeBackground, this.scaleMatrix, paint);
                    }

                    if (this.mode == 3) {
                        if (SceneBitmaps.overlaySheet != null) {
                            bitmap = Bitmap.createBitmap(SceneBitmaps.overlaySheet, 350, 0, 500, 500, this.secondMatrix, true);
                            canvas.drawBitmap(bitmap, this.scale * 611, Layout.toY(this.baseY, 659, this.scale, this.spacing), paint);
                        }
                    }
                }
            }
            case 5 -> {
                this.leftVisible = true;
                rightVisible = false;
                centerVisible = true;
                Bitmap background;
                if (AppContext.GameState.flags[1][1] == 0) {
                    background = SceneBitmaps.screenFiveBackground;
                    if (background != null) {
                        canvas.drawBitmap(background, this.scaleMatrix, paint);
                    }
                } else {
                    background = SceneBitmaps.screenFiveAltBackground;
                    if (background != null) {
                        canvas.drawBitmap(background, this.scaleMatrix, paint);
                    }
                }

                if (AppContext.GameState.flags[1][7] == 1 && SceneBitmaps.itemSheet != null) {
                    bitmap = Bitmap.createBitmap(SceneBitmaps.itemSheet, 512, 768, 256, 256, this.secondMatrix, true);
                    canvas.drawBitmap(bitmap, this.scale * 377, Layout.toY(this.baseY, 835, this.scale, this.spacing), paint);
                }
            }
            case 6 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenSixBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenSixBackground, this.scaleMatrix, paint);
                }

                // The item shows only while flags[1][7] is 1 and mode is at most 1. Mode 5 is
                // excluded below, so right after a retry only screen 6's own background is drawn.
                if (AppContext.GameState.flags[1][7] == 1 && this.mode <= 1) {
                    if (SceneBitmaps.itemSheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.itemSheet, 768, 256, 256, 256, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, this.scale * 23, Layout.toY(this.baseY, 763, this.scale, this.spacing), paint);
                    }
                } else {
                    if (this.mode >= 2 && this.mode != 5) {
                        if (SceneBitmaps.screenOneBackground != null) {
                            canvas.drawBitmap(SceneBitmaps.screenOneBackground, this.scaleMatrix, paint);
                        }

                        // The overlay appears on mode 3 of the first sequence and mode 6 of the
                        // second, one step before each activate().
                        if ((this.mode == 3 || this.mode == 6) && SceneBitmaps.overlaySheet != null) {
                            bitmap = Bitmap.createBitmap(SceneBitmaps.overlaySheet, 0, 0, 350, 940, this.secondMatrix, true);
                            canvas.drawBitmap(bitmap, this.scale * 0, Layout.toY(this.baseY, 312, this.scale, this.spacing), paint);
                        }
                    }

                }
            }
            case 7 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenSevenBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenSevenBackground, this.scaleMatrix, paint);
                }
            }
            case 8 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenEightBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenEightBackground, this.scaleMatrix, paint);
                }
            }
            case 9 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenNineBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenNineBackground, this.scaleMatrix, paint);
                }
            }
            case 10 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (SceneBitmaps.screenTenBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenTenBackground, this.scaleMatrix, paint);
                }
            }
            case 11 -> {
                this.leftVisible = false;
                rightVisible = true;
                centerVisible = false;
                if (SceneBitmaps.screenElevenBackground != null) {
                    canvas.drawBitmap(SceneBitmaps.screenElevenBackground, this.scaleMatrix, paint);
                }

                if (AppContext.GameState.flags[5][1] == 1 && SceneBitmaps.propSheet != null) {
                    // This small marker and the finish area's unlock both depend on flags[5][1].
                    bitmap = Bitmap.createBitmap(SceneBitmaps.propSheet, 1024, 1174, 62, 62, this.secondMatrix, true);
                    canvas.drawBitmap(bitmap, 136 * this.scale, Layout.toY(this.baseY, 1109, this.scale, this.spacing), paint);
                }

                if (AppContext.GameState.flags[8][2] == 1 && SceneBitmaps.propSheet != null) {
                    // This tile marks the confirmNextArea, which is live only while flags[8][2] is
                    // 1.
                    bitmap = Bitmap.createBitmap(SceneBitmaps.propSheet, 768, 1280, 256, 256, this.secondMatrix, true);
                    canvas.drawBitmap(bitmap, 415 * this.scale, Layout.toY(this.baseY, 1095, this.scale, this.spacing), paint);
                }
            }
            case 12 -> {
                this.leftVisible = false;
                rightVisible = false;
                centerVisible = true;
                if (this.mode <= 1) {
                    if (SceneBitmaps.screenTwelveBackground != null) {
                        canvas.drawBitmap(SceneBitmaps.screenTwelveBackground, this.scaleMatrix, paint);
                    }

                    if (AppContext.GameState.flags[5][1] == 1 && SceneBitmaps.propSheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.propSheet, 1024, 1024, 150, 150, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, 512 * this.scale, Layout.toY(this.baseY, 695, this.scale, this.spacing), paint);
                    }

                    // This is the pressed look for the finish area, drawn while hover holds 19,
                    // the id the finish area records on press.
                    if (AppContext.GameState.hover == 19 && SceneBitmaps.propSheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.propSheet, 768, 1024, 256, 256, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, 454 * this.scale, Layout.toY(this.baseY, 1116, this.scale, this.spacing), paint);
                    }
                } else {
                    if (SceneBitmaps.bitmapSpare != null) {
                        canvas.drawBitmap(SceneBitmaps.bitmapSpare, this.scaleMatrix, paint);
                    }

                    if (SceneBitmaps.itemSheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.itemSheet, 512, 0, 128, 512, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, 444 * this.scale, Layout.toY(this.baseY, 778, this.scale, this.spacing), paint);
                    }

                    // The large item is drawn only at mode 4, the step before update() calls
                    // activate() at 5.
                    if (this.mode == 4 && SceneBitmaps.itemSheet != null) {
                        bitmap = Bitmap.createBitmap(SceneBitmaps.itemSheet, 0, 0, 512, 1024, this.secondMatrix, true);
                        canvas.drawBitmap(bitmap, 600 * this.scale, Layout.toY(this.baseY, 312, this.scale, this.spacing), paint);
                    }
                }
            }
        }

        // This is called last, so whatever the base class draws lands on top of the screen drawn
        // above.
        super.draw(canvas, paint);
    }
}
