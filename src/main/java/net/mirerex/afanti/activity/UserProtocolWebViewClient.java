/*
 * Web view client for the protocol page that switches between the progress bar, the page and the
 * error layout. A finished load shows the page. A load error blanks the page and shows the error
 * layout with a retry button.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserProtocolWebViewClient extends WebViewClient {
    final UserProtocolActivity activity;

    UserProtocolWebViewClient(UserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    //url属性是网络地址
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (url.startsWith("http://api.example")) {

        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading empty HTML takes the web view's own error page off the screen before the error
        // layout is shown.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        // A new listener is set on every error, so retry always reloads the most recent failing
        // url.
        activity.retryButton.setOnClickListener(
                new UserProtocolRetryListener(this, failingUrl));
    }
}
