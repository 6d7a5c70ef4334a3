/*
 * Network error callback for the car-number query: it dismisses the activity's loading dialog and
 * shows a fixed failure toast, ignoring the exception and message it receives.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class CarNumberQueryErrorListener implements ErrorCallback {
    final CarNumberQueryActivity activity;

    CarNumberQueryErrorListener(CarNumberQueryActivity carnumberqueryactivity) {
        activity = carnumberqueryactivity;
    }

    @Override
    public void onError(HttpException httpexception, String s) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, "查询失败,请重试");
    }
}
