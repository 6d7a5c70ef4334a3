/*
 * Connects the pull-to-refresh frame to the fragment: a pull is allowed only while the fragment's
 * list view is at its top, and a refresh reloads page 1 with position 2.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {

	final CouponsFragment fragment;
	
	PullRefreshHandler(final CouponsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.loadCoupons(1, 2);
	}

}
