/*
 * Shows the network-problem string as a toast when an order details request fails. Unlike the
 * other order details error callback, it does not touch the loading dialog.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 网络请求失败时提示的回调
 *
 */
class OrderDetailsToastErrorCallback implements ErrorCallback {

	final OrderDetailsActivity activity;

	OrderDetailsToastErrorCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(HttpException error, String errorMessage) {
		ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
	}

}
