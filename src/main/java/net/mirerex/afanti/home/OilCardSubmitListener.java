/*
 * Handles the addoilcard reply for OilCardFragment. After closing the dialog it reads the JSON
 * status: 200 switches the page to the same read-only layout that refreshStatus shows for status
 * "0" and asks the host to hide the discount options; 417 shows the relogin dialog; any other
 * status toasts the server message.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class OilCardSubmitListener implements SuccessCallback{
	final OilCardFragment  oilCardFragment;
	OilCardSubmitListener(OilCardFragment  oilCardFragment) {
		this.oilCardFragment= oilCardFragment;
	}
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		DialogUtils.dismissLoadingDialog();
		String jsonString = response.result;
		int statusCode = JsonHelper.getStatusCode(jsonString);
		// Unlike refreshStatus, the shown card number comes from the trimmed input text, because
		// the host's card info is not reloaded here, and errorView is left as it was.
		if (200==statusCode) {
			oilCardFragment.submitButton.setText("审核中");
			oilCardFragment.submitButton.setBackgroundResource(R.color.gray);
			oilCardFragment.submitButton.setOnClickListener(null);
			oilCardFragment.cardNumberView.setText(oilCardFragment.cardNumberEdit.getText().toString().trim());
			oilCardFragment.cardNumberEdit.setVisibility(View.GONE);
			oilCardFragment.cardInfoLayout.setVisibility(View.VISIBLE);
			oilCardFragment.activity.hideDiscountWay();
		} else if (417==statusCode) {
			// 需要重新登录
			DialogUtils.showRelogonDialog(oilCardFragment.activity);
		} else {
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					JsonHelper.getMsg(jsonString));
		}
	}
	

}
