/*
 * Handles a failed balance request by first dismissing the loading dialog shown for it and then
 * toasting the network-problem string; the error and message arguments are not read.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class BalanceErrorCallback implements ErrorCallback {
    final PayBaseActivity activity;

    BalanceErrorCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getString(R.string.net_problem));
    }
}
