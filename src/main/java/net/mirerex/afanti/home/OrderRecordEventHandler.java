/*
 * Receives order-record pages and load errors through its two onEvent overloads and applies them
 * to an OrderRecordFragment's pull-to-refresh frame, load-more container and adapter. A page ends
 * any running refresh, reports paging state to the container, drops the old rows when lastLoadType
 * is 2, then adds the new rows and shows the list. An error event either ends the refresh with a
 * toast or marks load-more as failed, depending on errType. The handler reads pageNum, totalPages
 * and lastLoadType from the fragment, so those fields must describe the request being answered
 * when the event arrives.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Applies posted order pages and load errors to the fragment's list and refresh views.
 */
public class OrderRecordEventHandler extends SimpleEventHandler {
    private final LoadMoreListViewContainer container;
    private final OrderRecordFragment fragment;

    OrderRecordEventHandler(OrderRecordFragment fragment, LoadMoreListViewContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void onEvent(
            List<MyOrderFinishedInfoModel.orderRecordInfo> orderRecords) {
        // An empty list throws here before the size check below can run.
        if (orderRecords.get(0) instanceof orderRecordInfo) {
            // Only an active pull refresh is completed here, so a load-more page leaves the header
            // untouched.
            if (fragment.ptrFrame.isRefreshing()) {
                fragment.ptrFrame.refreshComplete();
            }
            // hasMore compares pageNum with totalPages, e.g. page 2 of 3 keeps load-more enabled.
            container.loadMoreFinish(
                    orderRecords.size() == 0,
                    fragment.pageNum < fragment.totalPages);
            //下拉刷新时移除底部并清空原有数据
            if (fragment.lastLoadType == 2) {
                // This runs before addRecords, so a refresh does not append the new page after the
                // rows it replaces.
                container.removeFooterView();
                fragment.orders.clear();
            }
            fragment.adapter.addRecords(orderRecords);
            //再次刷新数据
            fragment.adapter.notifyDataSetChanged();
            //listview可视
            fragment.loadMoreContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onEvent(ErrorMessageDataEvent errEvent) {
        // errType carries the loadType; 2 ends the pull refresh, others report a load-more error.
        if (errEvent.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources()
                    .getString(R.string.ptr_fail));
            fragment.ptrFrame.refreshComplete();
        } else {
            // The container gets error code 0 and the event's errInfo as the message for its
            // footer.
            container.loadMoreError(0, errEvent.errInfo);
        }
    }
}
