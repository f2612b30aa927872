/* Stand-in for the mobile ads SDK: a banner size in dp. */

package v2;

import android.content.Context;

public final class e_2 {
    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The adaptive banner size for a width: 15% of it high, kept between 50 and 90 dp. */
    public static e_2 a(Context context, int widthDp) {
        return new e_2(widthDp, Math.max(50, Math.min(90, Math.round(widthDp * 0.15f))));
    }
}
