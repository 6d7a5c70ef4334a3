/*
 * Reacts to a failed address-list request by hiding the progress bar, showing the request info
 * view and wiring up the retry button.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class AddressLoadErrorHandler implements ErrorCallback {
    final ManagementAdressActivity activity;

    AddressLoadErrorHandler(ManagementAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String s) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfo.setVisibility(View.VISIBLE);
        // A fresh retry listener is attached on each failure and replaces the previous one.
        activity.retryButton.setOnClickListener(new AddressRetryClickListener(this));
    }
}
