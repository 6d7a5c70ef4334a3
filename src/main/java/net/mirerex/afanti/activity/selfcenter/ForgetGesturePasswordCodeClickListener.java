/*
 * Guards submission of the verification code on the forgotten-gesture-password screen. A tap
 * submits only when the code field holds text; otherwise a toast asks for the code.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

class ForgetGesturePasswordCodeClickListener implements View.OnClickListener{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordCodeClickListener(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Because the text is trimmed first, a field that holds only spaces counts as empty and is
        // not submitted.
        if (!TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
            activity.submitVerifyCode();
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入验证码");
        }
    }
    
}
