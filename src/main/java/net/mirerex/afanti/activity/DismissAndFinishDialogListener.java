/*
 * Dialog button handler that dismisses the dialog and then finishes the payment screen. Dismissing
 * first means the dialog window is not left open as the activity closes.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class DismissAndFinishDialogListener implements DialogInterface.OnClickListener {
    final ScanToPayActivity activity;

    DismissAndFinishDialogListener(ScanToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出界面
        dialog.dismiss();
        activity.finish();
    }
}
