/*
 * Retry button handler installed by FinishedRecordErrorHandler. It reaches the activity through
 * that handler to request the order view again.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FinishedRecordErrorHandler errorHandler;

    RetryClickListener(FinishedRecordErrorHandler handler) {
        errorHandler = handler;
    }

    @Override
    public void onClick(View view) {
        errorHandler.activity.showOrderView();
    }
}
