package net.mirerex.afanti.activity;

import android.view.View;
import android.widget.AdapterView;

import net.mirerex.afanti.domain.CouponsBean;

/**
 * 选择优惠券的监听
 *
 */
class CouponItemClickListener2 implements AdapterView.OnItemClickListener {

	final OrderDetailsActivity activity;

	CouponItemClickListener2(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are skipped and positions shifted by the header count, so with one header
		// position 1 maps to adapter item 0.
		if (position >= activity.couponsListView.getHeaderViewsCount()) {
			activity.selectedCoupon = (CouponsBean) activity.couponsAdapter.getItem(position
					- activity.couponsListView.getHeaderViewsCount());
			// Tapping the coupon already saved clears it, so a second tap toggles the selection
			// off.
			if (activity.savedCouponId.equals(activity.selectedCoupon.getId())) {
				activity.couponsAdapter.setSelected(activity.selectedCoupon.getId(), false);
				activity.savedCouponId = "";
				activity.selectedCoupon = null;
			} else {
				// Only one coupon can be selected at a time.
				activity.couponsAdapter.clearSelected();
				activity.couponsAdapter.setSelected(activity.selectedCoupon.getId(), true);
				activity.savedCouponId = activity.selectedCoupon.getId();
			}
		}
	}

}
