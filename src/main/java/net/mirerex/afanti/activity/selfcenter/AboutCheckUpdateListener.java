/*
 * Starts an update check from the About screen. A tap first shows a loading dialog with the
 * checking-new-version text, then calls VersionUpgrade.checkUpgrade with a SelfInfoValueListener
 * that wraps this listener, and that listener receives the result of the check.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.VersionUpgrade;

class AboutCheckUpdateListener implements View.OnClickListener{

    final AboutActivity activity;

    AboutCheckUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showLoadingDialog(activity, AppContextUtils.getString(R.string.checking_new_version));
        VersionUpgrade.checkUpgrade(new SelfInfoValueListener(this));
    }
    
}
