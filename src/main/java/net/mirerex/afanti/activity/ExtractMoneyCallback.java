/*
 * Reacts to the server's answer during cash extraction according to the status code. Status 200
 * closes the password dialog and moves on to the extraction request. Status 417 swaps the loading
 * dialog for a re-login prompt, and any other code shows the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 提取现金时的网络回调
 *
 */
class ExtractMoneyCallback implements SuccessCallback {

	final AcountExtractMoneyActivity activity;

	ExtractMoneyCallback(AcountExtractMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			int statusCode = JsonHelper.getStatusCode(responseInfo.result);
			if (200 == statusCode) {
				// The password dialog is closed before requestExtract runs, and the loading dialog
				// is not dismissed on this path.
				activity.passwordDialog.dismiss();
				activity.requestExtract();
			} else if (417 == statusCode) {
				DialogUtils.dismissLoadingDialog();
				DialogUtils.showRelogonDialog(activity);
			} else {
				DialogUtils.dismissLoadingDialog();
				ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
