/*
 * Pull-to-refresh callbacks for PurchaseRecordFragment. The frame asks checkCanDoRefresh before it
 * starts a pull, and onRefreshBegin then requests page 1 with request type 2, which
 * PurchaseRecordEventHandler treats as a refresh that clears orderList.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler: a pull reloads page one and replaces the list.
 */
final class PurchaseRecordRefreshHandler implements PtrHandler{

    final PurchaseRecordFragment fragment;

    PurchaseRecordRefreshHandler(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the order list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.orderListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadOrders(1, 2);
    }
}
