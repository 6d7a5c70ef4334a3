/*
 * Web view client for the ads screen. When a page finishes it swaps the progress bar for the web
 * view, when loading fails it shows an error panel with a retry button, and it handles every link
 * itself.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdsWebViewClient extends WebViewClient {
    final AdsActivity activity;

    AdsWebViewClient(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.progressBar.setVisibility(View.GONE);
        // An empty HTML page replaces the failed content so the web view's own error page is not
        // left behind the error panel.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        activity.requestInfo.setVisibility(View.VISIBLE);

        // Each error sets a new retry listener that carries the URL which just failed.
        activity.retryButton.setOnClickListener(new AdsRetryClickListener(this, failingUrl));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL containing "tel:" anywhere opens the dialer; any other URL loads in this same web
        // view.
        if (url.contains("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            activity.webView.loadUrl(url);
        }
        // Returning true stops the WebView loading the URL itself, since both branches have
        // already handled it.
        return true;
    }
}
