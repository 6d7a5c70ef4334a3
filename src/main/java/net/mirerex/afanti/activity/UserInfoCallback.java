/*
 * Success callback for the user info request. Only a status 200 reply is saved, through
 * DialogUtils.saveUserInfo with the token used for the request; other codes are dropped.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

class UserInfoCallback implements SuccessCallback {
    final PayBaseActivity activity;
    final String token;

    UserInfoCallback(PayBaseActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        int code = JsonHelper.getStatusCode(info.result);

        if (200 == code) {
            DialogUtils.saveUserInfo(info.result, token);
        }
    }
}
