package sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import AppContext.GameState;

/**
 * The game's sounds. MainActivity creates the SoundPool and loads effects 1 to 39 into soundId1 to
 * soundId39; play(n) plays effect n at GameState.volume. Effect 33 loops, and its stream id is
 * kept in loopStreamId so that it can be paused, resumed and stopped. Music plays through one
 * MediaPlayer, on one of the raw sounds that are not loaded into the pool.
 */
public final class SoundPlayer {
    public static Context activity;
    public static SoundPool soundPool;
    public static MediaPlayer musicPlayer;
    public static int loopStreamId;
    public static float pan;
    public static int soundId1, soundId2, soundId3, soundId4, soundId5, soundId6, soundId7, soundId8, soundId9, soundId10,
            soundId11, soundId12, soundId13, soundId14, soundId15, soundId16, soundId17, soundId18, soundId19, soundId20,
            soundId21, soundId22, soundId23, soundId24, soundId25, soundId26, soundId27, soundId28, soundId29, soundId30,
            soundId31, soundId32, soundId33, soundId34, soundId35, soundId36, soundId37, soundId38, soundId39;

    // Plays effect n once, or effect 33 as a loop; any other n plays nothing
    public static void play(int n) {
        int id;
        switch (n) {
            case 1: id = soundId1; break;
            case 2: id = soundId2; break;
            case 3: id = soundId3; break;
            case 4: id = soundId4; break;
            case 5: id = soundId5; break;
            case 6: id = soundId6; break;
            case 7: id = soundId7; break;
            case 8: id = soundId8; break;
            case 9: id = soundId9; break;
            case 10: id = soundId10; break;
            case 11: id = soundId11; break;
            case 12: id = soundId12; break;
            case 13: id = soundId13; break;
            case 14: id = soundId14; break;
            case 15: id = soundId15; break;
            case 16: id = soundId16; break;
            case 17: id = soundId17; break;
            case 18: id = soundId18; break;
            case 19: id = soundId19; break;
            case 20: id = soundId20; break;
            case 21: id = soundId21; break;
            case 22: id = soundId22; break;
            case 23: id = soundId23; break;
            case 24: id = soundId24; break;
            case 25: id = soundId25; break;
            case 26: id = soundId26; break;
            case 27: id = soundId27; break;
            case 28: id = soundId28; break;
            case 29: id = soundId29; break;
            case 30: id = soundId30; break;
            case 31: id = soundId31; break;
            case 32: id = soundId32; break;
            case 33: id = soundId33; break;
            case 34: id = soundId34; break;
            case 35: id = soundId35; break;
            case 36: id = soundId36; break;
            case 37: id = soundId37; break;
            case 38: id = soundId38; break;
            case 39: id = soundId39; break;
            default: return;
        }
        float v = GameState.volume;
        if (n == 33) {
            loopStreamId = soundPool.play(id, v, v, 0, -1, 1.0f);
        } else {
            soundPool.play(id, v, v, 0, 0, 1.0f);
        }
    }

    /**
     * Track 0 is the prologue, 1 the rooms, 2 and 3 the first and second ending. The music loops at
     * GameState.volume; the track playing before is stopped and released.
     */
    public static void playMusic(int n) {
        int res;
        switch (n) {
            case 0: res = 2131558402; break;
            case 1: res = 2131558412; break;
            case 2: res = 2131558419; break;
            case 3: res = 2131558427; break;
            default: return;
        }
        stopMusic();
        // create gives null when the track cannot be opened; the game then plays on without music
        musicPlayer = MediaPlayer.create(activity, res);
        if (musicPlayer == null) return;
        musicPlayer.setLooping(true);
        musicPlayer.setVolume(GameState.volume, GameState.volume);
        musicPlayer.start();
    }

    // Stops and releases the music; onResume restarts only a player that is still set
    public static void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    public static void releaseMusic() {
        stopMusic();
    }
}
