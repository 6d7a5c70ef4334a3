package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

/**
 * Turns any HTTP failure into an error event that carries the request type, so PurchaseRecordEventHandler
 * can tell a failed refresh from a failed load-more.
 */
final class OrdersErrorCallback implements ErrorCallback {

    final int requestType;
    final PurchaseRecordFragment fragment;

    OrdersErrorCallback(PurchaseRecordFragment fragment, int requestType) {
        this.requestType = requestType;
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", requestType));
    }
}
