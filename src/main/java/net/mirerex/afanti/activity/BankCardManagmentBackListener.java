/*
 * Back button handler for the bank card management screen; a click only finishes the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BankCardManagmentBackListener implements View.OnClickListener {
    final BankCardManagmentActivity activity;

    BankCardManagmentBackListener(BankCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
