/*
 * Handles the shareAward response. Status 200 stores the body's coupans value in preferences, 417
 * shows the relogon dialog over the current top activity, and any other status toasts the server's
 * message.
 */
package net.mirerex.afanti.util;

import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponCallback implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonString = responseInfo.result;

        int status = JsonHelper.getStatusCode(jsonString);
        JsonHelper.decryptData(jsonString);
        if (status == 200) {
            try {
                JSONObject jb = JsonHelper
                        .decryptData(jsonString);
                // getString throws JSONException if body or coupans is missing. That is caught
                // below and leaves the stored value unchanged, and an empty count is not saved
                // either.
                String count = jb.getJSONObject("body").getString("coupans");
                if (!TextUtils.isEmpty(count)) {
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "coupans", count);

                }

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
