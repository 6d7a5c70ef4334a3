/*
 * Failure callback for the order detail request. It swaps the spinner and content for the error
 * layout and wires the retry button to reload the order.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class FinishedRecordErrorHandler implements ErrorCallback {

    final MyOrderFinishedRecordActivity activity;

    FinishedRecordErrorHandler(MyOrderFinishedRecordActivity act) {
        activity = act;
    }

    @Override
    public void onError(HttpException e, String s) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);
        activity.contentScroll.setVisibility(View.GONE);
        // Each failure attaches a new listener, replacing the previous one on the button.
        activity.retryButton.setOnClickListener(new RetryClickListener(this));
    }
}
