/*
 * Click handler that only dismisses the dialog it was given and leaves SetPayPasswordActivity
 * open. With a null dialog the click does nothing.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class SetPayPasswordDismissListener implements View.OnClickListener {
    final SetPayPasswordActivity activity;
    final AlertDialog dialog;

    SetPayPasswordDismissListener(SetPayPasswordActivity activity, AlertDialog dialog) {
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
