/*
 * Clicking submit does not send the order at once; it first opens the coupon dialog on the
 * activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BuyGasolineSubmitListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    BuyGasolineSubmitListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCouponDialog();
    }
}
