/*
 * Error callback whose onError does nothing, so failures of the request it is passed to go
 * unreported.
 */
package net.mirerex.afanti;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

/**
 * 默认无动作的错误回调
 */
class NoOpErrorCallback implements ErrorCallback {

    final AFanTiApplication application;

    NoOpErrorCallback(AFanTiApplication application) {
        this.application = application;
    }

    @Override
    public void onError(HttpException error, String msg) {

    }
}
