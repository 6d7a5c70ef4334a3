/*
 * Retry click handler for the coupon list: it shows the coupon progress bar, hides the hint text
 * and asks ChargeFlowVolumeActivity to request the coupons again.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ChargeFlowVolumeRetryClickListener implements View.OnClickListener {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeRetryClickListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.couponsProgressBar.setVisibility(View.VISIBLE);
        activity.hintInfo.setVisibility(View.GONE);
        activity.requestCoupons();
    }
}
