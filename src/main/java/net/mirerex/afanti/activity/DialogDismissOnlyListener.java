/*
 * Click listener that only closes the given dialog on the real-name screen. With a null dialog the
 * click does nothing.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissOnlyListener implements View.OnClickListener {

    final RealNameActivity activity;
    final AlertDialog dialog;

    DialogDismissOnlyListener(RealNameActivity activity, AlertDialog dialog) {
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
