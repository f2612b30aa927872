/* Stand-in for the mobile ads SDK: runs initialisation on the background pool. */

package b3;

import android.content.Context;

public class p2_2 implements Runnable {
    public final s2_2 mobileAds;
    public final Context context;

    public p2_2(s2_2 mobileAds, Context context) {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run() {
        mobileAds.d(context);
    }
}
