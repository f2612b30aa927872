/*
 * Load callback that writes its outcome back into the shared AppOpenAdManager. On success it
 * stores the ad and the current time as its load time. On both success and failure it clears
 * isLoadingAd, so loadAd can request again.
 */
package com.kb.hanwordle;

import android.util.Log;

import java.util.Date;

import v2.i_2;

public final class AppOpenAdLoadCallback extends x2.a_2.a_3 {

    public final NemoApplication.AppOpenAdManager appOpenAdManager;

    public AppOpenAdLoadCallback(NemoApplication.AppOpenAdManager appOpenAdManager) {
        super();
        this.appOpenAdManager = appOpenAdManager;
    }

    @Override
    public final void o(Object ad) {
        x2.a_2 appOpenAd = (x2.a_2) ad;
        this.appOpenAdManager.appOpenAd = appOpenAd;
        this.appOpenAdManager.isLoadingAd = false;
        this.appOpenAdManager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void m(i_2 loadAdError) {
        this.appOpenAdManager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.b);
    }
}
