/*
 * Each click builds a fresh HowtoPlayFragment and shows it through the activity's fragment manager
 * under the tag "HowtoPlay", by which it can be found again; returning true marks the click as
 * handled.
 */
package control;

import android.view.MenuItem;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.view.HowtoPlayFragment;

/** Toolbar item that shows HowtoPlayFragment. */
public class HowToPlayMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public HowToPlayMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new HowtoPlayFragment().show(activity.getSupportFragmentManager(), "HowtoPlay");
        return true;
    }
}
