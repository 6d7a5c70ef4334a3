/*
 * Error callback for login-screen requests that toasts the net_problem string with the application
 * context. Unlike the login failure handlers, it leaves any loading dialog as it is.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class LoginNetErrorHandler implements ErrorCallback {
    final LoginActivity activity;

    LoginNetErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String arg1) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));

    }
}
