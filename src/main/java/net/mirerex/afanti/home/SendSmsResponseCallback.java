/*
 * Shows the SMS sending limits reported by the server: 206 gives the hourly limit message and 207
 * the daily one. Status 200 needs no action, and any other status is ignored without a message.
 * The countdown keeps running in every case.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class SendSmsResponseCallback implements SuccessCallback {
    final RegisterStepOneFragment fragment;

    SendSmsResponseCallback(RegisterStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int responseCode = JsonHelper.getStatusCode(responseInfo.result);
        if (responseCode == 200) {// 发送短信成功, 不做处理
        } else if (responseCode == 206) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "一小时内不能发送超过3条短信");
        } else if (responseCode == 207) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "24小时内不能发送超过5条短信");
        }
    }
}
