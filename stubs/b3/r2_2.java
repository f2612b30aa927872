/* Stand-in for the mobile ads SDK's completion callback: marks initialisation done and calls each queued listener once. */

package b3;

import java.util.ArrayList;

import z2.b_2;

public final class r2_2 {
    public final s2_2 mobileAds;

    public r2_2(s2_2 mobileAds) {
        this.mobileAds = mobileAds;
    }

    public void a() {
        ArrayList<b_2> listeners;
        synchronized (mobileAds.a) {
            mobileAds.c = false;
            mobileAds.d = true;
            listeners = new ArrayList<>(mobileAds.b);
            mobileAds.b.clear();
        }
        for (b_2 listener : listeners) {
            listener.a();
        }
    }
}
