/*
 * Writes the switch state into the static GameSettings.highContrast, then asks the game view to
 * redraw, so the colours change at once without a new game. The view is looked up by id on each
 * change, so whichever game view the activity holds at that moment is the one redrawn.
 */
package listeners;

import android.widget.CompoundButton;

import com.kb.hanwordle.MainActivity;
import com.kb.hanwordle.R;
import com.kb.hanwordle.view.GameView;

import game.GameSettings;

/** Turns high-contrast colours on or off with its switch and redraws the game. */
public class HighContrastCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public HighContrastCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GameSettings.highContrast = isChecked;
        ((GameView) activity.findViewById(R.id.gameView)).refreshViews();
    }
}
