/*
 * Event subscriber for the save screen. A list of income records ends the refresh header, updates
 * the footer, clears the adapter when loadState is 2, and appends the records along with the
 * activity's total money. An error event of type 2 ends a refresh with a failure toast, and other
 * types mark the load-more footer as failed.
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

public class SaveEventHandler extends SimpleEventHandler {

    final SaveActivity activity;
    final LoadMoreListViewContainer container;

    SaveEventHandler(SaveActivity activity, LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }

    public void onEvent(List<IncomeSaveInfo> incomeSaveInfos) {
        activity.ptrFrame.refreshComplete();
        // An empty page marks the list as empty. More pages are reported while page is below
        // totalPage.
        container.loadMoreFinish(incomeSaveInfos.size() == 0, activity.page < activity.totalPage);
        // loadState is set to the load type by the response handler before the list is posted, so
        // 2 means this page came from a refresh.
        if (activity.loadState == 2) {
            //下拉刷新，首页数据加载显示后，移除尾布局
            container.removeFooterView();
            activity.incomeAdapter.getIncomeSaves().clear();
        }
        activity.incomeAdapter.addIncomeSaves(incomeSaveInfos, activity.totalMoney);
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(ErrorMessageDataEvent messageEvent) {
        if (messageEvent.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.ptrFrame.refreshComplete();
        } else {
            container.loadMoreError(0, messageEvent.errInfo);
        }
    }
}
