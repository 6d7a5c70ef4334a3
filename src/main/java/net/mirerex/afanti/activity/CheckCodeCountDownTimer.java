/*
 * Countdown shown on the verification-code button of the login screen, reached through the handler
 * that started it; onFinish does nothing, so the reset happens in onTick.
 */
package net.mirerex.afanti.activity;

import android.os.CountDownTimer;

import net.mirerex.afanti.R;

class CheckCodeCountDownTimer extends CountDownTimer {
    final CheckCodeResponseHandler owner;

    CheckCodeCountDownTimer(CheckCodeResponseHandler owner, long millisInFuture,
                            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows one second less than the whole seconds left, so a tick at 61,000 ms
        // shows "60s". Once the remaining time is between 1,000 and 1,999 ms, the button is
        // enabled again and reset.
        if ((millisUntilFinished / 1000 - 1) == 0) {
            owner.activity.getVerifyCodeButton.setEnabled(true);
            owner.activity.getVerifyCodeButton.setText("获取验证码");
            owner.activity.getVerifyCodeButton.setBackgroundResource(R.drawable.get_check_code_default);
        } else {
            owner.activity.getVerifyCodeButton.setText(((millisUntilFinished / 1000) - 1) + "s");
        }

    }
}
