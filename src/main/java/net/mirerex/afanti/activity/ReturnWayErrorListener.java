/*
 * When loading oil cards fails, hides the progress bar and the list and shows the request info
 * view.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class ReturnWayErrorListener implements ErrorCallback {
    final SelectReturnWayActivity activity;

    ReturnWayErrorListener(SelectReturnWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.requestInfo.setVisibility(View.VISIBLE);
        this.activity.returnWayList.setVisibility(View.GONE);
        // A new retry listener is attached on each failure; a click calls loadOilCards again.
        this.activity.retryButton.setOnClickListener(new ReturnWayRetryClickListener(this));
    }
}
