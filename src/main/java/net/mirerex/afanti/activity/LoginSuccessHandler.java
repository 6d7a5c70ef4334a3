/*
 * Finishes login once the user's details arrive. On status 200 the reply and the stored token are
 * saved, the screen named by the intent_activity extra is opened if one was given, and the login
 * screen closes. Otherwise the server message is toasted.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class LoginSuccessHandler implements SuccessCallback {
    final LoginActivity activity;

    LoginSuccessHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> response) {
        DialogUtils.dismissLoadingDialog();
        if (200 == JsonHelper.getStatusCode(response.result)) {

            DialogUtils.saveUserInfo(response.result, activity.intentTarget);
            String intentActivity = activity.getIntent().getStringExtra
                    ("intent_activity");
            if (!TextUtils.isEmpty(intentActivity)) {
                // Reuses the intent that opened the login screen, so its extras reach the target
                // class.
                Intent toActivity = activity.getIntent();
                toActivity.setClassName(activity, intentActivity);
                activity.startActivity(toActivity);
            }
            activity.finish();
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(activity, JsonHelper.getMsg(response.result));
        }

    }
}
