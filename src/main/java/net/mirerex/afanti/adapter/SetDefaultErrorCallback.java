/*
 * Network-failure handler for setting the default card. It closes the loading dialog and shows the
 * generic network-problem text. The exception details are not shown, and the held adapter is not
 * used.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class SetDefaultErrorCallback implements ErrorCallback {
    final BankCardManagementAdapter adapter;

    SetDefaultErrorCallback(BankCardManagementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpException e, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
}
