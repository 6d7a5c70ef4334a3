/*
 * Retry button handler that hides the error layout, shows the progress bar and reloads the url
 * held in errorInfo. The web view client fills errorInfo with the url that failed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class UserProtocolRetryListener implements View.OnClickListener {
    final UserProtocolWebViewClient owner;
    final String errorInfo;

    UserProtocolRetryListener(UserProtocolWebViewClient owner, String errorInfo) {
        this.owner = owner;
        this.errorInfo = errorInfo;
    }

    @Override
    public void onClick(View v) {
        owner.activity.requestInfoLayout.setVisibility(View.GONE);
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        owner.activity.webView.loadUrl(this.errorInfo);
    }
}
