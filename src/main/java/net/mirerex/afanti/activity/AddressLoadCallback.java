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
			// The status code is read but not used; the list is parsed whatever it says.
			JsonHelper.getStatusCode(responseInfo.result);
			activity.addressList = activity.parseAddressList(responseInfo.result);
			// size() is never below zero, so an empty but non-null list takes the else branch and
			// depends on findDefaultAddress.
			if (activity.addressList == null || activity.addressList.size() < 0) {
				activity.chooseAddressLayout.setVisibility(View.VISIBLE);
				activity.addressInfoLayout.setVisibility(View.GONE);
			} else {
				// With no default address the picker is shown instead of the address block.
				activity.selectedAddress = activity.findDefaultAddress();
				if (activity.selectedAddress != null) {
					activity.chooseAddressLayout.setVisibility(View.GONE);
					activity.addressInfoLayout.setVisibility(View.VISIBLE);
					activity.userNameText.setText(activity.selectedAddress.getUsername());
					activity.phoneText.setText(activity.selectedAddress.getPhonenumber());
					activity.addressDetailText.setText(activity.selectedAddress.getAdressdetail());
				} else {
					activity.chooseAddressLayout.setVisibility(View.VISIBLE);
					activity.addressInfoLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
