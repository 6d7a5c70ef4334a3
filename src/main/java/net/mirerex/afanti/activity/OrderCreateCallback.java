/*
 * Handles the order creation reply: on 200 it stores the order id and number on the activity,
 * saves the uub value to preferences and moves on to order details; on 417 or other codes it
 * closes the loading dialog and asks for login or toasts the server message.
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

class OrderCreateCallback implements SuccessCallback {
    final BuyGasolineActivity activity;

    OrderCreateCallback(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int errorCode = JsonHelper.getStatusCode(responseInfo.result);
        JSONObject content = JsonHelper.decryptData(responseInfo.result);
        // Only the failure branches dismiss the loading dialog; this success path leaves it open.
        if (200 == errorCode) {
            JSONObject body;
            try {
                body = content.getJSONObject("body");
                activity.orderId = body.getString("orderId");
                activity.orderNum = body.getString("orderNum");
                String uub = body.getString("uub");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "uub",
                        uub);
                activity.gotoOrderDetails();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (417 == errorCode) {
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showRelogonDialog(activity);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
