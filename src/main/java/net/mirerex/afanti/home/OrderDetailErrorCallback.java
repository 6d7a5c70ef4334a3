/*
 * Handles a transport-level failure of an order-detail request, as opposed to a server status. It
 * closes the loading dialog opened by loadOrderDetail and shows the generic network-problem toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

final class OrderDetailErrorCallback implements ErrorCallback {

	final OrderListFragment fragment;

	OrderDetailErrorCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(HttpException error, String message) {
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(AppContextUtils.getAppContext(),
				AppContextUtils.getString(R.string.net_problem));
	}
}
