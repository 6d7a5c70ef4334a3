/*
 * First step of login. On status 200 the token from the reply is kept on the login screen and used
 * to fetch the user's details. Any other status closes the loading dialog and shows the server
 * message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class LoginResponseHandler implements SuccessCallback {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> response) {

        JsonHelper.decryptData(response.result);
        try {
            if (200 == JsonHelper.getStatusCode(response.result)) {
                // 获取token
                activity.intentTarget = JsonHelper.getToken(response.result);
                activity.fetchMyInfo(activity.intentTarget);
            } else {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showToast(activity, JsonHelper.getMsg(response.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
