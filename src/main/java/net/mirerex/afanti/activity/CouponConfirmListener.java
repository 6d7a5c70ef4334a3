/*
 * Applies the coupon picked in the dialog when confirm is pressed: it fixes the selected coupon
 * id, shows the coupon's face value in the deduction row or restores the description when none was
 * picked, then clears the pick and closes the dialog.
 */
package net.mirerex.afanti.activity;

import android.text.TextUtils;
import android.view.View;

class CouponConfirmListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    CouponConfirmListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCoupon == null) {
            // An empty id stands for no coupon in both checks below.
            activity.selectedCouponId = "";
        } else {
            activity.selectedCouponId = activity.selectedCoupon.getId();
        }

        int couponDeduction = 0;
        if (!TextUtils.isEmpty(activity.selectedCouponId)) {
            // The face value must be an integer string; for example "5" shows a deduction of 5.
            couponDeduction = Integer.parseInt(activity.selectedCoupon.getFaceValue());
        }

        if (!TextUtils.isEmpty(activity.selectedCouponId)) {
            activity.descText.setVisibility(View.GONE);
            activity.couponDeductionLayout.setVisibility(View.VISIBLE);
            activity.couponDeductionText.setText("" + couponDeduction);
        } else {
            activity.descText.setVisibility(View.VISIBLE);
            activity.couponDeductionText.setText("0");
            activity.couponDeductionLayout.setVisibility(View.GONE);
        }

        // Clearing selectedCoupon leaves selectedCouponId alone to carry the confirmed choice.
        activity.selectedCoupon = null;
        activity.couponDialog.dismiss();
    }
}
