/*
 * When ads initialization completes, marks the shared ads state initialized and posts handler
 * message 0 if an activity is already registered.
 */
package com.kb.hanwordle;

import control.AppAdsState;

import z2.b_2;

public final class InitializationListener implements b_2 {

    @Override
    public final void a() {
        AppAdsState appAdsState = AppAdsState.Holder.instance;
        appAdsState.adsInitialized = true;

        if(appAdsState.activity != null) {
            appAdsState.handler.sendEmptyMessage(0);
        }
    }
}
