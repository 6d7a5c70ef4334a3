/*
 * Opening the coupon panel swaps the hint text for a progress bar and then asks the activity to
 * load the coupons.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CouponPanelShowListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    CouponPanelShowListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponProgressBar.setVisibility(View.VISIBLE);
        activity.couponHintText.setVisibility(View.GONE);
        activity.loadCoupons();
    }
}
