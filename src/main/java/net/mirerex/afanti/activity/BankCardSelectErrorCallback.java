/*
 * Error callback for the card selection request. It hides the progress bar, shows the error layout
 * and sets a new retry listener on each failure.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class BankCardSelectErrorCallback implements ErrorCallback {
    final BankCardSelectActivity activity;

    BankCardSelectErrorCallback(BankCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(new BankCardSelectRetryListener(this));
    }
}
