/*
 * Event handler that applies shop list results and errors to SelectShopActivity's refresh header
 * and load-more footer. The list overload handles the shop list that SelectShopResponseCallback
 * posts to EventCenter. The error overload handles ErrorMessageDataEvent objects. Both choose
 * between the pull-to-refresh path and the load-more path from state held on the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 数据更新事件处理器
 */
public class SelectShopDataHandler extends SimpleEventHandler {
    final SelectShopActivity activity;
    final LoadMoreListViewContainer container;

    SelectShopDataHandler(SelectShopActivity activity, LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }

    public void onEvent(List<MaintainAppointModel> mShopList) {
        activity.ptrFrame.refreshComplete();
        // The first flag says whether this batch came back empty and the second whether more pages
        // remain. With currentPage 2 and totalPages 5 the footer stays ready to load more; with 5
        // of 5 it stops.
        container.loadMoreFinish(mShopList.size() == 0,
                activity.currentPage < activity.totalPages);
        // A loadedPage of 2 marks a pull-to-refresh result, so the old footer and the adapter's
        // shop list are dropped before the new shops are set. A load-more result, 1, keeps both.
        if (activity.loadedPage == 2) {
            container.removeFooterView();
            activity.shopAdapter.getShopList().clear();
        }
        activity.shopAdapter.setShops(activity.displayedShops, activity.allShops);
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(ErrorMessageDataEvent errorMessageDataEvent) {
        // An errType of 2 is handled as a refresh failure: it shows a retry toast and closes the
        // refresh header. Any other value shows the event's message in the load-more footer
        // instead.
        if (errorMessageDataEvent.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "获取数据失败,请重试");
            activity.ptrFrame.refreshComplete();
        } else {
            container.loadMoreError(0, errorMessageDataEvent.errInfo);
        }
    }
}
