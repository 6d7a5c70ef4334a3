/*
 * Holds the value and count text views of one coupon row.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class CouponViewHolder {
    public TextView couponInfo;
    public TextView couponCount;

    CouponViewHolder(View view) {
        couponInfo = (TextView) view.findViewById(R.id.coupon_info);
        couponCount = (TextView) view.findViewById(R.id.coupon_count);
    }
}
