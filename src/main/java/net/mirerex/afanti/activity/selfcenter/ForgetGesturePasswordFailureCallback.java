/*
 * Handles a failed network request on the forgotten-gesture-password screen. It closes the shared
 * loading dialog, then shows the app's network-problem string as a toast through the application
 * context.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetGesturePasswordFailureCallback implements ErrorCallback{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordFailureCallback(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        // The loading dialog is dismissed first so that it does not stay up behind the toast.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
    
}
