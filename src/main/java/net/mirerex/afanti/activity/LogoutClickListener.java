/*
 * Logs out when clicked: ApiClient.enabled is set to false and the stored user info cleared, then
 * the login screen is opened and the logout screen finished.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;

class LogoutClickListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiClient.enabled = false;
        DialogUtils.clearUserInfo();
        Intent loginIntent = new Intent(AppContextUtils.getAppContext(), LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
