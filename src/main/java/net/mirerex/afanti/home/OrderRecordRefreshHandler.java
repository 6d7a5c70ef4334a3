/*
 * Connects the pull-to-refresh frame to OrderRecordFragment. A pull may start only while
 * fragment.listView can be pulled down, and a started refresh requests page 1 with load type 2,
 * which OrderRecordEventHandler treats as replacing the list.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler that always reloads page 1 as a refresh.
 */
class OrderRecordRefreshHandler implements PtrHandler {
    private final OrderRecordFragment fragment;

    OrderRecordRefreshHandler(OrderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 默认实现，根据实际情况做改动
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {

        fragment.loadOrders(1, 2);
    }
}
