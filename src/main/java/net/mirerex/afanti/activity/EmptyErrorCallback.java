/*
 * Ignores every request failure: onError does nothing, so no loading dialog is closed and no
 * message reaches the user.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class EmptyErrorCallback implements ErrorCallback {
    final AcountRechargeActivity activity;

    EmptyErrorCallback(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String msg) {

    }
}
