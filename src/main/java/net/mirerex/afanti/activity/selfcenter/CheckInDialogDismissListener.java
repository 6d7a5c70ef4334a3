/*
 * Click handler that closes the given AlertDialog from a custom view.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.view.View;

class CheckInDialogDismissListener implements View.OnClickListener {

    final CheckInRecordActivity activity;
    final AlertDialog dialog;

    CheckInDialogDismissListener(CheckInRecordActivity act, AlertDialog d) {
        activity = act;
        dialog = d;
    }

    @Override
    public void onClick(View view){
        // A null dialog is accepted, and the tap then does nothing instead of throwing.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
