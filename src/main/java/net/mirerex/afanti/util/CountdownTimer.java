/*
 * Countdown created by CountdownTimeUtils with the interval it passes. Each tick does nothing;
 * when time runs out it only sets CountdownTimeUtils.finished to true.
 */
package net.mirerex.afanti.util;

import android.os.CountDownTimer;

final class CountdownTimer extends CountDownTimer {

    CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        CountdownTimeUtils.finished = true;
    }
}
