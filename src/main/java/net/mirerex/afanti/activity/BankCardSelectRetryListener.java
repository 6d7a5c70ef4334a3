/*
 * Retry handler for the card selection screen; unlike the management screen's retry, a click only
 * calls initViews on the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BankCardSelectRetryListener implements View.OnClickListener {
    final BankCardSelectErrorCallback errorCallback;

    BankCardSelectRetryListener(BankCardSelectErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onClick(View v) {
        errorCallback.activity.initViews();
    }
}
