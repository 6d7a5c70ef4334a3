/*
 * Receives the records and error events posted on EventCenter and applies them to the records
 * activity's list, refresh header and load-more footer. ExchangeGasolineRecordsResponseCallback
 * sets currentPage, nextPage and totalCount before it posts rows, so this handler reads values
 * already updated for that reply.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.ExchangeGasolineRecord;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class ExchangeGasolineRecordsEventHandler extends SimpleEventHandler {

    final ExchangeGasolineRecordsActivity activity;
    
    final LoadMoreListViewContainer container;
    ExchangeGasolineRecordsEventHandler(ExchangeGasolineRecordsActivity activity, LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }

    // For BUS
    public void onEvent(List<ExchangeGasolineRecord> list) {
    	activity.refreshLayout.refreshComplete();
    	// The second argument says whether more pages remain: currentPage 2 with nextPage, the
    	// total page count, at 3 keeps loading on, while 3 of 3 ends it.
    	container.loadMoreFinish(list.size() == 0, activity.currentPage < activity.nextPage);
    	// totalCount holds the load type of the last reply. Value 2 means a refresh, so old rows
    	// are cleared before the new first page is added.
    	if(activity.totalCount == 2) {
    		container.removeFooterView();
    		activity.recordsAdapter.getRecords().clear();
    	}
        activity.recordsAdapter.addRecords(list);
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    // For BUS
    public void onEvent(ErrorMessageDataEvent obj) {
        // errType carries the failed request's load type, so only 2 ends the refresh header.
        if (obj.errType == 2) {
            //下拉刷新失败
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.refreshLayout.refreshComplete();
        } else{
            //上拉加载失败
            container.loadMoreError(0, obj.errInfo);
        }
    }
}
