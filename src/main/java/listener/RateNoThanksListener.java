package listener;

import android.content.DialogInterface;

import com.kb.hanwordle.MainActivity;

import game.GameSettings;

/** Closes the rating prompt; it returns after another 52 new games. */
public class RateNoThanksListener implements DialogInterface.OnClickListener {
    public RateNoThanksListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.newGameCount = 0;
        dialog.dismiss();
    }
}
