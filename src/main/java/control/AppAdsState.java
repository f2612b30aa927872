/*
 * Shared ad state, reached through Holder.instance so every caller sees the same fields. Other
 * code sets adsInitialized and activity and then posts messages to handler. The handler runs on
 * the main looper, so its checks, its loads and the callbacks that fill or clear the two fields
 * all work on one thread.
 */
package control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.activity.result.b_2;

import com.kb.hanwordle.MainActivity;

import ads.InterstitialAd;

import reward.RewardedAd;

import v2.a_2;
import v2.d_2;
import v2.i_2;

/**
 * The full-screen ads of the app. Each message to handler, once ads are initialised and an activity
 * is set, loads an interstitial and a rewarded ad into whichever field is empty; a shown or failed
 * ad empties its field again, so the next message loads a fresh one.
 */
public class AppAdsState {
    public boolean adsInitialized = false;
    /**
     * Also the context given to both load calls; setting it back to null stops later loads but not
     * any already started.
     */
    public MainActivity activity;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            // A message that arrives before setup is dropped, not kept, so loading starts only
            // with a later message.
            if (!adsInitialized || activity == null) {
                return;
            }
            if (interstitialAd == null) {
                // The object handed to o is cast and kept only when a load succeeds; m ignores a
                // failed load, so the field stays null and the next message tries again.
                InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new d_2(new d_2.a_2()), new x2.a_2.a_3() {
                    @Override
                    public void o(Object ad) {
                        interstitialAd = (InterstitialAd) ad;
                        interstitialAd.setFullScreenContentCallback(new b_2() {
                            @Override
                            public void k() {
                                interstitialAd = null;
                            }

                            @Override
                            public void n(a_2 adError) {
                                interstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void m(i_2 loadAdError) {
                    }
                });
            }
            // Checked on its own, so one message can start both loads.
            if (rewardedAd == null) {
                RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", new d_2(new d_2.a_2()), new x2.a_2.a_3() {
                    @Override
                    public void o(Object ad) {
                        rewardedAd = (RewardedAd) ad;
                        rewardedAd.setFullScreenContentCallback(new b_2() {
                            @Override
                            public void k() {
                                rewardedAd = null;
                            }

                            @Override
                            public void n(a_2 adError) {
                                rewardedAd = null;
                            }
                        });
                    }

                    @Override
                    public void m(i_2 loadAdError) {
                    }
                });
            }
        }
    };

    /**
     * The instance is built when Holder is first used, by class initialisation, which the JVM runs
     * only once.
     */
    public static class Holder {
        public static final AppAdsState instance = new AppAdsState();
    }
}
