/*
 * Handles the reply to a withdrawal request. Status 200 saves the new balance, builds an
 * AccountExtractMoneyInfo from the reply and the activity's bank fields, and opens the status
 * screen. Status 417 asks the user to log in again. Any other status shows the server's message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.AccountExtractMoneyInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExtractMoneyResponseListener implements SuccessCallback {
    final AcountExtractMoneyActivity activity;

    ExtractMoneyResponseListener(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog closes first, so it goes away on every branch.
        DialogUtils.dismissLoadingDialog();

        String responseJson = responseInfo.result;
        // The status is read from the raw reply text, while the body fields come from the
        // decrypted object.
        int status = JsonHelper.getStatusCode(responseJson);

        JSONObject json = JsonHelper.decryptData(responseJson);

        if (200 == status) {
            // 成功
            try {
                JSONObject body = json.getJSONObject("body");
                String balance = body.getString("balance");
                // The balance is saved before times and date are read, so it is kept even if
                // either of those is missing and a JSONException follows.
                PreferenceHelper.put(AppContextUtils.getAppContext(), "balance", balance);
                String times = body.getString("times");
                String date = body.getString("date");

                activity.extractMoneyInfo = new AccountExtractMoneyInfo();
                activity.extractMoneyInfo.setBankLogoUrl(activity.bankLogo);
                activity.extractMoneyInfo.setBankName(activity.bankName);
                activity.extractMoneyInfo.setTimes(times);
                activity.extractMoneyInfo.setDate(date);
                // Keeps only the last four characters of bankNum; a number ending in 1234 gives
                // 尾号1234. bankNum must have at least four characters, or substring throws.
                activity.extractMoneyInfo.setBankNumber("尾号" + activity.bankNum.substring(activity.bankNum.length() - 4, activity.bankNum.length()));
                activity.extractMoneyInfo.setBankNumber("尾号" + activity.bankNum.substring(activity.bankNum.length() - 4, activity.bankNum.length()));
                // The amount is the trimmed text of the input field, not a value from the reply.
                activity.extractMoneyInfo.setAccountExtractMoney(activity.extractMoneyInput.getText().toString().trim());

                Intent intent = new Intent(activity, AcountExtractMoneyStatusActivity.class);
                intent.putExtra("order_info", activity.extractMoneyInfo);
                // The status screen receives the filled info object under order_info.
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == status) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(responseJson));
        }
    }
}
