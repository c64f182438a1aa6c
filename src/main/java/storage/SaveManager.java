package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import AppContext.GameState;

/**
 * Writes the game into the default SharedPreferences under the keys MenuScreen's Continue reads
 * back: "Saved" (1), "position" (the room), item0 to item40 and gimmick0_0 to gimmick9_7.
 */
public final class SaveManager {
    public static void save(Context host, int room) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(host).edit();
        e.putInt("Saved", 1);
        e.putInt("position", room);
        for (int c = 0; c < 41; c++) {
            e.putInt("item" + Integer.toString(c), GameState.unlocks[c]);
        }
        for (int c = 0; c < 10; c++) {
            for (int r = 0; r < 8; r++) {
                e.putInt("gimmick" + Integer.toString(c) + "_" + Integer.toString(r), GameState.grid[c][r]);
            }
        }
        e.commit();
        GameState.saved = 1;
    }
}
