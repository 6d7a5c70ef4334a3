/*
 * Reports a failed appointment request over the network by posting an error event with the fixed
 * message "网络错误" and the error type given at construction, leaving the reaction to whichever
 * EventCenter subscriber handles it.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class AppointErrorHandler implements ErrorCallback {
    final int errType;
    final AppointmentFragment fragment;

    AppointErrorHandler(AppointmentFragment fragment, int errType) {
        this.fragment = fragment;
        this.errType = errType;
    }

    @Override
    public void onError(HttpException e, String s) {
        // 网络连接错误事件. EventCenter
        EventCenter.getInstance().post(
                new ErrorMessageDataEvent("网络错误", errType));
    }
}
