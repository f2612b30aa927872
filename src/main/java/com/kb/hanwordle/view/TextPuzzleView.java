/*
 * Draws a letter grid with six fixed rows and one column per answer letter, and turns single taps
 * on it into a cursor position on the shared GameBoard. onDraw sizes square cells to fit 90% of
 * the view in both directions and centres the grid. It colours the first filledCount() cells from
 * evaluate(), and the cells after them show the pending input letters. The tap handler repeats the
 * same geometry to find the touched cell and accepts it only in the stretch right after the
 * submitted cells. It then stores the index in puzzle.cursor and calls invalidate() so onDraw
 * shows the move.
 */
package com.kb.hanwordle.view;

import words.LetterUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.kb.hanwordle.MainActivity;

import dialogs.PuzzleDialogHelper;

import game.GameBoard;
import game.GameSettings;

import util.DensityUtils;
import util.PaintPool;

/**
 * View for (re)drawing the text puzzle.
 */
public class TextPuzzleView extends LinearLayout {

    /**
     * Receives every touch event forwarded by onTouchEvent, and its listener holds all tap
     * handling.
     */
    public GestureDetector gestureDetector;
    /**
     * Board state that onDraw reads and the tap handler writes through cursor. onDraw returns
     * early while it is null, but the tap handler does not check it.
     */
    public GameBoard puzzle;
    
    public TextPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout is a ViewGroup and skips onDraw by default, so clearing this flag is what
        // lets the grid be drawn at all.
        setWillNotDraw(false);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector tracking the gesture. If it returned
                // false, onSingleTapUp would never be called.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

	            	final float x = e.getX();
	                final float y = e.getY();
	                
	                final int filled = puzzle.filledCount();
	                
	                final int viewWidth = getMeasuredWidth();
	                final int viewHeight = getMeasuredHeight();
	
	                // The sizing steps from here down must stay identical to onDraw, or taps will
	                // land on cells other than the ones drawn.
	                final int cellCount = puzzle.answer.length;
	                final int rows = 6;
	
	                final float available = viewWidth * 0.9f;
	                // Width allows cellCount cells plus cellCount-1 gaps of 0.1 cell, and height
	                // allows 6 cells plus 5 gaps of 0.15 cell, which is the 0.75. Example for a
	                // 1000x1200 view with cellCount 5: 900/5.4 ≈ 166.7 and 1080/6.75 = 160, so
	                // cellSize is 160 and gap is 16.
	                final float cellSize = Math.min(available / ((cellCount - 1) * 0.1f + cellCount), 
	                							0.9f * viewHeight / (rows + 0.75f));
	                final float gap = 0.1f * cellSize;         // 간격
	
	                // 전체 그리드 크기
	                final float gridWidth = cellCount * cellSize + (cellCount - 1) * gap;
	                // Rows are spaced 1.5 gaps apart. Continuing the example, gridWidth is
	                // 5*160+4*16 = 864 and gridHeight is 6*160+5*24 = 1080, which gives startX 68
	                // and startY 60.
	                final float gridHeight = rows * cellSize + (rows - 1) * (gap * 1.5f);
	
	                // 중앙 정렬을 위한 시작 좌표
	                final float startX = (viewWidth - gridWidth) / 2f;
	                final float startY = (viewHeight - gridHeight) / 2f;
	
	                for (int row = 0; row < rows; row++) {
	                    for (int col = 0; col < cellCount; col++) {
	
	                        final float left = startX + col * (cellSize + gap);
	                        final float top = startY + row * (cellSize + gap * 1.5f);
	                        final float right = left + cellSize;
	                        final float bottom = top + cellSize;
	
	                        final float margin = 1.5f;
	
	                        // The horizontal slack is half a gap (gap*1.5/3) and the vertical
	                        // slack is 0.75 gap, exactly half the spacing each way. Neighbouring
	                        // hit areas therefore meet without overlapping, and a tap in a gap
	                        // picks the nearer cell.
	                        if (x >= left - gap * margin / 3 && x <= right + gap * margin / 3
	                        	&& y >= top - gap * 0.75f && y <= bottom + gap * 0.75f) {
	                            // idx counts cells row by row. With 5 columns, row 1 col 2 gives
	                            // 7, and that is selectable only when filled ≤ 7 < filled + 5.
	                            final int idx = row * cellCount + col;
	
	                            // Only the cellCount cells right after the submitted ones can be
	                            // selected, and none in a won game (cursor cells.length). Taps
	                            // elsewhere are still consumed.
	                            if (puzzle.cursor != puzzle.cells.length && idx >= filled && idx < filled + puzzle.answer.length) {

	                            	// A cursor of -1 leads to PuzzleDialogHelper.show being called
	                            	// with the puzzle id and false before the cursor moves. This
	                            	// cast requires the view's context to be a MainActivity.
	                            	if (puzzle.cursor == -1) {
	                            		PuzzleDialogHelper.show((MainActivity) getContext(),
	                            				puzzle.puzzleId, false);
	                            	}
	                            	
	                                puzzle.cursor = idx;
	    	                        invalidate();
	    	                        
	                                return true;
	                            }
	                        }
	                    }
	                }
            	
            	return true;
            }
        });
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This returns before any Paint is taken from the pool, so the early exit leaves nothing
        // to recycle.
        if (puzzle == null) return;
        
        // === 1. 기본 값 ===
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        final int cellCount = puzzle.answer.length;
        final int rows = 6;                 // 세로는 고정
        
        final float paddingRatio = 0.1f;                 // 간격 크기 비율
        final float canvasWidthRatio = 0.9f;                 // 캔버스 너비 비율
        final float canvasHeightRatio = 0.9f;
        
        // === 2. 가로/세로 지정된 크기 내로 정사각형 크기 계산 ===
        final float available = viewWidth * canvasWidthRatio;
        // The same fit as in the tap handler. The smaller of the width-limited and height-limited
        // sizes wins, so the grid fills 90% of the limiting dimension exactly.
        final float cellSize = Math.min(available / ((cellCount - 1) * paddingRatio + cellCount), 
        		viewHeight * canvasHeightRatio / (rows + 0.75f));

        final float gap = paddingRatio * cellSize;         // 간격

        // === 3. 도구 준비 ===
        final float strokeWidth = DensityUtils.dpToPx(getContext(), 1.0f);
        
        // Every Paint obtained here is handed back to PaintPool at the end of onDraw, and no path
        // between the obtains and the recycles returns early.
        final Paint borderPaint = PaintPool.obtain(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border uses a 2 dp stroke, doubled from the 1 dp base computed above.
        borderPaint.setStrokeWidth(strokeWidth * 2);

        final Paint fillPaint = PaintPool.obtain(false);

        final Paint textPaint = PaintPool.obtain(true);
        final float textSize = cellSize * 0.5f;
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        
        final Paint.FontMetrics fm = textPaint.getFontMetrics();
        final float fontHeight = fm.bottom - fm.top;
        // top is negative, so the offset equals -(top+bottom)/2 and centres the font box on the
        // cell middle. Example: top -40 and bottom 10 give fontHeight 50 and offset 15, so the
        // baseline sits 15 px below the centre.
        final float textOffset = fontHeight / 2f - fm.bottom;
        
        final float halfCell = cellSize / 2f;

        // Cells below filled are submitted and index directly into evaluate() and cells. Later cells
        // show input letters shifted back by filled.
        final int filled = puzzle.filledCount();
        // Pending letters turn red when the input row is full but not an accepted word
        final boolean showFeedback = puzzle.isComplete() && !LetterUtils.isValidWord(
        	getContext(), puzzle.getInput(), puzzle.answer.length);
        
        // The array returned by evaluate() is indexed only below filled.
        final int[] colorIndexArray = this.puzzle.evaluate();
        
        // === 4. 그리드 계산 ===
        final float gridWidth = cellCount * cellSize + (cellCount - 1) * gap;
        final float gridHeight = rows * cellSize + (rows - 1) * (gap * 1.5f);

        // 중앙 정렬을 위한 시작 좌표
        final float startX = (viewWidth - gridWidth) / 2f;
        final float startY = (viewHeight - gridHeight) / 2f;

        // === 5. 각 셀 드로잉 ===
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cellCount; col++) {

                final float left = startX + col * (cellSize + gap);
                final float top = startY + row * (cellSize + gap * 1.5f);
                final float right = left + cellSize;
                final float bottom = top + cellSize;

                final float radius = cellSize / 10;
                final int idx = row * cellCount + col;

                // 1. Border color
                borderPaint.setColor((puzzle.cursor == idx) ? 0xFF424242 : 0xFFE2E8F0);

                // 2. Fill color
                if (idx < filled) {
                	final int colorIndex = colorIndexArray[idx]; 
                
	                // Index 0 draws no fill and keeps the border chosen above. Indices 1 to 3 give
	                // the fill and border the same colour, so a coloured cell shows no cursor
	                // border.
	                if (colorIndex != 0) {
		                if (colorIndex == 1) {
		                    fillPaint.setColor(0xFF94A3B8);
		                    borderPaint.setColor(0xFF94A3B8);
		                } else if (colorIndex == 2) {
		                    // Only indices 2 and 3 switch palette with GameSettings.highContrast,
		                    // while index 1 stays grey in both modes.
		                    fillPaint.setColor(GameSettings.highContrast ? 0xFF06B6D4 : 0xFFEAB308);
		                    borderPaint.setColor(GameSettings.highContrast ? 0xFF06B6D4 : 0xFFEAB308);
		                } else if (colorIndex == 3) {
		                    fillPaint.setColor(GameSettings.highContrast ? 0xFFF97316 : 0xFF22C55E);
		                    borderPaint.setColor(GameSettings.highContrast ? 0xFFF97316 : 0xFF22C55E);
		                }
		
		                canvas.drawRoundRect(left, top, right, bottom, radius, radius, fillPaint);
	                }
                }

                // 3. Draw border after fill
                canvas.drawRoundRect(left, top, right, bottom, radius, radius, borderPaint);

                // 4. Draw text
                char ch;
                int textColor;
                // Submitted letters come from cells and are drawn white over their fill, and the
                // later cells take letters from input.
                if (idx < filled) {
                    ch = puzzle.cells[idx];
                    textColor = 0xFFFFFFFF;
                } else {
                    int adjIdx = idx - filled;
                    // Past the end of input the character is 0, and the cell is left without text.
                    ch = (adjIdx < puzzle.input.length) ? puzzle.input[adjIdx] : 0;
                    // The pending letters turn red only when showFeedback is set, and are black
                    // otherwise.
                    textColor = showFeedback ? 0xFFF87171 : 0xFF000000;
                }
                textPaint.setColor(textColor);

                if (ch != 0) {
                	String str = String.valueOf(ch);
                    final float textWidth = textPaint.measureText(str);
                    // measureText centres each glyph horizontally, and textOffset centres it
                    // vertically.
                    final float textX = left + halfCell - textWidth / 2f;
                    final float textY = top + halfCell + textOffset;
                    canvas.drawText(str, textX, textY, textPaint);
                }
            }
        }

        // === 6. Paint 반환 ===
        PaintPool.recycle(borderPaint);
        PaintPool.recycle(fillPaint);
        PaintPool.recycle(textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Every touch goes to the detector. Because onDown returns true, the view claims the whole
    	// gesture.
    	return gestureDetector.onTouchEvent(event);
    }
}
