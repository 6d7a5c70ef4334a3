/*
 * On a failed brand request, closes the loading dialog and shows a failure toast through the
 * application context. The HTTP error and message are not used.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class CarBrandErrorListener implements ErrorCallback {
    final SelectCarTypeBrandActivity activity;

    CarBrandErrorListener(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), "获取车型信息失败");
    }
}
