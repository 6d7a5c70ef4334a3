/*
 * Success callback for the buried-point request whose onSuccess does nothing, so the reply is
 * discarded.
 */
package net.mirerex.afanti;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.SuccessCallback;

/**
 * 埋点的回调
 */
class NoOpBuriedCallback implements SuccessCallback {

    final AFanTiApplication application;

    NoOpBuriedCallback(AFanTiApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }
}
