/*
 * Continuation for a settings task. A null app settings object only logs a warning. Otherwise it
 * runs three steps on the controller's outer object, passing the stored executor to the second
 * step. Either way it returns a task already completed with null.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class b_2 implements SuccessContinuation {
    public final c_2 d;
    public final Executor c;

    public b_2(c_2 controller, Executor executor) {
        this.d = controller;
        this.c = executor;
    }

    @Override
    public final Task then(Object obj) throws Exception {
        c7.b_2 appSettingsData = (c7.b_2) obj;
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            d_2.b(this.d.b.this$0);
            this.d.b.this$0.l.e(null, this.c);
            this.d.b.this$0.p.trySetResult(null);
        }
        return Tasks.forResult(null);
    }
}
