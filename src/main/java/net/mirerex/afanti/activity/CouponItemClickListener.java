/*
 * Toggles a single coupon pick in the dialog list: tapping the pending coupon again unchecks it
 * and clears the pick, while tapping another clears all checks and marks only that one, so at most
 * one coupon is checked at a time.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.CouponsBean;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final BuyGasolineActivity activity;

    CouponItemClickListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are skipped, and the adapter index is the list position minus the header
        // count; with one header, position 3 maps to item 2.
        if (position >= activity.couponsList.getHeaderViewsCount()) {
            activity.selectedCoupon = (CouponsBean) activity.couponAdapter.getItem(position
                    - activity.couponsList.getHeaderViewsCount());
            if (activity.pendingCouponId.equals(activity.selectedCoupon.getId())) {
                activity.couponAdapter.setChecked(activity.selectedCoupon.getId(), false);
                activity.pendingCouponId = "";
                activity.selectedCoupon = null;
            } else {
                activity.couponAdapter.clearChecked();
                activity.couponAdapter.setChecked(activity.selectedCoupon.getId(), true);
                activity.pendingCouponId = activity.selectedCoupon.getId();
            }
        }
    }
}
