package util;

import android.graphics.Paint;

import java.util.ArrayDeque;

/** Reuses Paint objects between draws on the main thread. */
public class PaintPool {
    private static final ArrayDeque<Paint> pool = new ArrayDeque<>();

    /** A Paint in its default state, anti-aliased when asked. */
    public static Paint obtain(boolean antiAlias) {
        Paint paint = pool.poll();
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    public static void recycle(Paint paint) {
        pool.push(paint);
    }
}
