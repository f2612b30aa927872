/* Stand-in for the mobile ads SDK's app open ad. */

package x2;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.b_2;

import ads.FullScreenAd;

import v2.d_2;
import v2.i_2;

public final class a_2 extends FullScreenAd {
    /** Loads an app open ad. */
    public static void b(Context context, String adUnitId, d_2 request, a_3 loadCallback) {
        deliver(adUnitId, new a_2(), loadCallback);
    }

    public void c(b_2 callback) {
        setFullScreenContentCallback(callback);
    }

    public void d(Activity activity) {
        show(() -> { });
    }

    /** Hears how a load ended: o with the ad, or m with the error. */
    public abstract static class a_3 {
        public abstract void o(Object ad);

        public abstract void m(i_2 loadAdError);
    }
}
