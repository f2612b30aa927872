package com.kb.hanwordle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import b3.p2_2;
import b3.q2_2;
import b3.r2_2;
import b3.r_2;
import b3.s2_2;

import e4.ii;
import e4.ir;
import e4.rj;
import e4.rz;
import e4.zz;

import java.util.Date;

import game.GameSettings;

import v2.d_2;
import v2.o_2;

/**
 * Activity callbacks track the foreground activity used to show app open ads. The lifecycle
 * observer triggers the ad on each ON_START.
 */
public class NemoApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAdManager appOpenAdManager;

    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        StringBuilder versionLog = new StringBuilder().append("Google Mobile Ads SDK Version: ");
        s2_2.b();
        String[] versionParts = TextUtils.split("22.0.0", "\\.");
        o_2 version;
        // The version must be exactly three dot-separated integers. Anything else is logged as
        // 0.0.0.
        if (versionParts.length != 3) {
            version = new o_2(0, 0, 0);
        } else {
            try {
                version = new o_2(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException e) {
                version = new o_2(0, 0, 0);
            }
        }
        Log.d("MyApplication", versionLog.append(version).toString());
        InitializationListener initializationListener =
                new InitializationListener();

        // Start the Mobile Ads initialization, or only register the listener when it is running or done.
        s2_2 mobileAds = s2_2.b();
        boolean startInitialization = false;
        // Only the call that sets the in-progress flag starts initialization. It runs after the
        // first lock is released, and later callers just queue their listener.
        synchronized (mobileAds.a) {
            if (mobileAds.c) {
                mobileAds.b.add(initializationListener);
            } else if (!mobileAds.d) {
                mobileAds.c = true;
                mobileAds.b.add(initializationListener);
                startInitialization = true;
            } else {
                mobileAds.a();
                initializationListener.a();
            }
        }
        if (startInitialization) {
            synchronized (mobileAds.e) {
                try {
                    mobileAds.e(this);
                    mobileAds.f.K2(new r2_2(mobileAds));
                    mobileAds.f.d1(new ir());
                } catch (RemoteException e) {
                    zz.h("MobileAdsSettingManager initialization failed", e);
                }
                ii.b(this);
                // Initialization runs on one of two executors when both checks pass, otherwise on
                // the calling thread.
                if ((Boolean) rj.a.e() && (Boolean) r_2.d.c.a(ii.H8)) {
                    zz.b("Initializing on bg thread");
                    rz.a.execute(new p2_2(mobileAds, this));
                } else if ((Boolean) rj.b.e() && (Boolean) r_2.d.c.a(ii.H8)) {
                    rz.b.execute(new q2_2(mobileAds, this));
                } else {
                    zz.b("Initializing on calling thread");
                    mobileAds.d(this);
                }
            }
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // App open ads are limited to one per 3 minutes (180,000 ms since the last show started).
        if(new Date().getTime() - GameSettings.lastAppOpenAdTime <= 3 * 60 * 1000) {
            return;
        }

        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        AppOpenAdDisplayCallback listener = new AppOpenAdDisplayCallback();

        // If the app open ad is already showing, do not show the ad again.
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        }
        // If the app open ad is not available yet, load the ad.
        else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        }
        else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is attached before showing.
            manager.appOpenAd.c(new AppOpenAdCallback(manager, listener, activity));

            GameSettings.lastAppOpenAdTime = new Date().getTime();

            // isShowingAd is set before show, so activity starts during the ad do not replace
            // currentActivity.
            manager.isShowingAd = true;
            manager.appOpenAd.d(activity);
        }
    }

    /**
     * Holds at most one loaded ad. isLoadingAd prevents overlapping requests and is cleared by the
     * load callback on both success and failure.
     */
    public final class AppOpenAdManager {

        public x2.a_2 appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        public long loadTime = 0;

        public AppOpenAdManager() {}

        /** Request an ad. */
        public final void loadAd(Activity activity) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            d_2.a_2 requestBuilder = new d_2.a_2();
            x2.a_2.b(
                    activity, "YOUR_APP_OPEN_AD_UNIT_ID", new d_2(requestBuilder), new AppOpenAdLoadCallback(NemoApplication.AppOpenAdManager.this));
        }

        /** Check if ad exists and can be shown. */
        public final boolean isAdAvailable() {
            // A loaded ad is used for at most four hours.
            return appOpenAd != null && (new Date().getTime() - loadTime) < (1000 * 60 * 60 * 4);
        }
    }

    /** Listener handed to the callback of a shown app open ad. */
    public interface AdManagerListener {

    }
}
