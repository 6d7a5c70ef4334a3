/*
 * Item click handler that toggles a single selected coupon in the coupon list of
 * ChargeFlowVolumeActivity. It shifts the list position past any header views to get an adapter
 * index, then for flow coupon types 4 and 5 either unchecks the coupon already chosen or checks
 * the tapped one alone. The choice is kept in tempCouponId and selectedCoupon, which the confirm
 * listener reads.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.CouponsBean;

class ChargeFlowVolumeCouponItemClickListener implements AdapterView.OnItemClickListener {
    final ChargeFlowVolumeActivity activity;

    ChargeFlowVolumeCouponItemClickListener(ChargeFlowVolumeActivity chargeflowvolumeactivity) {
        activity = chargeflowvolumeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Header rows have positions below the header count and are ignored; with one header,
        // position 3 maps to adapter item 2.
        if (i >= activity.couponsList.getHeaderViewsCount()) {
            CouponsBean couponsbean = (CouponsBean) activity.couponsAdapter.getItem(i - activity.couponsList.getHeaderViewsCount());
            if ("4".equals(couponsbean.getFlowCouponType())) {
                // this coupon type only applies to its own package
                if (activity.selectedPackage.getID().equals(couponsbean.getTaoCan()))
                    if (activity.tempCouponId.equals(couponsbean.getId())) {
                        activity.couponsAdapter.setChecked(couponsbean.getId(), false);
                        activity.tempCouponId = "";
                        activity.selectedCoupon = null;
                    } else {
                        // clearChecked before setChecked keeps at most one coupon checked.
                        activity.couponsAdapter.clearChecked();
                        activity.couponsAdapter.setChecked(couponsbean.getId(), true);
                        activity.tempCouponId = couponsbean.getId();
                        activity.selectedCoupon = couponsbean;
                    }
            } else if ("5".equals(couponsbean.getFlowCouponType())) {
                if (activity.tempCouponId.equals(couponsbean.getId())) {
                    activity.couponsAdapter.setChecked(couponsbean.getId(), false);
                    activity.tempCouponId = "";
                    activity.selectedCoupon = null;
                } else {
                    activity.couponsAdapter.clearChecked();
                    activity.couponsAdapter.setChecked(couponsbean.getId(), true);
                    activity.tempCouponId = couponsbean.getId();
                    activity.selectedCoupon = couponsbean;
                }
            }
        }
    }
}
