/*
 * Click handler for the ads screen's retry button: it hides the error panel, shows the progress
 * bar and reloads the stored string as a URL.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class AdsRetryClickListener implements View.OnClickListener {
    final AdsWebViewClient owner;
    final String errorDescription;

    AdsRetryClickListener(AdsWebViewClient owner, String errorDescription) {
        this.owner = owner;
        this.errorDescription = errorDescription;
    }

    @Override
    public void onClick(View v) {
        owner.activity.requestInfo.setVisibility(View.GONE);
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        // AdsWebViewClient passes the failing URL here, so this reloads the page that just failed.
        owner.activity.webView.loadUrl(errorDescription);
    }
}
