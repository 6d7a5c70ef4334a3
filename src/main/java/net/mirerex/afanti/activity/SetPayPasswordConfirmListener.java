/*
 * Click handler for a dialog over SetPayPasswordActivity. It either opens the account screen or
 * closes the activity, and then dismisses the dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.selfcenter.MyAcountActivity;

class SetPayPasswordConfirmListener implements View.OnClickListener {
    final SetPayPasswordActivity activity;
    final AlertDialog dialog;

    SetPayPasswordConfirmListener(SetPayPasswordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a set_pay_password_flag extra equal to "2" opens MyAcountActivity, and the password
        // screen is then left running underneath. A missing or different value finishes the
        // password screen.
        if ("2".equals(activity.getIntent().getStringExtra("set_pay_password_flag"))) {
            Intent intent = new Intent(activity, MyAcountActivity.class);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
