/*
 * Logs the user out when the confirmation dialog's button is pressed. It shows a loading dialog,
 * then sends a logout request that carries the stored token. MoreLogoutSuccessCallback and
 * MoreLogoutFailureCallback handle the reply.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.DialogInterface;

import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

class MoreLogoutDialogListener implements DialogInterface.OnClickListener{

    final MoreActivity activity;

    MoreLogoutDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.showLoadingDialog(activity, "");
        // The request body is built from a flat key/value array, here the single pair "token" and
        // the saved token. The token is read from preferences with the given fallback for when
        // none is stored. Both callbacks receive this listener so that they can reach the
        // activity.
        ApiClient
                .sendRequest(
                        "logout",
                        JsonHelper
                                .buildRequest(new Object[] {
                                        "token",
                                        (String) PreferenceHelper
                                                .get(AppContextUtils.getAppContext(),
                                                        "token", "")}),
                        new MoreLogoutSuccessCallback(this), new MoreLogoutFailureCallback(this));
    }
    
}
