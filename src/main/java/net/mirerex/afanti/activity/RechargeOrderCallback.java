/*
 * Success handler for the recharge order request. On status 200 it reads the order id from the
 * decrypted body and starts whichever pay way was given at construction.
 */
package net.mirerex.afanti.activity;

import android.os.Message;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recharge order is created: pay it by the chosen way (1 Alipay, 2 UnionPay, 3 WeChat).
 */
class RechargeOrderCallback implements SuccessCallback {
    final AcountRechargeActivity activity;
    final String payway;

    RechargeOrderCallback(AcountRechargeActivity activity, String payway) {
        this.activity = activity;
        this.payway = payway;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The loading dialog is closed before any branch runs.
        DialogUtils.dismissLoadingDialog();
        String result = responseInfo.result;
        int code = JsonHelper.getStatusCode(result);
        if (200 == code) {
            try {
                JSONObject body = JsonHelper.decryptData(result).getJSONObject("body");
                // orderId is stored on the activity first; the Alipay and WeChat branches read it
                // back from there.
                activity.orderId = body.getString("orderid");
                // A payway other than "1", "2" or "3" stops after the order id is stored.
                if ("1".equals(payway)) {
                    activity.startZhifubaoPay(activity.orderId, activity.zhifubaoInfo.getPrivateKey());
                } else if ("2".equals(payway)) {
                    // UnionPay is not started here but through a message with what 2 carrying
                    // banktn, sent to activity.handler.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = body.getString("banktn");
                    activity.handler.sendMessage(msg);
                } else if ("3".equals(payway)) {
                    activity.requestOrderPay(activity.orderId);
                }
            } catch (JSONException e) {
                // A missing body, orderid or banktn field is only printed, and the user sees no
                // message.
                e.printStackTrace();
            }
        } else if (417 == code) {
            // Code 417 opens the re-login dialog, and any other code shows the server's msg field.
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
