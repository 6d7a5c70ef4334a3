/*
 * Dialog button handler that moves the user from the money-extraction screen to the pay-password
 * setup screen, adding a set_pay_password_flag extra of "1" to the launch intent.
 */
package net.mirerex.afanti.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AcountExtractMoneySetPasswordListener implements
        DialogInterface.OnClickListener {

    final AcountExtractMoneyActivity activity;

    AcountExtractMoneySetPasswordListener(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SetPayPasswordActivity.class);
        intent.putExtra("set_pay_password_flag", "1");
        activity.startActivity(intent);
    }
}
