/*
 * Handles a network-level failure of the register request by closing the loading dialog and
 * showing the generic network problem toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class RegisterFailureCallback implements ErrorCallback {
    final RegisterStepOneFragment fragment;

    RegisterFailureCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // submit shows a loading dialog before every register call, and this is the only place it
        // is closed on a network failure.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
}
