/*
 * Handles the submit tap on the order details page. With no stored token it opens the login screen
 * and passes it the current order state. With a token it opens the coupons dialog instead.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

/**
 * 点击提交的监听，未登录时跳转登录页面，否则弹出优惠券对话框
 *
 */
class PayClickListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	PayClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The empty-string default means a missing token is treated the same as being logged out.
		String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
		if (TextUtils.isEmpty(token)) {
			activity.navigationIntent = new Intent(AppContextUtils.getAppContext(), LoginActivity.class);
			// The extras carry the oil volume as a string, this activity's class name, the goods
			// info from the incoming intent, and both counts and the total as shown on screen.
			activity.navigationIntent.putExtra("oil_volume", activity.oilVolume + "");
			activity.navigationIntent.putExtra("intent_activity", OrderDetailsActivity.class.getName());
			activity.navigationIntent.putExtra("goods_info", activity.getIntent().getSerializableExtra("goods_info"));
			activity.navigationIntent.putExtra("firs_good_count", activity.purchase_count.getText().toString());
			activity.navigationIntent.putExtra("second_good_count", activity.purchase_count2.getText().toString());
			activity.navigationIntent.putExtra("total_price_count", activity.pay_total_price.getText().toString());
			activity.startActivity(activity.navigationIntent);
		} else {
			activity.showCouponsDialog();
		}
	}

}
