/*
 * Coupon list tap handler of OrderDetailsActivity. It keeps one pending choice in
 * mSelectedCouponBean and keeps the adapter's checked state and mlast_seleted_id in step with it.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.CouponsBean;

/**
 * 选择优惠券的监听
 *
 */
class OrderCouponItemClickListener implements AdapterView.OnItemClickListener {

	final OrderDetailsActivity activity;

	OrderCouponItemClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are skipped and positions shifted by the header count, so with one header
		// position 1 maps to adapter item 0.
		if (position >= activity.couponLv.getHeaderViewsCount()) {
			// The cast holds only while every adapter item is a CouponsBean.
			activity.mSelectedCouponBean = (CouponsBean) activity.adapter.getItem(position
					- activity.couponLv.getHeaderViewsCount());
			// Tapping the coupon already saved clears it, so a second tap toggles the selection
			// off.
			if (activity.mlast_seleted_id.equals(activity.mSelectedCouponBean.getId())) {
				activity.adapter.setChecked(activity.mSelectedCouponBean.getId(), false);
				activity.mlast_seleted_id = "";
				activity.mSelectedCouponBean = null;
			} else {
				// Only one coupon can be selected at a time.
				activity.adapter.clearChecked();
				activity.adapter.setChecked(activity.mSelectedCouponBean.getId(), true);
				// mlast_seleted_id records the checked coupon so that a later tap on the same
				// coupon is recognised.
				activity.mlast_seleted_id = activity.mSelectedCouponBean.getId();
			}
		}
	}

}
