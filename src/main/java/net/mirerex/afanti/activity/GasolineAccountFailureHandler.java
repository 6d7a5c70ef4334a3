/*
 * Turns a failed gasoline account request into an ErrorMessageDataEvent with a fixed network-error
 * text. The event goes out on the EventCenter tagged with errorType, the same channel the response
 * handler uses for bad statuses.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class GasolineAccountFailureHandler implements ErrorCallback {
    /**
     * The load type of the failed request, passed on unchanged as the event's error type.
     */
    final int errorType;
    final GasolineAccountActivity activity;

    GasolineAccountFailureHandler(GasolineAccountActivity activity, int errorType) {
        this.activity = activity;
        this.errorType = errorType;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误" , errorType));
    }
}
