/*
 * Draws and drives an on-screen keyboard for a word-guessing board: 26 letter keys in rows of 10,
 * 9 and 7, with Enter and Delete keys flanking the bottom row. keyAt and onDraw derive the same
 * geometry from the view size, so a touch maps to the rectangle drawn for it, widened by the gaps
 * around it. onTouchEvent tracks pressedKey and hands a key to handleKey on release or when a
 * second finger lands. handleKey edits the shared GameBoard's input row and cursor, submits
 * complete guesses and updates GameSettings statistics. Key colors follow gameBoard.evaluate(),
 * and a win or loss leads to the result dialog, sometimes through an ad first.
 */
package com.kb.hanwordle.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kb.hanwordle.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kb.hanwordle.R;

import com.kb.hanwordle.NemoApplication;
import alphabet.AlphabetData;

import control.AppAdsState;

import dialogs.PuzzleDialogHelper;

import util.DensityUtils;
import util.PaintPool;

import game.GameBoard;
import game.GameSettings;

import java.util.Date;
import java.util.Random;

import reward.AdCallback;

import words.LetterUtils;

public class KeyboardView extends FrameLayout {
    /**
     * Enter and Delete codes sit above the letter indices 0 to 25 that keyAt returns, so one int
     * can name any key, with -1 meaning no key.
     */
    private static final int KEY_ENTER = 100;
    private static final int KEY_DELETE = 101;

    /**
     * Must be assigned before the first touch, since touch handling reads it unchecked. Its cursor
     * is an absolute index into cells; cursor minus filledCount() is used as the slot in input, -1
     * marks a lost game and cells.length a won one.
     */
    public GameBoard gameBoard;
    public GameView gameView;
    /**
     * Key under the current press, or -1. handleKey acts only on a key equal to it, so a release
     * counts as a tap only when it lands on the key first pressed.
     */
    public int pressedKey = -1;
    public GestureDetector gestureDetector;
    /**
     * Set once a second finger lands; while set, ACTION_MOVE no longer cancels pressedKey when a
     * finger slides off. Cleared on ACTION_DOWN and ACTION_UP.
     */
    public boolean multiTouch = false;
    /**
     * Bound to the main looper and sent an empty message after a winning guess, so the ad and the
     * result dialog run after the current touch event has been handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            // 전면광고
            MainActivity activity = (MainActivity) getContext();
            // About one win in ten (nextFloat below 0.1) tries an interstitial; the result dialog
            // at the end is shown in every case, with true marking a win.
            if (new Random().nextFloat() < 0.1f) {
                AppAdsState ads = AppAdsState.Holder.instance;
                // With an interstitial loaded, the success event is logged, the show time is
                // stored in lastAppOpenAdTime and the ad is shown over the activity AppAdsState
                // holds. A logging failure is swallowed so the ad still shows.
                if (ads.interstitialAd != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("value", "success");
                        ads.activity.logEvent(bundle, "interstitial_game_clear");
                    } catch (Throwable ignored) {
                    }
                    GameSettings.lastAppOpenAdTime = new Date().getTime();
                    ads.interstitialAd.show(ads.activity);
                } else if (!((NemoApplication) ads.activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                    // Reached only when no interstitial is loaded and the app-open ad manager has
                    // none ready either; then only a failure event is logged.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("value", "fail");
                        ads.activity.logEvent(bundle, "interstitial_fail_game_clear");
                    } catch (Throwable ignored) {
                    }
                }
            }
            PuzzleDialogHelper.show(activity, gameBoard.puzzleId, true);
        }
    };

    public KeyboardView(Context context, AttributeSet attr) {
        super(context, attr);
        // FrameLayout skips onDraw by default; without this no keys would be painted.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the gesture, which
                // its long-press detection needs.
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press on Delete while the game is still running empties the whole input
                // row and moves the cursor to the row's first cell. If the later release still
                // counts as a Delete press, handleKey finds slot 0 empty and changes nothing more.
                int key = keyAt(e.getX(), e.getY());
                if (key == KEY_DELETE && gameBoard.cursor != -1 && gameBoard.cursor != gameBoard.cells.length) {
                    for (int i = 0; i < gameBoard.input.length; i++) {
                        gameBoard.input[i] = '\0';
                    }
                    gameBoard.cursor = gameBoard.filledCount();
                    gameView.refreshViews();
                }
            }
        });
    }

    /**
     * Maps a point to 0 to 25 for letters, KEY_ENTER, KEY_DELETE or -1. The geometry must match
     * onDraw step for step, otherwise touches would hit keys other than the ones drawn.
     */
    public final int keyAt(float x, float y) {
        int W = getMeasuredWidth();
        // The bottom 80dp stay out of the key area; the rest is split into three equal rows, each
        // a key of height size with padding above it.
        float H = getMeasuredHeight() - DensityUtils.dpToPx(getContext(), 80.0f);
        float rowHeight = H / 3.0f;
        float padding = rowHeight * 0.1f;
        float size = rowHeight * 0.9f;
        float totalWidth = W - padding * 11;
        // Key width is a tenth of the width left after 11 paddings, capped at 0.66 of the key
        // height. Example: a 1080px-wide view with H of 600 gives rowHeight 200, padding 20, size
        // 180, totalWidth 860 and square = min(86, 118.8) = 86.
        float square = Math.min(totalWidth / 10, size * 0.66f);
        float remains = W - square * 10;
        // Multiplication binds first, so the test is remains above 5.5 squares: wide views get
        // half a key of gap, others the padding. In the example remains is 220, below 473, so
        // spacing is 20.
        float spacing = remains - square * 11 / 2 > 0 ? square / 2 : padding;
        // Rows hold indices 0-9, 10-18 and 19-25; each row is centred by splitting the width left
        // after its keys and inner gaps between both sides. In the example row one starts at 20
        // and its last key ends at 1060.
        for (int i = 0; i < 26; i++) {
            float left, top;
            if (i < 10) {
                left = spacing + (remains - spacing * 11)/2 + (square + spacing) * i;
                top = padding;
            } else if (i < 19) {
                left = spacing + (W - square * 9 - spacing * 10)/2 + (square + spacing) * (i - 10);
                top = padding * 2 + size;
            } else {
                left = spacing + (W - square * 7 - spacing * 8)/2 + (square + spacing) * (i - 19);
                top = padding * 3 + size * 2;
            }
            float right = left + square;
            float bottom = top + size;
            // The hit box reaches one spacing left and right and one padding up and down, so taps
            // in the gaps still land on the nearest key. Letters are tested before Enter and
            // Delete, so where their boxes overlap a letter wins.
            if (x >= left - spacing && x < right + spacing && y >= top - padding && y < bottom + padding) return i;
        }
        // 입력
        float l2, r2, t2;
        // Enter spans from row one's left edge to one spacing before the first bottom-row key. In
        // the example that is 20 to 159, since the bottom row starts at 20 + (1080 - 602 - 160) /
        // 2 = 179.
        l2 = spacing + (remains - spacing * 11)/2;
        r2 = l2 + (W - square * 7 - spacing * 8)/2 - (spacing + (remains - spacing * 11)/2);
        t2 =  padding * 3 + size * 2;
        if (x >= l2 - spacing && x < r2 + spacing && y >= t2 - padding && y < t2 + size + padding)
            return KEY_ENTER;
        // 삭제
        float width = r2 - l2;
        // Delete starts one spacing after the last bottom-row key and takes Enter's width,
        // mirroring it: 921 to 1060 in the example.
        l2 = spacing + (W - square * 7 - spacing * 8)/2 + (square + spacing) * 7;
        r2 = l2 + width;
        if (x >= l2 - spacing && x < r2 + spacing && y >= t2 - padding && y < t2 + size + padding)
            return KEY_DELETE;
        return -1;
    }

    public void setGameView(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a board is attached.
        if (gameBoard == null)
            return;

        // Same geometry as keyAt; a change here needs the same change there.
        int W = getMeasuredWidth();
        float H = getMeasuredHeight() - DensityUtils.dpToPx(getContext(), 80.0f);
        float rowHeight = H / 3.0f;
        float padding = rowHeight * 0.1f;
        float size = rowHeight * 0.9f;
        float totalWidth = W - padding * 11;
        float square = Math.min(totalWidth / 10, size * 0.66f);
        float remains = W - square * 10;
        float spacing = remains - square * 11 / 2 > 0 ? square / 2 : padding;
        float cornerRadius = padding * 0.66f;
        float shadowYOffset = padding / 8;
        float shadowXOffset = padding / 16;
        // Three paints come from PaintPool and all three are handed back at the end.
        Paint paint = PaintPool.obtain(false);
        int defaultColor = 0xffe2e8f0;
        paint.setColor(defaultColor);
        Paint shadowPaint = PaintPool.obtain(false);
        int shadowColor = 0xff9e9e9e;
        shadowPaint.setColor(shadowColor);
        Paint textPaint = PaintPool.obtain(true);
        textPaint.setTextSize(size / 2.5f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the text's top-to-bottom box is centred on the point it is added
        // to.
        float baselineOffset = -metrics.bottom + (metrics.bottom - metrics.top) / 2f;
        // One judge value per board cell; the loops below treat 3 as strongest, then 2.
        int[] judge = gameBoard.evaluate();
        for (int i = 0; i < 26; i++) {
            String letter = AlphabetData.LETTERS[i];
            char c = letter.charAt(0);
            int judgeValue = 0;
            // A pressed key gets the press color and keeps judgeValue 0, so its label stays black.
            if (i == pressedKey) {
                int rippleColor = 0xff607d8b;
                paint.setColor(rippleColor);
            } else {
                // A letter can appear in several guessed cells. The first pass stops at a cell
                // judged 3; failing that, the second stops at a 2; failing both, judgeValue is the
                // judge of the last matching cell, or 0 if the letter never appeared. So 3
                // outranks 2, and 2 outranks 1.
                for (int j = 0; j < gameBoard.cells.length; j++) {
                    if (c != gameBoard.cells[j]) {
                        continue;
                    }
                    judgeValue = judge[j];
                    if (judgeValue == 3) {
                        break;
                    }
                }
                if (judgeValue != 3) {
                    for (int j = 0; j < gameBoard.cells.length; j++) {
                        if (c != gameBoard.cells[j]) {
                            continue;
                        }
                        judgeValue = judge[j];
                        if (judgeValue == 2) {
                            break;
                        }
                    }
                }
                // Values other than 1, 2 and 3 fall back to the unplayed color; 2 and 3 switch
                // palettes when highContrast is set.
                switch (judgeValue) {
                    case 1:
                        paint.setColor(0xff94a3b8);
                        break;
                    case 2:
                        paint.setColor(GameSettings.highContrast ? 0xff06b6d4 : 0xffeab308);
                        break;
                    case 3:
                        paint.setColor(GameSettings.highContrast ? 0xfff97316 : 0xff22c55e);
                        break;
                    default:
                        paint.setColor(defaultColor);
                        break;
                }

            }

            float left, top;
            if (i < 10) {
                left = spacing + (remains - spacing * 11)/2 + (square + spacing) * i;
                top = padding;
            } else if (i < 19) {
                left = spacing + (W - square * 9 - spacing * 10)/2 + (square + spacing) * (i - 10);
                top = padding * 2 + size;
            } else {
                left = spacing + (W - square * 7 - spacing * 8)/2 + (square + spacing) * (i - 19);
                top = padding * 3 + size * 2;
            }
            float right = left + square;
            float bottom = top + size;
            // The shadow is the same rounded rectangle nudged right and down by small fractions of
            // padding, drawn first so the key covers most of it.
            canvas.drawRoundRect((left + shadowXOffset), (top + shadowYOffset), (right + shadowXOffset), (bottom + shadowYOffset), cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            // Judged keys get white labels, unjudged or pressed ones black.
            textPaint.setColor(judgeValue != 0 ? 0xffffffff : 0xff000000);
            float xOffset = left + square / 2 - textPaint.measureText(letter) / 2;
            float centerY = top + size / 2 + baselineOffset;
            canvas.drawText(letter, xOffset, centerY, textPaint);
        }

        // Enter and Delete labels use a smaller size, so the baseline offset is recomputed.
        textPaint.setTextSize(size / 3);
        metrics = textPaint.getFontMetrics();
        baselineOffset = -metrics.bottom + (metrics.bottom - metrics.top) / 2;
        float leftEnter = spacing + (remains - spacing * 11)/2;
        // The bottom row's left margin without its spacing, which is Enter's right edge, as r2 in
        // keyAt.
        float leftDelete = (W - square * 7 - spacing * 8)/2;
        float textWidth = leftDelete - leftEnter;
        textPaint.setColor(0xff000000);

        // Enter shows pressed, or in the 3 color with white text only when the row could be
        // submitted: complete, passing the hard-mode checks and a listed word; otherwise it keeps
        // the default color.
        if (pressedKey == KEY_ENTER) {
            paint.setColor(shadowColor);
        } else {
            paint.setColor(defaultColor);
            if (gameBoard.isComplete()) {
                boolean hard = true;
                // Repeats the hard-mode rules of handleKey's Enter case without toasts; both
                // copies must stay in step so the highlight matches what Enter accepts.
                if (GameSettings.hardMode) {
                    for (int i = 0; i < gameBoard.cells.length; i++) {
                        // Each cell judged 3 fixes its letter at column i % input.length of every
                        // later guess.
                        if (judge[i] == 3 && gameBoard.input[i % gameBoard.input.length] != gameBoard.cells[i]) {
                            hard = false;
                            break;
                        }
                    }
                    if (hard) {
                        for (int i = 0; i < gameBoard.cells.length; i++) {
                            if (judge[i] == 2) {
                                char c = gameBoard.cells[i];
                                // First cell of the row holding cell i: i rounded down to a
                                // multiple of the word length.
                                int start = i / gameBoard.input.length * gameBoard.input.length;

                                int contains = 0;
                                for (int j = start; j < start + gameBoard.input.length; j++) {
                                    if ((judge[j] == 2 || judge[j] == 3) && c == gameBoard.cells[j])
                                        contains++;
                                }
                                int contains2 = 0;
                                for (int j = 0; j < gameBoard.input.length; j++) {
                                    if (c == gameBoard.input[j])
                                        contains2++;
                                }

                                hard = contains2 >= contains;

                                if (!hard)
                                    break;
                            }
                        }
                    }
                }
                if (hard) {
                    // Word validity is checked on every redraw while the row is complete.
                    if (LetterUtils.isValidWord(getContext(), gameBoard.getInput(), gameBoard.answer.length)) {
                        paint.setColor(GameSettings.highContrast ? 0xfff97316 : 0xff22c55e);
                        textPaint.setColor(0xffffffff);
                    }
                }
            }
        }

        float top = padding * 3 + size * 2;
        float right = leftEnter + textWidth;
        float bottom = top + size;
        canvas.drawRoundRect((leftEnter + shadowXOffset), (top + shadowYOffset), (right + shadowXOffset), (bottom + shadowYOffset), cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(leftEnter, top, right, bottom, cornerRadius, cornerRadius, paint);
        float xOffset = leftEnter + textWidth / 2 - textPaint.measureText("입력") / 2;
        float centerY = top + size / 2 + baselineOffset;
        canvas.drawText("입력", xOffset, centerY, textPaint);

        if (pressedKey == KEY_DELETE) {
            paint.setColor(shadowColor);
        } else {
            paint.setColor(defaultColor);
        }

        // Same position as Delete in keyAt: one spacing past the last bottom-row key.
        float leftDelete2 = leftDelete + spacing + (square + spacing) * 7;
        float rightDelete = leftDelete2 + textWidth;
        canvas.drawRoundRect((leftDelete2 + shadowXOffset), (top + shadowYOffset), (rightDelete + shadowXOffset), (bottom + shadowYOffset), cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(leftDelete2, top, rightDelete, bottom, cornerRadius, cornerRadius, paint);
        // Delete's label is black even when Enter set the text paint white.
        textPaint.setColor(0xff000000);
        canvas.drawText("삭제", leftDelete2 + textWidth / 2 - textPaint.measureText("삭제") / 2, centerY, textPaint);
        PaintPool.recycle(paint);
        PaintPool.recycle(shadowPaint);
        PaintPool.recycle(textPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates come from the pointer the action concerns, so a second finger's down or up
        // is located by that finger.
        int index = event.getActionIndex();
        float x = event.getX(index);
        float y = event.getY(index);
        int key;
        switch (event.getActionMasked()) {
            // A first finger only marks the key it lands on; nothing is typed until release.
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                key = keyAt(x, y);
                if (key == -1) {
                    pressedKey = -1;
                } else {
                    pressedKey = key;
                }
                invalidate();
                break;
            // A lifting finger that is not the last types its key only if that key is still
            // pressedKey, since handleKey ignores any other key.
            case MotionEvent.ACTION_POINTER_UP:
                key = keyAt(x, y);
                if (key != -1) {
                    handleKey(key);
                }
                break;
            // A second finger commits the key held so far, then becomes the pressed key itself. If
            // nothing was held, handleKey(-1) returns at once.
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                key = keyAt(x, y);
                if (key != -1) {
                    handleKey(pressedKey);
                    pressedKey = key;
                }
                invalidate();
                break;
            // The last finger up types the key under it if it matches pressedKey, then clears the
            // press and asks gameView to refresh.
            case MotionEvent.ACTION_UP:
                key = keyAt(x, y);
                if (key != -1) {
                    handleKey(key);
                }
                pressedKey = -1;
                multiTouch = false;
                gameView.refreshViews();
                break;
            case MotionEvent.ACTION_MOVE:
                // With one finger only, sliding off the pressed key cancels it, so the release
                // types nothing.
                if (!multiTouch && pressedKey != -1) {
                    key = keyAt(x, y);
                    if (key == -1 || key != pressedKey) {
                        pressedKey = -1;
                        invalidate();
                    }
                }
                break;
        }

        // Every event also feeds gestureDetector for long presses, and its answer is returned.
        return gestureDetector.onTouchEvent(event);
    }

    public final void handleKey(int key) {
        // Filters out releases over a key other than the one pressed.
        if (key != pressedKey)
            return;
        MainActivity activity = (MainActivity) getContext();
        switch (key) {
            case KEY_ENTER:
                String input;
                boolean hard = true;
                // Enter needs a full input row; in hard mode every constraint from past rows must
                // then hold, each failure showing a toast and stopping the submit.
                if (gameBoard.isComplete()) {
                    if (GameSettings.hardMode) {
                        int[] judge = gameBoard.evaluate();
                        for (int i = 0; i < gameBoard.cells.length; i++) {
                            // Cells judged 3 pin their letter to column i % input.length; the
                            // toast names that column counted from 1.
                            if (judge[i] == 3 && gameBoard.input[i % gameBoard.input.length] != gameBoard.cells[i]) {
                                hard = false;
                                Toast.makeText(getContext(), "'" + gameBoard.cells[i] + "' 자모는 " + (i % gameBoard.input.length + 1) + "번째에 꼭 쓰여야 합니다.", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        if (hard) {
                            for (int i = 0; i < gameBoard.cells.length; i++) {
                                // For a cell judged 2, contains counts how often its letter was
                                // judged 2 or 3 in that same row, and the guess must hold the
                                // letter at least that often. Example: if a row judged one copy of
                                // a letter 2 and another 3, contains is 2 and a guess with one
                                // copy is refused.
                                if (judge[i] == 2) {
                                    char c = gameBoard.cells[i];
                                    int start = i / gameBoard.input.length * gameBoard.input.length;

                                    int contains = 0;
                                    for (int j = start; j < start + gameBoard.input.length; j++) {
                                        if ((judge[j] == 2 || judge[j] == 3) && c == gameBoard.cells[j])
                                            contains++;
                                    }
                                    int contains2 = 0;
                                    for (int j = 0; j < gameBoard.input.length; j++) {
                                        if (c == gameBoard.input[j])
                                            contains2++;
                                    }

                                    hard = contains2 >= contains;

                                    if (!hard) {
                                        Toast.makeText(getContext(), "추측에 꼭 '" + c + "' 자모가 들어가야 합니다.", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!hard)
                        return;
                    input = gameBoard.getInput();
                } else {
                    Toast.makeText(getContext(), "음운이 부족합니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a listed word of the answer's length goes further; otherwise a toast
                // reports it missing from the list.
                boolean valid = LetterUtils.isValidWord(getContext(), input, gameBoard.answer.length);
                if (valid) {
                    GameSettings.gameStarted = true;
                    StringBuilder builder = new StringBuilder();
                    for (char ch : gameBoard.answer) {
                        builder.append(ch);
                    }
                    String answer = builder.toString();
                    int offset = 0;
                    // offset becomes the first empty cell, the start of the row being submitted;
                    // with no empty cell it falls back to 0.
                    while (offset < gameBoard.cells.length) {
                        if (gameBoard.cells[offset] == '\0')
                            break;
                        offset += 1;
                    }
                    if (offset >= gameBoard.cells.length)
                        offset = 0;
                    // Moves the guess from input into its row of cells and empties input for the
                    // next row.
                    for (int i = 0; i < gameBoard.input.length; i++) {
                        gameBoard.cells[offset + i] = gameBoard.input[i];
                        gameBoard.input[i] = '\0';
                    }
                    // The cursor moves to the next row's first cell. The cap at cells.length - 1
                    // keeps a full board from reaching cells.length, the value that marks a win.
                    gameBoard.cursor = Math.min(offset + gameBoard.input.length, gameBoard.cells.length - 1);
                    if (input.equals(answer)) {
                        // A win parks the cursor at cells.length, so later letter and Delete
                        // presses only reopen the result dialog.
                        gameBoard.cursor = gameBoard.cells.length;
                        GameSettings.played++;
                        GameSettings.gameStarted = false;
                        GameSettings.currentStreak++;
                        if (GameSettings.currentStreak > GameSettings.maxStreak)
                            GameSettings.maxStreak = GameSettings.currentStreak;
                        // filledCount() / answer.length is the number of rows used, so the index
                        // is zero-based: a win on the third five-letter row gives 15 / 5 - 1 = 2.
                        int win = gameBoard.filledCount() / gameBoard.answer.length - 1;
                        GameSettings.guessDistribution[win] += 1;
                        // The handler shows the possible ad and the win dialog after this touch is
                        // handled.
                        handler.sendEmptyMessage(0);
                    } else {
                        // A wrong guess that fills the last row ends the game; earlier wrong
                        // guesses just move on to the next row.
                        if (gameBoard.filledCount() == gameBoard.cells.length) {
                            // A cursor of -1 marks the game as lost, as one of cells.length
                            // marks it as won. Later letter or Delete presses reopen the result
                            // dialog.
                            gameBoard.cursor = -1;
                            // With a rewarded ad loaded, a non-cancellable dialog offers another
                            // try for watching it; otherwise the loss is recorded and the result
                            // dialog shown at once.
                            if (AppAdsState.Holder.instance.rewardedAd != null) {
                                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext());
                                dialog.setIcon(R.drawable.gameover);
                                dialog.setTitle(R.string.gameover);
                                dialog.setMessage(R.string.gridWrongAd);
                                dialog.setCancelable(false);
                                dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Settings are saved before the ad takes over.
                                        GameSettings.save((MainActivity) getContext());
                                        AdCallback callback = new AdCallback() {
                                            @Override
                                            public void onRewarded() {
                                                // After the reward, the last row of cells and the
                                                // input are emptied and the cursor goes to that
                                                // row's first cell, replacing the -1 loss marker so
                                                // play continues.
                                                for (int i = 0; i < gameBoard.input.length; i++) {
                                                    gameBoard.cells[gameBoard.cells.length - 1 - i] = '\0';
                                                    gameBoard.input[i] = '\0';
                                                }
                                                gameBoard.cursor = gameBoard.cells.length - gameBoard.input.length;
                                                gameView.refreshViews();
                                            }
                                        };
                                        AppAdsState ads = AppAdsState.Holder.instance;
                                        if (ads.rewardedAd != null) {
                                            GameSettings.lastAppOpenAdTime = new Date().getTime();
                                            ads.rewardedAd.show(ads.activity, callback);
                                        }
                                    }
                                });
                                dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Declining records the loss: one more game played and the
                                        // streak reset to 0.
                                        GameSettings.played++;
                                        GameSettings.gameStarted = false;
                                        GameSettings.currentStreak = 0;
                                        PuzzleDialogHelper.show(activity, gameBoard.puzzleId, false);
                                    }
                                });
                                dialog.create().show();
                            } else {
                                GameSettings.played++;
                                GameSettings.gameStarted = false;
                                GameSettings.currentStreak = 0;
                                PuzzleDialogHelper.show(activity, gameBoard.puzzleId, false);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "목록에 단어가 없습니다.", Toast.LENGTH_SHORT).show();
                }
                break;
            case KEY_DELETE:
                // After the game ends, Delete reopens the result dialog; the win flag is true
                // unless cursor is -1.
                if (gameBoard.cursor == -1 || gameBoard.cursor == gameBoard.cells.length) {
                    PuzzleDialogHelper.show(activity, gameBoard.puzzleId, gameBoard.cursor != -1);
                    return;
                }
                // A filled cursor slot is cleared in place; an empty one moves the cursor back one
                // and clears that slot. With "ab" typed and the cursor on slot 2, Delete leaves
                // "a" with the cursor on slot 1; at an empty slot 0 nothing changes.
                int deletePos = gameBoard.cursor - gameBoard.filledCount();
                if (gameBoard.input[deletePos] != '\0')
                    gameBoard.input[deletePos] = '\0';
                else if (deletePos > 0) {
                    gameBoard.cursor--;
                    gameBoard.input[deletePos - 1] = '\0';
                }
                break;
            default:
                // a second finger may arrive while no key is pressed
                if (key < 0)
                    return;
                if (gameBoard.cursor == -1 || gameBoard.cursor == gameBoard.cells.length) {
                    PuzzleDialogHelper.show(activity, gameBoard.puzzleId, gameBoard.cursor != -1);
                    return;
                }
                // Only the first char of the key's label is stored.
                char letter = AlphabetData.LETTERS[key].charAt(0);
                int writePos = gameBoard.cursor - gameBoard.filledCount();
                // The letter overwrites whatever was in the cursor's slot.
                gameBoard.input[writePos] = letter;
                boolean written = false;
                // The cursor then moves to the next empty slot after the one written, wrapping to
                // the first empty slot from the start. Example with five slots: typing into slot 2
                // of "ab_d_" gives "abcd_" and the cursor lands on slot 4. With no empty slot the
                // cursor stays, so the next letter overwrites the last one typed.
                for (int pos = gameBoard.cursor - gameBoard.filledCount() + 1; pos < gameBoard.input.length; pos++) {
                    if (gameBoard.input[pos] == '\0') {
                        gameBoard.cursor = gameBoard.filledCount() + pos;
                        written = true;
                        break;
                    }
                }
                if (!written) {
                    for (int pos = 0; pos < gameBoard.input.length; pos++) {
                        if (gameBoard.input[pos] == '\0') {
                            gameBoard.cursor = gameBoard.filledCount() + pos;
                            break;
                        }
                    }
                }
                break;
        }
    }
}
