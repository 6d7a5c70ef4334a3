/*
 * Counts down on the verify-code button after a code request and restores the button when the time
 * is nearly up.
 */
package net.mirerex.afanti.home;

import android.os.CountDownTimer;

import net.mirerex.afanti.R;

class VerifyCodeCountDown extends CountDownTimer {
    /**
     * The callback that started the timer, used only to reach its fragment's button.
     */
    final CheckPhoneCallback parent;

    VerifyCodeCountDown(CheckPhoneCallback parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds shown are the whole seconds left minus one, so 61000 ms starts at 60s. When
        // fewer than 2000 ms remain, the value reaches 0 and the button is restored instead, which
        // leaves onFinish with nothing to do.
        if (millisUntilFinished / 1000 - 1 == 0) { // 过60秒
            parent.fragment.getVerifyCodeButton.setEnabled(true);
            parent.fragment.getVerifyCodeButton.setText("获取验证码");
            parent.fragment.getVerifyCodeButton.setBackgroundResource(R.drawable.get_check_code_default);
        } else {
            // 每隔一秒调用一次onTick方法, 更新按钮倒计时
            parent.fragment.getVerifyCodeButton.setText((millisUntilFinished / 1000 - 1) + "s");
        }
    }
}
