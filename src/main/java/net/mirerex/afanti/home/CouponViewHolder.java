/*
 * Holds the five TextViews of one coupon row, looked up once from the row view so that
 * CouponsAdapter can reuse them when a row is recycled.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.R;

/**
 * 优惠券布局绑定
 */
public class CouponViewHolder {
    TextView nameView;
    TextView numberView;
    TextView contentView;
    TextView statusView;
    TextView dateView;
    final ExpiredCouponsFragment adapter;

    /**
     * 优惠券布局绑定
     */
    public CouponViewHolder(ExpiredCouponsFragment adapter, View mView) {
        // Each lookup assumes the row layout contains that id; a missing id leaves the field null.
        this.adapter = adapter;
        nameView = (TextView) mView.findViewById(R.id.coupons_name);
        numberView = (TextView) mView.findViewById(R.id.coupons_id);
        contentView = (TextView) mView.findViewById(R.id.coupons_content);
        statusView = (TextView) mView.findViewById(R.id.coupons_use_status);
        dateView = (TextView) mView.findViewById(R.id.coupons_date);
    }
}
