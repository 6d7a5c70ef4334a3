/*
 * When the order request fails at the network level, closes the loading dialog and toasts the
 * network-problem text read through the app resources; the error and message passed in are
 * ignored.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class OrderCreateErrorCallback implements ErrorCallback {
    final BuyGasolineActivity activity;

    OrderCreateErrorCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils
                .getResources().getString(R.string.net_problem));
    }
}
