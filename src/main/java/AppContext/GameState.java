package AppContext;

import com.pelrevio.trashdoll.MainActivity;

import app.bitmap.Assets;

/**
 * The state the whole game shares, all static. Each value has one field; the comment on a field
 * lists the other names the files use for it (file: name).
 */
public final class GameState {
    public static MainActivity activity; // MenuScreen/GameView/MainActivity: activity; Widget, CounterPanel, app.bitmap.Assets: host; GameBoardScreen, game.Assets: view; MapScene: app; LevelScene: save; BoardScreen: slot; BoardRenderer: levelId; StageScene: saveData; PuzzleScreen, PuzzleScreen2: progress; StageScreen: context
    // Press flag: true between a press and its release
    public static boolean touching; // Widget, ToolPanel, CounterPanel, PuzzleScreen2: preview; LevelScene, StageScene: previewing; BoardScreen: hover; MapScene: pending; PuzzleScreen: busy; StageScreen: touchDown; MenuScreen: hoverMode; GameBoardScreen: pressing; BoardRenderer: pressed
    // Id of the button or area armed by the press
    public static int selectedTab; // Widget, ToolPanel, CounterPanel, BoardScreen, PuzzleScreen2: pending; LevelScene, BoardRenderer: hoverId; MapScene: hover; StageScene: focusId; PuzzleScreen: pendingAction; StageScreen, GameBoardScreen: pressedButton; MenuScreen: buttonState
    // Touches are taken only while this is true
    public static boolean touchEnabled; // Widget, CounterPanel: inputLocked; LevelScene: shown; MapScene: busy; PuzzleScreen2: paused; MenuScreen, ActionClickListener: menuOpen; GameBoardScreen: running; MainActivity: fadeComplete
    public static boolean fading; // MapScene: dirty; CounterPanel: levelChanging; GameBoardScreen: ready
    // 1 fades out, 2 fades in
    public static int fadeMode; // MapScene: phase; CounterPanel: loadPhase; GameBoardScreen: nextScreen
    // The in-game panel is shown
    public static boolean panelVisible; // GameBoardScreen: menuOpen; BoardRenderer: redraw
    public static boolean inGame; // app.bitmap.Assets: active
    public static boolean overlayActive;
    public static boolean menuRequested;
    // Splash running (not the armed id, see selectedTab)
    public static boolean pending;
    // The item close-up is open: the room takes no touches
    public static boolean locked; // BoardRenderer: choosing; Widget: dirty; StageScreen: inventoryChanged
    public static boolean busy; // Widget: hidden
    public static boolean darkScreen; // GameBoardScreen: stopped; BoardRenderer: animPending
    // Target room and sub-screen of a room change
    public static int scene; // MenuScreen: position
    public static int sub; // MenuScreen: positionBonus
    // Room on screen (set by switchScene)
    public static int prevScene; // Widget, CounterPanel: levelId; LevelScene: slot; BoardScreen: data; MapScene, PuzzleScreen: saveSlot; StageScene: saveKey; PuzzleScreen2: slot; StageScreen: saveData; BoardRenderer: levelKey; GameBoardScreen: gameMode; MainActivity: currentSet
    // Sub-screen on screen; the rooms change it
    public static int prevSub; // LevelScene, StageScene, ToolPanel, CounterPanel: stage; BoardScreen: mode; MapScene, PuzzleScreen, PuzzleScreen2: screen; StageScreen: scene; GameBoardScreen: level; app.bitmap.Assets: activeIndex
    // Held (selected) item
    public static int variant; // BoardRenderer: selectedSlot; Widget, ToolPanel: lastSelected; LevelScene: pendingItem; BoardScreen: selected; MapScene, PuzzleScreen2: stage; StageScene: pendingSlot; StageScreen: selectedItem; GameBoardScreen: currentScreen
    // Second item picked in the close-up, to combine with the held one
    public static int pendingSlot; // BoardRenderer: pendingSlot
    public static int bonus;
    public static int hints;
    // 1 = sound off
    public static int hdMode; // MenuScreen: soundToggle; GameBoardScreen: soundOff
    public static float volume; // MainActivity, GameBoardScreen: volume; MenuScreen: soundVolume
    public static int savedScore; // MenuScreen: savedState
    public static int tutorialStep; // GameBoardScreen: pendingNav
    public static boolean forceStop; // GameBoardScreen: forceStop; StageScreen: deviceRunning
    public static int spawnDone; // ParticleEmitter: spawnDone
    // Items, 41 entries
    public static int[] unlocks; // Widget, ToolPanel, PuzzleScreen, PuzzleScreen2, BitmapRecycler.2, game.Assets: flags; LevelScene, BoardScreen, MapScene: counters; StageScene, app.bitmap.Assets: itemStates; StageScreen, MenuScreen: items; BoardRenderer: slotStates; GameBoardScreen: unlocked; MainActivity: slotCounts
    // Room flags, 10 by 8
    public static int[][] grid; // LevelScene, BoardScreen, MapScene, StageScreen: flags; StageScene: levelStates; PuzzleScreen: stages; CounterPanel: progress; MenuScreen: gimmicks; game.Assets: flagGrid
    // -- end of fields --

    /**
     * Changes room: sets the target room and sub-screen, frees the room being left (the recycler
     * keeps what the shown sub-screen still draws while the game is on, for the fade-out), loads
     * the target's sprites and starts the fade-out. GameView's loop calls switchScene once the
     * screen is dark. Called enter, open, moveTo, startLevel and switchScene in the rooms.
     */
    public static void transition(int scene, int sub) {
        GameState.scene = scene;
        GameState.sub = sub;
        Assets.recycleBitmaps(prevScene);
        activity.gameView.refreshView();
        touchEnabled = false;
        fading = true;
        fadeMode = 1;
    }
}
