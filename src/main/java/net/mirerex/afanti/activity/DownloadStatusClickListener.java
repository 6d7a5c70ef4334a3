/*
 * Click handler that starts the app download again, depending on the status carried by a download
 * event.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.event.DownLoadEvent;
import net.mirerex.afanti.service.DownloadService;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

class DownloadStatusClickListener implements View.OnClickListener {
    final MainActivity activity;
    final DownLoadEvent event;

    DownloadStatusClickListener(MainActivity activity, DownLoadEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // The status is read from the stored event at click time. A value of 1 starts
        // DownloadService again with the new app URL, and any other value shows a please-wait
        // toast.
        if (event.getmDownLoadStatus() == 1) {
            activity.startService(new Intent(activity, DownloadService.class).putExtra("new_app_url", activity.newAppUrl));
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.loading_wait_please));

        }
    }
}
