/*
 * Handles a failed editUser request sent by RegisterInfoFragment: it closes the loading dialog
 * opened before sending and shows the shared network problem toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class EditUserErrorListener implements ErrorCallback{
	final RegisterInfoFragment registerInfoFragment;

	EditUserErrorListener(RegisterInfoFragment registerInfoFragment) {
		this.registerInfoFragment = registerInfoFragment;
	}
	@Override
	public void onError(HttpException error, String msg) {
		// The dialog is dismissed first so the spinner never outlives a failure; the error and msg
		// arguments are not shown, so every failure gives the same toast.
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(
				AppContextUtils.getAppContext(),
				AppContextUtils.getResources().getString(R.string.net_problem));
	}

}
