/*
 * Button listener for a dialog of AcountRechargeActivity that closes the dialog and does nothing
 * else, whichever button index is passed.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class RechargeDialogCancelListener implements DialogInterface.OnClickListener {
    final AcountRechargeActivity activity;

    RechargeDialogCancelListener(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
