/*
 * On a failed pay request, closes the loading dialog and shows a toast asking the user to try
 * again. The error details are not used and the screen stays open.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ScanPayErrorListener implements ErrorCallback {
    final ScanToPayActivity activity;

    ScanPayErrorListener(ScanToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {

        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), "支付失败,请重试");
    }
}
