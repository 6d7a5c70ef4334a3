/*
 * Click listener bound at construction to one AlertDialog instance, which it dismisses on click.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class GasolineExchangeDialogDismissListener implements View.OnClickListener {
    final GasolineExchangeActivity activity;
    final AlertDialog dialog;

    GasolineExchangeDialogDismissListener(GasolineExchangeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes the click a no-op instead of throwing.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
