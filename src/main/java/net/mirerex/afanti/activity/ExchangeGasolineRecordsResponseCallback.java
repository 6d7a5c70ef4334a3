/*
 * Handles the reply to a records page request made with a load type: 1 for load-more and 2 for
 * refresh. A 200 reply is decrypted and parsed, and its rows, total page count and load type are
 * stored on the activity. The rows are then posted on EventCenter for
 * ExchangeGasolineRecordsEventHandler to display. Every non-200 reply also posts an
 * ErrorMessageDataEvent, so the header or footer stops.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.GasolineExchangeRecordInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ExchangeGasolineRecordsResponseCallback implements SuccessCallback {

    final ExchangeGasolineRecordsActivity activity;
    
    final int loadType;
    
    ExchangeGasolineRecordsResponseCallback(ExchangeGasolineRecordsActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    	String content = responseInfo.result;
    	int statusCode = JsonHelper.getStatusCode(content);
    	if(200 == statusCode) {
    		// Only the status code and the message are read from the raw text; the body goes
    		// through JsonHelper.decryptData before it is parsed.
    		GasolineExchangeRecordInfo recordsInfo = JsonUtil.fromJson(JsonHelper.decryptData(content).toString(),
                    GasolineExchangeRecordInfo.class);
            activity.records = recordsInfo.getBody().getList();
            // nextPage receives the total page count, which the event handler compares with
            // currentPage to decide whether more pages exist.
            activity.nextPage = recordsInfo.getBody().getTotal_page();
            // Kept so the event handler can tell a refresh from a load-more when the posted rows
            // arrive.
            activity.totalCount = loadType;
            // currentPage moves only when rows arrive. An empty page leaves it unchanged.
            if (null != activity.records && activity.records.size() > 0) {
                // A load-more from page 2 that returns rows leaves currentPage at 3, while a
                // refresh sets it back to 1.
                if(loadType == 1) {
                    activity.currentPage++;
                } else {
                    activity.currentPage = 1;
                }
                // Posted only after the fields above are set, because the event handler reads
                // them.
                EventCenter.getInstance().post(activity.records);
            } else {
            	// An empty refresh swaps the list for the "no records" layout. An empty load-more
            	// ends the footer as the last page.
            	if(loadType == 2) {
            		activity.refreshLayout.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
            	}
            	if(loadType == 1) {
            		activity.loadMoreContainer.loadMoreFinish(true, false);
            	}
            }
    	} else if(417 == statusCode) {
    		DialogUtils.showRelogonDialog(activity);
    	} else {
    		ToastUtils.showToast(AppContextUtils.getAppContext(),
    				JsonHelper.getMsg(content));
    	}
    	// Any other status ends the refresh header or the load-more footer too.
    	if (200 != statusCode) {
    		EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(content),
    				loadType));
    	}
    	
    }
}
