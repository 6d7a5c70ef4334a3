/*
 * Handles a failed Alipay order request from PaymentManager. It closes the loading dialog and
 * shows the generic network-problem toast, without using the exception or the message.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

final class AlipayOrderErrorHandler implements ErrorCallback {
    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getString(R.string.net_problem));
    }
}
