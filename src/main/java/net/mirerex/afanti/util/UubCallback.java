/*
 * Handles the addUUB response. Status 200 decrypts the data and stores body.uub_total under the
 * uub preference, 417 shows the relogon dialog over the current top activity, and any other status
 * toasts the server's message.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class UubCallback implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonString = responseInfo.result;
        int status = JsonHelper.getStatusCode(jsonString);

        if (status == 200) {
            try {
                JSONObject jb = JsonHelper
                        .decryptData(jsonString);
                // A missing body or uub_total throws JSONException, which is only logged, so the
                // stored uub value stays as it was.
                String count = jb.getJSONObject("body").getString("uub_total");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == status) {
            DialogUtils.showRelogonDialog(ActivityStack.getInstance()
                    .currentActivity());
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(jsonString));
        }
    }
}
