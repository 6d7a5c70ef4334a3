/*
 * Version check callback. It ignores a null or empty URL. Otherwise it stores the URL in
 * appDescription, which the download listener later passes to downloadApk, and shows the update
 * dialog.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.text.TextUtils;

import net.mirerex.afanti.util.AppUrlCallback;

class SelfInfoValueListener implements AppUrlCallback {

    final AboutCheckUpdateListener holder;

    SelfInfoValueListener(AboutCheckUpdateListener h) {
        holder = h;
    }

    @Override
    public void onVersionUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            holder.activity.appDescription = url;
            // 显示更新对话框
            holder.activity.showUpdateDialog();
        }
    }
}
