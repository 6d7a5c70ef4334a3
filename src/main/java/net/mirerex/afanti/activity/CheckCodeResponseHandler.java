/*
 * Handles the reply to the check made before a login verification code is sent. Status 200 only
 * toasts that the phone number is not registered. Status 201 disables the code button, starts a
 * 61-second countdown that ticks each second, and requests the SMS. Other codes do nothing.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class CheckCodeResponseHandler implements SuccessCallback {
    final LoginActivity activity;

    CheckCodeResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        int statusCode = JsonHelper.getStatusCode(response.result);
        if (statusCode == 200) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "该手机号还未注册");
        } else if (statusCode == 201) {
            activity.getVerifyCodeButton.setEnabled(false);
            activity.getVerifyCodeButton.setBackgroundResource(R.drawable.get_check_code_pressed);
            CheckCodeCountDownTimer timer = new CheckCodeCountDownTimer(this, 61 * 1000, 1000);
            timer.start();
            activity.sendVerifySms();
        }
    }
}
