/*
 * Error callback for the user info request that does nothing, so a failed refresh leaves the
 * screen unchanged.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class NoopErrorCallback implements ErrorCallback {
    final PayBaseActivity activity;

    NoopErrorCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // 不做任何处理
    }
}
