/*
 * Closes the coupon dialog it was built with when the attached view is tapped.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.view.View;

class MyCouponsDialogDismissListener implements View.OnClickListener{

    final MyCouponsActivity activity;
    final AlertDialog dialog;

    MyCouponsDialogDismissListener(MyCouponsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog may be null at construction; in that case a tap does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
}
