/* Stand-in for the mobile ads SDK's interstitial ad. */

package ads;

import android.app.Activity;
import android.content.Context;

import v2.d_2;

/**
 * Loads finish at once, with no network request.
 */
public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, d_2 request, x2.a_2.a_3 loadCallback) {
        deliver(adUnitId, new InterstitialAd(), loadCallback);
    }

    public void show(Activity activity) {
        show(() -> { });
    }
}
