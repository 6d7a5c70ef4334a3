/*
 * Event-bus subscriber for PurchaseRecordFragment. A page of MyOrderManager results ends the
 * refresh, updates the load-more paging state, replaces or extends orderList depending on
 * lastRequestType, and shows the list. An ErrorMessageDataEvent goes either to the refresh header
 * or to the load-more footer. It reads currentPage, totalPage and lastRequestType from the
 * fragment, so these must describe the request being answered when the event arrives.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderManager;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Applies list results from the event bus to the fragment's list and its refresh and load-more
 * widgets.
 */
public final class PurchaseRecordEventHandler extends SimpleEventHandler {

    final PurchaseRecordFragment fragment;
    final LoadMoreListViewContainer container;

    PurchaseRecordEventHandler(PurchaseRecordFragment fragment, LoadMoreListViewContainer loadMoreListViewContainer) {
        this.fragment = fragment;
        this.container = loadMoreListViewContainer;
    }

    public void onEvent(List<MyOrderManager> orders) {

        // This is called for every page, load-more pages included, and not only after a pull.
        fragment.refreshLayout.refreshComplete();
        // Reports the list as empty when no orders arrived, and says more pages remain while
        // currentPage is below totalPage.
        container.loadMoreFinish(orders.size() == 0, fragment.currentPage < fragment.totalPage);
        // 刷新订单
        if (fragment.lastRequestType == 2) {
            container.removeFooterView();    //去掉FootView
            // Clearing before addOrders makes a type-2 request replace the list, while clearing
            // after it would throw away the new page.
            fragment.orderList.clear();
        }
        fragment.orderAdapter.addOrders(orders);
        fragment.orderAdapter.notifyDataSetChanged();
        fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(ErrorMessageDataEvent event) {
        // errType carries the request type: for 2 (refresh) it shows a toast and stops the header;
        // any other type marks load-more as failed.
        if (event.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            fragment.refreshLayout.refreshComplete();
        } else {
            container.loadMoreError(0, event.errInfo);
        }
    }
}
