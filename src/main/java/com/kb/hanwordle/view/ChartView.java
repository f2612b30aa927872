/*
 * Paints the end-of-game statistics by hand in onDraw, reading the static counters in GameSettings
 * on every draw rather than keeping its own copy. The top 12% of the height holds an optional
 * answer line coloured by isCorrect. Below it, four equal columns show games played, win rate,
 * current streak and longest streak, each as a large value over a small label. After them come a
 * heading and six horizontal bars for the guess distribution, each scaled against the largest
 * count. ClearFragment fills answer and isCorrect, and two Paints are borrowed from PaintPool and
 * handed back at the end.
 */
package com.kb.hanwordle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import game.GameSettings;

import util.DensityUtils;

import util.PaintPool;

public class ChartView extends LinearLayout {

    /**
     * Picks the colour of the answer line and is only read when answer is non-null.
     */
    public boolean isCorrect;
    /**
     * When this is null the top band stays empty and nothing else moves, because every later
     * position is measured from verticalMargin, not from this text.
     */
    public String answer;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        // Scales the win ratio so that rounding keeps one decimal place once it is divided by 10.0
        // below.
        float upscale = 1000.0f;
        int totalPlayed = GameSettings.played;
        int totalWin = 0;
        int maxCount = 0;
        // Wins are the sum of the six guess buckets, and maxCount is the largest bucket; it stays
        // 0 when every bucket is empty, which the bar code at the end has to handle.
        for (int i=0;i< 6;i++){
            totalWin += GameSettings.guessDistribution[i];
            maxCount = Math.max(maxCount, GameSettings.guessDistribution[i]);
        }

        int currentStreak = GameSettings.currentStreak;
        int maxStreak = GameSettings.maxStreak;

        float horizontalMargin = width*0.05f;
        float verticalMargin = height*0.12f;

        // One dp in pixels. Text sizes and steps are multiples of it and so scale with screen
        // density, while the margins scale with the view's own measured size.
        float density = DensityUtils.dpToPx(getContext(),1);

        float valueTextSize = 20.0f * density;
        float descriptionTextSize = 10.0f * density;
        float verticalStep = 40.0f * density;

        Paint drawablePaint = PaintPool.obtain(true);
        drawablePaint.setColor(0xFF2563E1);

        Paint textPaint = PaintPool.obtain(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        if (answer!=null)
        {
            String message = "정답 : "+answer;
            // The answer text height follows the band, half of verticalMargin, instead of a fixed
            // dp size.
            float answerTextSize = verticalMargin * 0.5f;
            textPaint.setTextSize(answerTextSize);
            if (isCorrect)
                textPaint.setColor(0xFF22C55E);
            else
                textPaint.setColor(0xFFF87171);
            float messageWidth = textPaint.measureText(message);

            metrics = textPaint.getFontMetrics();
            float descent = metrics.bottom;
            float ascent = metrics.top;
            float spacing = descent - ascent;

            // drawText takes a baseline y, and FontMetrics.top is negative while bottom is
            // positive, so half the full height minus bottom is how far the baseline sits below
            // the box centre. With top -24 and bottom 6, spacing is 30 and the offset is 9, so the
            // glyph box runs from centre-15 to centre+15.
            float baseLineOffset = spacing / 2.0f - descent;
            float horizontalOffset = messageWidth/2.0f;
            // Centre of the full width; subtracting half the measured text width centres the line
            // horizontally.
            float horizontalCenter = 0.0f + (width - 0.0f)/2.0f;
            float verticalCenter = 0.0f + (verticalMargin - 0.0f)/2.0f;

            canvas.drawText(message
                    ,horizontalCenter - horizontalOffset
                    ,verticalCenter + baseLineOffset
                    ,textPaint);
        }

        // Splits the width inside the margins into four stat columns. For a width of 1000, the
        // margin is 50 and the step is 225, so the columns begin at 50, 275, 500 and 725.
        float horizontalStep = (width - horizontalMargin * 2)/4.0f;

        float horizontalOffset = horizontalMargin + horizontalStep;
        float startHeight = verticalMargin;
        // Values are centred in a 40dp band that starts at the bottom of the answer band.
        float endHeight = startHeight + verticalStep;

        //전체 도전
        String message = String.valueOf(totalPlayed);
        textPaint.setTextSize(valueTextSize);
        textPaint.setColor(0xFF000000);
        float messageWidth = textPaint.measureText(message);

        metrics = textPaint.getFontMetrics();
        float descent = metrics.bottom;
        float ascent = metrics.top;
        float spacing = descent - ascent;

        float baseLineOffset = spacing / 2.0f - descent;
        // Middle of the first column; in the 1000-wide example this is 162.5.
        float horizontalCenter = horizontalMargin + (horizontalOffset - horizontalMargin)/2.0f;
        float verticalCenter = startHeight + (endHeight - startHeight)/2.0f;

        canvas.drawText(message
                ,horizontalCenter - messageWidth/2.0f
                ,verticalCenter + baseLineOffset
                ,textPaint);


        // Labels use the same 40dp band shifted down by valueTextSize, so each label is centred
        // 20dp below its value.
        float descriptionHeight = startHeight + valueTextSize;
        float horizontalCenter2 = horizontalMargin + (horizontalOffset - horizontalMargin)/2.0f;

        message = "전체 도전";
        textPaint.setTextSize(descriptionTextSize);
        messageWidth = textPaint.measureText(message);

        metrics = textPaint.getFontMetrics();
        descent = metrics.bottom;
        ascent = metrics.top;
        spacing = descent - ascent;

        baseLineOffset = spacing / 2.0f - descent;
        float verticalCenter2 = descriptionHeight + (endHeight + valueTextSize - descriptionHeight)/2.0f;

        canvas.drawText(message
                ,horizontalCenter2 - messageWidth/2.0f
                ,verticalCenter2 + baseLineOffset
                ,textPaint);

        float horizontalOffset2 = horizontalOffset + horizontalStep;
        float horizontalCenter3 = horizontalOffset + (horizontalOffset2 - horizontalOffset)/2.0f;

        // upscale is a float, so 7 wins out of 9 gives 1000*7/9 = 777.78, which rounds to 778 and
        // divides by 10.0 to print 77.8%. With no games played, the ternary skips the division and
        // prints 0.0%.
        String message3 = (totalPlayed > 0 ? Math.round(upscale * totalWin / totalPlayed) / 10.0 : 0.0)+"%";
        textPaint.setTextSize(valueTextSize);
        float messageWidth3 = textPaint.measureText(message3);

        metrics = textPaint.getFontMetrics();
        float descent3 = metrics.bottom;
        float ascent3 = metrics.top;
        float spacing3 = descent3 - ascent3;

        float baseLineOffset3 = spacing3 / 2.0f - descent3;
        canvas.drawText(message3
                ,horizontalCenter3 - messageWidth3/2.0f
                ,verticalCenter + baseLineOffset3
                ,textPaint);

        String message4 = "정답률";
        textPaint.setTextSize(descriptionTextSize);
        float messageWidth4 = textPaint.measureText(message4);
        metrics = textPaint.getFontMetrics();
        float descent3_2 = metrics.bottom;
        float ascent3_2 = metrics.top;
        float spacing3_2 = descent3_2 - ascent3_2;

        float baseLineOffset3_2 = spacing3_2 / 2.0f - descent3_2;
        canvas.drawText(message4
                ,horizontalCenter3 - messageWidth4/2.0f
                ,verticalCenter2 + baseLineOffset3_2
                ,textPaint);

        float horizontalOffset5 = horizontalOffset2 + horizontalStep;
        float horizontalCenter5 = horizontalOffset2 + (horizontalOffset5 - horizontalOffset2)/2.0f;

        message = String.valueOf(currentStreak);
        textPaint.setTextSize(valueTextSize);
        messageWidth = textPaint.measureText(message);

        metrics = textPaint.getFontMetrics();
        descent = metrics.bottom;
        ascent = metrics.top;
        spacing = descent - ascent;

        baseLineOffset = spacing / 2.0f - descent;
        // Same value as horizontalCenter5, the middle of the third column.
        horizontalCenter = horizontalOffset2 + (horizontalOffset5 - horizontalOffset2)/2.0f;

        canvas.drawText(message
                ,horizontalCenter - messageWidth/2.0f
                ,verticalCenter + baseLineOffset
                ,textPaint);

        textPaint.setTextSize(descriptionTextSize);
        message4 = "최근 연속 정답";
        messageWidth4 = textPaint.measureText(message4);
        metrics = textPaint.getFontMetrics();
        descent3_2 = metrics.bottom;
        ascent3_2 = metrics.top;
        spacing3_2 = descent3_2 - ascent3_2;

        baseLineOffset3_2 = spacing3_2 / 2.0f - descent3_2;
        canvas.drawText(message4
                ,horizontalCenter5 - messageWidth4/2.0f
                ,verticalCenter2 + baseLineOffset3_2
                ,textPaint);

        message = String.valueOf(maxStreak);
        textPaint.setTextSize(valueTextSize);
        messageWidth = textPaint.measureText(message);

        metrics = textPaint.getFontMetrics();
        descent = metrics.bottom;
        ascent = metrics.top;
        spacing = descent - ascent;

        baseLineOffset = spacing / 2.0f - descent;
        // Middle of the fourth column. The label at 333 reuses this value, so the two stay
        // aligned.
        horizontalCenter = horizontalOffset5 + (horizontalOffset5 + horizontalStep - horizontalOffset5)/2.0f;

        canvas.drawText(message
                ,horizontalCenter - messageWidth/2.0f
                ,verticalCenter+ baseLineOffset
                ,textPaint);

        textPaint.setTextSize(descriptionTextSize);
        message4 = "최다 연속 정답";
        messageWidth4 = textPaint.measureText(message4);
        metrics = textPaint.getFontMetrics();
        descent3_2 = metrics.bottom;
        ascent3_2 = metrics.top;
        spacing3_2 = descent3_2 - ascent3_2;

        baseLineOffset3_2 = spacing3_2 / 2.0f - descent3_2;
        canvas.drawText(message4
                ,horizontalCenter - messageWidth4/2.0f
                ,verticalCenter2+ baseLineOffset3_2
                ,textPaint);

        float horizontalmargin4 = width - horizontalMargin;
        // The heading band starts 15dp below the bottom of the label band (endHeight plus
        // valueTextSize) and is 30dp tall; the heading uses 1.2 times the value text size.
        float topmargin4 = endHeight + valueTextSize + 15 * density;
        float bottommargin4 = topmargin4 + 30.0f * density;

        //도전별 성공
        textPaint.setTextSize(1.2f *valueTextSize);
        message4 = "도전 분포";
        messageWidth4 = textPaint.measureText(message4);
        metrics = textPaint.getFontMetrics();
        descent3_2 = metrics.bottom;
        ascent3_2 = metrics.top;
        spacing3_2 = descent3_2 - ascent3_2;

        baseLineOffset3_2 = spacing3_2 / 2.0f - descent3_2;
        // The heading is centred across the whole width inside the margins, not within a column.
        horizontalCenter = horizontalMargin + (horizontalmargin4 - horizontalMargin)/2.0f;
        float verticalCenter3 = topmargin4 + (bottommargin4 - topmargin4)/2.0f;
        canvas.drawText(message4
                ,horizontalCenter - messageWidth4/2.0f
                ,verticalCenter3+ baseLineOffset3_2
                ,textPaint);

        // Rows are 40dp apart and start 10dp under the heading band. The bar and its digits take
        // the first 20dp (valueTextSize) of each step, which leaves a 20dp gap between rows.
        float verticalPadding = 10.0f * density;
        for (int row =0;row < 6;row++){
            String number = String.valueOf(row+1);

            float textSize = 18.0f * density;
            textPaint.setTextSize(textSize);
            textPaint.setColor(0xFF000000);
            float numberWidth = textPaint.measureText(number);

            metrics = textPaint.getFontMetrics();
            descent = metrics.bottom;
            ascent = metrics.top;
            spacing = descent - ascent;

            baseLineOffset = spacing / 2.0f - descent;
            // The 18dp strip between horizontalMargin and left holds the row number, centred in
            // it; every bar starts at left.
            float left = horizontalMargin + textSize;
            float top = bottommargin4 +verticalPadding + (verticalStep * row);
            float bottom = top + valueTextSize;
            float center = top + (bottom - top)/2.0f;
            canvas.drawText(number
                    ,horizontalMargin + (left - horizontalMargin)/2.0f - numberWidth/2.0f
                    ,center + baseLineOffset
                    ,textPaint);

            // Bar length is relative to the largest count
            float rectWidth = (horizontalmargin4 - left - valueTextSize)*GameSettings.guessDistribution[row]/maxCount;
            // An empty bucket gets a scaled width of 0. This also covers maxCount being 0: then
            // every bucket is 0, and the float division above gives NaN instead of throwing.
            if(GameSettings.guessDistribution[row]==0)
                rectWidth =0;
            float cornerRadius = 3.0f * density;
            // The bar is always valueTextSize longer than its scaled part, so even an empty bucket
            // shows a square stub for its count. For example, a count of 3 with a maximum of 6 and
            // 400px available draws 200px plus 20dp.
            canvas.drawRoundRect(left, top, left+valueTextSize+rectWidth, bottom, cornerRadius, cornerRadius, drawablePaint);

            float rightMargin = left + valueTextSize + rectWidth;

            String shown = String.valueOf(GameSettings.guessDistribution[row]);
            float shownWidth;


            float shownTextSize = 14.0f * density;
            textPaint.setTextSize(shownTextSize);
            textPaint.setColor(0xFFFFFFFF);

            shownWidth = textPaint.measureText(shown);
            metrics = textPaint.getFontMetrics();
            descent = metrics.bottom;
            ascent = metrics.top;
            spacing = descent - ascent;

            float baseLineOffsetShown = spacing / 2.0f - descent;
            // Simplifies to rightMargin minus half of valueTextSize, the middle of the bar's last
            // valueTextSize, so the white count sits inside the right end of the bar.
            horizontalCenter = rightMargin - valueTextSize + (rightMargin-(rightMargin - valueTextSize))/2.0f;
            canvas.drawText(shown
                    ,horizontalCenter - shownWidth/2.0f
                    ,center + baseLineOffsetShown
                    ,textPaint);
        }

        // Both Paints go back to the pool here; onDraw has no early return, so each obtain at the
        // top is matched by one recycle.
        PaintPool.recycle(drawablePaint);
        PaintPool.recycle(textPaint);

    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout is a ViewGroup, which skips its own onDraw by default; clearing this flag
        // makes the custom drawing above run.
        setWillNotDraw(false);
    }
}
