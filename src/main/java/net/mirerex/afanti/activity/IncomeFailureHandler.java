/*
 * Posts a fixed network-error ErrorMessageDataEvent on the EventCenter when an income request
 * fails. It is tagged with errorType so IncomeEventHandler ends the refresh for 2 or the load-more
 * footer otherwise.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class IncomeFailureHandler implements ErrorCallback {
    final int errorType;
    final IncomeActivity activity;

    IncomeFailureHandler(IncomeActivity activity, int errorType) {
        this.activity = activity;
        this.errorType = errorType;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误" , errorType));
    }
}
