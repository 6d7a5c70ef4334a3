/*
 * When the service request fails, hides the spinner and the grid and shows the request-info panel
 * that holds the retry button.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class ServicesLoadFailureCallback implements ErrorCallback {
    final ServiceFragment owner;

    ServicesLoadFailureCallback(ServiceFragment f) {
        this.owner = f;
    }

    @Override
    public void onError(HttpException error, String msg) {
        owner.progressBar.setVisibility(View.GONE);
        owner.gridView.setVisibility(View.GONE);
        owner.requestInfoView.setVisibility(View.VISIBLE);
    }
}
