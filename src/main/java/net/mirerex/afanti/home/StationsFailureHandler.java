/*
 * Network-failure callback for the station request. It switches the fragment to its retry view so
 * the stations can be reloaded.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class StationsFailureHandler implements ErrorCallback {
    final RefuelingCardFragment fragment;

    StationsFailureHandler(RefuelingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        fragment.showRetry();
    }
}
