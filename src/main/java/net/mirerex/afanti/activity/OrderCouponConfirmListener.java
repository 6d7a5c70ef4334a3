/*
 * OK button of the coupon dialog in OrderDetailsActivity. It turns the pending coupon choice into
 * the saved id and value, updates the coupon views to match, and then closes the dialog.
 */
package net.mirerex.afanti.activity;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.view.LoadingDialog;

/**
 * 优惠券选择确认
 *
 */
class OrderCouponConfirmListener implements View.OnClickListener {

	final OrderDetailsActivity activity;
	final LoadingDialog dialog;

	OrderCouponConfirmListener(OrderDetailsActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// No pending coupon means no coupon is used: the id becomes empty and the value becomes
		// "0".
		if (null == activity.mSelectedCouponBean) {
			activity.mSeleted_id = "";
			activity.couponsValue = "0";
		} else {
			activity.mSeleted_id = activity.mSelectedCouponBean.getId();
			activity.couponsValue = activity.mSelectedCouponBean.getFaceValue();
		}
		// parseInt throws NumberFormatException if the face value is not a whole number such as
		// "5.5"; an empty id gives 0.
		int couponFaceValue = !TextUtils.isEmpty(activity.mSeleted_id) ? Integer.parseInt(activity.mSelectedCouponBean.getFaceValue()) : 0;
		// For example, a coupon whose face value is "10" shows 10 with its unit and the
		// have_coupons text. No coupon, or one with an empty id, hides the amount and the unit and
		// shows the no_coupons text.
		if (!TextUtils.isEmpty(activity.mSeleted_id)) {
			activity.coupon_text.setText("" + couponFaceValue);
			activity.coupon_text.setVisibility(View.VISIBLE);
			activity.unit2.setVisibility(View.VISIBLE);
			activity.couponText.setText(activity.getString(R.string.have_coupons_des));
		} else {
			activity.coupon_text.setText("0");
			activity.coupon_text.setVisibility(View.GONE);
			activity.unit2.setVisibility(View.GONE);
			activity.couponText.setText(activity.getString(R.string.no_coupons_des));
		}
		// The pending choice is cleared after confirming, while selectedCouponId and couponsValue
		// keep the result.
		activity.mSelectedCouponBean = null;
		// The dialog is closed only after all the views are updated.
		dialog.dismiss();
	}

}
