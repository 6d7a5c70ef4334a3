/*
 * Handles the maintenance reminder reply. The decrypted JSON supplies the reminder data, while the
 * status code is read from the raw result, and the loading dialog is closed before branching.
 * Status 200 shows the reminder dialog, 417 asks for a new login, and other codes toast the server
 * message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养提醒获取成功，显示dialog
 *
 */
class RemindResponseHandler implements SuccessCallback {
    final MaintainRemindActivity activity;

    RemindResponseHandler(MaintainRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JSONObject dataJson = JsonHelper.decryptData(responseInfo.result);
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        DialogUtils.dismissLoadingDialog();
        if (200 == statusCode) {
            //显示提醒dialog
            try {

                JSONObject bodyJson = dataJson.getJSONObject("body");
                // The tip_date from the body is stored before showRemindDialog runs. A missing
                // body or tip_date throws JSONException, which is printed, and no dialog appears.
                activity.nextKeepDate = bodyJson.getString("tip_date");
                activity.showRemindDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);

        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(responseInfo.result));
        }
    }
}
