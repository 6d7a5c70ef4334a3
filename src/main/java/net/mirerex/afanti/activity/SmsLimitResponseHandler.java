/*
 * Reads the reply of an SMS limit check for the login screen and warns the user when a limit is
 * hit. Status 206 toasts the hourly limit and 207 the 24-hour limit, while 200 and any other
 * status show nothing.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class SmsLimitResponseHandler implements SuccessCallback {
    final LoginActivity activity;

    SmsLimitResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statusCode == 200) {
            return;
        } else if (statusCode == 206) {
            //一小时内超过3次不再允许发送验证码
            ToastUtils.showToast(AppContextUtils.getAppContext(), "一小时内不能发送超过3条短信");
        } else if (statusCode == 207) {
            //5次超限制
            ToastUtils.showToast(AppContextUtils.getAppContext(), "24小时内不能发送超过5条短信");
        }
    }
}
