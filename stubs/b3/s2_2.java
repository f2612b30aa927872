/*
 * Stand-in for the mobile ads SDK's initialisation state. a guards the queued listeners b and the
 * flags c (initialising) and d (done); e guards the manager f.
 */

package b3;

import android.content.Context;

import java.util.ArrayList;

import z2.b_2;

public final class s2_2 {
    private static s2_2 instance;

    public final Object a = new Object();
    public final ArrayList<b_2> b = new ArrayList<>();
    public boolean c = false;
    public boolean d = false;
    public final Object e = new Object();
    public Manager f;

    public static synchronized s2_2 b() {
        if (instance == null) {
            instance = new s2_2();
        }
        return instance;
    }

    /** Whether initialisation is complete. */
    public boolean a() {
        synchronized (a) {
            return d;
        }
    }

    /** Makes the manager for this app, once. */
    public void e(Context context) {
        if (f == null) {
            f = new Manager();
        }
    }

    /** Runs the initialisation; the manager then calls its completion callback. */
    public void d(Context context) {
        f.initialize();
    }

    /** Stand-in for the SDK's remote manager: it runs initialisation and reports its end. */
    public static final class Manager {
        public r2_2 callback;
        public e4.ir adapterCreator;

        public void K2(r2_2 callback) throws android.os.RemoteException {
            this.callback = callback;
        }

        public void d1(e4.ir adapterCreator) throws android.os.RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void initialize() {
            if (callback != null) {
                callback.a();
            }
        }
    }
}
