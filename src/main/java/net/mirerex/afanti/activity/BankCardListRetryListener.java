package net.mirerex.afanti.activity;

import android.view.View;

/**
 * Retry reruns initViews and loads the bank cards again on the management screen.
 */
class BankCardListRetryListener implements View.OnClickListener {
    final BankCardListErrorCallback errorCallback;

    BankCardListRetryListener(BankCardListErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onClick(View v) {
        errorCallback.activity.initViews();
        errorCallback.activity.loadBankCards();
    }
}
