/*
 * View click listener that closes the AlertDialog it was built with.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class RechargeDialogDismissListener implements View.OnClickListener {
    final AcountRechargeActivity activity;
    final AlertDialog dialog;

    RechargeDialogDismissListener(AcountRechargeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is accepted, and the click then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
