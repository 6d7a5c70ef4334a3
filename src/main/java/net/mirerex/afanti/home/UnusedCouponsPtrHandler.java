/*
 * Lets the refresh frame of an AppointmentFragment refresh only when that fragment's listView can
 * be pulled down. Starting a refresh calls loadPage(1, 2) on the fragment.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class UnusedCouponsPtrHandler implements PtrHandler {
	UnusedCouponsPtrHandler(AppointmentFragment fragment) {
		this.fragment = fragment;
	}

	public boolean checkCanDoRefresh(PtrFrameLayout fl, View content,
			View header) {
		// The scroll check uses fragment.listView, not the content view passed in by the frame.
		return PtrDefaultHandler.checkContentCanBePulledDown(fl,
				fragment.listView, header);
	}

	public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
		fragment.loadPage(1, 2);
	}

	final AppointmentFragment fragment;
}
