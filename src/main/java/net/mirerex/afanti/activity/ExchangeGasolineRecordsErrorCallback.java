/*
 * Turns an HTTP failure of a records request into an ErrorMessageDataEvent posted on EventCenter,
 * tagged with the request's load type. The library's error and message are dropped, and the user
 * always gets the same fixed text.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

class ExchangeGasolineRecordsErrorCallback implements ErrorCallback {

    final ExchangeGasolineRecordsActivity activity;
    
    /**
     * 2 for a refresh and 1 for a load-more; the event handler uses it to pick header or footer.
     */
    final int loadType;
    
    ExchangeGasolineRecordsErrorCallback(ExchangeGasolineRecordsActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }
    
    @Override
    public void onError (HttpException error, String msg) {
        EventCenter.getInstance().post(new ErrorMessageDataEvent("网络错误",
                loadType));
    }
}
