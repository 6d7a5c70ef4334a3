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
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
