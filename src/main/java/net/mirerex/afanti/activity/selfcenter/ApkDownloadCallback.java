/*
 * Download-finished callback that hands the APK saved at /sdcard/AFanTi.apk to the installer. This
 * path must match the target path given to downloadApk.
 */
package net.mirerex.afanti.activity.selfcenter;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DownloadFinishListener;
import net.mirerex.afanti.util.UpdateFileUtils;

class ApkDownloadCallback implements DownloadFinishListener {

    final ApkDownloadClickListener listener;

    ApkDownloadCallback(ApkDownloadClickListener l) {
        listener = l;
    }

    @Override
    public void onFinished() {
        UpdateFileUtils.installApk(AppContextUtils.getAppContext(), "/sdcard/AFanTi.apk");
    }
}
