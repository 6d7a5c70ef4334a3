/*
 * Handles a network failure on the maintenance reminder screen by closing the loading dialog and
 * toasting the net_problem string with the application context, whatever the exception.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class RemindErrorHandler implements ErrorCallback {
    final MaintainRemindActivity activity;

    RemindErrorHandler(MaintainRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.
                getString(R.string.net_problem));

    }
}
