/*
 * Handles the reply to the check for whether a phone number is already registered. Status 200
 * means the number is free, so the verify-code button is disabled, a countdown is started to
 * restore it, and the SMS request is sent. Status 201 reports the number as taken, and other
 * statuses show the server message.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class CheckPhoneCallback implements SuccessCallback {
    final RegisterStepOneFragment fragment;

    CheckPhoneCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // 解析请求是否成功
        int responseCode = JsonHelper.getStatusCode(responseInfo.result);

        if (responseCode == 200) {// 请求成功
            fragment.getVerifyCodeButton.setEnabled(false);
            fragment.getVerifyCodeButton.setBackgroundResource(R.drawable.get_check_code_pressed);
            // 61000 ms with 1000 ms ticks makes the button count down from 60s, as traced in
            // VerifyCodeCountDown.
            new VerifyCodeCountDown(this, 61000, 1000).start();

            // 发送短信
            fragment.sendSms();

        } else if (responseCode == 201) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "该手机号已经注册");

        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
