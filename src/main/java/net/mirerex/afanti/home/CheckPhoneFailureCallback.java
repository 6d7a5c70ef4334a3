/*
 * Handles a network-level failure of the phone check by showing the generic network problem toast;
 * the verify-code button stays enabled, so the user can tap it again.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class CheckPhoneFailureCallback implements ErrorCallback {
    final RegisterStepOneFragment fragment;

    CheckPhoneFailureCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
