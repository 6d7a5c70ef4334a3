/*
 * List adapter for coupons whose data lives in the fragment's coupons list rather than in the
 * adapter. addItems appends to that list and notifies the view. getView reuses row views through a
 * CouponViewHolder stored as the view tag. It then fills the number text by coupon type, plus the
 * title, the content, a status button that depends on expiry, and the date range.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.util.AppContextUtils;

/**
 * 优惠券适配器
 */
public class CouponsAdapter extends BaseAdapter {

    /**
     * Owner of the coupon list; every adapter call reads f.coupons directly, so changes to it
     * appear after notifyDataSetChanged.
     */
    final ExpiredCouponsFragment f;

    public CouponsAdapter(ExpiredCouponsFragment f) {
        super();
        this.f = f;
    }

    public void addItems(List<CouponsInfo> items) {
        f.coupons.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, and getItem then returns null, which getView skips.
        return f.coupons != null ? f.coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return f.coupons != null ? f.coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder couponViewHolder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(f.getActivity(),
                    R.layout.item_my_coupons_expired, null);
            couponViewHolder = new CouponViewHolder(f, convertView);
            convertView.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) convertView.getTag();
        }

        CouponsInfo couponsInfo = (CouponsInfo) getItem(position);

        if (couponsInfo != null) {
            // 按卡券类型显示号码、面值、流量或折扣
            if ("1".equals(couponsInfo.getCouponsType())) {
                // Type 1 shows the coupon number, types 2 and 3 show the face value with 元, and
                // type 4 shows the flow text; other types leave numberView as it was.
                couponViewHolder.numberView.setText(couponsInfo.getNumber());
            } else if ("2".equals(couponsInfo.getCouponsType())) {
                couponViewHolder.numberView
                        .setText(couponsInfo.getFaceValue() + "元");
            } else if ("3".equals(couponsInfo.getCouponsType())) {
                couponViewHolder.numberView
                        .setText(couponsInfo.getFaceValue() + "元");
            } else if ("4".equals(couponsInfo.getCouponsType())) {
                couponViewHolder.numberView
                        .setText(couponsInfo.getCouponsFlow());
            } else if ("5".equals(couponsInfo.getCouponsType())) {
                // The discount is a decimal string scaled by ten: "0.8" gives 8.0 and shows 8.0折.
                // A non-numeric string throws NumberFormatException.
                couponViewHolder.numberView
                        .setText(Double.parseDouble(couponsInfo
                                .getCouponsDiscount()) * 10 + "折");
            }

            couponViewHolder.nameView.setText(couponsInfo.getCouponsTitle());
            couponViewHolder.contentView.setText(couponsInfo
                    .getCouponsContent());

            // 获取优惠券过期标识，改变按钮状态
            if (couponsInfo.isExpired()) {
                // Expired coupons get a disabled, non-clickable button in the expired color;
                // others get a clickable selector background.
                couponViewHolder.statusView.setText("已过期");
                couponViewHolder.statusView.setClickable(false);
                couponViewHolder.statusView.setBackgroundResource(R.drawable.coupons_status_disabled);
                couponViewHolder.statusView.setTextColor(AppContextUtils.getResources().getColor(R.color.coupons_expired));
            } else {
                couponViewHolder.statusView.setText("使用");
                couponViewHolder.statusView.setClickable(true);
                couponViewHolder.statusView.setBackgroundResource(R.drawable.coupons_status_selector);
                couponViewHolder.statusView.setTextColor(AppContextUtils.getResources().getColor(R.color.coupons_button));
            }

            couponViewHolder.dateView.setText(couponsInfo.getStartTime()
                    + " 至 " + couponsInfo.getEndTime());
        }

        return convertView;
    }

}
