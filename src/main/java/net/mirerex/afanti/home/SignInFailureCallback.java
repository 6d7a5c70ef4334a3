/*
 * Handles a network failure of the check-in request by closing the loading dialog and asking the
 * user to try again. The check-in button stays enabled, since in this code only CheckInCallback
 * disables it.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 签到错误处理
 */
class SignInFailureCallback implements ErrorCallback {
    final HomeFragment fragment;

    SignInFailureCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), "签到失败,请重试");
    }
}
