/*
 * Turns a network failure while fetching maintenance records into an ErrorMessageDataEvent
 * carrying the request's load type, which MaintainEventHandler uses to end either the refresh
 * header or the load-more footer.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

/**
 * 获取维修记录网络错误Handler.
 */
class MaintainErrorHandler implements ErrorCallback {
    final int loadType;
    final MaintainAppointmentFragment fragment;

    MaintainErrorHandler(MaintainAppointmentFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onError(HttpException e, String s) {
        // 网络连接错误事件. EventCenter
        EventCenter.getInstance().post(
                new ErrorMessageDataEvent("网络错误", loadType));

    }
}
