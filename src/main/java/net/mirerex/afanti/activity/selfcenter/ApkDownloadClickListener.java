/*
 * Starts the APK download from the address the activity keeps in appDescription and saves it to
 * /sdcard/AFanTi.apk, where ApkDownloadCallback installs it when the download finishes.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;

class ApkDownloadClickListener implements View.OnClickListener {

    final AboutActivity activity;
    final TextView downloadView;

    ApkDownloadClickListener(AboutActivity act, TextView view) {
        activity = act;
        downloadView = view;
    }

    @Override
    public void onClick(View view) {
        // The view's clickable flag works as a once-only guard. The first tap starts the download
        // and clears the flag, so any later tap only shows the please-wait toast.
        if (downloadView.isClickable()) {
            UpdateFileUtils.downloadApk(activity.appDescription, "/sdcard/AFanTi.apk", new ApkDownloadCallback(this));
            downloadView.setClickable(false);
        } else {
            ToastUtils.showToast(
                    AppContextUtils.getAppContext(),
                    AppContextUtils.getString(R.string.loading_wait_please));
        }
    }
}
