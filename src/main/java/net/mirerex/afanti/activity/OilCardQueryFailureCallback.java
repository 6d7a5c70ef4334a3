/*
 * Handles a network failure of the card-number lookup: it dismisses the loading dialog and shows
 * the app's network-problem string as a toast, ignoring the exception and message arguments.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

// 根据卡号查询网络失败
class OilCardQueryFailureCallback implements ErrorCallback {

    final OilCardManagmentActivity activity;

    OilCardQueryFailureCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils
                .getResources().getString(R.string.net_problem));
    }
}
