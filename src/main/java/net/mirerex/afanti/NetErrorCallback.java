/*
 * Error callback that shows a toast with the R.string.net_problem message on any HTTP failure,
 * regardless of the exception and message passed in.
 */
package net.mirerex.afanti;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 网络出错时提示的回调
 */
class NetErrorCallback implements ErrorCallback {

    final AFanTiApplication application;

    NetErrorCallback(AFanTiApplication application) {
        this.application = application;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(),
                AppContextUtils.getString(R.string.net_problem));
    }
}
