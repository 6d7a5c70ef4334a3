/*
 * Handles the car-check data reply: status 200 hands the whole decrypted object to the activity's
 * remind dialog, 417 asks for a new login, and other codes toast the server message. The payload
 * is decrypted before the status is checked.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

class CarCheckDataCallback implements SuccessCallback {
    final CarCheckRemindActivity activity;

    CarCheckDataCallback(CarCheckRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JSONObject content = JsonHelper.decryptData(responseInfo.result);
        int errorCode = JsonHelper.getStatusCode(responseInfo.result);
        // The loading dialog is closed before branching, so it ends on every status.
        DialogUtils.dismissLoadingDialog();

        if (200 == errorCode) {
            activity.showRemindDialog(content);
        } else if (417 == errorCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
