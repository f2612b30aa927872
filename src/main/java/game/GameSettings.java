package game;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.R;
import com.kb.hanwordle.view.GameView;

/**
 * Settings and statistics of the app, loaded by MainActivity.onCreate and written back by save
 * under the same preference keys.
 */
public class GameSettings {
    public static boolean hardMode;
    public static boolean highContrast;
    public static int wordSize = 5;
    public static boolean tutorialDone;

    public static int played;
    public static int currentStreak;
    public static int maxStreak;
    // Wins by the row of the winning guess.
    public static int[] guessDistribution = new int[6];

    // New games since the rating prompt.
    public static int newGameCount;
    // A guess of the running game was submitted.
    public static boolean gameStarted;
    // When the last full-screen ad was shown.
    public static long lastAppOpenAdTime;

    /** Writes the settings, the statistics and the running game, which MainActivity restores. */
    public static void save(MainActivity activity) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("hardPlayMode", hardMode);
        editor.putBoolean("highContrastMode", highContrast);
        editor.putInt("wordSize", wordSize);
        editor.putBoolean("tutorialDone", tutorialDone);

        editor.putInt("totalGameCount", played);
        editor.putInt("totalNearWinCount", currentStreak);
        editor.putInt("totalMaxWinCount", maxStreak);

        editor.putInt("reviewCount", newGameCount);

        StringBuilder totalWinCounts = new StringBuilder();
        for (int i = 0; i < guessDistribution.length; i++) {
            totalWinCounts.append(i == 0 ? "" : "&&").append(guessDistribution[i]);
        }
        editor.putString("totalWinCounts", totalWinCounts.toString());

        GameView gameView = activity.findViewById(R.id.gameView);
        if (gameView != null && gameView.gameBoard != null) {
            editor.putBoolean("lastGameExist", true);
            editor.putString("lastGameWord", gameView.gameBoard.puzzleId);
            editor.putString("lastGameSettingData", new String(gameView.gameBoard.cells));
            editor.putString("lastGameCurrentData", new String(gameView.gameBoard.input));
        }
        editor.apply();
    }
}
