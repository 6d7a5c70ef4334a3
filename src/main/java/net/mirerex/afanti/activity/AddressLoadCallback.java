/*
 * Handles a successful default-address request for the order details page. It parses the response
 * into the activity's address list, asks the activity for the default entry, and then shows either
 * the choose-address prompt or the filled address panel. Any exception during this is printed, and
 * the views keep their previous state.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

/**
 * 获取默认地址成功的回调
 *
 */
class AddressLoadCallback implements SuccessCallback {

	final OrderDetailsActivity activity;

	AddressLoadCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JsonHelper.getStatusCode(responseInfo.result);
			activity.addressInfoList = activity.parseAddressList(responseInfo.result);
			// A null list keeps the choose-address prompt visible and the address panel hidden.
			if (activity.addressInfoList == null || activity.addressInfoList.size() < 0) {
				activity.choose_adress.setVisibility(View.VISIBLE);
				activity.rl_address_info.setVisibility(View.GONE);
			} else {
				activity.addressInfo = activity.findDefaultAddress();
				// If the list holds no default address, the prompt is shown instead of the panel.
				if (activity.addressInfo != null) {
					activity.choose_adress.setVisibility(View.GONE);
					activity.rl_address_info.setVisibility(View.VISIBLE);
					activity.user_name_info.setText(activity.addressInfo.getUsername());
					activity.text_phone_number.setText(activity.addressInfo.getPhonenumber());
					activity.text_address_detail.setText(activity.addressInfo.getAdressdetail());
				} else {
					activity.choose_adress.setVisibility(View.VISIBLE);
					activity.rl_address_info.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
