/*
 * On any click of the view it is attached to, finishes the bank card screen it was built with.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BankCardCloseListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    BankCardCloseListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
