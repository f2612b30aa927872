/* Stand-in for the crash-report library's startup step that waits for settings; b.this$0 is its controller. */

package com.google.firebase.crashlytics.internal.common;

public final class c_2 {
    public final Step b;

    public c_2(d_2 controller) {
        this.b = new Step(controller);
    }

    public static final class Step {
        public final d_2 this$0;

        public Step(d_2 controller) {
            this.this$0 = controller;
        }
    }
}
