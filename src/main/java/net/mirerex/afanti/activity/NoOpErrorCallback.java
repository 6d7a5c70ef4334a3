/*
 * Error callback that ignores every request failure, so a failed request shows no message and
 * changes no state.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class NoOpErrorCallback implements ErrorCallback {
    @Override
    public void onError(HttpException e, String s) {
        // no op
    }
}
