/*
 * Handles the largess oil submission reply. On status 200 it toasts a success text and, when
 * parseBalance returns a balance, stores it under uub and shows it in the maximum charge and
 * exchange fields. Status 417 opens the re-login dialog, and other codes toast the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class LargessOilResponseHandler implements SuccessCallback {

    final LargessOilActivity activity;

    LargessOilResponseHandler(LargessOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        JsonHelper.decryptData(responseInfo.result);
        if (200 == statusCode) {

            ToastUtils.showToast(this.activity, "信息提交成功");

            int rmbNum = activity.parseBalance(responseInfo.result);
            // A result of -1 skips the update, leaving the saved value and both fields unchanged.
            if(rmbNum != -1) {
                PreferenceHelper.put(activity, "uub", "" + rmbNum);
                activity.maxChargeNum.setText("" + rmbNum);
                activity.exchangeRmbNum.setText("" + rmbNum);
            }

        }else if(417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        }else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
