/*
 * Close button handler for the bank card selection screen; a click finishes the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BankCardSelectCloseListener implements View.OnClickListener {
    final BankCardSelectActivity activity;

    BankCardSelectCloseListener(BankCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
