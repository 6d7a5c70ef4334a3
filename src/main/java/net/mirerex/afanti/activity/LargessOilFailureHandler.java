/*
 * Error callback that toasts, on the activity's context, the failure message string passed in with
 * the error.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class LargessOilFailureHandler implements ErrorCallback {
    final LargessOilActivity activity;

    LargessOilFailureHandler(LargessOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.showToast(activity, s);
    }
}
