/*
 * Drives the countdown shown on the get-code button of the forgotten-gesture-password screen. Each
 * tick writes the seconds left to the button, and the tick that reaches zero enables the button
 * again.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.os.CountDownTimer;

import net.mirerex.afanti.R;

class ForgetGesturePasswordCountDownTimer extends CountDownTimer{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordCountDownTimer(ForgetGesturePasswordActivity activity,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The value shown is the whole seconds left minus one. For example, 5400 ms left shows
        // "4s", while 1999 ms left gives 1 - 1 = 0, which restores the button.
        if (millisUntilFinished / 1000 - 1 == 0) {
            activity.getCodeView.setEnabled(true);
            activity.getCodeView.setText("获取验证码");
            activity.getCodeView.setBackgroundResource(R.drawable.primary_button_selector);
        } else {
            activity.getCodeView.setText(millisUntilFinished / 1000 - 1 + "s");
        }
    }

    /**
     * Nothing happens here; the button is reset only by the zero branch of onTick above.
     */
    @Override
    public void onFinish() {}
    
}
