/*
 * Handles a failed explanation request for ExchangeGasolineActivity. It hides the progress bar,
 * shows the request-info area, arms its retry button and toasts the network-problem string.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ExchangeErrorCallback implements ErrorCallback {

    /**
     * Parent.
     */
    final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeErrorCallback(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(final HttpException exception, final String msg) {
        this.parent.progressBar.setVisibility(View.GONE);
        this.parent.requestInfoLayout.setVisibility(View.VISIBLE);
        // Each failure sets a new retry listener on the button, replacing the last one. A tap then
        // calls the activity's loadExplain.
        this.parent.retryButton.setOnClickListener(new ExchangeRetryClickListener(this));
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources()
                .getString(R.string.net_problem));
    }
}
