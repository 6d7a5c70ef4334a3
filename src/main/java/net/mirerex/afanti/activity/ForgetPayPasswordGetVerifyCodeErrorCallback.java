/*
 * Handles a failed HTTP request from the verification code screen. It closes the shared loading
 * dialog so the screen can be used again, then shows the app's network problem string; the
 * library's error is not shown.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetPayPasswordGetVerifyCodeErrorCallback implements ErrorCallback {

    final ForgetPayPasswordGetVerifyCodeActivity activity;

    ForgetPayPasswordGetVerifyCodeErrorCallback(ForgetPayPasswordGetVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(),
                AppContextUtils.getString(R.string.net_problem));
    }
}
