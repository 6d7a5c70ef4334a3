/*
 * Click listener for a button inside the AlertDialog it holds; a click dismisses that dialog, and
 * a null dialog makes the click do nothing.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class GasolineAccountDismissListener implements View.OnClickListener {

    final GasolineAccountActivity activity;

    final AlertDialog dialog;

    GasolineAccountDismissListener(GasolineAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
