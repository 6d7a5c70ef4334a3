/*
 * Error callback for recommend-screen requests. It posts an error event with a fixed network-error
 * message and the load type it was built with, so the event handler ends the matching refresh or
 * load-more.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class RecommendMachineOilFailCallback implements ErrorCallback {
    final RecommendMachineOilActivity activity;
    final int errType;

    RecommendMachineOilFailCallback(RecommendMachineOilActivity activity, int errType) {
        this.activity = activity;
        this.errType = errType;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", errType));
    }
}
