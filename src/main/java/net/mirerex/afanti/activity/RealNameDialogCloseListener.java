/*
 * Click listener that closes the given dialog on the real-name screen. With a null dialog the
 * click does nothing, and the activity is never touched.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class RealNameDialogCloseListener implements View.OnClickListener {
    final RealNameActivity activity;
    final AlertDialog dialog;

    RealNameDialogCloseListener(RealNameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
