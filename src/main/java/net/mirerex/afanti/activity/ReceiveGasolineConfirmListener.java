/*
 * Confirm button listener that asks the receive-gasoline screen to recharge oil for the given
 * phone number, then closes the dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class ReceiveGasolineConfirmListener implements View.OnClickListener {
    final ReceiveGasolineActivity activity;
    final String phoneNumber;
    final AlertDialog dialog;

    ReceiveGasolineConfirmListener(ReceiveGasolineActivity activity, String phoneNumber, AlertDialog dialog) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.rechargeOil(phoneNumber);
        // The recharge starts before the dismiss, so it runs even when no dialog was supplied.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
