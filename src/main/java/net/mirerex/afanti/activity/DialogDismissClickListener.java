/*
 * Dialog button handler that only dismisses the dialog that reported the click, whichever button
 * was pressed.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final CarCheckRemindActivity activity;

    DialogDismissClickListener(CarCheckRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
