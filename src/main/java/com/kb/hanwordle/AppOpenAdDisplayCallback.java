/*
 * Empty listener handed to the callback of a shown app open ad; it adds no behaviour.
 */
package com.kb.hanwordle;

public final class AppOpenAdDisplayCallback implements NemoApplication.AdManagerListener {

    public AppOpenAdDisplayCallback() {
        super();
    }
}
