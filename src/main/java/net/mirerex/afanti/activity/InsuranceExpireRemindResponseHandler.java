/*
 * Handles the expiry reminder reply. On status 200 it reads body.tip_date into the activity's
 * expireDate and shows the reminder dialog. Status 417 opens the re-login dialog, and other codes
 * toast the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InsuranceExpireRemindResponseHandler implements SuccessCallback {
    final InsuranceExpireRemindActivity activity;

    InsuranceExpireRemindResponseHandler(InsuranceExpireRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The decrypted object supplies the body, while the status code is read from the raw reply
        // text.
        JSONObject jsonObject = JsonHelper.decryptData(responseInfo.result);
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        DialogUtils.dismissLoadingDialog();
        if (200 == statusCode) {
            if (jsonObject.has("body")) {
                try {
                    JSONObject json = jsonObject.getJSONObject("body");
                    activity.expireDate = json.getString("tip_date");
                    activity.showRemindDialog();
                } catch (JSONException e) {
                    // A missing tip_date or a body that is not an object is only logged, so no
                    // dialog appears.
                    e.printStackTrace();
                }
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(responseInfo.result));
        }
    }
}
