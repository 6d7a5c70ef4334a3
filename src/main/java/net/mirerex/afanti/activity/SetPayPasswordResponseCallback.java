/*
 * Handles the server's reply to setting a pay password. On status 200 it saves isPayPwd as true
 * and shows the success dialog. On 417 it asks the user to log in again. Any other status shows
 * the failure dialog plus the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class SetPayPasswordResponseCallback implements SuccessCallback {
    final SetPayPasswordActivity activity;

    SetPayPasswordResponseCallback(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed first, so it goes away whatever the status and even if a
        // later step throws.
        DialogUtils.dismissLoadingDialog();
        try {
            int statuCode = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == statuCode) {
                PreferenceHelper.put(AppContextUtils.getAppContext(),
                        "isPayPwd", true);
                activity.showSuccessDialog();
            } else if (417 == statuCode) {
                DialogUtils.showRelogonDialog(activity);
            } else {
                activity.showFailureDialog();
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
