/*
 * Opens the tapped splash ad in AdsActivity, passing its url as the URL extra and its info as
 * adds_info, and then finishes the ads screen.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;

class SplashAdsClickListener implements View.OnClickListener {
    final SplashAdsActivity activity;
    final String url;
    final String info;

    SplashAdsClickListener(SplashAdsActivity activity, String url, String info) {
        this.activity = activity;
        this.url = url;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        activity.skipButton.setVisibility(View.GONE);
        // The countdown and the pending skipRunnable are stopped before the screen is left, so
        // neither keeps running once the ad page opens.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.delayHandler.removeCallbacks(activity.skipRunnable);
        }
        Intent intent = new Intent(AppContextUtils.getAppContext(), AdsActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("adds_info", info);
        activity.startActivity(intent);
        activity.finish();
    }
}
