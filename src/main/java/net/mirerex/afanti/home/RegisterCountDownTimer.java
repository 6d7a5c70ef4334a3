/*
 * Drives the success page countdown: each tick writes the remaining seconds into countdownView,
 * and once that reaches zero it moves RegisterActivity to step 3.
 */
package net.mirerex.afanti.home;

import android.os.CountDownTimer;

import net.mirerex.afanti.activity.RegisterActivity;

class RegisterCountDownTimer extends CountDownTimer {
        final RegisterSuccessFragment registerFragment;

        RegisterCountDownTimer(RegisterSuccessFragment registerFragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.registerFragment = registerFragment;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The whole seconds left minus one; for example a tick at 2500 ms gives 2500 / 1000 =
            // 2, minus 1, and shows "(1)", while a tick at 1500 ms gives 1 - 1 = 0 and switches
            // the step.
            long remainTime = millisUntilFinished / 1000 - 1;
            if (remainTime == 0) {
                ((RegisterActivity) registerFragment.getActivity())
                        .switchStep(3);
                return;
            }
            // Not reached on the zero tick, so the label never shows "(0)".
            registerFragment.countdownView.setText("(" + remainTime + ")");

        }
    }
