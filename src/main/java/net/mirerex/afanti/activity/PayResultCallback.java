/*
 * Branches on the status of the payment password request; the error branches close the loading
 * dialog, while the 200 branch leaves it open for the payment that follows.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class PayResultCallback implements SuccessCallback {
    final PayBaseActivity activity;

    PayResultCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Any exception here, including from the dialog dismissal or the pay call, is caught and
        // only logged, so the user sees no message in that case.
        try {
            int errorCode = JsonHelper.getStatusCode(responseInfo.result);
            // On success the password dialog is closed and the order is paid from the balance.
            if (200 == errorCode) {
                activity.passwordDialog.dismiss();
                PayBaseActivity.doPayOrder(activity, activity.orderRequest.getorderid());
            } else if (417 == errorCode) {
                DialogUtils.dismissLoadingDialog();
                DialogUtils.showRelogonDialog(activity);
            } else {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
