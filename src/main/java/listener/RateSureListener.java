/*
 * Handles the positive button of the rating prompt: it zeroes GameSettings.newGameCount, then
 * starts a view intent for a market: URI built from the activity's own package name, so the store
 * opens on this app's page.
 */
package listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kb.hanwordle.MainActivity;

import game.GameSettings;

/** Opens the app's store page; the rating prompt returns after another 52 new games. */
public class RateSureListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateSureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameSettings.newGameCount = 0;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
