package listeners;

import android.content.DialogInterface;

/** Declines the change to 6 letters: the confirmation closes and the size stays. */
public class ThreeSizeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
