/* Stand-in for the mobile ads SDK's banner view: a plain grey box of its ad size once loaded. */

package v2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class h_2 extends View {
    public String adUnitId = "";
    public e_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads the banner: a request with a unit id shows the grey box. */
    public void a(d_2 request) {
        setBackgroundColor(adUnitId.isEmpty() ? Color.TRANSPARENT : Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }
}
