/*
 * Handles the editUser reply sent from RegisterInfoFragment's submit path. It closes the loading
 * dialog, then lets the JSON status decide what happens. Status 200 stores the chosen car's
 * displacement and the form fields in preferences and moves the host RegisterActivity to
 * requestStep. Any other status toasts the message the server returned and leaves the form on
 * screen.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.RegisterActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**完善用户信息响应*/
class EditUserSuccessListener implements SuccessCallback{
	final RegisterInfoFragment registerInfoFragment;
	/**
	 * Step to switch to on success, taken from handleClick, which onClick calls with 2.
	 */
	final int requestStep;

	EditUserSuccessListener(RegisterInfoFragment registerInfoFragment,int requestStep) {
		this.registerInfoFragment = registerInfoFragment;
		this.requestStep = requestStep;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		DialogUtils.dismissLoadingDialog();
		String jsonString = responseInfo.result;

		int statusCode = JsonHelper.getStatusCode(jsonString);

		if (statusCode == 200) {
			// 保存排量信息
			PreferenceHelper.put(AppContextUtils.getAppContext(), "car_pailiang", registerInfoFragment.carInfo.getPailiang());

			// saveUserInfo reads the fragment's views, so it runs while they still hold the
			// submitted values, before the step changes.
			registerInfoFragment.saveUserInfo();
			((RegisterActivity) registerInfoFragment.getActivity())
					.switchStep(requestStep);

		} else {
			// 提交失败
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					JsonHelper.getMsg(jsonString));
		}
	}
}
