/* Stand-in for the mobile ads SDK's flag store: d.c.a(flag) reads a flag. */

package b3;

import e4.rj;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        /** The flag's value: its default, as no server overrides it here. */
        public Object a(rj flag) {
            return flag.e();
        }
    }
}
