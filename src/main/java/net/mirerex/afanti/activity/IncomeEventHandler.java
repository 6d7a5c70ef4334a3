/*
 * Receives income events from the EventCenter. A record list ends the refresh header and the
 * footer, then appends the rows, replacing the old rows on a refresh. An ErrorMessageDataEvent
 * either ends the refresh with a toast or shows the error in the load-more footer.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.IncomeSaveInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class IncomeEventHandler extends SimpleEventHandler {
    final IncomeActivity activity;
    final LoadMoreListViewContainer container;

    IncomeEventHandler(IncomeActivity activity, LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * 数据回调
     */
    public void onEvent(List<IncomeSaveInfo> incomeList) {
        activity.refreshFrame.refreshComplete();
        // The first argument is true only for a zero-size list, and the second is currentPage <
        // totalPage. For example, page 1 of 3 gives true and page 3 of 3 gives false.
        container.loadMoreFinish(incomeList.size() == 0, activity.currentPage < activity.totalPage);
        // 2: 刷新时清空已有数据
        if(activity.loadedPage == 2) {
            container.removeFooterView();
            activity.incomeAdapter.getIncomeSaves().clear();
        }
        activity.incomeAdapter.addIncomeSaves(incomeList,activity.totalIncome);
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 错误异常回调
     */
    public void onEvent(ErrorMessageDataEvent object) {
        // Error type 2 matches the refresh load type; any other type is treated as a load-more
        // failure.
        if(object.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.refreshFrame.refreshComplete();
        }else {
            container.loadMoreError(0, object.errInfo);
        }
    }
}
