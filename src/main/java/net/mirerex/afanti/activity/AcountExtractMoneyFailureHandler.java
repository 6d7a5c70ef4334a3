/*
 * Error callback for a money extraction request that ignores the exception and message and asks
 * the activity to show its load-error state.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class AcountExtractMoneyFailureHandler implements ErrorCallback{
    final AcountExtractMoneyActivity activity;

    AcountExtractMoneyFailureHandler(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        activity.showLoadError();
    }
}
