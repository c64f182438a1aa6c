/*
 * Checks that every sprite group Assets.loadSprites loads is released again by the matching
 * recycleBitmaps id. It lists the set bitmaps by reflecting over Assets' static Bitmap fields and
 * Bitmap arrays. With the game loop stopped and every group freed, it loads and frees one group at
 * a time and expects nothing left set.
 */
package com.pelrevio.trashdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import AppContext.GameState;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.bitmap.Assets;
import app.bitmap.GameConfig;
import app.bitmap.GameView;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bitmap holder: whatever a group loads, freeing that group frees again. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Rule
    public GameDriver game = new GameDriver();

    /** Names of the holder's bitmaps (fields and array slots) that are set now. */
    static List<String> loaded() throws IllegalAccessException {
        // A field or slot counts while it is non-null, so a recycler must also null the reference,
        // not only recycle the bitmap.
        List<String> set = new ArrayList<>();
        for (Field f : Assets.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            Object v = f.get(null);
            if (v instanceof Bitmap) set.add(f.getName());
            if (v instanceof Bitmap[]) {
                Bitmap[] a = (Bitmap[]) v;
                for (int i = 0; i < a.length; i++) if (a[i] != null) set.add(f.getName() + "[" + i + "]");
            }
        }
        return set;
    }

    /**
     * Frees every group id the test loads, then calls recycleAll, so the check below starts from
     * an empty holder.
     */
    static void freeAll() {
        for (int id : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 100, 101, 102, 104, 105, 106, 107}) {
            Assets.recycleBitmaps(id);
        }
        Assets.recycleAll();
    }

    @Test
    public void everyGroupLoadedIsFreedAgain() throws Exception {
        // Stops the game's loop and waits for its last frame, so the loop loads and frees nothing
        // while the test counts bitmaps.
        GameView view = game.launch().activity.gameView;
        view.running = false;
        game.waitMs(300);
        Resources res = view.getResources();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inGame off, the recycler keeps nothing for the shown sub-screen and frees the whole
        // group.
        GameState.inGame = false;
        freeAll();
        assertEquals(List.of(), loaded());

        // Rooms and sets as loadSprites takes them; 103 is freed with room 1, 101 by page, 102 by
        // ending.
        int[] groups = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 100, 101, 101, 101, 101, 102, 102, 103, 104, 105, 106, 107};
        // Group 101 is loaded at pages 0, 9, 19 and 29, where the prologue loads its next block;
        // group 102 is loaded with ending 1, then ending 2.
        int[] pages = {0, 9, 19, 29};
        int page = 0, ending = 1;
        for (int group : groups) {
            if (group == 101) GameConfig.page = pages[page++];
            if (group == 102) GameConfig.ending = ending++;
            Assets.loadSprites(group, res, opts);
            List<String> set = loaded();
            assertFalse("group " + group, set.isEmpty());
            // Group 103 has no id of its own and is freed with room 1.
            Assets.recycleBitmaps(group == 103 ? 1 : group);
            assertEquals("group " + group + " loaded " + set, List.of(), loaded());
        }

        // The item bar's icons (150) for every item held.
        Arrays.fill(GameState.unlocks, 1);
        // With all 41 items held, loadAssets(150) loads every item-bar icon; recycleCommon must
        // free them all.
        view.loadAssets(150);
        List<String> icons = loaded();
        assertFalse(icons.isEmpty());
        Assets.recycleCommon();
        assertEquals("150 loaded " + icons, List.of(), loaded());
    }
}
