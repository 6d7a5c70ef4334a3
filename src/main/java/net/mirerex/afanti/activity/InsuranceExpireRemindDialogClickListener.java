/*
 * Dialog button listener that dismisses the dialog it was clicked in, whichever button was
 * pressed, without touching the activity.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class InsuranceExpireRemindDialogClickListener implements DialogInterface.OnClickListener{
    final InsuranceExpireRemindActivity activity;

    InsuranceExpireRemindDialogClickListener(InsuranceExpireRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
