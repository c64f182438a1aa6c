package com.pelrevio.trashdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import AppContext.GameState;
import app.bitmap.BoardRenderer;
import app.bitmap.Widget;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the game as a player does, for the tests and for the start host (Play): launches MainActivity
 * on the 1080×1920 screen of robolectric.properties, gives its GameView a surface whose canvas is a
 * bitmap, starts the game's own loop through surfaceChanged, and turns the main looper while time
 * passes. Used as a JUnit rule: the game stops after each test, and the game's static state is put
 * back as it was before the first launch, as a new process would have it. The tests run under
 * native graphics (robolectric.properties): under legacy graphics every frame drawn into the
 * surface's bitmaps lengthens their text descriptions, and frames slow down as a test goes on.
 */
public class GameDriver extends ExternalResource {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public final Screen screen = new Screen();

    private static Map<Field, Object> initialStatics;

    /** The surface: the loop draws into a back bitmap, which is copied to the screen on post. */
    public static final class Screen implements SurfaceHolder {
        private final Bitmap back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        private final Bitmap front = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        public volatile int frames;

        @Override public Canvas lockCanvas() { return new Canvas(back); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (front) {
                new Canvas(front).drawBitmap(back, 0, 0, null);
            }
            frames++;
        }
        /** A copy of what the screen shows now. */
        public Bitmap copy() {
            synchronized (front) {
                return front.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
        public int pixel(int x, int y) {
            synchronized (front) {
                return front.getPixel(x, y);
            }
        }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
        @Override public Surface getSurface() { return null; }
    }

    @Override
    protected void before() throws Throwable {
        restoreStatics();
    }

    @Override
    protected void after() {
        if (activity != null) {
            // The loop ends its frame before the game frees its pictures, and before the next test.
            activity.gameView.running = false;
            try {
                activity.gameView.thread.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            controller.pause().stop().destroy();
        }
    }

    /** The default SharedPreferences, where SaveManager keeps the game: write a save before launch(). */
    public static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Starts the game and lets the splash run until the title menu takes touches. */
    public GameDriver launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.gameView.holder = screen;
        activity.gameView.surfaceChanged(screen, 0, WIDTH, HEIGHT);
        return this;
    }

    /** Lets time pass: the game's thread runs while the main looper's clock follows real time. */
    public GameDriver waitMs(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (System.nanoTime() < end) {
            pause(10);
        }
        return this;
    }

    /** Waits, up to limitMs, until the condition holds; true if it did. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long limitMs) {
        long end = System.nanoTime() + limitMs * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            pause(10);
        }
        return true;
    }

    private void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A press and a release at (x, y), as a finger gives them. */
    public GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitMs(60);
        touch(MotionEvent.ACTION_UP, x, y);
        return waitMs(60);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.gameView.onTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public GameDriver back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return waitMs(50);
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses the positive or negative button of the alert dialog showing now. */
    public GameDriver button(boolean positive) {
        AlertDialog dialog = (AlertDialog) dialog();
        dialog.getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        return waitMs(50);
    }

    /** The next activity the game started (a link, a share), or null. */
    public Intent nextIntent() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes the screen as a PNG file. */
    public void save(File file) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            screen.copy().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Shared by the tests: reaching a room, tapping its areas, checking the screen and the save.

    /** Saves the game in room `room` with the given key, value pairs, continues it and returns the room. */
    static Widget cont(GameDriver game, int room, Object... kv) {
        SharedPreferences.Editor e = GameDriver.prefs().edit().putInt("Saved", 1).putInt("position", room);
        for (int i = 0; i < kv.length; i += 2) {
            e.putInt((String) kv[i], (Integer) kv[i + 1]);
        }
        e.commit();
        game.launch();
        assertTrue(game.waitFor(() -> GameState.menuRequested && GameState.touchEnabled
                && game.activity.gameView.menu.screenState == 1, 20000));
        tap(game, game.activity.gameView.menu.continueRect, 1);
        assertTrue(game.waitFor(() -> GameState.inGame && GameState.touchEnabled && !GameState.menuRequested
                && GameState.currentScene == room, 20000));
        return game.activity.gameView.scene;
    }

    /** Taps n times at the middle of an area kept as left, top, width, height. */
    static void tap(GameDriver game, Rect r, int n) {
        for (int i = 0; i < n; i++) {
            game.tap(r.left + r.right / 2f, r.top + r.bottom / 2f);
        }
    }

    /** Waits until an animation has ended and the room takes touches again. */
    static void settle(GameDriver game) {
        assertTrue(game.waitFor(() -> GameState.touchEnabled && !GameState.fading, 10000));
    }

    /** The game's loop is still drawing: nothing the room drew has thrown. */
    static void drawing(GameDriver game) {
        int f = game.screen.frames;
        assertTrue(game.waitFor(() -> game.screen.frames > f, 5000));
    }

    /** The screen shows bg as the room's background (drawn from y 321 at scale 1080 / 1024). */
    static void shows(GameDriver game, Bitmap bg) {
        game.waitMs(200);
        assertEquals(bg.getPixel(19, 359), game.screen.pixel(20, 700));
    }

    /** Taps area r and checks that the room shows sub-screen sub. */
    public void go(Rect r, int sub) {
        tap(this, r, 1);
        assertEquals(sub, GameState.currentSub);
    }

    /** Takes item n at area r and closes its close-up with cancel. */
    public void take(Rect r, int n) {
        tap(this, r, 1);
        assertEquals(1, GameState.unlocks[n]);
        tap(this, BoardRenderer.cancelBounds, 1);
        assertTrue(!GameState.locked);
    }

    /** Waits until the room change has shown room class room at scene and sub. */
    public void enter(Class<?> room, int scene, int sub) {
        assertTrue(waitFor(() -> room.isInstance(activity.gameView.scene) && !GameState.fading && GameState.touchEnabled, 20000));
        assertEquals(scene, GameState.currentScene);
        assertEquals(sub, GameState.currentSub);
    }

    static int saved(String key) {
        return GameDriver.prefs().getInt(key, -1);
    }

    /** The game's static fields as class initialisation left them, put back before each launch. */
    private static void restoreStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            for (Class<?> c : gameClasses()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        initialStatics.put(f, copyOf(f.get(null)));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
            e.getKey().set(null, copyOf(e.getValue()));
        }
    }

    private static Object copyOf(Object value) {
        if (value == null || !value.getClass().isArray()) {
            return value;
        }
        int n = Array.getLength(value);
        Object copy = Array.newInstance(value.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++) {
            Array.set(copy, i, copyOf(Array.get(value, i)));
        }
        return copy;
    }

    /** Every class compiled from src/main/java and stubs/ (the output folder of MainActivity). */
    private static List<Class<?>> gameClasses() throws Exception {
        File root = new File(MainActivity.class.getResource("MainActivity.class").toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
        List<Class<?>> out = new ArrayList<>();
        collect(root, root, out);
        return out;
    }

    private static void collect(File root, File dir, List<Class<?>> out) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().endsWith(".class") && !f.getName().startsWith("R$") && !f.getName().equals("R.class")) {
                String path = root.toPath().relativize(f.toPath()).toString();
                String name = path.substring(0, path.length() - 6).replace(File.separatorChar, '.');
                out.add(Class.forName(name, true, GameDriver.class.getClassLoader()));
            }
        }
    }
}
