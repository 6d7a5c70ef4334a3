/*
 * Turns a failed coupon request into an ErrorMessageDataEvent tagged with its request type, so the
 * event handler ends either the refresh or the load-more footer.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class CouponsErrorCallback implements ErrorCallback {
    final ExpiredCouponsFragment fragment;
    final int requestType;

    CouponsErrorCallback(ExpiredCouponsFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // The HttpException and its message are dropped; the event always carries the same fixed
        // network-error text.
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", requestType));
    }
}
