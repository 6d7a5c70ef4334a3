/*
 * Handles network failures of the claim request: it closes the loading dialog shown by
 * ReceiveConfirmListener and shows a retry toast, leaving the list unchanged.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ReceiveErrorCallback implements ErrorCallback {
	
	final CouponsFragment fragment;
	
	ReceiveErrorCallback(final CouponsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(HttpException error, String msg) {
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(AppContextUtils.getAppContext(), "领取失败,请重试");
	}

}
