/*
 * Error callback for save-screen requests. It posts an error event with a fixed network-error
 * message and the load type it was built with, which the event handler uses to end the refresh or
 * the load-more.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class SaveFailCallback implements ErrorCallback {
    final SaveActivity activity;
    final int errType;

    SaveFailCallback(SaveActivity activity, int errType) {
        this.activity = activity;
        this.errType = errType;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", errType));
    }
}
