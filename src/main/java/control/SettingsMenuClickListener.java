/*
 * Each click builds a fresh SettingsFragment and shows it through the activity's fragment manager
 * under the tag "Settings", by which it can be found again; returning true marks the click as
 * handled.
 */
package control;

import android.view.MenuItem;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.view.SettingsFragment;

/** Toolbar item that shows SettingsFragment. */
public class SettingsMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public SettingsMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new SettingsFragment().show(activity.getSupportFragmentManager(), "Settings");
        return true;
    }
}
