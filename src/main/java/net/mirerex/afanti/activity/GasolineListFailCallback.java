/*
 * Error callback for the oil-card list request. It hides the progress bar and the card list, shows
 * the request-info layout, and attaches a retry listener that reloads the cards. Each failure
 * replaces the previous retry listener.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class GasolineListFailCallback implements ErrorCallback {
    final ReceiveGasolineActivity activity;

    GasolineListFailCallback(ReceiveGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        //预隐藏依赖于网络的布局
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        activity.oilCardListView.setVisibility(View.GONE);
        //重试按钮添加单独的点击事件监听
        activity.retryButton.setOnClickListener(new GasolineListRetryClickListener(this));
    }
}
