/*
 * Error callback for splash requests that drops every failure without a message. The activity
 * reference is held but never read.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class SplashIgnoreErrorCallback implements ErrorCallback {
    final SplashActivity activity;

    SplashIgnoreErrorCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
    }
}
