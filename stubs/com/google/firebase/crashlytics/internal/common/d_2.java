/*
 * Stand-in for the crash-report library's controller: l keeps the crash reports until settings
 * arrive, p is resolved once they were handed on to be sent.
 */

package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class d_2 {
    public final Reports l = new Reports();
    public final TaskCompletionSource<Void> p = new TaskCompletionSource<>();
    public boolean settingsReceived = false;

    /** Marks that the app settings arrived. */
    public static void b(d_2 controller) {
        controller.settingsReceived = true;
    }

    /** The reports kept so far, and those sent. */
    public static final class Reports {
        public final List<String> kept = new ArrayList<>();
        public final List<String> sent = new ArrayList<>();

        /** Sends every report kept so far on the executor; sessionId null means all sessions. */
        public void e(String sessionId, Executor executor) {
            final List<String> reports;
            synchronized (this) {
                reports = new ArrayList<>(kept);
                kept.clear();
            }
            executor.execute(() -> {
                for (String report : reports) {
                    Log.d("FirebaseCrashlytics", "Sending report " + report);
                    synchronized (this) {
                        sent.add(report);
                    }
                }
            });
        }
    }
}
