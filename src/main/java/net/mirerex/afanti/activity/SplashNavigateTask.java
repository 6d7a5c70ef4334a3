/*
 * Leaves the splash screen. It opens GuideActivity when launched is true or
 * VersionUpgrade.isNewVersion() returns true, and SplashAdsActivity otherwise, then finishes the
 * splash activity.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.VersionUpgrade;

class SplashNavigateTask implements Runnable {

    final SplashActivity activity;

    SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // is_first_start defaults to true, so with no saved value the guide opens. The value read
        // is also kept on activity.launched.
        activity.launched =
                (Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "is_first_start", true);
        Intent mainIntent;
        if (activity.launched || VersionUpgrade.isNewVersion()) {
            mainIntent = new Intent(activity, GuideActivity.class);
        } else {
            mainIntent = new Intent(activity, SplashAdsActivity.class);
        }
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
