/*
 * Listener for a button inside an AlertDialog of MainActivity; any click closes that dialog and
 * does nothing more.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog; the activity reference is kept but never used here.
 */
class UpdateDialogDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;

    UpdateDialogDismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
