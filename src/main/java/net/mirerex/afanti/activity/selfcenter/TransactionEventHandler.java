/*
 * Receives the events posted for the transaction list. A list of records ends the refresh, updates
 * the load-more footer and adds the records to the adapter. An error event is routed by its mode.
 * The pageIndex read here is set by TransactionListResponseHandler before it posts, so the two
 * must stay in that order.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.TransactionInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class TransactionEventHandler extends SimpleEventHandler {

    final TransactionRecordsActivity activity;
    final LoadMoreListViewContainer loadMoreContainer;

    TransactionEventHandler(TransactionRecordsActivity act, LoadMoreListViewContainer container) {
        activity = act;
        loadMoreContainer = container;
    }

    public void onEvent(List<TransactionInfo> list) {
        activity.refreshFrame.refreshComplete();
        // The first argument reports an empty result. The second reports whether more pages exist,
        // for example true when currentPage is 2 and totalPages is 5.
        loadMoreContainer.loadMoreFinish(list.size() == 0,
                activity.currentPage < activity.totalPages);
        // Mode 2 is a refresh, so old rows are cleared before the new page is added instead of
        // appended.
        if (2 == activity.pageIndex) {
            // 下拉刷新
            loadMoreContainer.removeFooterView();
            activity.recordAdapter.getItems().clear();
        }
        activity.recordAdapter.addItems(list);
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(ErrorMessageDataEvent event) {
        // Mode 2 failures end the refresh spinner with a toast. Any other mode, such as load-more,
        // shows its error in the footer.
        if (event.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.refreshFrame.refreshComplete();
        } else {
            loadMoreContainer.loadMoreError(0, event.errInfo);
        }
    }
}
