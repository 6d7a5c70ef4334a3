/*
 * Success callback for the real-name query. It closes the loading dialog, and on status 200 it
 * decrypts the data, stores the returned name, card number and gender in preferences, and then
 * shows the success dialog. Status 206 shows the server message in a status dialog, 417 asks for a
 * new logon, and any other code shows the error dialog.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameQueryCallback implements SuccessCallback {
    final RealNameActivity activity;

    RealNameQueryCallback(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();

        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (200 == statusCode) {
            try {
                JSONObject jData = JsonHelper.decryptData(result);
                JSONObject jBody = jData.getJSONObject("body");

                String realName = jBody.getString("USER_REALNAME");
                String cardNo = jBody.getString("USER_CARD");
                String gender = jBody.getString("USER_SEX");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", realName);
                PreferenceHelper.put(AppContextUtils.getAppContext(), "cardNo", cardNo);
                // The one-letter sex code becomes a display word: F maps to the female word, M to
                // the male word, and anything else to an empty string, so the stored gender is
                // always overwritten.
                if ("F".equals(gender)) {
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "女");
                } else if ("M".equals(gender)){
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "男");
                } else {
                    PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "");
                }
                activity.showSuccessDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (206 == statusCode) {
            String errMsg = JsonHelper.getMsg(result);
            activity.showStatusDialog(errMsg);
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            activity.showErrorDialog();
        }
    }
}
