/*
 * Network failure handler for the form upload. It closes the shared loading dialog and shows the
 * net_problem string from the app resources as a toast, ignoring the exception details.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class UploadCheckFormErrorCallback implements ErrorCallback {
    final UploadCheckFormActivity activity;

    UploadCheckFormErrorCallback(UploadCheckFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils
                .getResources().getString(R.string.net_problem));
    }
}
