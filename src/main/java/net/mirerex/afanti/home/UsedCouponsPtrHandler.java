/*
 * Connects the pull-to-refresh frame to the used-coupons fragment. A refresh is allowed only when
 * the coupon list can be pulled down, and starting one reloads page 1 as type 2.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** 下拉刷新监听 */
class UsedCouponsPtrHandler implements PtrHandler {
	public boolean checkCanDoRefresh(PtrFrameLayout fl, View content, View header) {
		// The check uses the fragment's coupon list rather than the content view passed in.
		return PtrDefaultHandler.checkContentCanBePulledDown(fl, fragment.couponsList, header);
	}

	public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
		fragment.loadCoupons(1, 2);
	}

	final UsedCouponsFragment fragment;

    UsedCouponsPtrHandler(UsedCouponsFragment fragment) {
        this.fragment = fragment;
    }
}
