/*
 * Drives the insurance page's WebView. It replaces the loading bar with the page once loading ends
 * and swaps a failed page for a retry panel. Links other than telephone links are loaded inside
 * the view, and backPressCount tracks how deep the navigation has gone.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的客户端设置
 *
 */
class InsuranceWebViewClient extends WebViewClient {

	final PingAnInsuranceActivity activity;

	InsuranceWebViewClient(PingAnInsuranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingBar.setVisibility(View.GONE);
		// Loading empty HTML clears the error page, so only the retry panel is shown.
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.requestInfoLayout.setVisibility(View.VISIBLE);
		// The retry listener is given the URL that failed.
		activity.retryButton.setOnClickListener(new InsuranceRetryClickListener(this, failingUrl));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any URL containing tel: opens the dialer instead.
		if (url.contains("tel:")) {
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
			activity.startActivity(phoneIntent);
		} else {
			// Reaching the start URL resets the count to 1, and each other link adds one; for
			// example, the start page followed by two links gives 3.
			if (activity.insuranceUrl.equals(url)) {
				activity.backPressCount = 1;
			} else {
				activity.backPressCount++;
			}
			activity.webView.loadUrl(url);
		}
		// Returning true stops the WebView from loading the URL itself, because it was already
		// handled here.
		return true;
	}

}
