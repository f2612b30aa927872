package com.kb.hanwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import game.GameSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    NemoApplication app() {
        return (NemoApplication) RuntimeEnvironment.getApplication();
    }

    /** The app leaves the screen and comes back: the process gets ON_STOP, then ON_START. */
    void leaveAndReturn() {
        controller.pause().stop();
        idle(1000);
        controller.restart().resume();
        idle(0);
    }

    @Test
    public void theAppOpenAdShowsOnAProcessStartWhenLoaded() {
        startWith(GameTest.ANSWER);
        NemoApplication.AppOpenAdManager manager = app().appOpenAdManager;
        // The first start only loads the ad.
        x2.a_2 first = manager.appOpenAd;
        assertNotNull(first);
        assertEquals(0, GameSettings.lastAppOpenAdTime);

        // Shown and dismissed, then a fresh one is loaded.
        leaveAndReturn();
        long shown = GameSettings.lastAppOpenAdTime;
        assertTrue(shown > 0);
        assertNotSame(first, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        assertFalse(manager.isShowingAd);

        // Not again within three minutes.
        x2.a_2 second = manager.appOpenAd;
        leaveAndReturn();
        assertEquals(shown, GameSettings.lastAppOpenAdTime);
        assertSame(second, manager.appOpenAd);

        // An ad older than four hours is replaced, not shown.
        GameSettings.lastAppOpenAdTime = 0;
        manager.loadTime -= 5 * 60 * 60 * 1000;
        leaveAndReturn();
        assertEquals(0, GameSettings.lastAppOpenAdTime);
        assertNotSame(second, manager.appOpenAd);
    }

    @Test
    public void theLifecycleAdapterCallsOnMoveToForegroundOncePerStart() {
        NemoApplication app = app();
        NemoApplication_LifecycleAdapter adapter = new NemoApplication_LifecycleAdapter(app);
        MethodCallsLogger logger = new MethodCallsLogger();

        // A start with no ad loads one; a second call within the same dispatch would show it.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        assertNotNull(app.appOpenAdManager.appOpenAd);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, null);
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, null);
        assertEquals(0, GameSettings.lastAppOpenAdTime);

        adapter.callMethods(null, Lifecycle.Event.ON_START, false, null);
        assertTrue(GameSettings.lastAppOpenAdTime > 0);
    }
}
