/*
 * Handles the give-coupon response. On 200 it removes the given row, updates the counts, shows the
 * success dialog and reloads page 1. Status 417 asks for re-login, and any other status shows the
 * server message.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GiveCouponsCallback implements SuccessCallback {
	
	final CouponsFragment fragment;
	
	final int position;
	
	GiveCouponsCallback(CouponsFragment fragment, final int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Closes the loading dialog from giveCoupons first, whatever the status.
		DialogUtils.dismissLoadingDialog();
		String response = responseInfo.result;
		int status = JsonHelper.getStatusCode(response);
		JSONObject data = JsonHelper.decryptData(response);
		if (200 == status) {
			// Removal is by index, so position must still point at the given coupon when the
			// response arrives.
			fragment.coupons.remove(position);
			fragment.adapter.notifyDataSetChanged();
			try {
				fragment.unUsedCount = data.getJSONObject("body").getString("unUsed_count");
				fragment.hasUsedCount = data.getJSONObject("body").getString("hasUsed_count");
				fragment.outDateCount = data.getJSONObject("body").getString("outDate_count");
				if(null != fragment.listener) {
					fragment.listener.onResult(fragment.unUsedCount, fragment.hasUsedCount, fragment.outDateCount);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragment.showGiveSuccessDialog();
			// Reloads as a refresh (position 2), so paging restarts from page 1.
			fragment.loadCoupons(1, 2);
		} else if (417 == status) {
			DialogUtils.showRelogonDialog(fragment.getActivity());
		} else {
			fragment.showStatusDialog(JsonHelper.getMsg(response));
		}
	}

}
