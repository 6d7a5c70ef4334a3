/*
 * Opens the fragment's give dialog for one coupon. It uses the coupon and list position that were
 * captured when the row was bound.
 */
package net.mirerex.afanti.home;

import android.view.View;

import net.mirerex.afanti.domain.CouponsInfo;

class SendCouponClickListener implements android.view.View.OnClickListener {
	SendCouponClickListener(UnusedCouponsAdapter adapter, CouponsInfo coupon,
			int position) {
		this.adapter = adapter;
		this.coupon = coupon;
		this.position = position;
	}

	public void onClick(View v) {
        // Both values are fixed at bind time; a rebound row gets a new listener rather than
        // updating this one.
        adapter.fragment.showGiveDialog(coupon.getId(), position);

	}

	final UnusedCouponsAdapter adapter;
	final CouponsInfo coupon;
	final int position;
}
