/*
 * Dialog button handler on the pay-password screen that only dismisses the dialog it was built
 * with; with a null dialog the click does nothing.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class PayPasswordDialogDismissListener implements View.OnClickListener {
    final ModifyPayPasswordActivity activity;
    final AlertDialog dialog;

    PayPasswordDialogDismissListener(ModifyPayPasswordActivity activity, AlertDialog dialog) {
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
