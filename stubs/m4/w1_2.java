/* Stand-in for the analytics client's event task: logs the event and its parameters. */

package m4;

import android.os.Bundle;
import android.util.Log;

/**
 * Events only go to the log; origin and fromApp go unused, unlike the SDK, which sends them on.
 */
public final class w1_2 implements Runnable {
    public final f2_2 delegate;
    public final String origin;
    public final String event;
    public final Bundle params;
    public final boolean fromApp;

    public w1_2(f2_2 delegate, String origin, String event, Bundle params, boolean fromApp) {
        this.delegate = delegate;
        this.origin = origin;
        this.event = event;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        StringBuilder line = new StringBuilder("event ").append(event);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FA", line.toString());
    }
}
