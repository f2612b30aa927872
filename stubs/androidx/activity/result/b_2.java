/* Stand-in for the mobile ads SDK's full-screen content callback; each event does nothing unless overridden. */

package androidx.activity.result;

import v2.a_2;

public abstract class b_2 {
    /** The ad was dismissed. */
    public void k() {
    }

    /** The ad could not be shown. */
    public void n(a_2 adError) {
    }

    /** The ad was shown. */
    public void p() {
    }
}
