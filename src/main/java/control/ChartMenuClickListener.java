/*
 * Each click builds a fresh ChartFragment and shows it through the activity's fragment manager
 * under the tag "Chart", by which it can be found again; returning true marks the click as
 * handled.
 */
package control;

import android.view.MenuItem;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.view.ChartFragment;

/** Toolbar item that shows ChartFragment. */
public class ChartMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public ChartMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new ChartFragment().show(activity.getSupportFragmentManager(), "Chart");
        return true;
    }
}
