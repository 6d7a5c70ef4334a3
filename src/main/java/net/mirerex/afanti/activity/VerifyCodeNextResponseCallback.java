/*
 * Handles the reply to submitting the verification code. The status is read before the loading
 * dialog is closed. Status 200 opens ForgetPayPasswordAuthenticateActivity, 417 shows the relogon
 * dialog, and any other code shows the server's message. The current activity is not finished, so
 * pressing back returns to it.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class VerifyCodeNextResponseCallback implements SuccessCallback {

    final ForgetPayPasswordGetVerifyCodeActivity activity;

    VerifyCodeNextResponseCallback(ForgetPayPasswordGetVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Read first, so a reply with no status still fails before the dialog is touched.
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        DialogUtils.dismissLoadingDialog();
        if (200 == statusCode) {
            //验证成功
            Intent intent = new Intent(activity,
                    ForgetPayPasswordAuthenticateActivity.class);
            activity.startActivity(intent);
        } else if (417 == statusCode) {
            //登录失败
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
