package listeners;

import android.content.DialogInterface;

/** Declines the change to 7 letters: the confirmation closes and the size stays. */
public class FourSizeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
