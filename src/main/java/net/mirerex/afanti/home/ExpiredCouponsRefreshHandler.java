/*
 * Connects a pull-to-refresh frame to the fragment's coupon list. The list decides whether a pull
 * may start, and a started refresh asks the fragment for coupons again from the first page.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler: a pull always reloads page 1 as a refresh.
 */
class ExpiredCouponsRefreshHandler implements PtrHandler {
    final ExpiredCouponsFragment owner;

    ExpiredCouponsRefreshHandler(ExpiredCouponsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the coupon list is already scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.couponList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Always page 1, so a pull drops any pages loaded after it.
        owner.requestCoupons(1,2);
    }
}
