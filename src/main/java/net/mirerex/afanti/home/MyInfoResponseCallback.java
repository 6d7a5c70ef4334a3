/*
 * Handles the user-info response. Status 200 saves the user data with the request's token and
 * redraws the cached stats. Status 417 asks the user to log in again. Any other status is ignored.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

class MyInfoResponseCallback implements SuccessCallback {

	/**
	 * The token sent with the request, saved together with the user info.
	 */
	final String token;

	MyInfoResponseCallback(HomeFragment home, String token) {
		this.home = home;
		this.token = token;
	}

	final HomeFragment home;

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		int statusCode = JsonHelper.getStatusCode(responseInfo.result);
		if (statusCode == 200) {
			DialogUtils.saveUserInfo(responseInfo.result, token);
			home.showCachedStats();
		} else if (statusCode == 417) {
			DialogUtils.showRelogonDialog(home.getActivity());
		}
	}
}
