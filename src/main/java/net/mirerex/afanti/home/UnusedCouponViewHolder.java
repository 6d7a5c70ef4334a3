/*
 * Caches the views of one unused-coupon row, looked up once when the row is inflated.
 * UnusedCouponsAdapter can then rebind recycled rows without repeating the lookups. It also keeps
 * a reference to the owning fragment.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class UnusedCouponViewHolder {
	RelativeLayout itemBg;
	TextView couponName;
	TextView couponId;
	TextView couponContent;
	TextView useStatus;
	TextView giveStatus;
	TextView couponDate;

	public UnusedCouponViewHolder(CouponsFragment fragment, View view) {
        this.fragment = fragment;
		// Each cast requires the view with that id in item_my_coupons_unused to have that type, or
		// it throws ClassCastException. An id that findViewById cannot find leaves its field null.
		itemBg = (RelativeLayout) view.findViewById(R.id.item_bg);
		couponName = (TextView) view.findViewById(R.id.coupons_name);
		couponId = (TextView) view.findViewById(R.id.coupons_id);
		couponContent = (TextView) view.findViewById(R.id.coupons_content);
		useStatus = (TextView) view.findViewById(R.id.coupons_use_status);
		giveStatus = (TextView) view.findViewById(R.id.coupons_give_status);
		couponDate = (TextView) view.findViewById(R.id.coupons_date);
	}


    final CouponsFragment fragment;
}
