/*
 * Handles the claim response and always closes the loading dialog first. On 200 it removes
 * selectedCoupon from the list and pushes the new counts to the activity; 417 asks for re-login,
 * and any other status shows the server message.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveCouponCallback implements SuccessCallback {
	
	final CouponsFragment fragment;
	
	ReceiveCouponCallback(final CouponsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		DialogUtils.dismissLoadingDialog();
		String response = responseInfo.result;
		int status = JsonHelper.getStatusCode(response);
		JSONObject data = JsonHelper.decryptData(responseInfo.result);
		if(status == 200) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "领取成功");
			try {
				// Removal is by object, matched with equals, unlike the index removal after a
				// gift; if selectedCoupon is not in the list, nothing is removed.
				fragment.coupons.remove(fragment.selectedCoupon);
				fragment.adapter.notifyDataSetChanged();
				// A missing count field stops the remaining reads and the listener call, but the
				// row has already been removed.
				fragment.unUsedCount = data.getJSONObject("body").getString("unUsed_count");
				fragment.hasUsedCount = data.getJSONObject("body").getString("hasUsed_count");
				fragment.outDateCount = data.getJSONObject("body").getString("outDate_count");
				if(null != fragment.listener) {
					fragment.listener.onResult(fragment.unUsedCount, fragment.hasUsedCount, fragment.outDateCount);
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		} else if (417 == status) {
			DialogUtils.showRelogonDialog(fragment.getActivity());
		} else {
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					JsonHelper.getMsg(response));
		}
	}

}
