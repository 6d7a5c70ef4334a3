/*
 * Receives the password typed into the pay password dialog. It shows the paying loading dialog and
 * sends the password for checking through PayBaseActivity's static bridge.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.view.InputConfirmCallback;

class PayPasswordInputCallback implements InputConfirmCallback {
    final PayBaseActivity activity;

    PayPasswordInputCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordInput(String password) {
        DialogUtils.showLoadingDialog(activity, AppContextUtils.getString(R.string.paying));
        PayBaseActivity.doCheckPayPassword(activity, password);
    }
}
