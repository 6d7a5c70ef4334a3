/*
 * Handles a network failure of an appointment request: it closes the loading dialog and toasts the
 * net_problem string, whatever exception or message is passed in.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 网络错误
 *
 */
class AppointmentErrorHandler implements ErrorCallback {
    final MaintainAppointmentActivity activity;

    AppointmentErrorHandler(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String s) {
        // The loading dialog is closed first so it does not stay on screen behind the toast.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().
                getString(R.string.net_problem));

    }
}
