package com.kb.hanwordle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d_2;
import androidx.lifecycle.o_2;

import java.util.Map;

public class NemoApplication_LifecycleAdapter implements d_2 {

    public final NemoApplication mReceiver;

    public NemoApplication_LifecycleAdapter(NemoApplication mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, o_2 logger) {
        boolean hasLogger = logger != null;
        // Only a direct ON_START dispatch reaches the observer. onAny passes and all other events
        // are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // The logger records called methods so each one runs only once per event.
                Integer calledMask = (Integer) ((Map) logger.d).get("onMoveToForeground");
                int mask;
                if (calledMask != null) {
                    mask = calledMask;
                } else {
                    mask = 0;
                }
                // A mask of 0 becomes 1 and the method runs, while a repeat sees bit 1 set and
                // returns. Without a logger, every dispatch runs it.
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.d).put("onMoveToForeground", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
