/*
 * Shows coupons one per row with their value and count, reusing recycled row views through a
 * CouponViewHolder tag.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ReceiveCouponsInfo;

public class CouponAdapter extends BaseAdapter {

    private List<ReceiveCouponsInfo> coupons;
    private Context context;

    public CouponAdapter(Context context, List<ReceiveCouponsInfo> coupons) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            this.coupons = coupons;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_detail, null);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag set when the row was created lets a recycled row skip the view lookups.
            holder = (CouponViewHolder) convertView.getTag();
        }
        ReceiveCouponsInfo info = coupons.get(position);
        // Prefixes are added here. For example, content "10" and count 3 are shown as "¥10" and
        // "x3".
        holder.couponInfo.setText("¥" + info.getCouponContent());
        holder.couponCount.setText("x" + info.getCouponCount());
        return convertView;
    }
}
