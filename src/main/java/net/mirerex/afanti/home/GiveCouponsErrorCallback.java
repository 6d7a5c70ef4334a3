/*
 * Handles network failures of the give-coupon request, paired with GiveCouponsCallback; the coupon
 * list and counts stay as they were.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class GiveCouponsErrorCallback implements ErrorCallback {

	final CouponsFragment fragment;
	
	GiveCouponsErrorCallback(CouponsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onError(HttpException error, String msg) {
		// Network failures dismiss the loading dialog shown by giveCoupons and show a toast.
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(AppContextUtils.getAppContext(),
				AppContextUtils.getResources().getString(R.string.net_problem));
	}

}
