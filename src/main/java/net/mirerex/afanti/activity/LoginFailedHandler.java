/*
 * Error callback for login that closes the loading dialog and toasts the fail_to_login string with
 * the login screen as context; the exception and message are not inspected.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class LoginFailedHandler implements ErrorCallback {
    final LoginActivity activity;

    LoginFailedHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(activity, AppContextUtils.getResources().
                getString(R.string.fail_to_login));

    }
}
