/*
 * Binds the used-coupon list owned by a UsedCouponsFragment to list rows. Each row is styled by
 * coupon type the same way as in the unused-coupon adapter, but with no give button and no click
 * handling. UsedCouponsEventHandler feeds new pages in through appendCoupons. The list view reads
 * counts, items and rows back from the fragment's list.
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
 * 已使用优惠券适配器
 *
 */
public class UsedCouponsAdapter extends BaseAdapter {

    /**
     * Owns the backing list. Clearing it on a refresh is left to the event handler, not done here.
     */
    final UsedCouponsFragment fragment;

    public UsedCouponsAdapter(UsedCouponsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only appends, so replacing data for a refresh relies on the caller clearing fragment.coupons
     * first. notifyDataSetChanged makes the list view call getCount and getView again.
     */
    public void appendCoupons(List<CouponsInfo> coupons) {
        this.fragment.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as empty rather than throwing.
        return fragment.coupons != null ? fragment.coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fragment.coupons != null ? fragment.coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsedCouponViewHolder vh;
        // A row is inflated only when no recycled row is offered. The holder is kept in the tag so
        // rebinding reuses its views.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.item_my_coupons_used, null);
            vh = new UsedCouponViewHolder(fragment, convertView);
            convertView.setTag(vh);
        } else {
            vh = (UsedCouponViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every property set here must be set again for each coupon, or it
        // keeps the previous row's value.
        CouponsInfo coupon = (CouponsInfo) getItem(position);
        if (coupon != null) {
            // Types "1" to "5" choose the background and colours. The second line shows the number
            // for "1", the face value plus "元" for "2" and "3", the flow text for "4" and the
            // discount for "5".
            if ("1".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_maintain);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.maintain_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.text_color_darker));
                vh.couponId.setText(coupon.getNumber());
            } else if ("2".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_gasoline);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.gasoline_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.gasoline_coupons_name));
                vh.couponId.setText(coupon.getFaceValue() + "元");
            } else if ("3".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_machine_oil);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.machine_oil_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.machine_oil_coupons_name));
                vh.couponId.setText(coupon.getFaceValue() + "元");
            } else if ("4".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_flow);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setText(coupon.getCouponsFlow());
            } else if ("5".equals(coupon.getCouponsType())) {
                vh.itemBg.setBackgroundResource(R.drawable.bg_coupons_flow);
                vh.couponName.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                vh.couponId.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.flow_coupons_name));
                // The discount must be numeric or parseDouble throws. For example, "0.5" times ten
                // prints as "5.0折".
                double rate = Double.parseDouble(coupon.getCouponsDiscount());
                vh.couponId.setText(rate * 10 + "折");
            }
            vh.couponName.setText(coupon.getCouponsTitle());
            vh.couponContent.setText(coupon.getCouponsContent());
            // parseCoupons sets isUsed to true for each coupon it builds, so rows from that path
            // take this branch. The other branch styles the button as usable but binds no listener
            // to it.
            if (coupon.isUsed()) {
                vh.useStatus.setText("已使用");
                vh.useStatus.setClickable(false);
                vh.useStatus.setBackgroundResource(R.drawable.coupons_status_disabled);
                vh.useStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_expired));
            } else {
                vh.useStatus.setText("使用");
                vh.useStatus.setClickable(true);
                vh.useStatus.setBackgroundResource(R.drawable.coupons_status_selector);
                vh.useStatus.setTextColor(AppContextUtils.getResources()
                        .getColor(R.color.coupons_button));
            }
            // Start and end are joined as received, with no date formatting.
            vh.couponDate.setText(coupon.getStartTime() + " 至 "
                    + coupon.getEndTime());
        }
        // A null item leaves the row as inflated or recycled.
        return convertView;
    }

}
