/*
 * The error callback for the violation result request. It leaves neither the result list nor the
 * no-violation views on screen. The exception and message it receives are not shown; a fixed
 * string resource is used instead.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 查询返回信息失败的回调
 *
 */
class PeccancyResultFailureCallback implements ErrorCallback {

	final PeccancyQueryResultActivity activity;

	PeccancyResultFailureCallback(PeccancyQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(HttpException exception, String message) {
		// A network failure hides the progress bar and all result views and shows the network
		// message.
		activity.progressBar.setVisibility(View.GONE);
		activity.peccancyList.setVisibility(View.GONE);
		activity.noPeccancyText.setVisibility(View.GONE);
		activity.smileImage.setVisibility(View.GONE);
		ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
	}

}
