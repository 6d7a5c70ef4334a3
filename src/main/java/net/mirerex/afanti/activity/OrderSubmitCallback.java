/*
 * Handles the order submission response. On status 200 it stores the new order id and order number
 * on the activity, saves the returned uub value to preferences and moves to order confirmation.
 * Status 417 prompts the user to log in again, and any other code shows the server's message.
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

/**
 * 提交订单的网络回调
 *
 */
class OrderSubmitCallback implements SuccessCallback {

	final OrderDetailsActivity activity;

	OrderSubmitCallback(OrderDetailsActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		int statusCode = JsonHelper.getStatusCode(responseInfo.result);
		// The decrypted object is read only on the 200 path, where its body holds the order
		// fields.
		JSONObject jsonObject = JsonHelper.decryptData(responseInfo.result);
		if (200 == statusCode) {
			try {
				JSONObject body = jsonObject.getJSONObject("body");
				activity.mOrderId = body.getString("orderId");
				activity.mOrderNumber = body.getString("orderNum");
				String uub = body.getString("uub");
				PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", uub);
				activity.goToOrderConfirm();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (417 == statusCode) {
			DialogUtils.dismissLoadingDialog();
			DialogUtils.showRelogonDialog(activity);
		} else {
			DialogUtils.dismissLoadingDialog();
			ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
		}
	}

}
