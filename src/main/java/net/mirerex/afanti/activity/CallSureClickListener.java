/*
 * OK button of the call-service dialog in GasolineExchangeActivity.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirms the call-service dialog: closes it and dials the service number.
 */
class CallSureClickListener implements View.OnClickListener {
    final GasolineExchangeActivity activity;
    final String phoneNumber;
    final AlertDialog dialog;

    CallSureClickListener(GasolineExchangeActivity activity, String phoneNumber, AlertDialog dialog) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first so it does not stay on screen behind the call.
        dialog.dismiss();
        // ACTION_CALL dials straight away, which needs the CALL_PHONE permission; the number is
        // passed as a tel: URI.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }
}
