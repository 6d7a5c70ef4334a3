/*
 * Network error callback for order creation in ChargeFlowVolumeActivity: it closes the loading
 * dialog held by DialogUtils and toasts the error_fail_to_create_order string. The exception and
 * message passed in are not shown to the user.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class ChargeFlowVolumeOrderErrorListener implements ErrorCallback {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeOrderErrorListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onError(HttpException httpexception, String s) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.error_fail_to_create_order));
    }
}
