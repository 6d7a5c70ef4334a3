/*
 * Handles a failed request by closing the shared loading dialog and then showing a toast with the
 * net_problem string, so the user is not left facing a spinner.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class NetErrorCallback implements ErrorCallback {
    final AcountRechargeActivity activity;

    NetErrorCallback(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String msg) {
        // The dialog is closed before the toast so a failure never leaves the loading indicator on
        // screen.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getString(R.string.net_problem));
    }
}
