/*
 * Handles the reply to the refund request. It closes the loading dialog first so every branch
 * leaves the screen usable. On status 200 it passes the raw reply to showRefundApplied; on 417 it
 * shows the relogon dialog; otherwise it shows the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class GasolineAccountSubmitResponseCallback implements SuccessCallback {

    final GasolineAccountActivity activity;

    GasolineAccountSubmitResponseCallback(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        // The status code is parsed again for each comparison, so a reply that is not 200 is read
        // twice.
        if (200 == JsonHelper.getStatusCode(responseInfo.result)) {
            activity.showRefundApplied(responseInfo.result);
        } else if (417 == JsonHelper.getStatusCode(responseInfo.result)) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
