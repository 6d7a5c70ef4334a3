/*
 * Handles a failed request from IncomeRecordFragment.loadPage by posting an ErrorMessageDataEvent
 * with a fixed network-error text and the request's loadType, which IncomeRecordEventHandler uses
 * to close the header or the footer.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class IncomeRecordErrorCallback implements ErrorCallback {
    final IncomeRecordFragment fragment;
    final int loadType;

    IncomeRecordErrorCallback(IncomeRecordFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onError(HttpException he, String msg) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", loadType));
    }
}
