package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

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
		// A network failure hides all result views and shows no message.
		activity.peccancyList.setVisibility(View.GONE);
		activity.noPeccancyText.setVisibility(View.GONE);
		activity.smileImage.setVisibility(View.GONE);
	}

}
