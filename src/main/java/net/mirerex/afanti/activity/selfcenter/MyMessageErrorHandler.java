/*
 * Network-failure callback that posts an ErrorMessageDataEvent with the errType given at
 * construction, so the event's receiver can tell which request failed.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class MyMessageErrorHandler implements ErrorCallback {

    final MyMessageActivity messageActivity;
    final int errType;

    MyMessageErrorHandler(MyMessageActivity activity, int type) {
        messageActivity = activity;
        errType = type;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", errType));
    }
}
