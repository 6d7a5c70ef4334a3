/*
 * On a failed list request, hides the progress bar, shows the retry panel and wires its button to
 * a retry listener that reloads through the activity's initViews.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

// 获取列表网络请求失败
class OilCardListFailureCallback implements ErrorCallback {

    final OilCardManagmentActivity activity;

    OilCardListFailureCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(new OilCardRetryClickListener(this));
    }
}
