/*
 * Handles the balance query reply by reading the status code from the raw result: 200 decrypts the
 * payload, stores body.account under the "balance" preference and refreshes the page, 417 asks the
 * user to log in again, and any other code toasts the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceQueryCallback implements SuccessCallback {
    final PayBaseActivity activity;

    BalanceQueryCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed before branching, so every outcome ends the spinner.
        DialogUtils.dismissLoadingDialog();
        int errorCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == errorCode) {
            try {
                JSONObject content = JsonHelper.decryptData(responseInfo.result);
                JSONObject body = content.getJSONObject("body");
                String balance = body.getString("account");

                PreferenceHelper.put(AppContextUtils.getAppContext(), "balance",
                        balance);
                activity.refreshPage();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == errorCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
