/*
 * Checks the phone number typed into the give dialog. When the number is present and TextFormatter
 * accepts it, the listener starts the gift and closes the dialog.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

class GiveConfirmClickListener implements View.OnClickListener {

	final CouponsFragment fragment;
	
	final TextView phoneInput;
	
	final String couponId;
	
	final int position;
	
	final AlertDialog dialog;
	
	GiveConfirmClickListener(CouponsFragment fragment, TextView phoneInput, final String couponId, final int position, final AlertDialog dialog) {
		this.fragment = fragment;
		this.phoneInput = phoneInput;
		this.couponId = couponId;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Both checks use the trimmed text, so a number of spaces alone counts as empty.
		if(TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "手机号码不能为空");
		} else if(!TextFormatter.isValidPhone(phoneInput.getText().toString().trim())) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), "手机号码格式不正确");
		} else {
			fragment.giveCoupons(couponId, phoneInput.getText().toString(), position);
			// Reached only with valid input; after either toast the dialog stays open so the
			// number can be corrected.
			dialog.dismiss();
		}
	}

}
