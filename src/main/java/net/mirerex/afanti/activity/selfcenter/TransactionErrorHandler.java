/*
 * Network-failure callback for the transaction list. It posts an ErrorMessageDataEvent carrying
 * the request's refresh mode, and TransactionEventHandler uses that mode to choose between a
 * refresh toast and a load-more error.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class TransactionErrorHandler implements ErrorCallback {

    final TransactionRecordsActivity activity;
    final int refreshMode;

    TransactionErrorHandler(TransactionRecordsActivity act, int currentMode) {
        activity = act;
        refreshMode = currentMode;
    }

    @Override
    public void onError(HttpException e, String s) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误", refreshMode));
    }
}
