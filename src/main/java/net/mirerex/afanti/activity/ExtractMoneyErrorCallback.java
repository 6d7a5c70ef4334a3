/*
 * Error callback for the withdrawal request. It closes the loading dialog and shows the generic
 * network problem toast, ignoring the exception and message it receives.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ExtractMoneyErrorCallback implements ErrorCallback {
    final AcountExtractMoneyActivity activity;

    ExtractMoneyErrorCallback(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        String errTips = AppContextUtils.getResources().getString(R.string.net_problem);
        ToastUtils.showToast(AppContextUtils.getAppContext(), errTips);
    }
}
