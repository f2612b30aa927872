/* Stand-in for the mobile ads SDK's executors: a background pool and a single background thread. */

package e4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class rz {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
