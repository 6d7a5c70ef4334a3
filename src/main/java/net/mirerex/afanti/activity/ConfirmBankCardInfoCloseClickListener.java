/*
 * Click handler that finishes ConfirmBankCardInfoActivity, closing the screen with no further
 * action.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ConfirmBankCardInfoCloseClickListener implements View.OnClickListener {
    final ConfirmBankCardInfoActivity activity;

    ConfirmBankCardInfoCloseClickListener(ConfirmBankCardInfoActivity confirmbankcardinfoactivity) {
        activity = confirmbankcardinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
