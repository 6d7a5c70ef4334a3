/*
 * Confirm button listener that starts the activity's recharge with the key and value captured at
 * construction, then dismisses the dialog.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class LargessOilConfirmDialogListener implements DialogInterface.OnClickListener {
    final LargessOilActivity activity;

    /**
     * Fixed when the dialog's listener is built, so the recharge uses these strings rather than
     * current screen values.
     */
    final String key;
    final String value;

    LargessOilConfirmDialogListener(LargessOilActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recharge(key, value);
        dialog.dismiss();
    }
}
