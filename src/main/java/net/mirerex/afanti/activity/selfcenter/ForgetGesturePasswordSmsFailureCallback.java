/*
 * Handles a failed SMS request on the forgotten-gesture-password screen by showing the
 * network-problem toast. Unlike the other failure callback for this screen, it closes no loading
 * dialog.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetGesturePasswordSmsFailureCallback implements ErrorCallback{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordSmsFailureCallback(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
    
}
