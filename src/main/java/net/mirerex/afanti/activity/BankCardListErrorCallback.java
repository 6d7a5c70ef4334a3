/*
 * Error callback for loading the bank card list. It hides the progress bar, shows the error panel
 * and sets a retry listener that rebuilds the views and reloads the cards.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class BankCardListErrorCallback implements ErrorCallback {
    final BankCardManagmentActivity activity;

    BankCardListErrorCallback(BankCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfo.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(new BankCardListRetryListener(this));
    }
}
