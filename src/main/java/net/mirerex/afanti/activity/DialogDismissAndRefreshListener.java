/*
 * Click listener that closes the given dialog and then runs the real-name screen's maskInfo step.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissAndRefreshListener implements View.OnClickListener {
    final RealNameActivity activity;
    final AlertDialog dialog;

    DialogDismissAndRefreshListener(RealNameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
            // This runs only when a dialog was supplied, so with a null dialog the click does
            // nothing.
            activity.maskInfo();
        }
    }
}
