/*
 * Confirm handler for the set pay password prompt. It opens SetPayPasswordActivity with
 * set_pay_password_flag "1", and the dialog closes through its own button handling.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SetPayPasswordClickListener implements DialogInterface.OnClickListener {
    final PayBaseActivity activity;

    SetPayPasswordClickListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(activity, SetPayPasswordActivity.class);

        intent.putExtra("set_pay_password_flag", "1");
        activity.startActivity(intent);
    }
}
