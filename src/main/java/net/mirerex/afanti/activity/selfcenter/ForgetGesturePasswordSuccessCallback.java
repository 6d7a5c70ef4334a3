/*
 * Finishes code verification on the forgotten-gesture-password screen. After closing the loading
 * dialog it checks the response status: on 200 it opens the pattern-setting screen for a result,
 * and on any other status it toasts the server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetGesturePasswordSuccessCallback implements SuccessCallback{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordSuccessCallback(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        if (JsonHelper.getStatusCode(responseInfo.result) == 200) {
            Intent intent = GesturePasswordHelper.createSetPatternIntent();
            // The pattern-setting screen receives the self_info_tag extra with the value "1"; that
            // screen is where the extra is read.
            intent.putExtra("self_info_tag", "1");
            // Because the request code is 100, the outcome comes back to this activity's
            // onActivityResult tagged 100.
            activity.startActivityForResult(intent, 100);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                                    JsonHelper.getMsg(responseInfo.result));
        }
    }
    
}
