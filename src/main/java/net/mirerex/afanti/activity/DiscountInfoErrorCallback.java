/*
 * When loading the discount info fails, hides the progress bar, shows the retry layout and
 * attaches a retry listener that reaches the activity through this callback.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class DiscountInfoErrorCallback implements ErrorCallback {
    final BuyGasolineActivity activity;

    DiscountInfoErrorCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.requestInfoLayout.setVisibility(View.VISIBLE);


        // A new listener is set on each failure, replacing the one already on the button.
        activity.retryButton.setOnClickListener(new RetryClickListener(DiscountInfoErrorCallback.this));
    }
}
