/*
 * On a transport failure of a page request, posts an ErrorMessageDataEvent with a fixed
 * network-error text and the request type. OrderEventHandler then ends the refresh or marks the
 * footer failed.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ErrorCallback;

final class OrderListErrorCallback implements ErrorCallback {
	final OrderListFragment fragment;
	final int requestType;

	OrderListErrorCallback(OrderListFragment fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onError(HttpException error, String message) {
		EventCenter.getInstance().post(
				new ErrorMessageDataEvent("网络错误", requestType));
	}
}
