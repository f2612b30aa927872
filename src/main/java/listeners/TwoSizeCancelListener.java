package listeners;

import android.content.DialogInterface;

/** Declines the change to 5 letters: the confirmation closes and the size stays. */
public class TwoSizeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
