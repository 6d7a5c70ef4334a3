/*
 * Retry handler for ServiceFragment that puts the screen back into its loading state and calls
 * requestServices again, leaving the result handling to the fragment.
 */
package net.mirerex.afanti.home;

import android.view.View;

/**
 * Shows the spinner and hides both the grid and the error panel before requesting again.
 */
class ServiceRetryClickListener implements View.OnClickListener {
    final ServiceFragment owner;

    ServiceRetryClickListener(ServiceFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.gridView.setVisibility(View.GONE);
        owner.requestInfoView.setVisibility(View.GONE);
        owner.requestServices();
    }
}
