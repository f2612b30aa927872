/* Stand-in for the instant apps library: hands on to PackageManager.isInstantApp(). */

package d4;

import android.content.Context;
import android.os.Build;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Whether this app runs as an instant app. */
    public boolean a() {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
