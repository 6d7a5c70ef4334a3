/*
 * Handles the server reply to a payment request. It always closes the loading dialog first, then
 * branches on the status code in the body. A 200 reply is decrypted into WXPayInfo and handed to
 * the activity to start payment. A 417 reply asks the user to log in again. Any other code shows
 * the server's message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.response.WXPayInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class WxPayResponseCallback implements SuccessCallback {
    final AcountRechargeActivity activity;

    WxPayResponseCallback(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        DialogUtils.dismissLoadingDialog();
        int code = JsonHelper.getStatusCode(response.result);
        if (200 == code) {
            // The decrypted JSONObject is turned back into a string so JsonUtil can map it onto
            // WXPayInfo.
            WXPayInfo wxPayInfo = JsonUtil.fromJson(JsonHelper.decryptData(response.result).toString(), WXPayInfo.class);
            activity.startWxPay(wxPayInfo);
        } else if (417 == code) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(response.result));
        }
    }
}
