/*
 * Dialog button handler for the maintenance reminder screen that dismisses whichever dialog
 * delivered the click.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class RemindDialogDismissListener implements DialogInterface.OnClickListener {
    final MaintainRemindActivity activity;

    RemindDialogDismissListener(MaintainRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
