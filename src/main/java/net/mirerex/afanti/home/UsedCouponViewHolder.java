/*
 * Caches the views of one used-coupon row for UsedCouponsAdapter, looked up once at inflation.
 * Unlike the unused row, it has no give button.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class UsedCouponViewHolder {
	RelativeLayout itemBg;
	TextView couponName;
	TextView couponId;
	TextView couponContent;
	TextView useStatus;
	TextView couponDate;

	public UsedCouponViewHolder(UsedCouponsFragment fragment, View view) {
		this.fragment = fragment;
        // Each cast requires the view with that id in item_my_coupons_used to have that type. An
        // id that findViewById cannot find leaves its field null.
        itemBg = (RelativeLayout) view.findViewById(R.id.item_bg);
		couponName = (TextView) view.findViewById(R.id.coupons_name);
		couponId = (TextView) view.findViewById(R.id.coupons_id);
		couponContent = (TextView) view.findViewById(R.id.coupons_content);
		useStatus = (TextView) view.findViewById(R.id.coupons_use_status);
		couponDate = (TextView) view.findViewById(R.id.coupons_date);
	}


    final UsedCouponsFragment fragment;
}
