/*
 * Error callback for splash requests that shows the net_problem string as a toast on any network
 * failure, using the application context rather than the activity.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class SplashNetErrorCallback implements ErrorCallback {
    final SplashActivity activity;

    SplashNetErrorCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.showToast(AppContextUtils.getAppContext(),
                AppContextUtils.getString(R.string.net_problem));
    }
}
