/*
 * Network-failure callback for the cancel-order request. It closes the loading dialog opened
 * before the request and shows the generic network-problem toast.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ToastUtils;

class CancelOrderErrorHandler implements ErrorCallback {

    final UnPaymentRecorderActivity activity;

    CancelOrderErrorHandler(UnPaymentRecorderActivity act) {
        activity = act;
    }

    @Override
    public void onError(HttpException e, String s) {
        // Dismiss first, or the blocking dialog would stay on screen after the failed request.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
