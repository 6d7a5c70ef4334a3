/*
 * WebView client for the help page. It keeps every link in the same WebView, switches from spinner
 * to page when loading finishes, and on an error blanks the page and shows a retry layout bound to
 * the failing URL.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UsualQuestionsWebClient extends WebViewClient {

    final UsualQuestionsActivity activity;

    UsualQuestionsWebClient(UsualQuestionsActivity act) {
        activity = act;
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
        // Loading blank content replaces the failed page in the view before the error layout is
        // shown.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(new RetryLoadListener(this, failingUrl));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the link here keeps navigation inside this WebView instead
        // of handing the link to another app.
        activity.webView.loadUrl(url);
        return true;
    }
}
