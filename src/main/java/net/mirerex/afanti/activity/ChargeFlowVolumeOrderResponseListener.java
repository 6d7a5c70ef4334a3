/*
 * Success callback for creating a flow-package order. On status 200 it reads orderNum and orderId
 * from the decrypted body and builds a FlowVolumeOrderBean from them, the given package and the
 * activity's coupon text and pay price. It then opens FlowVolumeOrderDetailsActivity with the bean
 * under order_details and resets the activity's coupon. Status 417 opens the relogon dialog, and
 * other codes toast the server message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.FlowVolumePackageInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeFlowVolumeOrderResponseListener implements SuccessCallback {
    final ChargeFlowVolumeActivity activity;
    /**
     * Package the order was placed for; its name and price are copied into the order bean.
     */
    final FlowVolumePackageInfo.ResponseBody.FlowPackage flowPackage;

    ChargeFlowVolumeOrderResponseListener(ChargeFlowVolumeActivity chargeflowvolumeactivity, FlowVolumePackageInfo.ResponseBody.FlowPackage flowpackage) {
        activity = chargeflowvolumeactivity;
        flowPackage = flowpackage;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result1) {
        DialogUtils.dismissLoadingDialog();
        // Decryption runs before the status check, while the status and message are read from the
        // raw response text.
        JSONObject jsonObj = JsonHelper.decryptData(result1.result);
        String jsonResult = result1.result;
        int statusCode = JsonHelper.getStatusCode(jsonResult);
        if (200 == statusCode)
            try {
                FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean flowvolumeorderbean = new FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean();
                String s = jsonObj.getJSONObject("body").getString("orderNum");
                flowvolumeorderbean.setID(jsonObj.getJSONObject("body").getString("orderId"));
                flowvolumeorderbean.setORDER_SN(s);
                flowvolumeorderbean.setFLOW(flowPackage.getPackagename());
                flowvolumeorderbean.setPRICE(flowPackage.getPRICE());
                flowvolumeorderbean.setCOUPON_CONTENT(activity.couponContent);
                flowvolumeorderbean.setORDER_MONRY(activity.payPrice);
                Intent intent = new Intent(activity, FlowVolumeOrderDetailsActivity.class);
                intent.putExtra("order_details", flowvolumeorderbean);
                activity.startActivity(intent);
                // resetCoupon runs after couponContent and payPrice have been copied into the
                // bean, so the order keeps the values in effect when it was placed.
                activity.resetCoupon();
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        else if (417 == statusCode)
            DialogUtils.showRelogonDialog(activity);
        else
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(jsonResult));
    }
}
