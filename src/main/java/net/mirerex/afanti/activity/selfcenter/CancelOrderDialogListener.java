/*
 * Dialog button handler that shows a blocking loading dialog and then sends the request through
 * payOrder with the activity's current orderId.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;

import net.mirerex.afanti.util.DialogUtils;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final UnPaymentRecorderActivity activity;

    CancelOrderDialogListener(UnPaymentRecorderActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog stays up until the cancel-order success or error handler dismisses it, which
        // both do as their first step.
        DialogUtils.showLoadingDialog(activity, "正在取消....");
        activity.payOrder(activity.orderId);
    }
}
