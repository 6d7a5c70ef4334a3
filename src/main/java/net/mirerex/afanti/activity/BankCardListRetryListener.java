package net.mirerex.afanti.activity;

import android.view.View;

/**
 * Retry reruns initViews on the management screen.
 */
class BankCardListRetryListener implements View.OnClickListener {
    final BankCardListErrorCallback errorCallback;

    BankCardListRetryListener(BankCardListErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onClick(View v) {
        errorCallback.activity.initViews();
    }
}
