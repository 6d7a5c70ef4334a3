/*
 * Confirm handler for the payment result dialog. It finishes the activity only when the shown
 * message equals the pay_succeed text, and it always dismisses the dialog.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;

class PayResultDialogClickListener implements DialogInterface.OnClickListener {
    final PayBaseActivity activity;
    final String message;

    PayResultDialogClickListener(PayBaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (message.equals(AppContextUtils.getString(R.string.pay_succeed))) {
            activity.finish();
        }
        dialog.dismiss();
    }
}
