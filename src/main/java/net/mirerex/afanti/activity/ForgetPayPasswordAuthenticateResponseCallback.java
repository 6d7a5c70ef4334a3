/*
 * Handles the server reply to the pay password authentication request. The loading dialog is
 * closed first, then the status code in the JSON body decides: 200 opens SetPayPasswordActivity,
 * 417 shows the relogon dialog, and any other code shows the server's message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetPayPasswordAuthenticateResponseCallback implements SuccessCallback {

    final ForgetPayPasswordAuthenticateActivity activity;

    ForgetPayPasswordAuthenticateResponseCallback(ForgetPayPasswordAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        try {
            int statusCode = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == statusCode) {
                //鉴权成功
                Intent intent = new Intent(activity, SetPayPasswordActivity.class);
                // The flag is put as the String "2", not an int, so the receiving screen has to
                // read it with getStringExtra.
                intent.putExtra("set_pay_password_flag", "2");
                activity.startActivity(intent);
            } else if (417 == statusCode) {
                //登录失败
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(
                        AppContextUtils.getAppContext(),
                        JsonHelper.getMsg(responseInfo.result));
            }
        }catch (Exception e) {
            // Any exception while reading the reply is printed and dropped, which leaves the user
            // on this screen with no message.
            e.printStackTrace();
        }
    }
}
