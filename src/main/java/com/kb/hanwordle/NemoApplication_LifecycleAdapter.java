package com.kb.hanwordle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NemoApplication_LifecycleAdapter implements GeneratedAdapter {

    public final NemoApplication mReceiver;

    public NemoApplication_LifecycleAdapter(NemoApplication mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only a direct ON_START dispatch reaches the observer. onAny passes and all other events
        // are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // The logger records called methods so each one runs only once per event.
                // A mask of 0 becomes 1 and the method runs, while a repeat sees bit 1 set and
                // returns. Without a logger, every dispatch runs it.
                boolean wasCalled = !logger.approveCall("onMoveToForeground", 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
