/*
 * Retry button handler for the help web page. It hides the error layout, shows the spinner and
 * reloads the URL that failed, until onPageFinished hides the spinner again.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class RetryLoadListener implements View.OnClickListener {

    final UsualQuestionsWebClient webClient;
    final String failedUrl;

    RetryLoadListener(UsualQuestionsWebClient client, String url) {
        webClient = client;
        failedUrl = url;
    }

    @Override
    public void onClick(View view) {
        webClient.activity.requestInfoLayout.setVisibility(View.GONE);
        webClient.activity.progressBar.setVisibility(View.VISIBLE);
        webClient.activity.webView.loadUrl(failedUrl);
    }
}
