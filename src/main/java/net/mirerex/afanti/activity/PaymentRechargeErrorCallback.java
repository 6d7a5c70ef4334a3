/*
 * Typed to PayBaseActivity, so any subclass can pass itself in, and the exception and message
 * never change what the user sees.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * Network failure of a recharge request: closes the loading dialog and shows the generic
 * network-problem message.
 */
class PaymentRechargeErrorCallback implements ErrorCallback {
    final PayBaseActivity activity;

    PaymentRechargeErrorCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // Dismiss first so the spinner never outlives the failed request.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
