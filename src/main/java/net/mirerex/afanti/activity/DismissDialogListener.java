/*
 * Dialog button handler that closes the dialog and leaves the payment screen open.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ScanToPayActivity activity;

    DismissDialogListener(ScanToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
