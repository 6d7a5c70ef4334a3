/*
 * Error callback for login-screen requests that only toasts the net_problem string with the
 * application context, without touching the loading dialog or the screen's views.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class LoginNetErrorReporter implements ErrorCallback {
    final LoginActivity activity;

    LoginNetErrorReporter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));

    }
}
