/*
 * When an order details request fails, closes the shared loading dialog and shows the
 * network-problem string as a toast. The exception and message passed in are not shown.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 网络请求失败时的回调
 *
 */
class OrderDetailsErrorCallback implements ErrorCallback {

	final OrderDetailsActivity activity;

	OrderDetailsErrorCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(HttpException error, String errorMessage) {
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
	}

}
