/* Stand-in for the mobile ads SDK's banner ad view. */

package v2;

import android.content.Context;

public final class f_2 extends h_2 {
    public f_2(Context context) {
        super(context);
    }
}
