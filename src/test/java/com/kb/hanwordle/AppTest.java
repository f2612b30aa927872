/*
 * Base for the app tests: each test starts MainActivity through Robolectric's activity controller,
 * moves the main looper forward by hand with idle, and plays by dispatching touch events to the
 * keyboard and grid views. start maps every key to its touch bounds by asking the keyboard which
 * key lies at each pixel, so press and type hit keys the way a finger would. pixel, keyColor and
 * cellColor read colours back by rendering views into bitmaps. Static settings outlive a test, so
 * resetStaticState runs before each test and stop after each.
 */
package com.kb.hanwordle;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.robolectric.RuntimeEnvironment;

import com.kb.hanwordle.view.GameView;
import com.kb.hanwordle.view.KeyboardView;
import com.kb.hanwordle.view.TextPuzzleView;

import control.AppAdsState;

import game.GameBoard;
import game.GameSettings;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import alphabet.AlphabetData;

/** Starts the app as the system does and plays it through touches on its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Letters use their index in AlphabetData.LETTERS, 0 to 25, as key codes, so keys is sized 102
     * to hold Enter and Delete at these two indexes.
     */
    static final int ENTER = 100;
    static final int DELETE = 101;

    ActivityController<MainActivity> controller;
    MainActivity activity;
    // Bounds of each key's touch area: min x, min y, max x, max y.
    final float[][] keys = new float[102][];

    @Before
    public void resetStaticState() {
        // Static state outlives a test; what onCreate does not load again is reset here.
        GameSettings.guessDistribution = new int[6];
        GameSettings.lastAppOpenAdTime = 0;
        // Without this the ad handler would still hold the activity of the previous test.
        AppAdsState.Holder.instance.activity = null;
        // Sets up ProcessLifecycleOwner as app startup would, so process-level ON_START and
        // ON_STOP reach the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Stops the activity as the system does when the app leaves; pausing saves the game. */
    @After
    public void stop() {
        if (controller != null) {
            // Pausing is what writes the game to the preferences, which later starts in the same
            // test read back.
            controller.pause().stop().destroy();
            controller = null;
            // 1000 ms of simulated time covers the delay ProcessLifecycleOwner waits before
            // dispatching a process ON_STOP.
            idle(1000);
        }
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    void start() {
        // setup runs create, start, resume and makes the activity visible, so views are laid out
        // before the keyboard is scanned; idle(0) then runs whatever startup posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        activity = controller.get();
        KeyboardView keyboard = keyboard();
        // Visits every pixel of the keyboard; keyAt gives a key index, or a negative value where
        // no key lies.
        for (int y = 0; y < keyboard.getHeight(); y++) {
            for (int x = 0; x < keyboard.getWidth(); x++) {
                int key = keyboard.keyAt(x, y);
                if (key >= 0) {
                    // The first hit seeds a key's box at that pixel, and each later hit widens it
                    // to the minimum and maximum coordinates seen.
                    float[] k = keys[key] == null ? (keys[key] = new float[] {x, y, x, y}) : keys[key];
                    k[0] = Math.min(k[0], x);
                    k[1] = Math.min(k[1], y);
                    k[2] = Math.max(k[2], x);
                    k[3] = Math.max(k[3], y);
                }
            }
        }
    }

    /** Starts on a saved, untouched game of this answer, which MainActivity restores. */
    void startWith(String answer) {
        // commit, not apply, so the values are written before onCreate reads them. The row strings
        // are all '\0', six rows and one row long, which the restored board reads as empty cells;
        // tutorialDone keeps the rules dialog closed.
        prefs().edit().putBoolean("tutorialDone", true).putBoolean("lastGameExist", true)
                .putString("lastGameWord", answer)
                .putString("lastGameSettingData", new String(new char[answer.length() * 6]))
                .putString("lastGameCurrentData", new String(new char[answer.length()])).commit();
        start();
    }

    void idle(long millis) {
        // Runs the tasks on the paused main looper that fall due within this many milliseconds of
        // simulated time; 0 runs only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Each new game lays out new views.
    KeyboardView keyboard() {
        return (KeyboardView) activity.findViewById(R.id.keyboardView);
    }

    TextPuzzleView grid() {
        return (TextPuzzleView) activity.findViewById(R.id.textPuzzleView);
    }

    GameBoard board() {
        return ((GameView) activity.findViewById(R.id.gameView)).gameBoard;
    }

    String row(int row) {
        int width = board().answer.length;
        // With 5 letters, row 1 is cells 5 to 9, with '\0' for any empty cell.
        return new String(board().cells, row * width, width);
    }

    Fragment dialog(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment still found by its tag but no longer added, such as a dismissed dialog,
        // counts as absent.
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // No meta state is set; dispatchTouchEvent sends the event through the view's own touch
        // handling, and recycle returns it to the MotionEvent pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void press(int key) {
        float[] k = keys[key];
        // Down and up at the centre of the key's box with no time between them, so it counts as a
        // tap.
        touch(keyboard(), MotionEvent.ACTION_DOWN, (k[0] + k[2]) / 2, (k[1] + k[3]) / 2);
        touch(keyboard(), MotionEvent.ACTION_UP, (k[0] + k[2]) / 2, (k[1] + k[3]) / 2);
        idle(0);
    }

    /** Holds a key past the long-press timeout, then lifts it. */
    void longPress(int key) {
        float[] k = keys[key];
        touch(keyboard(), MotionEvent.ACTION_DOWN, (k[0] + k[2]) / 2, (k[1] + k[3]) / 2);
        // The wait passes the long-press timeout before the up event arrives.
        idle(1000);
        touch(keyboard(), MotionEvent.ACTION_UP, (k[0] + k[2]) / 2, (k[1] + k[3]) / 2);
        idle(0);
    }

    void type(String letters) {
        for (char c : letters.toCharArray()) {
            // A character that is not in LETTERS gives -1, which fails on the keys lookup.
            press(Arrays.asList(AlphabetData.LETTERS).indexOf(String.valueOf(c)));
        }
    }

    void guess(String word) {
        type(word);
        press(ENTER);
    }

    /** The colour of a key, above its label. */
    int keyColor(char letter) {
        float[] k = keys[Arrays.asList(AlphabetData.LETTERS).indexOf(String.valueOf(letter))];
        // x at the key's centre, y a fifth of the way down its box.
        return pixel(keyboard(), (k[0] + k[2]) / 2, k[1] + (k[3] - k[1]) * 0.2f);
    }

    /** Where the grid draws a cell, as TextPuzzleView lays it out: left, top and size. */
    float[] cell(int row, int col) {
        int n = board().answer.length;
        TextPuzzleView grid = grid();
        // Cell size is the smaller of the width and height limits. For a 1000 by 1350 grid with n
        // = 5: 900 / 5.4 = 166.7 against 1215 / 6.75 = 180, so size is 166.7, gap 16.7, startX 50
        // and startY (1350 - 1125) / 2 = 112.5.
        float size = Math.min(grid.getWidth() * 0.9f / ((n - 1) * 0.1f + n), 0.9f * grid.getHeight() / 6.75f);
        float gap = 0.1f * size;
        float startX = (grid.getWidth() - (n * size + (n - 1) * gap)) / 2f;
        float startY = (grid.getHeight() - (6 * size + 5 * gap * 1.5f)) / 2f;
        // Columns are one gap apart, rows one and a half gaps.
        return new float[] {startX + col * (size + gap), startY + row * (size + gap * 1.5f), size};
    }

    /** The colour of a grid cell, beside its letter. */
    int cellColor(int row, int col) {
        float[] c = cell(row, col);
        // Offset a fifth of the cell size in from its top-left corner.
        return pixel(grid(), c[0] + c[2] * 0.2f, c[1] + c[2] * 0.2f);
    }

    void tapCell(int row, int col) {
        float[] c = cell(row, col);
        touch(grid(), MotionEvent.ACTION_DOWN, c[0] + c[2] / 2, c[1] + c[2] / 2);
        touch(grid(), MotionEvent.ACTION_UP, c[0] + c[2] / 2, c[1] + c[2] / 2);
        idle(0);
    }

    static int pixel(View view, float x, float y) {
        // Each call renders the whole view into a new bitmap, so every read shows what is drawn
        // now.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }
}
