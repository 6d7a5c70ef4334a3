/*
 * Handles a failed addoilcard request from OilCardFragment: it closes the submitting dialog and
 * shows the shared network problem toast, whatever the error or msg.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class OilCardErrorListener implements ErrorCallback {
	final OilCardFragment oilCardFragment;

	OilCardErrorListener(OilCardFragment oilCardFragment) {
		this.oilCardFragment = oilCardFragment;
	}

	@Override
	public void onError(HttpException error, String msg) {
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToast(
				AppContextUtils.getAppContext(),
				AppContextUtils.getResources().getString(R.string.net_problem));
	}

}
