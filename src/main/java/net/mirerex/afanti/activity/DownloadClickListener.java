/*
 * Starts the app update download when the update button is clicked.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.service.DownloadService;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

class DownloadClickListener implements View.OnClickListener {
    final MainActivity activity;

    DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a clickable button starts DownloadService with the new app URL; otherwise a
        // please-wait toast is shown.
        if (activity.updateButton.isClickable()) {
            activity.startService(new Intent(activity, DownloadService.class).putExtra("new_app_url", activity.newAppUrl));
            // The listener is removed after the service starts, so later taps no longer reach this
            // method.
            activity.updateButton.setOnClickListener(null);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.loading_wait_please));

        }
    }
}
