/* Stand-in for the analytics client: events go to android.util.Log through the delegate a. */

package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import m4.f2_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final f2_2 a = new f2_2();
    public String installType;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Sets the install type ("instant" or "installed"). */
    public void a(String installType) {
        this.installType = installType;
        Log.i("FA", "install type: " + installType);
    }
}
