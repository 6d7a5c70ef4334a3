/*
 * Handles a successful reply to a page request made by loadOrderList. On status 200 with a
 * non-empty page, it advances or resets pageIndex. Only when shouldPostEvents is set does it post
 * the orders for OrderEventHandler to show. An empty page, status 417 and other statuses are
 * handled here, and every non-200 reply also posts an ErrorMessageDataEvent carrying the request
 * type.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

final class OrderListCallback implements SuccessCallback {
	final OrderListFragment fragment;
	final int requestType;

	OrderListCallback(OrderListFragment fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(ResponseInfo<String> resInfo) {
		String resource = resInfo.result;
		int returnCode = JsonHelper.getStatusCode(resource);

		if (200 == returnCode) {
			MyOrderFinishedInfoModel orderList = fragment
					.parseOrderList(JsonHelper.decryptData(resource));

			List<orderRecordInfo> orders = orderList.getOrders();
			// This is recorded before any posting so that OrderEventHandler knows whether to clear
			// the rows first. It is set even when the page turns out to be empty.
			fragment.lastLoadType = requestType;
			// An empty page on append ends the footer as an empty last page. An empty page on
			// reload hides the list and shows the empty-state view.
			if (orders != null && orders.size() > 0) {
				// An append moves to the next page, for example 3 to 4. A reload fetched page 1,
				// so it resets to 1. pageIndex moves only when the page had rows, so an empty
				// append leaves it unchanged.
				if (requestType == 1)
					fragment.pageIndex += 1;
				else
					fragment.pageIndex = 1;

				// The static shouldPostEvents gate, false by default, decides whether the parsed
				// page is delivered to OrderEventHandler.
				if (OrderListFragment.shouldPostEvents)
					EventCenter.getInstance().post(orders);

				return;
			} else if (requestType == 2) {
				fragment.ptrFrame.setVisibility(View.GONE);
				fragment.noRecordLayout.setVisibility(View.VISIBLE);
			} else if (requestType == 1) {
				fragment.loadMoreContainer.loadMoreFinish(true, false);
			}

		} else if (417 == returnCode) {
			DialogUtils.showRelogonDialog(this.fragment.getActivity());

		} else {
			ToastUtils.showToast(fragment.getActivity(),
					JsonHelper.getMsg(resource));
		}
		// Any other status ends the refresh header or the load-more footer too.
		if (200 != returnCode) {
			EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(resource),
					requestType));
		}
	}
}
