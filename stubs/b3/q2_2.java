/* Stand-in for the mobile ads SDK: runs initialisation on the single background thread. */

package b3;

import android.content.Context;

public final class q2_2 extends p2_2 {
    public q2_2(s2_2 mobileAds, Context context) {
        super(mobileAds, context);
    }
}
