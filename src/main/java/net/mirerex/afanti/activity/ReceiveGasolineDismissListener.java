/*
 * Click listener that closes the given dialog on the receive-gasoline screen without starting any
 * request. With a null dialog the click does nothing.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class ReceiveGasolineDismissListener implements View.OnClickListener {
    final ReceiveGasolineActivity activity;
    final AlertDialog dialog;

    ReceiveGasolineDismissListener(ReceiveGasolineActivity activity, AlertDialog dialog) {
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
