/* Stand-in for the mobile ads SDK's rewarded ad: watching it earns the reward. */

package reward;

import android.app.Activity;
import android.content.Context;

import ads.FullScreenAd;

import v2.d_2;

public final class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, d_2 request, x2.a_2.a_3 loadCallback) {
        deliver(adUnitId, new RewardedAd(), loadCallback);
    }

    public void show(Activity activity, AdCallback callback) {
        show(callback::onRewarded);
    }
}
