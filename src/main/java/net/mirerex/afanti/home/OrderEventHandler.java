/*
 * Updates the fragment's list UI from the events that the list callbacks post through EventCenter;
 * setupListView binds it to the fragment. A page of orders ends the refresh and the footer's
 * loading state, clears old rows on a reload, and appends the page. An error event either ends the
 * refresh with a toast or puts the footer into its error state.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public final class OrderEventHandler extends SimpleEventHandler {
	final OrderListFragment fragment;
	final LoadMoreListViewContainer loadMoreListViewContainer;

	OrderEventHandler(OrderListFragment fragment,
			LoadMoreListViewContainer loadMoreListViewContainer) {
		this.fragment = fragment;
		this.loadMoreListViewContainer = loadMoreListViewContainer;
	}

	public void onEvent(List<orderRecordInfo> orders) {
		fragment.ptrFrame.refreshComplete();
		// The footer is told the page is empty when it has no rows, and that more pages exist
		// while pageIndex < totalPages. For example, pageIndex 2 with 3 total pages keeps
		// load-more enabled.
		loadMoreListViewContainer
				.loadMoreFinish(orders.size() == 0, fragment.pageIndex < fragment.totalPages);

		if (fragment.lastLoadType == 2) {
			loadMoreListViewContainer.removeFooterView();
			fragment.orderRecords.clear();
		}
		fragment.orderAdapter.addOrders(orders);
		fragment.orderAdapter.notifyDataSetChanged();
		fragment.loadMoreContainer.setVisibility(View.VISIBLE);
	}

	public void onEvent(ErrorMessageDataEvent data) {
		if (data.errType == 2) {
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					AppContextUtils.getResources().getString(R.string.ptr_fail));
			fragment.ptrFrame.refreshComplete();
		} else {
			loadMoreListViewContainer.loadMoreError(0, data.errInfo);
		}

	}
}
