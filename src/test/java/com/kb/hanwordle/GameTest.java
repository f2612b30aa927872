/*
 * End-to-end tests of play through AppTest's touch helpers: typing and deleting, the checks Enter
 * makes, the colours of guesses, hard mode, winning and losing, the rewarded ad that buys one more
 * row, the toolbar dialogs, changing the length and restoring a saved game. Most tests start on a
 * saved, untouched game of ANSWER, so the hidden word is known. Colours are checked by reading
 * pixels from the drawn grid and keyboard, and statistics by reading GameSettings.
 */
package com.kb.hanwordle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.kb.hanwordle.view.ChartFragment;
import com.kb.hanwordle.view.ClearFragment;
import com.kb.hanwordle.view.HowtoPlayFragment;
import com.kb.hanwordle.view.SettingsFragment;

import control.AppAdsState;

import game.GameBoard;
import game.GameSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import words.LetterUtils;

public class GameTest extends AppTest {
    /**
     * A guess of ㄱㅏㅁㅅㅏ against this word gives grey, green and yellow cells, which the tests below
     * rely on.
     */
    static final String ANSWER = "ㅅㅏㄹㅏㅁ";
    /**
     * ARGB colours the grid and keys are expected to draw, in normal colours, for a letter not in
     * the word, a letter out of place and a letter in place.
     */
    static final int GREY = 0xff94a3b8;
    static final int YELLOW = 0xffeab308;
    static final int GREEN = 0xff22c55e;

    AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is an AlertDialog still showing, so a closed alert or a
        // dialog fragment does not count.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    String alertText(int id) {
        return ((TextView) latestAlert().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheGameScreenAndTheRulesOnlyOnce() {
        // wordSize 6 without startWith: a fresh game of a listed six-letter word, with the rules
        // dialog shown because tutorialDone is unset.
        prefs().edit().putInt("wordSize", 6).commit();
        start();

        assertTrue(AppAdsState.Holder.instance.adsInitialized);
        assertNotNull(AppAdsState.Holder.instance.rewardedAd);
        Menu menu = ((MaterialToolbar) activity.findViewById(R.id.gameAppBar)).getMenu();
        assertEquals("통계", menu.findItem(R.id.chart).getTitle().toString());
        assertEquals("게임 방법", menu.findItem(R.id.howToPlay).getTitle().toString());
        assertEquals("설정", menu.findItem(R.id.settings).getTitle().toString());
        assertEquals(6, board().answer.length);
        assertTrue(LetterUtils.isValidWord(activity, board().puzzleId, 6));
        assertTrue(keyboard().isShown());
        assertTrue(dialog("HowtoPlay") instanceof HowtoPlayFragment);

        // The restart reads back the settings that stop left in the preferences.
        stop();
        start();
        assertNull(dialog("HowtoPlay"));
    }

    @Test
    public void lettersFillTheRowAtTheCursorAndDeleteClearsBack() {
        startWith(ANSWER);
        // Three letters fill cells 0 to 2, so the cursor moves on to 3.
        type("ㄱㅏㅁ");
        assertEquals("ㄱㅏㅁ\0\0", board().getInput());
        assertEquals(3, board().cursor);

        press(DELETE);
        assertEquals("ㄱㅏ\0\0\0", board().getInput());
        assertEquals(2, board().cursor);

        // The tap moves the cursor to cell 4, past the empty cells 2 and 3.
        tapCell(0, 4);
        assertEquals(4, board().cursor);
        type("ㅂ");
        // The cursor wraps to the first empty cell of the row.
        assertEquals("ㄱㅏ\0\0ㅂ", board().getInput());
        assertEquals(2, board().cursor);

        // A long Delete empties the whole current row and sends the cursor back to its first cell.
        longPress(DELETE);
        assertEquals("\0\0\0\0\0", board().getInput());
        assertEquals(0, board().cursor);
    }

    @Test
    public void enterJudgesOnlyAFullListedWord() {
        startWith(ANSWER);
        // The row is not full, so Enter gives the first toast.
        guess("ㄱㅏㅁ");
        assertEquals("음운이 부족합니다.", ShadowToast.getTextOfLatestToast());
        // Five letters now, but ㄱㅏㅁㅂㅂ is not in the list; neither attempt is submitted, as
        // filledCount stays 0.
        type("ㅂㅂ");
        press(ENTER);
        assertEquals("목록에 단어가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, board().filledCount());

        press(DELETE);
        press(DELETE);
        press(DELETE);
        press(DELETE);
        press(DELETE);
        // After five Deletes the row is empty again.
        guess("ㄱㅏㅁㅅㅏ");
        assertEquals("ㄱㅏㅁㅅㅏ", row(0));
        assertEquals(5, board().cursor);
        assertTrue(GameSettings.gameStarted);
        // Against ㅅㅏㄹㅏㅁ, only the ㅏ at index 1 matches exactly; that leaves ㅅ, ㄹ, ㅏ and ㅁ
        // unmatched, so ㅁ, ㅅ and the second ㅏ each take one of them (yellow), and ㄱ finds none
        // (grey).
        assertEquals(GREY, cellColor(0, 0));
        assertEquals(GREEN, cellColor(0, 1));
        assertEquals(YELLOW, cellColor(0, 2));
        assertEquals(GREY, keyColor('ㄱ'));
        // ㅏ was green at index 1 and yellow at index 4 in the same row, and its key shows green.
        assertEquals(GREEN, keyColor('ㅏ'));
        assertEquals(YELLOW, keyColor('ㅁ'));
    }

    @Test
    public void aRepeatedLetterIsJudgedAgainstTheCopiesInTheAnswer() {
        GameBoard board = new GameBoard(ANSWER);
        // The ㅁ placed right leaves no copy for the ㅁ before it.
        "ㅏㅏㅏㅁㅁ".getChars(0, 5, board.cells, 0);
        // Trace: the exact ㅏ at 1 and ㅁ at 4 leave ㅅ, ㄹ and ㅏ unmatched; the first ㅏ takes that ㅏ
        // (2) and the third finds none (1). copyOf keeps only the first row, since evaluate
        // returns one entry for each cell of all six rows.
        assertArrayEquals(new int[] {2, 3, 1, 1, 3}, java.util.Arrays.copyOf(board.evaluate(), 5));
    }

    @Test
    public void hardModeRefusesAGuessThatDropsAFoundLetter() {
        // The preference is set before the activity starts so that onCreate loads hard mode.
        prefs().edit().putBoolean("hardPlayMode", true).commit();
        startWith(ANSWER);
        guess("ㄱㅏㅁㅅㅏ");

        // ㅏ was green in the second place, so a guess without it there is refused.
        guess("ㅂㅂㅂㅂㅂ");
        assertEquals("'ㅏ' 자모는 2번째에 꼭 쓰여야 합니다.", ShadowToast.getTextOfLatestToast());
        // The refused letters stay in the row; ㅏ is typed at its second cell, and Enter then names
        // ㅁ, yellow in the first guess, as missing.
        tapCell(1, 1);
        type("ㅏ");
        press(ENTER);
        assertEquals("추측에 꼭 'ㅁ' 자모가 들어가야 합니다.", ShadowToast.getTextOfLatestToast());
        // Neither refused guess was submitted: only the first row of 5 cells is filled.
        assertEquals(5, board().filledCount());
    }

    @Test
    public void winningCountsTheGameAndOffersANewOne() {
        startWith(ANSWER);
        guess("ㄱㅏㅁㅅㅏ");
        // The win comes on the second row, so guessDistribution counts it at index 1.
        guess(ANSWER);

        assertEquals(1, GameSettings.played);
        assertEquals(1, GameSettings.currentStreak);
        assertEquals(1, GameSettings.maxStreak);
        assertArrayEquals(new int[] {0, 1, 0, 0, 0, 0}, GameSettings.guessDistribution);
        assertFalse(GameSettings.gameStarted);
        ClearFragment clear = (ClearFragment) dialog("Clear");
        assertEquals(ANSWER, clear.answer);
        // The result dialog carries the answer and the win flag.
        assertTrue(clear.isCorrect);

        // A tap on the next row, a long Delete, a letter and Delete after the win each leave the
        // game finished; the keys show the win again and change nothing.
        clear.dismiss();
        idle(0);
        tapCell(2, 0);
        longPress(DELETE);
        // After the win the cursor stays at cells.length, 30 for five letters, beyond every cell.
        assertEquals(board().cells.length, board().cursor);
        clear = (ClearFragment) dialog("Clear");
        assertTrue(clear.isCorrect);
        clear.dismiss();
        idle(0);
        type("ㄱ");
        clear = (ClearFragment) dialog("Clear");
        assertTrue(clear.isCorrect);
        clear.dismiss();
        idle(0);
        press(DELETE);
        clear = (ClearFragment) dialog("Clear");
        assertTrue(clear.isCorrect);
        // Neither the letter nor the Delete reached the input row.
        assertEquals("\0\0\0\0\0", board().getInput());

        // With 51 new games counted, this new game brings up the rating prompt.
        GameSettings.newGameCount = 51;
        GameBoard won = board();
        clear.getView().findViewById(R.id.clearNewGameButton).performClick();
        idle(0);
        // New Game builds a new board object rather than clearing the old one.
        assertNotSame(won, board());
        assertEquals(0, board().filledCount());
        assertEquals(activity.getString(R.string.rate), alertText(android.R.id.message));
        // The positive button opens the store page for this package and zeroes the count.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.kb.hanwordle", store.getDataString());
        assertEquals(0, GameSettings.newGameCount);
    }

    void loseAllRows() {
        // Six wrong guesses fill all 30 cells without a win.
        for (int i = 0; i < 6; i++) {
            guess("ㄱㅏㅁㅅㅏ");
        }
    }

    @Test
    public void aRewardedAdGivesOneMoreGuessAfterSixWrongRows() {
        startWith(ANSWER);
        loseAllRows();
        // A cursor of -1 marks the lost game while the offer of a rewarded ad is open.
        assertEquals(-1, board().cursor);
        assertEquals(activity.getString(R.string.gridWrongAd), alertText(android.R.id.message));

        // Taking the ad empties the last row: 25 cells stay submitted and the cursor moves to cell
        // 25, the start of that row.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(25, board().filledCount());
        assertEquals(25, board().cursor);
        // The loss is not counted while the ad has bought another guess.
        assertEquals(0, GameSettings.played);

        // The ad was used up, so a second loss is counted at once.
        assertNull(AppAdsState.Holder.instance.rewardedAd);
        guess("ㄱㅏㅁㅅㅏ");
        // With no rewarded ad loaded, the loss is counted at once and the result dialog reports
        // it.
        assertEquals(1, GameSettings.played);
        assertFalse(((ClearFragment) dialog("Clear")).isCorrect);

        // Keys after the loss show the result again and change nothing.
        ((ClearFragment) dialog("Clear")).dismiss();
        idle(0);
        assertNull(dialog("Clear"));
        type("ㄱ");
        press(DELETE);
        // Keys reopen the result dialog; the input row stays empty.
        assertNotNull(dialog("Clear"));
        assertEquals("\0\0\0\0\0", board().getInput());
    }

    @Test
    public void decliningTheRewardedAdCountsTheLoss() {
        // currentStreak is saved under this key; starting from 3 shows the loss resetting it to 0.
        prefs().edit().putInt("totalNearWinCount", 3).commit();
        startWith(ANSWER);
        loseAllRows();
        // Declining the ad counts the loss at once.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, GameSettings.played);
        assertEquals(0, GameSettings.currentStreak);
        assertEquals(ANSWER, ((ClearFragment) dialog("Clear")).answer);

        // A long Delete after the loss shows the loss again; a new length then starts at once.
        ((ClearFragment) dialog("Clear")).dismiss();
        idle(0);
        longPress(DELETE);
        // The cursor stays at -1 after the loss.
        assertEquals(-1, board().cursor);
        assertFalse(((ClearFragment) dialog("Clear")).isCorrect);
        ((MaterialToolbar) activity.findViewById(R.id.gameAppBar)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle(0);
        // threeSize picks 6 letters; with the game over, no confirmation shows and the loss is not
        // counted twice.
        dialog("Settings").getView().findViewById(R.id.threeSize).performClick();
        idle(0);
        assertNull(latestAlert());
        assertEquals(6, board().answer.length);
        assertEquals(1, GameSettings.played);
    }

    @Test
    public void theToolbarOpensStatisticsRulesAndSettings() {
        startWith(ANSWER);
        Menu menu = ((MaterialToolbar) activity.findViewById(R.id.gameAppBar)).getMenu();
        // All three dialogs can be open at once, each found by its own tag.
        menu.performIdentifierAction(R.id.chart, 0);
        menu.performIdentifierAction(R.id.howToPlay, 0);
        menu.performIdentifierAction(R.id.settings, 0);
        idle(0);
        assertTrue(dialog("Chart") instanceof ChartFragment);
        assertTrue(dialog("HowtoPlay") instanceof HowtoPlayFragment);
        SettingsFragment settings = (SettingsFragment) dialog("Settings");

        // A submitted guess makes the game a running one, so a later length change must be
        // confirmed.
        guess("ㄱㅏㅁㅅㅏ");
        settings.getView().findViewById(R.id.dlgHardPlay).performClick();
        assertTrue(GameSettings.hardMode);
        settings.getView().findViewById(R.id.dlgHighContrast).performClick();
        assertTrue(GameSettings.highContrast);
        // With high contrast on, the green ㅏ key is drawn in another colour.
        assertEquals(0xfff97316, keyColor('ㅏ'));

        // During a game a new length asks first; No keeps the game, Yes counts it as lost.
        settings.getView().findViewById(R.id.threeSize).performClick();
        // No keeps the five-letter game; Yes starts a six-letter one, counts the abandoned game as
        // played and closes Settings.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(5, board().answer.length);
        settings.getView().findViewById(R.id.threeSize).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(6, board().answer.length);
        assertEquals(1, GameSettings.played);
        assertNull(dialog("Settings"));

        // Before any guess the length changes at once.
        menu = ((MaterialToolbar) activity.findViewById(R.id.gameAppBar)).getMenu();
        menu.performIdentifierAction(R.id.settings, 0);
        idle(0);
        // No guess has been made in the new game, so fourSize switches to 7 letters without asking
        // and played stays at 1.
        dialog("Settings").getView().findViewById(R.id.fourSize).performClick();
        idle(0);
        assertEquals(7, board().answer.length);
        assertEquals(1, GameSettings.played);

        // Each of them also opens embedded in the screen, with its title on the activity.
        for (DialogFragment embedded : new DialogFragment[] {
                new ChartFragment(), new HowtoPlayFragment(), new SettingsFragment()}) {
            // commitNow adds each fragment into the activity's content view right away, not as a
            // dialog.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, embedded).commitNow();
            assertTrue(embedded.getView().isShown());
        }
        // The title left is that of SettingsFragment, the last one added, and matches its menu
        // item.
        assertEquals("설정", activity.getTitle().toString());
    }

    @Test
    public void aRestartRestoresSettingsStatisticsAndTheRunningGameOnly() {
        startWith(ANSWER);
        // One submitted row plus two typed letters put the cursor at cell 7: row 1, column 2.
        guess("ㄱㅏㅁㅅㅏ");
        type("ㅂㅏ");
        GameSettings.highContrast = true;
        GameSettings.played = 4;
        GameSettings.guessDistribution[4] = 2;
        // Pausing saves the settings, the statistics and the game; the statics are then changed,
        // so the restart has to reload them.
        stop();
        GameSettings.highContrast = false;
        GameSettings.played = 0;
        GameSettings.guessDistribution = new int[6];

        start();
        assertTrue(GameSettings.highContrast);
        assertEquals(4, GameSettings.played);
        assertArrayEquals(new int[] {0, 0, 0, 0, 2, 0}, GameSettings.guessDistribution);
        assertEquals(ANSWER, board().puzzleId);
        assertEquals("ㄱㅏㅁㅅㅏ", row(0));
        assertEquals("ㅂㅏ\0\0\0", board().getInput());
        assertEquals(7, board().cursor);
        assertTrue(GameSettings.gameStarted);

        // A won game and a lost game start a new one.
        press(DELETE);
        // The two Deletes clear ㅂㅏ so that the answer can be typed into row 1, which wins.
        press(DELETE);
        guess(ANSWER);
        stop();
        start();
        // A won game is not restored: the restart begins a new, empty one.
        assertEquals(0, board().filledCount());
        stop();
        // startWith writes a fresh saved game of ANSWER over the new one.
        startWith(ANSWER);
        loseAllRows();
        stop();
        start();
        // The lost game is not restored either.
        assertEquals(0, board().filledCount());
    }
}
