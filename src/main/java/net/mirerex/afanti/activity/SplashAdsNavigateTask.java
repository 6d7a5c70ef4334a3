package net.mirerex.afanti.activity;

import android.content.Intent;

/**
 * Delayed jump to the main screen.
 */
class SplashAdsNavigateTask implements Runnable {
    final SplashAdsActivity activity;

    SplashAdsNavigateTask(SplashAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The countdown would open the main screen a second time in its last second.
        activity.countDownTimer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
