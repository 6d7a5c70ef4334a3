/*
 * Reports a failed order-record request by posting an event instead of changing the fragment, so
 * the reaction happens wherever that event is handled.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

/**
 * Turns any network failure into an ErrorMessageDataEvent tagged with loadType.
 */
class OrderRecordErrorCallback implements ErrorCallback {
    final OrderRecordFragment fragment;

    final int loadType;

    OrderRecordErrorCallback(OrderRecordFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    /**
     * The exception and msg are not passed on; every failure posts the same fixed text, and only
     * loadType changes.
     */
    @Override
    public void onError(HttpException error, String msg) {
        // The event handler uses loadType to choose between ending the refresh and reporting a
        // load-more error.
        EventCenter.getInstance().post(
                new ErrorMessageDataEvent("网络错误", loadType));
    }
}
