/*
 * Opens the screen for using one coupon, chosen by its type "1" to "5"; any other type does
 * nothing on click. UnusedCouponsAdapter creates one for each unused row. It keeps that row's
 * coupon and reaches the fragment through the adapter.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.view.View;

import net.mirerex.afanti.activity.BuyGasolineActivity;
import net.mirerex.afanti.activity.ChargeFlowVolumeActivity;
import net.mirerex.afanti.activity.ManagementAdressActivity;
import net.mirerex.afanti.activity.RecommendMachineOilActivity;
import net.mirerex.afanti.domain.CouponsInfo;

class UseCouponClickListener implements android.view.View.OnClickListener {
	UseCouponClickListener(UnusedCouponsAdapter adapter, CouponsInfo coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public void onClick(View v) {
		if ("1".equals(coupon.getCouponsType())) {
			Intent intent = new Intent(adapter.fragment.getActivity(),
                    ManagementAdressActivity.class);
            // Set before the activity starts, so the coupon is already in place for
            // getSelectedCoupon when a result for request code 1 comes back.
            adapter.selectedCoupon = coupon;
            // Only type "1" uses startActivityForResult; the other types start their screens
            // without waiting for a result.
            adapter.fragment.startActivityForResult(intent, 1);
        } else if ("2".equals(coupon.getCouponsType())) { // 加油券
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    BuyGasolineActivity.class);
            adapter.fragment.startActivity(intent);
        } else if ("3".equals(coupon.getCouponsType())) { // 机油券
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    RecommendMachineOilActivity.class);
            adapter.fragment.startActivity(intent);
        } else if ("4".equals(coupon.getCouponsType())) { // 流量券
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    ChargeFlowVolumeActivity.class);
            // Types "4" and "5" open the same screen with the coupon itself as an extra and the
            // same mFee_flag of "1". Only the row rendering in the adapter tells them apart.
            intent.putExtra("coupon_info", coupon);
            intent.putExtra("mFee_flag", "1"); // 代金券
            adapter.fragment.startActivity(intent);
        } else if ("5".equals(coupon.getCouponsType())) { // 折扣券
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    ChargeFlowVolumeActivity.class);
            intent.putExtra("coupon_info", coupon);
            intent.putExtra("mFee_flag", "1"); // 代金券
            adapter.fragment.startActivity(intent);
        }

	}

	final UnusedCouponsAdapter adapter;
	final CouponsInfo coupon;
}
