/*
 * Handles the reply to a request for a new verification code SMS. After the loading dialog is
 * closed, status 200 starts the activity's resend countdown. Status 206 and 207 show fixed
 * messages about the limits of 3 messages per hour and 5 per 24 hours, and any other code shows
 * nothing.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class VerifyCodeResponseCallback implements SuccessCallback {

    final ForgetPayPasswordGetVerifyCodeActivity activity;

    VerifyCodeResponseCallback(ForgetPayPasswordGetVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statusCode == 200) {
            // The countdown starts only after the server accepts the send, so a refused request
            // starts no countdown.
            activity.startCountDown();
        } else if (statusCode == 206) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    "一小时内不能发送超过3条短信");
        } else if (statusCode == 207) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    "24小时内不能发送超过5条短信");
        }
    }
}
