/*
 * Stand-in for the mobile ads SDK: what its full-screen ads share. A load succeeds for a non-empty
 * ad unit id and fails with a load error for an empty one; showing an ad tells its content callback
 * that it was shown, then dismissed.
 */

package ads;

import androidx.activity.result.b_2;

import v2.i_2;

public abstract class FullScreenAd {
    public b_2 fullScreenContentCallback;

    public void setFullScreenContentCallback(b_2 callback) {
        fullScreenContentCallback = callback;
    }

    protected static void deliver(String adUnitId, FullScreenAd ad, x2.a_2.a_3 loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.m(new i_2("Invalid ad unit id"));
        } else {
            loadCallback.o(ad);
        }
    }

    /** Shows the ad; whileShown runs between shown and dismissed. */
    protected void show(Runnable whileShown) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.p();
        }
        whileShown.run();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.k();
        }
    }
}
