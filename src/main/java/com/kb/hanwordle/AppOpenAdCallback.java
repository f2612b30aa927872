package com.kb.hanwordle;

import android.app.Activity;
import android.util.Log;

// Full-screen content callback for the app open ad.
public final class AppOpenAdCallback extends androidx.activity.result.b_2 {
  public final Activity activity;
  public final NemoApplication.AdManagerListener adListener;
  public final NemoApplication.AppOpenAdManager appOpenAdManager;
  public AppOpenAdCallback(NemoApplication.AppOpenAdManager appOpenAdManager,
                         NemoApplication.AdManagerListener adListener,
                         Activity activity) {
    this.appOpenAdManager = appOpenAdManager;
    this.adListener = adListener;
    this.activity = activity;
  }

  // Called when the ad is dismissed.
  @Override
  public final void k() {
    // The used ad is dropped and the showing flag cleared before a replacement is loaded, so the
    // manager never holds a spent ad or stays in the showing state.
    appOpenAdManager.appOpenAd = null;
    appOpenAdManager.isShowingAd = false;

    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
    appOpenAdManager.loadAd(activity);
  }

  // Called when the ad could not be shown.
  @Override
  public final void n(v2.a_2 adError) {
    // A failed show gets the same reset as a dismissal: the ad is released and loading starts
    // again.
    appOpenAdManager.appOpenAd = null;
    appOpenAdManager.isShowingAd = false;

    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);
    appOpenAdManager.loadAd(activity);
  }

  // Called when the ad is shown.
  @Override
  public final void p() {
    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
  }
}
