/* Stand-in for the mobile ads SDK's logger. */

package e4;

import android.util.Log;

public final class zz {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
