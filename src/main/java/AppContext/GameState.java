package AppContext;

import com.pelrevio.trashdoll.MainActivity;

import app.bitmap.Assets;

/**
 * The state the whole game shares, all static. Each value has one field.
 */
public final class GameState {
    public static MainActivity activity;
    // Press flag: true between a press and its release
    public static boolean touching;
    // Id of the button or area armed by the press
    public static int pressedId;
    // Touches are taken only while this is true
    public static boolean touchEnabled;
    public static boolean fading;
    // 1 fades out, 2 fades in
    public static int fadeMode;
    // The in-game panel is shown
    public static boolean panelVisible;
    public static boolean inGame;
    public static boolean overlayActive;
    public static boolean menuRequested;
    // Splash running
    public static boolean splashRunning;
    // The item close-up is open: the room takes no touches
    public static boolean locked;
    // The room's own buttons are not drawn
    public static boolean buttonsHidden;
    public static boolean darkScreen;
    // Target room and sub-screen of a room change
    public static int scene;
    public static int sub;
    // Room on screen (set by switchScene)
    public static int currentScene;
    // Sub-screen on screen; the rooms change it
    public static int currentSub;
    // Held (selected) item
    public static int heldItem;
    // Second item picked in the close-up, to combine with the held one
    public static int combineItem;
    public static int bonus;
    public static int hints;
    // 1 = sound off
    public static int soundMode;
    public static float volume;
    public static int saved;
    public static int tutorialStep;
    public static boolean deviceRunning;
    public static int spawnDone;
    // Items, 41 entries
    public static int[] unlocks;
    // Room flags, 10 by 8
    public static int[][] grid;

    /**
     * Changes room: sets the target room and sub-screen, frees the room being left (the recycler
     * keeps what the shown sub-screen still draws while the game is on, for the fade-out), loads
     * the target's sprites and starts the fade-out. GameView's loop calls switchScene once the
     * screen is dark.
     */
    public static void transition(int scene, int sub) {
        GameState.scene = scene;
        GameState.sub = sub;
        Assets.recycleBitmaps(currentScene);
        activity.gameView.refreshView();
        touchEnabled = false;
        fading = true;
        fadeMode = 1;
    }
}
