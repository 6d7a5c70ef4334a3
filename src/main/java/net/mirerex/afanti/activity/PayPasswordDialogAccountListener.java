/*
 * Dialog button handler on the pay-password screen that closes the dialog, if one was passed, and
 * then opens the account screen; the pay-password screen itself stays open.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.selfcenter.MyAcountActivity;

class PayPasswordDialogAccountListener implements View.OnClickListener {
    final ModifyPayPasswordActivity activity;
    final AlertDialog dialog;

    PayPasswordDialogAccountListener(ModifyPayPasswordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent myAcountIntent = new Intent(activity, MyAcountActivity.class);
        activity.startActivity(myAcountIntent);
    }
}
