/* Stand-in for the mobile ads SDK's flag list; H8 allows initialisation off the main thread. */

package e4;

import android.content.Context;

public final class ii {
    public static final rj H8 = new rj("gads:init:init_off_main_thread", false);

    /** Loads the flags for this app: here only their defaults exist. */
    public static void b(Context context) {
    }
}
