/*
 * Handles the reply to a form upload. Status 200 saves the returned photo value under policy_url
 * and confirms with a toast, 417 asks for a new login, and any other status shows the server's
 * message. The loading dialog is closed first in every case.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCheckFormUploadCallback implements SuccessCallback {
    final UploadCheckFormActivity activity;

    UploadCheckFormUploadCallback(UploadCheckFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        // The reply is decrypted before its status is checked, but the result is only read on
        // status 200.
        JSONObject respJson = JsonHelper.decryptData(responseInfo.result);
        int statuCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statuCode) {
            try {
                // A missing body or photo key throws here, so then neither the preference nor the
                // success toast appears.
                PreferenceHelper.put(AppContextUtils.getAppContext(),
                        "policy_url", respJson.getJSONObject("body").getString("photo"));
                ToastUtils.showToast(activity,
                        AppContextUtils.getString(R.string.success_upload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == statuCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
