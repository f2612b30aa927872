/*
 * Holds the current GameBoard; refreshViews looks up the keyboard and puzzle child views by id and
 * invalidates both, so each repaints on the next frame.
 */
package com.kb.hanwordle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kb.hanwordle.R;

import game.GameBoard;

public class GameView extends LinearLayout {
    public GameBoard gameBoard;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public final void refreshViews(){
        final KeyboardView keyboardView = findViewById(R.id.keyboardView);

        keyboardView.invalidate();

        final TextPuzzleView textPuzzleView = findViewById(R.id.textPuzzleView);

        textPuzzleView.invalidate();
    }
}
