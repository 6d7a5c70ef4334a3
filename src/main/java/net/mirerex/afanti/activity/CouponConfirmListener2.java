package net.mirerex.afanti.activity;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.view.LoadingDialog;

/**
 * 优惠券选择确认
 *
 */
class CouponConfirmListener2 implements View.OnClickListener {

	final OrderDetailsActivity activity;
	final LoadingDialog dialog;

	CouponConfirmListener2(OrderDetailsActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null == activity.selectedCoupon) {
			activity.selectedCouponId = "";
			activity.couponsValue = "0";
		} else {
			activity.selectedCouponId = activity.selectedCoupon.getId();
			activity.couponsValue = activity.selectedCoupon.getFaceValue();
		}
		// parseInt throws NumberFormatException if the face value is not a whole number such as
		// "5.5"; an empty id gives 0.
		int couponFaceValue = !TextUtils.isEmpty(activity.selectedCouponId) ? Integer.parseInt(activity.selectedCoupon.getFaceValue()) : 0;
		if (!TextUtils.isEmpty(activity.selectedCouponId)) {
			activity.couponAmount.setText("" + couponFaceValue);
			activity.couponAmount.setVisibility(View.VISIBLE);
			activity.unitText.setVisibility(View.VISIBLE);
			activity.couponLabel.setText(activity.getString(R.string.have_coupons_des));
		} else {
			activity.couponAmount.setText("0");
			activity.couponAmount.setVisibility(View.GONE);
			activity.unitText.setVisibility(View.GONE);
			activity.couponLabel.setText(activity.getString(R.string.no_coupons_des));
		}
		// The pending choice is cleared after confirming, while selectedCouponId and couponsValue
		// keep the result.
		activity.selectedCoupon = null;
		dialog.dismiss();
	}

}
