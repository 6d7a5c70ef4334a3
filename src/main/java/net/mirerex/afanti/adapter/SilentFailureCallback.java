package net.mirerex.afanti.adapter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

/**
 * Ignores oil-card request failures: onError does nothing, so no dialog is dismissed and no
 * message is shown.
 */
class SilentFailureCallback implements ErrorCallback {

    final OilCardAdapter adapter;

    SilentFailureCallback(OilCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpException error, String msg) {

    }

}
