/*
 * Closes the coupon dialog without touching the selection fields, so cancelling keeps the
 * previously confirmed coupon id.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CouponDialogDismissListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    CouponDialogDismissListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponDialog.dismiss();
    }
}
