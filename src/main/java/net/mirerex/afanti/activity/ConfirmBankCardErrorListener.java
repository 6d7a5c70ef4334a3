/*
 * Network error callback for the bank-card request of ConfirmBankCardInfoActivity: it closes the
 * loading dialog held by DialogUtils and toasts the net_problem string. The exception and message
 * passed in are not shown.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ConfirmBankCardErrorListener implements ErrorCallback {
    final ConfirmBankCardInfoActivity activity;

    ConfirmBankCardErrorListener(ConfirmBankCardInfoActivity confirmbankcardinfoactivity) {
        activity = confirmbankcardinfoactivity;
    }

    @Override
    public void onError(HttpException httpexception, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
