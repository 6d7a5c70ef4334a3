package net.mirerex.afanti.activity;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final AcountRechargeActivity activity;

    DialogCancelListener2(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
