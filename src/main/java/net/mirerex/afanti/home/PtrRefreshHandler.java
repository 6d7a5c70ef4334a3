/*
 * Connects the pull-to-refresh frame to the fragment. A pull is allowed only when the order
 * ListView is at its top, and a released pull reloads from page 1 as load type 2.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class PtrRefreshHandler implements PtrHandler {
	final OrderListFragment fragment;

	PtrRefreshHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View footer) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,
				fragment.orderListView, footer);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.loadOrderList(1, 2);
	}
}
