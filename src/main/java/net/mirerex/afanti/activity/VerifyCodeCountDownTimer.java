/*
 * Counts down the wait before another verification code can be requested and writes the remaining
 * seconds onto getVerifyCodeBtn on each tick.
 */
package net.mirerex.afanti.activity;

import android.os.CountDownTimer;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final ForgetPayPasswordGetVerifyCodeActivity activity;

    VerifyCodeCountDownTimer(ForgetPayPasswordGetVerifyCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Does nothing, so the button is reset on the last tick instead, not here.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shown seconds are whole seconds minus one: 5400 ms left gives 5 - 1 = 4 and the label
        // "4s", and any value from 1000 to 1999 ms gives 0 and resets the button.
        if ((millisUntilFinished / 1000) - 1 == 0) {
            activity.getVerifyCodeBtn.setEnabled(true);
            activity.getVerifyCodeBtn.setText("获取验证码");
            activity.getVerifyCodeBtn.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.get_verify_code_default));
        } else {
            activity.getVerifyCodeBtn.setText((millisUntilFinished / 1000) - 1 + "s");
        }
    }
}
