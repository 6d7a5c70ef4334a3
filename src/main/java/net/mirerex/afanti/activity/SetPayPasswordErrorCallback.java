/*
 * Network failure handler for the pay password request. It closes the shared loading dialog so the
 * screen can be used again and shows the app's net_problem string as a toast. The exception and
 * message arguments are not used.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class SetPayPasswordErrorCallback implements ErrorCallback {
    final SetPayPasswordActivity activity;

    SetPayPasswordErrorCallback(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(),
                AppContextUtils.getString(R.string.net_problem));
    }
}
