/*
 * Confirm-button handler that applies the coupon picked in the dialog to ChargeFlowVolumeActivity:
 * it copies the chosen coupon's id, type, discount and content into the activity, updates
 * couponText, clears selectedCoupon and dismisses the dialog.
 */
package net.mirerex.afanti.activity;

import android.text.TextUtils;
import android.view.View;

import net.mirerex.afanti.R;
import net.mirerex.afanti.view.LoadingDialog;

class ChargeFlowVolumeDialogConfirmListener implements View.OnClickListener {
	final ChargeFlowVolumeActivity activity;
    final LoadingDialog dialog;

    ChargeFlowVolumeDialogConfirmListener(ChargeFlowVolumeActivity chargeflowvolumeactivity, LoadingDialog loadingdialog) {
        activity = chargeflowvolumeactivity;
        dialog = loadingdialog;
    }

    @Override
    public void onClick(View view) {
        // With no pick, every coupon field is reset, so confirming without a choice removes a
        // coupon applied earlier.
        if (activity.selectedCoupon == null) {
            activity.couponId = "";
            activity.couponType = "";
            activity.discountRate = 0.0D;
            activity.couponContent = "";
        } else {
            activity.couponId = activity.selectedCoupon.getId();
            activity.couponType = activity.selectedCoupon.getFlowCouponType();
            // Only type 5 sets discountRate, parsed from the flow discount string; other types
            // keep the earlier rate.
            if ("5".equals(activity.couponType))
                activity.discountRate = Double.parseDouble(activity.selectedCoupon.getFlowDiscount());
            activity.couponContent = activity.selectedCoupon.getContent();
        }
        if (!TextUtils.isEmpty(activity.couponId))
            activity.couponText.setText(activity.selectedCoupon.getContent());
        else
            activity.couponText.setText(activity.getString(R.string.no_coupons_des));
        // Cleared after use, so the next dialog starts with no pending pick.
        activity.selectedCoupon = null;
        dialog.dismiss();
    }
}
