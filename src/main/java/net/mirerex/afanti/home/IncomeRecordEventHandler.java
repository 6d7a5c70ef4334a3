/*
 * Turns EventCenter events into row changes for IncomeRecordFragment. The fragment's loadType, set
 * by the response callback before it posts, picks between replacing the rows and appending to
 * them.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.UCoinRecordModel;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Receives the records and errors posted through EventCenter. It ends the refresh or
 * load-more state and updates the rows.
 */
public class IncomeRecordEventHandler extends SimpleEventHandler {
    final IncomeRecordFragment fragment;
    final LoadMoreListViewContainer container;

    IncomeRecordEventHandler(IncomeRecordFragment fragment, LoadMoreListViewContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void onEvent(List<UCoinRecordModel.UCoinRecordInfo> list) {
        fragment.ptrFrame.refreshComplete();
        // Passes an empty-result flag and whether more pages remain. For example, pageNum 1 with
        // totalPage 4 leaves load more enabled, while pageNum 4 with totalPage 4 disables it.
        container.loadMoreFinish(list.size() == 0, fragment.pageNum < fragment.totalPage);

        // On a refresh (2) the old rows are cleared before the new page is added, so the list
        // restarts from page 1 instead of repeating it below the old rows.
        if (fragment.loadType == 2) {
            container.removeFooterView();
            fragment.adapter.getRecords().clear();
        }

        fragment.adapter.addRecords(list);

        fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(ErrorMessageDataEvent event) {
        // errType holds the loadType of the failed request. A refresh (2) shows a toast and closes
        // the header; every other type puts the message on the load-more footer with error code 0.
        if (event.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            fragment.ptrFrame.refreshComplete();
        } else {
            container.loadMoreError(0, event.errInfo);
        }
    }
}
