package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {
    final AcountRechargeActivity activity;
    final AlertDialog dialog;

    DialogDismissListener3(AcountRechargeActivity activity, AlertDialog dialog) {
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
