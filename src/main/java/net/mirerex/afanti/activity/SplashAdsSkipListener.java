/*
 * Skip button handler that stops the countdown and the pending skipRunnable, then opens
 * MainActivity and finishes the ads screen.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

class SplashAdsSkipListener implements View.OnClickListener {
    final SplashAdsActivity activity;

    SplashAdsSkipListener(SplashAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no countdown timer is set, the click does nothing at all.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.delayHandler.removeCallbacks(activity.skipRunnable);
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
