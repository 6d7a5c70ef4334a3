/*
 * Countdown for the splash ad screen that moves on to MainActivity from onTick once less than a
 * second remains. onFinish does nothing.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashAdsCountDownTimer extends CountDownTimer {
    final SplashAdsActivity activity;

    SplashAdsCountDownTimer(SplashAdsActivity activity, long millisInFuture,
                            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division turns 999 ms into 0, which triggers the move, while 1500 ms gives 1 and
        // keeps waiting.
        if (millisUntilFinished / 1000 == 0) {
            activity.delayHandler.removeCallbacks(activity.skipRunnable);
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onFinish() {

    }
}
