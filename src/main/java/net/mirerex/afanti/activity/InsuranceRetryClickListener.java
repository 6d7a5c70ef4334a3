/*
 * Retry button of the insurance web page, created by InsuranceWebViewClient and reaching the
 * page's views through owner.activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 重试
 *
 */
class InsuranceRetryClickListener implements View.OnClickListener {

	/**
	 * The URL fixed when the listener is built, which is reloaded unchanged on every click.
	 */
	final String url;
	final InsuranceWebViewClient owner;

	InsuranceRetryClickListener(InsuranceWebViewClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// Retry loads the URL that failed, not the start URL, and leaves backPressCount unchanged.
		owner.activity.requestInfoLayout.setVisibility(View.GONE);
		owner.activity.loadingBar.setVisibility(View.VISIBLE);
		owner.activity.webView.loadUrl(url);
	}

}
