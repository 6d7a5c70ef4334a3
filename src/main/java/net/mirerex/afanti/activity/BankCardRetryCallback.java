/*
 * Error handler for AddBankCardActivity that ignores both the exception and the message, and
 * always leaves the screen in its load-error state through showLoadError.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class BankCardRetryCallback implements ErrorCallback {
    final AddBankCardActivity activity;

    BankCardRetryCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        activity.showLoadError();
    }
}
