/*
 * Main game screen. onCreate tags analytics, registers the activity with the shared ads state,
 * copies settings and statistics from default shared preferences into the static GameSettings,
 * then builds the screen. setupGameView either restores a saved unfinished board or picks a random
 * word from a per-length list, read from assets and cached in LetterUtils. One board object is
 * then shared with the keyboard and puzzle views, and the method adds a bottom banner, toolbar
 * menu listeners and a one-time tutorial dialog. onPause hands GameSettings to GameSettings.save.
 */
package com.kb.hanwordle;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kb.hanwordle.view.GameView;
import com.kb.hanwordle.view.HowtoPlayFragment;
import com.kb.hanwordle.view.KeyboardView;
import com.kb.hanwordle.view.TextPuzzleView;

import control.AppAdsState;
import control.ChartMenuClickListener;
import control.HowToPlayMenuClickListener;
import control.SettingsMenuClickListener;

import d4.a_2;

import words.LetterUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import m4.f2_2;
import m4.w1_2;

import game.GameBoard;
import game.GameSettings;

import util.DensityUtils;

import v2.e_2;
import v2.f_2;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by logEvent.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        // The check's result picks the string passed to analytics: "instant" when it returns true,
        // otherwise "installed".
        if(a_2.a(MainActivity.this).a()) {
            this.firebaseAnalytics.a("instant");
        }
        else {
            this.firebaseAnalytics.a("installed");
        }

        // Pairs with InitializationListener, so message 0 is posted whichever finishes first. This
        // side sets activity and checks adsInitialized; the listener sets adsInitialized and
        // checks activity.
        AppAdsState appAdsState = AppAdsState.Holder.instance;
        appAdsState.activity = this;
        if(appAdsState.adsInitialized) {
            appAdsState.handler.sendEmptyMessage(0);
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        GameSettings.hardMode = sharedPreferences.getBoolean("hardPlayMode", false);
        GameSettings.highContrast = sharedPreferences.getBoolean("highContrastMode", false);
        // Defaults to 5. setupGameView uses the six-letter list for 6 and the seven-letter list
        // for any other value except 5.
        GameSettings.wordSize = sharedPreferences.getInt("wordSize", 5);
        GameSettings.tutorialDone = sharedPreferences.getBoolean("tutorialDone", false);

        // Each count falls back to 0 when its key has never been stored.
        GameSettings.played = sharedPreferences.getInt("totalGameCount", 0);
        GameSettings.currentStreak = sharedPreferences.getInt("totalNearWinCount", 0);
        GameSettings.maxStreak = sharedPreferences.getInt("totalMaxWinCount", 0);

        GameSettings.newGameCount = sharedPreferences.getInt("reviewCount", 0);

        // The guess distribution is one string of counts joined by "&&", e.g. "3&&5&&0&&1&&0&&0".
        // Each of the six slots is parsed on its own. A missing index or a non-numeric part throws
        // and is caught, leaving that slot at its current value.
        String totalWinCounts = sharedPreferences.getString("totalWinCounts", "");
        String[] totalWinCountSplit = totalWinCounts.split("&&");
        for(int i = 0; i < 6; i++) {
            try {
                GameSettings.guessDistribution[i] = Integer.parseInt(totalWinCountSplit[i]);
            } catch (Throwable e) {
                continue;
            }
        }

        // true lets setupGameView try to restore the saved game before starting a new one.
        setupGameView(true);
    }

    /**
     * Each call inflates a new layout and sets it as the content view, replacing the previous
     * screen. With loadLastGame false, the restore step is skipped and a new random word is always
     * used.
     */
    public final void setupGameView(boolean loadLastGame) {
        // Posts message 0 unconditionally, unlike onCreate, which first checks adsInitialized.
        AppAdsState.Holder.instance.handler.sendEmptyMessage(0);

        View mainView = this.getLayoutInflater().inflate(R.layout.game, null);
        GameView gameView = mainView.findViewById(R.id.gameView);

        if(gameView != null) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Becomes true only at the end of a full restore. An empty saved word, a full or won
            // board, or any exception leaves it false, so a new word is picked below.
            boolean lastGameLoading = false;

            try {
                boolean isLastGameExist = sharedPreferences.getBoolean("lastGameExist", false);

                if (loadLastGame && isLastGameExist) {
                    String lastGameWord = sharedPreferences.getString("lastGameWord", "");
                    String lastGameSettingData = sharedPreferences.getString("lastGameSettingData", "");
                    String lastGameCurrentData = sharedPreferences.getString("lastGameCurrentData", "");
                    // An empty saved word means there is nothing to restore.
                    if (lastGameWord.length() > 0) {
                        GameBoard lastGame = new GameBoard(lastGameWord);

                        // The saved word's length overrides the wordSize read from preferences.
                        GameSettings.wordSize = lastGame.answer.length;

                        // The saved strings are copied character by character into new arrays.
                        // Their lengths come from the strings, not from the word size.
                        char[] c = new char[lastGameSettingData.length()];
                        for (int i = 0; i < lastGameSettingData.length(); i++) {
                            c[i] = lastGameSettingData.charAt(i);
                        }
                        lastGame.cells = c;

                        c = new char[lastGameCurrentData.length()];
                        for (int i = 0; i < lastGameCurrentData.length(); i++) {
                            c[i] = lastGameCurrentData.charAt(i);
                        }
                        lastGame.input = c;

                        int lastGameRow = lastGame.filledCount();

                        // When filledCount equals the full cells length, nothing is
                        // restored.
                        if (lastGameRow != lastGame.cells.length) {
                            boolean alreadyWon = false;

                            // The last submitted row equals the answer when the saved game was already won.
                            int row = lastGameRow - (lastGame.input.length);
                            // input.length is used as the row width. With width 5 and 15
                            // filled cells, row is 10, and cells[10..14] is compared with
                            // the answer. A negative row skips the check.
                            if (row >= 0) {
                                // Both sides are built as strings because equals on char arrays
                                // compares identity, not content.
                                StringBuilder buf = new StringBuilder();
                                for (int i = row; i < lastGame.input.length + row; i++) {
                                    buf.append(lastGame.cells[i]);
                                }
                                String lastRow = buf.toString();
                                buf = new StringBuilder();
                                for (char cc : lastGame.answer) {
                                    buf.append(cc);
                                }
                                alreadyWon = buf.toString().equals(lastRow);
                            }

                            // A won board is not restored. lastGameLoading stays false, so a new
                            // random word is chosen below.
                            if (!alreadyWon) {
                                // The cursor is the filled length plus the nonzero entries of
                                // input, excluding its final slot.
                                lastGame.cursor = lastGameRow;
                                // Example: filled length 10 and input {a, b, 0, 0, x} of width 5
                                // give cursor 12. Only a and b count, because the loop stops
                                // before the last slot.
                                for (int i = 0; i < lastGame.input.length - 1; i++) {
                                    if (lastGame.input[i] != 0) {
                                        lastGame.cursor++;
                                    }
                                }

                                // The same board object goes to the game, keyboard and puzzle
                                // views, so changes to it are seen by all three.
                                gameView.gameBoard = lastGame;

                                KeyboardView keyboardView = gameView.findViewById(R.id.keyboardView);
                                keyboardView.gameBoard = lastGame;
                                keyboardView.setGameView(gameView);

                                TextPuzzleView textPuzzleView = gameView.findViewById(R.id.textPuzzleView);
                                textPuzzleView.puzzle = gameView.gameBoard;

                                // True once at least one row width of cells is filled. With width
                                // 5, a filled length of 5 gives true and 3 gives false.
                                GameSettings.gameStarted = lastGameRow >= lastGame.input.length;

                                lastGameLoading = true;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // A failure anywhere in the restore resets the size to 5. lastGameLoading is still
                // false because it is set last in the try, so a new game follows.
                GameSettings.wordSize = 5;
            }

            if(!lastGameLoading) {
                // A fresh board has no submitted rows yet.
                GameSettings.gameStarted = false;

                Context context = gameView.getContext();
                int wordSize = GameSettings.wordSize;
                ArrayList<String> words;
                // Every size other than 5 and 6 shares the seven-letter list and file.
                if (wordSize == 5) {
                    words = LetterUtils.fiveLetterWords;
                } else if (wordSize == 6) {
                    words = LetterUtils.sixLetterWords;
                } else {
                    words = LetterUtils.sevenLetterWords;
                }

                // Word lists are read from the assets once and cached.
                if (words == null) {
                    String fileName = wordSize == 5 ? "hanWord5.txt" : wordSize == 6 ? "hanWord6.txt" : "hanWord7.txt";
                    words = new ArrayList<>();
                    AssetManager assets = context.getAssets();
                    // try-with-resources closes the asset stream that the reader wraps.
                    try (InputStream stream = assets.open(fileName)) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Each line is trimmed and added, including blank lines.
                            words.add(line.trim());
                        }
                    } catch (Exception e) {
                        // A read error keeps whatever lines were added so far. That list is still
                        // cached below, so later calls find it non-null and do not reread the
                        // file.
                        e.printStackTrace();
                    }
                    if (wordSize == 5) {
                        LetterUtils.fiveLetterWords = words;
                    } else if (wordSize == 6) {
                        LetterUtils.sixLetterWords = words;
                    } else {
                        LetterUtils.sevenLetterWords = words;
                    }
                }

                // Picks a uniform index in [0, size). nextInt needs a positive bound, so an empty
                // list throws here.
                String rndWord = words.get(new Random().nextInt(words.size()));

                GameBoard game = new GameBoard(rndWord);
                gameView.gameBoard = game;

                KeyboardView keyboardView = gameView.findViewById(R.id.keyboardView);
                keyboardView.gameBoard = game;
                keyboardView.setGameView(gameView);

                TextPuzzleView textPuzzleView = gameView.findViewById(R.id.textPuzzleView);
                textPuzzleView.puzzle = gameView.gameBoard;
            }

            RelativeLayout main = mainView.findViewById(R.id.gameLayout);

            // A failure while setting up the banner is only printed, so the game screen is still
            // shown.
            try {
                v2.h_2 mAdView = new f_2(this);
                mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                // The banner is pinned bottom-center of the game layout with a 3 dp bottom margin.
                RelativeLayout.LayoutParams adParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);

                adParams.bottomMargin = DensityUtils.dpToPx(this, 3f);

                main.addView(mAdView, adParams);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics ();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Width in dp, e.g. 1080 px at density 3.0 gives 360. It is truncated to int when
                // passed on below.
                float adWidth = widthPixels / density;

                mAdView.setAdSize(e_2.a(this, (int)adWidth));

                // The request is built from a builder with no options set.
                v2.d_2.a_2 requestBuilder = new v2.d_2.a_2();
                mAdView.a(new v2.d_2(requestBuilder));
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }

        MaterialToolbar toolBar = mainView.findViewById(R.id.gameAppBar);
        // Each menu listener receives this activity.
        toolBar.getMenu().findItem(R.id.chart).setOnMenuItemClickListener(new ChartMenuClickListener(this));
        toolBar.getMenu().findItem(R.id.howToPlay).setOnMenuItemClickListener(new HowToPlayMenuClickListener(this));
        toolBar.getMenu().findItem(R.id.settings).setOnMenuItemClickListener(new SettingsMenuClickListener(this));

        // Content is set only after the board, keyboard, puzzle and banner are wired.
        setContentView(mainView);

        // The flag is set before the dialog is shown, so it shows only once per process. Here it
        // changes only in memory; this method writes nothing to preferences.
        if(!GameSettings.tutorialDone) {
            GameSettings.tutorialDone = true;

            HowtoPlayFragment fragment = new HowtoPlayFragment();
            fragment.show(getSupportFragmentManager(), "HowtoPlay");
        }
    }

    /**
     * Sends an event with the given parameters through the analytics instance's delegate. Any
     * Throwable is swallowed, including one from a null firebaseAnalytics, so the caller never
     * sees a failure.
     */
    public final void logEvent(Bundle param, String event) {
        try {
            f2_2 delegate = firebaseAnalytics.a;
            delegate.b(new w1_2(delegate, null, event, param, false));
        }
        catch (Throwable t) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Runs on every pause, before the superclass call.
        GameSettings.save(this);
        super.onPause();
    }
}
